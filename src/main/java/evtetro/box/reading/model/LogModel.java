/*
 * A LitePal-backed note with a title, content, image path and date. LogActivity can receive it as
 * an intent extra.
 */
package evtetro.box.reading.model;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;
import java.util.Date;

/**
 * A note. Serializable so LogActivity can receive it as an intent extra.
 */
public class LogModel extends LitePalSupport implements Serializable {
    /**
     * Read through getId. Nothing in this class assigns it.
     */
    private long id;
    private String title;
    private String content;
    private String img;
    private Date date;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * The date can be set here, but this class has no getter for it.
     */
    public void setDate(Date date) {
        this.date = date;
    }
}
