/*
 * Identifies a shop by id and name, and needIdentity flags whether it requires identity; that flag
 * reads false unless it is filled.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallShop implements Serializable {
    private String shopId;
    private String shopName;
    private boolean needIdentity;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public boolean isNeedIdentity() {
        return needIdentity;
    }
}
