/*
 * A LitePal-backed record for one work. It holds name, type, janjie and path as plain strings,
 * read and written through paired getters and setters.
 */
package evtetro.box.reading.model;

import org.litepal.crud.LitePalSupport;

/**
 * A work: name, category (type), intro (janjie) and cover path.
 */
public class ZpModel extends LitePalSupport {
    /**
     * Has no getter or setter in this class, so other code reaches it only through LitePal.
     */
    private long id;
    private String name;
    private String type;
    private String janjie;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJanjie() {
        return janjie;
    }

    public void setJanjie(String janjie) {
        this.janjie = janjie;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
