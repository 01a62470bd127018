/*
 * Holds one content item, with text fields for title, body, image and film details, that LitePal
 * can store and lists can show.
 */
package evtetro.box.reading.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport implements Serializable, MultiItemEntity {
    public long id;
    public String title;
    public String des;
    public String content;
    public String img;
    public int pos;
    public String movieContentType;
    public String movieType;
    public String actors;
    public String directors;
    public String rating;
    public String locationName;

    /**
     * Returns pos, so the same number picks the item's view type in multi-type lists.
     */
    @Override
    public int getItemType() {
        return pos;
    }

}
