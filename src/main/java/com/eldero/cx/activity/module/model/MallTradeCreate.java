/*
 * Result of creating a trade: an sn string and a flowPrice double, both read-only.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallTradeCreate implements Serializable {
    private double flowPrice;
    private String sn;

    public double getFlowPrice() {
        return flowPrice;
    }

    public String getSn() {
        return sn;
    }
}
