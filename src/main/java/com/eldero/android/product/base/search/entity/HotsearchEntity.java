package com.eldero.android.product.base.search.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A search word: a hot word from the server, or a history row (mack "f") with its time.
 */
@Table(name = "hotsearch")
public class HotsearchEntity {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "name")
    private String name;
    @Column(name = "infoid")
    private String infoid;
    @Column(name = "mack")
    private String mack;
    @Column(name = "collectiontime")
    private String collectiontime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMack(String mack) {
        this.mack = mack;
    }

    public void setCollectiontime(String collectiontime) {
        this.collectiontime = collectiontime;
    }
}
