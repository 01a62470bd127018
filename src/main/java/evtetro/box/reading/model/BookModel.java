/*
 * Record stored through LitePal, which maps each public field here to a table column.
 */
package evtetro.box.reading.model;

import org.litepal.crud.LitePalSupport;

public class BookModel extends LitePalSupport {
    public Long id;
    public int tatol;
    public int num;
    public String name;
    public String imagepath;
    public String path;
    public String type;
}
