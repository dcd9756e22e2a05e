/*
 * Version information: an int code, a version string, text content and a url, all read-only.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class VersionBean implements Serializable {
    private int code;
    private String content;
    private String url;
    private String version;

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
