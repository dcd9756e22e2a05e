/*
 * One points option that pairs an integer point count with a price, plus a mutable select flag.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallPointRules implements Serializable {
    private String id;
    private int point;
    private double price;
    /**
     * Starts false and changes only through setSelect.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public int getPoint() {
        return point;
    }

    public double getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
