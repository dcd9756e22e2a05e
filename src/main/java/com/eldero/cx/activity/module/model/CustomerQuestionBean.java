/*
 * Groups a list of QuestionBean under one category identified by id and name, with no copying or
 * checks.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

/**
 * 客服问题类型实体类
 */
public class CustomerQuestionBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    /**
     * The getter and setter share one list instance, so a change made through either reference
     * shows in the bean.
     */
    private List<QuestionBean> questionList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<QuestionBean> getQuestionList() {
        return questionList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuestionList(List<QuestionBean> questionList) {
        this.questionList = questionList;
    }
}
