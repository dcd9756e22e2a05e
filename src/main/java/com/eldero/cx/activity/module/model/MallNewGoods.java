/*
 * Read-only goods listing: a goods id and a separate id, name, unit, store name, two images, and
 * prices kept as Strings.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallNewGoods implements Serializable {
    /**
     * goodsId and id are separate fields, and this class keeps no link between them.
     */
    private String goodsId;
    private String goodsName;
    /**
     * goodsType is an int that reads 0 when unset; its values are not defined here.
     */
    private int goodsType;
    private String goodsUnit;
    private String id;
    /**
     * price and originalPrice are Strings, so comparing or summing them needs parsing and a way to
     * handle null or non-numeric text.
     */
    private String originalPrice;
    private String pic;
    private String price;
    private String storeName;
    private String thumbnail;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public String getId() {
        return id;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
