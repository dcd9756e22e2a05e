/*
 * Serializable, read-only pair of an attachment's name and URL.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class AttachmentBean implements Serializable {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
