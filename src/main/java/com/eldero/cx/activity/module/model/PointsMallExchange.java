/*
 * One exchanged mall product as PointsMallExchangeHolder renders it: the exchange id and time, and
 * the product's id, title, preview picture, picture list and points as text. It also holds a QR
 * code path and a write-off flag. Every field is read-only.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class PointsMallExchange implements Serializable {
    private String exchangeTime;
    private String id;
    private String productId;
    private List<String> productPicList;
    /**
     * Kept as text, not a number; PointsMallExchangeHolder appends its suffix directly.
     */
    private String productPoints;
    private String productPrePic;
    private String productTitle;
    private String qRCodePath;
    /**
     * PointsMallExchangeHolder treats 1 as written off and any other value, including the default
     * 0, as still pending.
     */
    private int writeoffSign;

    public String getExchangeTime() {
        return exchangeTime;
    }

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public List<String> getProductPicList() {
        return productPicList;
    }

    public String getProductPoints() {
        return productPoints;
    }

    public String getProductPrePic() {
        return productPrePic;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getQRCodePath() {
        return qRCodePath;
    }

    public int getWriteoffSign() {
        return writeoffSign;
    }
}
