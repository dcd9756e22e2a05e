/*
 * Holds one spec value as text, which can only be read through its getter.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallSpecValues implements Serializable {
    private String specValue;

    public String getSpecValue() {
        return specValue;
    }
}
