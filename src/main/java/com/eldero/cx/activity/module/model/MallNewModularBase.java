/*
 * Serializable wrapper for two MallNewModular lists, typeFirst and typeFourth; getters return the
 * stored list references themselves, and either list is null until set.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 公共
 */
public class MallNewModularBase implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<MallNewModular> typeFirst;
    private List<MallNewModular> typeFourth;

    public List<MallNewModular> getTypeFirst() {
        return typeFirst;
    }

    public void setTypeFirst(List<MallNewModular> typeFirst) {
        this.typeFirst = typeFirst;
    }

    public List<MallNewModular> getTypeFourth() {
        return typeFourth;
    }

    public void setTypeFourth(List<MallNewModular> typeFourth) {
        this.typeFourth = typeFourth;
    }
}
