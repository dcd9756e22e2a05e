/*
 * Groups a titled list of AppMineServiceBean entries; getData returns the held list itself, or
 * null if it was never filled.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class MineListBean implements Serializable {
    private List<AppMineServiceBean> data;
    private String title;

    public List<AppMineServiceBean> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }
}
