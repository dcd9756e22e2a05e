/*
 * A title and URL pair with only getters.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class WorkWXBean implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
