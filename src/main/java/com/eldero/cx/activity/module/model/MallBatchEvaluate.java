/*
 * Evaluation payload filled through setters: content, a double grade, an order item sn and a
 * picture list. Only content has a getter.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class MallBatchEvaluate implements Serializable {
    private String content;
    private double grade;
    private String orderItemSn;
    private List<String> picList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGrade(double grade) {
        this.grade = grade;
    }

    public void setOrderItemSn(String orderItemSn) {
        this.orderItemSn = orderItemSn;
    }

    /**
     * Keeps the caller's list reference, so changes made to that list after this call show up
     * here.
     */
    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
