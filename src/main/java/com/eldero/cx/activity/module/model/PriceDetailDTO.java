/*
 * Price breakdown with the coupon and freight amounts as ints and the goods and flow prices as
 * strings. It is read-only, so callers that combine them have to parse the string ones first.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class PriceDetailDTO implements Serializable {
    private int couponPrice;
    private String flowPrice;
    private int freightPrice;
    private String goodsPrice;

    public int getCouponPrice() {
        return couponPrice;
    }

    public String getFlowPrice() {
        return flowPrice;
    }

    public int getFreightPrice() {
        return freightPrice;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }
}
