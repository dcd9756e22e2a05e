/*
 * Wraps a single text value, defaults, which can only be read through its getter.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallPurchaseRules implements Serializable {
    private String defaults;

    public String getDefaults() {
        return defaults;
    }
}
