/*
 * Coupon with an id, a reason, a price and a consume threshold kept as Strings, plus a select flag
 * that callers can toggle.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallCoupon implements Serializable {
    private String consumeThreshold;
    private String id;
    private String price;
    private String reason;
    private boolean select;

    /**
     * Takes price and threshold as ints and stores them as decimal Strings; for example, price 20
     * and consumeThreshold 100 become "20" and "100". Parameter order is price, id,
     * consumeThreshold, reason, select.
     */
    public MallCoupon(int price, String id, int consumeThreshold, String reason, boolean select) {
        this.price = String.valueOf(price);
        this.id = id;
        this.consumeThreshold = String.valueOf(consumeThreshold);
        this.reason = reason;
        this.select = select;
    }

    public String getConsumeThreshold() {
        return consumeThreshold;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
