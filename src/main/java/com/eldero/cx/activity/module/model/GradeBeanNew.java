package com.eldero.cx.activity.module.model;

import java.io.Serializable;

/**
 * 年级请求实体类
 */
public class GradeBeanNew implements Serializable {
    /**
     * No explicit serialVersionUID is declared, so the default id is derived from the class shape
     * and changes when the class changes.
     */
    private String certifyId;

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }
}
