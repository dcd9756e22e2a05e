/*
 * Holds one double amount, 0.0 when unset, read through getAmount.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallFingerCardBean implements Serializable {
    private double amount;

    public double getAmount() {
        return amount;
    }
}
