/*
 * Pairs a list of ThemeLabel entries with a list of ServiceFunctionBean entries; its accessors
 * store and return the list references as given.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so Java computes one from the class structure, and any structural
 * edit changes it.
 */
public class ServiceInfo implements Serializable {

    public List<ThemeLabel> recentList;
    public List<ServiceFunctionBean> allList;

    public List<ThemeLabel> getRecentList() {
        return recentList;
    }

    public List<ServiceFunctionBean> getAllList() {
        return allList;
    }

    public void setRecentList(List<ThemeLabel> recentList) {
        this.recentList = recentList;
    }

    public void setAllList(List<ServiceFunctionBean> allList) {
        this.allList = allList;
    }
}
