/*
 * Option with an id, a label text and a select flag.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallAfterOther implements Serializable {
    private String id;
    private String typeStr;
    private boolean select;

    /**
     * Sets only id and typeStr; select starts false until setSelect is called.
     */
    public MallAfterOther(String id, String typeStr) {
        this.id = id;
        this.typeStr = typeStr;
    }

    public String getId() {
        return id;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
