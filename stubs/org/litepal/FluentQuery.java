/*
 * Stand-in for LitePal's FluentQuery: what LitePal.where(...) and LitePal.order(...) return;
 * find(Class) runs the query with the where arguments as parameters.
 */
package org.litepal;

import java.util.List;

public class FluentQuery {
    private final String where;
    private final String[] args;
    private final String order;

    FluentQuery(String where, String[] args, String order) {
        this.where = where;
        this.args = args;
        this.order = order;
    }

    public <T> List<T> find(Class<T> cls) {
        return LitePal.query(cls, where, args, order);
    }
}
