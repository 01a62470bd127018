/*
 * Stores a LitePal record with an id, a long zpid, a name, a number and text content, each reached
 * through a plain getter and setter.
 */
package evtetro.box.reading.model;

import org.litepal.crud.LitePalSupport;

public class ZjModel extends LitePalSupport {
    private long id;
    private long zpid;
    private String zjname;
    private int zjnum;
    private String zjcontent;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getZjcontent() {
        return zjcontent;
    }

    public void setZjcontent(String zjcontent) {
        this.zjcontent = zjcontent;
    }

    /**
     * Sets only the content; the name stays null, and zjnum, zpid and id stay 0.
     */
    public ZjModel(String zjcontent) {
        this.zjcontent = zjcontent;
    }

    public String getZjname() {
        return zjname;
    }

    public void setZjname(String zjname) {
        this.zjname = zjname;
    }

    public int getZjnum() {
        return zjnum;
    }

    public void setZjnum(int zjnum) {
        this.zjnum = zjnum;
    }

    public long getZpid() {
        return zpid;
    }

    public void setZpid(long zpid) {
        this.zpid = zpid;
    }

    /**
     * Sets the name and number only; the content stays null until setZjcontent is called.
     */
    public ZjModel(String zjname, int zjnum) {
        this.zjname = zjname;
        this.zjnum = zjnum;
    }
}
