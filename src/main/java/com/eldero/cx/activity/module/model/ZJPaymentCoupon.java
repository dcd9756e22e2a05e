/*
 * Holds one coupon offered at payment: its face amount, the spend it needs before it applies, a
 * name, a rule text, the daily window in which it can be redeemed, two ids and a pay type, plus
 * two boolean flags. The class only stores values. Nothing here checks the threshold, parses the
 * window strings or links the flags to each other.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

/**
 * describe: 优惠券返回
 */
public class ZJPaymentCoupon implements Serializable {

    /**
     * amount : 10.0
     * couponId : 4
     * couponName : 立减10元
     * consumeThreshold : 20
     * rule :
     * writeOffStart : 08:00
     * writeOffEnd : 18:00
     */

    private static final long serialVersionUID = 1L;

    /**
     * Amount and threshold are doubles, so a money value such as 10.0 carries binary rounding and
     * should not be compared with ==.
     */
    private double amount;
    private String couponId;
    private String couponName;
    private double consumeThreshold;
    private String rule;
    /**
     * Start and end of the redemption window are plain strings, and nothing here checks that the
     * start comes before the end.
     */
    private String writeOffStart;
    private String writeOffEnd;
    private String id;
    private int payType;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Changed only through setSelect; it is false on a new instance and does not depend on
     * isClick.
     */
    private boolean isSelect;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    private boolean isClick;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public double getConsumeThreshold() {
        return consumeThreshold;
    }

    public void setConsumeThreshold(double consumeThreshold) {
        this.consumeThreshold = consumeThreshold;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getWriteOffStart() {
        return writeOffStart;
    }

    public void setWriteOffStart(String writeOffStart) {
        this.writeOffStart = writeOffStart;
    }

    public String getWriteOffEnd() {
        return writeOffEnd;
    }

    public void setWriteOffEnd(String writeOffEnd) {
        this.writeOffEnd = writeOffEnd;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
