/*
 * Goods message filled through setters: goods id and name, image, id, a double price and shop
 * name. Getters exist only for goodsId, goodsName and img.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallNewGoodsMessage implements Serializable {
    private String goodsId;
    private String goodsName;
    private String img;
    private String id;
    /**
     * price is a double, unlike the String prices in MallNewGoods, so copying between the two
     * needs a parse or a format step.
     */
    private double price;
    private String shopName;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
