/*
 * Category with an image, a code and a name, all read-only, plus an int isSelect flag that
 * setIsSelect can change so a list can mark the chosen category in place.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallCategoryBean implements Serializable {
    private String catImage;
    private String code;
    private int isSelect;
    private String name;

    public String getCatImage() {
        return catImage;
    }

    public String getCode() {
        return code;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getName() {
        return name;
    }
}
