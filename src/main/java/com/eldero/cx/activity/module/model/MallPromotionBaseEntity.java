/*
 * Read-only snapshot of a promotion: goods and store names, original and current price, stock and
 * sales counts as text, a share URL, a status, and start, end and now times.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallPromotionBaseEntity implements Serializable {
    private String endTime;
    private String goodsName;
    /**
     * now is a String like startTime and endTime, so any check of whether a moment falls inside
     * the window must parse all three the same way.
     */
    private String now;
    private double originalPrice;
    private double price;
    /**
     * quantity and salesNum are strings while both prices are doubles, so the counts need parsing
     * before any arithmetic.
     */
    private String quantity;
    private String salesNum;
    private String shareUrl;
    private String startTime;
    private String status;
    private String storeName;

    public String getEndTime() {
        return endTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getNow() {
        return now;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSalesNum() {
        return salesNum;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getStoreName() {
        return storeName;
    }
}
