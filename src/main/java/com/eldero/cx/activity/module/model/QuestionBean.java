/*
 * One question paired with its answer, both plain strings with only getters.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class QuestionBean implements Serializable {
    private String answer;
    private String question;

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }
}
