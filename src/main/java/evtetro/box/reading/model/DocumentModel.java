/*
 * Stores a document's title, local path and an integer type as a LitePal record.
 */
package evtetro.box.reading.model;

import org.litepal.crud.LitePalSupport;

/**
 * 文档
 */
public final class DocumentModel extends LitePalSupport {
    private String title=""; //文档标题
    private String path=""; //文档本地路径
    private int type;

    /**
     * Gives the same defaults as the field initializers: empty title and path, type 0.
     */
    public DocumentModel() {
        this("", "", 0);
    }

    public DocumentModel(String title, String path, int type) {
        super();
        this.title = title;
        this.path = path;
        this.type = type;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Accepts null, which replaces the empty-string default, so getPath can then return null.
     */
    public final void setPath(String path) {
        this.path = path;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
