/*
 * One pick-up point: id, name, address, phone and opening time, all read-only, plus a select flag
 * that is the only mutable field.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallPickUpBean implements Serializable {
    private String address;
    private String id;
    private String name;
    private String openTime;
    private String phone;
    /**
     * Starts false; setSelect marks this point as chosen, and nothing here clears the flag on
     * other points when one is set.
     */
    private boolean select;

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
