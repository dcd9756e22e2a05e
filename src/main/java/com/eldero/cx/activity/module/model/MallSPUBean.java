/*
 * A goods entry with an id and a name that holds a list of MallSKUBean variants.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class MallSPUBean implements Serializable {
    private String id;
    private String name;
    /**
     * May be null when unset; the getter returns this same list, not a copy.
     */
    private List<MallSKUBean> skuList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<MallSKUBean> getSkuList() {
        return skuList;
    }
}
