/*
 * PromptBean extended with a title, an int type and a url, each with only a getter.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class ZJPromptBean extends PromptBean implements Serializable {
    private String title;
    private int type;
    private String url;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
