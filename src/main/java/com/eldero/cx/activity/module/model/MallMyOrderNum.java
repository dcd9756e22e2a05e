/*
 * Holds five per-state order counters for a user's order overview: unpaid, unshipped, awaiting
 * receipt, awaiting comment, and after-sale returns. Each is an int that defaults to 0, so a count
 * that was never filled in reads as zero rather than null. Accessors just read and write the
 * public fields.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallMyOrderNum implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * unPaidCount : 待付款数量
     * unShipCount 待发货数量
     * unReceiptCount : 待收货数量
     * unCommentCount : 待评价数量
     * orderReturnCount : 售后单数量
     */

    public int unPaidCount;
    public int unShipCount;
    public int unReceiptCount;
    public int unCommentCount;
    /**
     * Unlike the four state counters, this counts return orders, and nothing here adds it to or
     * subtracts it from the others.
     */
    public int orderReturnCount;

    public int getOrderReturnCount() {
        return orderReturnCount;
    }

    public int getUnCommentCount() {
        return unCommentCount;
    }

    public int getUnPaidCount() {
        return unPaidCount;
    }

    public int getUnReceiptCount() {
        return unReceiptCount;
    }

    public int getUnShipCount() {
        return unShipCount;
    }

    public void setOrderReturnCount(int orderReturnCount) {
        this.orderReturnCount = orderReturnCount;
    }

    public void setUnCommentCount(int unCommentCount) {
        this.unCommentCount = unCommentCount;
    }

    public void setUnPaidCount(int unPaidCount) {
        this.unPaidCount = unPaidCount;
    }

    public void setUnReceiptCount(int unReceiptCount) {
        this.unReceiptCount = unReceiptCount;
    }

    public void setUnShipCount(int unShipCount) {
        this.unShipCount = unShipCount;
    }
}
