/*
 * Holds a notice's title and content as text; both have getters only and stay null until filled.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallNotice implements Serializable {
    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
