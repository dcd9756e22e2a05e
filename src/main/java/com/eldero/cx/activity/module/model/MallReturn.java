/*
 * Read-only record of one returned order line: item name, spec text and image, order and
 * order-line ids, a return number, two return amounts kept as strings, and an integer status.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallReturn implements Serializable {
    private String itemName;
    private String itemSkuValues;
    private String mainImage;
    private String orderId;
    private String orderItemId;
    /**
     * Both amounts are strings, so compare or add them only after parsing; null means the value
     * was never filled.
     */
    private String realReturnPrice;
    private String returnNumber;
    private String returnPrice;
    /**
     * The status codes are not defined here, and an unset status reads as 0.
     */
    private int status;

    public String getItemName() {
        return itemName;
    }

    public String getItemSkuValues() {
        return itemSkuValues;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public String getRealReturnPrice() {
        return realReturnPrice;
    }

    public String getReturnNumber() {
        return returnNumber;
    }

    public String getReturnPrice() {
        return returnPrice;
    }

    public int getStatus() {
        return status;
    }
}
