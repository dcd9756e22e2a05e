/*
 * Holds three double amounts for a user: discountAmount, ownBalance and foodBalance. Each is 0.0
 * until set and is only stored and returned, with no check on sign or range.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class ZJUserInfoNumBean implements Serializable {

    /**
     * discountAmount : 100
     * ownBalance : 100
     * foodBalance : 100
     */

    private static final long serialVersionUID = 1L;

    /**
     * Doubles carry binary rounding, so sums of these amounts may not come out exact to the cent.
     */
    private double discountAmount;
    private double ownBalance;
    private double foodBalance;

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getOwnBalance() {
        return ownBalance;
    }

    public void setOwnBalance(double ownBalance) {
        this.ownBalance = ownBalance;
    }

    public double getFoodBalance() {
        return foodBalance;
    }

    public void setFoodBalance(double foodBalance) {
        this.foodBalance = foodBalance;
    }
}
