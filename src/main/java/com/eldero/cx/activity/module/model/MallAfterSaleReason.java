/*
 * Read-only reason entry with an id and text, plus a select flag that starts false and is the only
 * field a caller can change.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallAfterSaleReason implements Serializable {
    private String id;
    private String reason;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
