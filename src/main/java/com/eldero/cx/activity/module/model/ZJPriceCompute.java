/*
 * Carries the result of a price calculation: the amount to pay, the parts taken off by reductions
 * and by a coupon, the amount before either of them, a discount figure and the share that gets no
 * reduction. Every field is a double set through its setter, and this class does none of the
 * arithmetic that links them.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class ZJPriceCompute implements Serializable {
    /**
     * "amount":'100', //支付金额
     * "reducedAmount":'2', //优惠减免金额
     * "couponAmount":'2', //优惠券减免金额
     * "originalAmount":'103', //原支付金额
     * "discount":'9.5', //折扣
     * "unreducedAmount":'48', //不参与优惠金额
     */


    /**
     * amount : 10
     * reducedAmount : 2
     * couponAmount : 2
     * originalAmount : 103
     * discount : 9.5
     * unreducedAmount : 48
     */

    private static final long serialVersionUID = 1L;

    /**
     * Each value is 0.0 until its setter is called.
     */
    private double amount;
    private double reducedAmount;
    private double couponAmount;
    private double originalAmount;
    /**
     * The discount is stored as received, on whatever scale the source uses; nothing here turns it
     * into a multiplier.
     */
    private double discount;
    private double unreducedAmount;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getReducedAmount() {
        return reducedAmount;
    }

    public void setReducedAmount(double reducedAmount) {
        this.reducedAmount = reducedAmount;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public double getOriginalAmount() {
        return originalAmount;
    }

    public void setOriginalAmount(double originalAmount) {
        this.originalAmount = originalAmount;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getUnreducedAmount() {
        return unreducedAmount;
    }

    public void setUnreducedAmount(double unreducedAmount) {
        this.unreducedAmount = unreducedAmount;
    }
}
