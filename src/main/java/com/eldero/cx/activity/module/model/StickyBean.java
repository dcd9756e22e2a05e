/*
 * Plain holder for a sticky section header: its id, its title, whether a "more" entry applies and
 * the PgcNewsBean attached to it, all set once by the constructor.
 */
package com.eldero.cx.activity.module.model;

public class StickyBean {

    public String id;
    public String title;
    public boolean hasMore;
    public PgcNewsBean newsBean;
	
    public StickyBean(String id, String title, boolean hasMore, PgcNewsBean newsBean) {
        this.id = id;
        this.title = title;
        this.hasMore = hasMore;
        this.newsBean = newsBean;
    }
}
