/*
 * Holds an article's title, description, image and url strings; Serializable works here because
 * every field is a String.
 */
package evtetro.box.reading.model;

import java.io.Serializable;

public class ArticleModel implements Serializable {
    public String title;
    public String des;
    public String img1;
    public String url;

    /**
     * Leaves des null; only the four-argument form sets it.
     */
    public ArticleModel(String title, String img, String url) {
        this.title = title;
        this.img1 = img;
        this.url = url;
    }

    public ArticleModel(String title, String des, String img, String url) {
        this.title=title;
        this.des=des;
        this.img1=img;
        this.url=url;
    }
}
