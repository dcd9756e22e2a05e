/*
 * Pairs a category id with its display name; GroupAdapter shows the name.
 */
package com.eldero.android.product.application.cxproject.baoliao.mvp;

/**
 * A tip-off category: its id and name.
 */
public class ItemEntity {
    private String iid;
    private String name;

    public ItemEntity() {
    }

    /**
     * Convenience constructor for building a category in one step instead of through the setters.
     */
    public ItemEntity(String iid, String name) {
        this.iid = iid;
        this.name = name;
    }

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
