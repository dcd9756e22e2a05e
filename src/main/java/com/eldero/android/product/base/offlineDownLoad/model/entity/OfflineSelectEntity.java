package com.eldero.android.product.base.offlineDownLoad.model.entity;

import java.io.Serializable;

/**
 * A downloaded column package: the column's id and name.
 */
public class OfflineSelectEntity implements Serializable {
    private String cateId;
    private String cateName;

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }
}
