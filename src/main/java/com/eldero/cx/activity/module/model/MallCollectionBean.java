/*
 * Saved goods entry: id, item id, name, main image and a price kept as a String, all read-only,
 * plus a select flag.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallCollectionBean implements Serializable {
    private String id;
    private String itemId;
    private String itemName;
    private String mainImage;
    private String normalPrice;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getNormalPrice() {
        return normalPrice;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * select is the only mutable field, so a list can tick entries while the goods data stays as
     * loaded.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
