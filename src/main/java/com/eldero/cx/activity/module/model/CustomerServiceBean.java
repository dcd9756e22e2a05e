/*
 * Holds one customer-service item: answer and content text, an int type, and two nested
 * collections, a list of CustomerQuestionBean categories and a flat list of QuestionBean. Values
 * are stored as given; nothing here uses type to choose between the text fields and the lists.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

/**
 * 客服类型实体类
 */
public class CustomerServiceBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String answer;
    private String content;
    private List<CustomerQuestionBean> customerQuestionBeanList;
    private List<QuestionBean> questionList;
    /**
     * Primitive int with default 0; this class gives no meaning to its values and does no range
     * check.
     */
    private int type;

    public String getAnswer() {
        return answer;
    }

    public String getContent() {
        return content;
    }

    public List<CustomerQuestionBean> getCustomerQuestionBeanList() {
        return customerQuestionBeanList;
    }

    public List<QuestionBean> getQuestionList() {
        return questionList;
    }

    public int getType() {
        return type;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCustomerQuestionBeanList(List<CustomerQuestionBean> customerQuestionBeanList) {
        this.customerQuestionBeanList = customerQuestionBeanList;
    }

    public void setQuestionList(List<QuestionBean> questionList) {
        this.questionList = questionList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
