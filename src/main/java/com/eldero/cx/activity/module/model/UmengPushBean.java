/*
 * A push message split into Body, which here keeps only the title, and extra, a UMessageCustom
 * holding the content and jump data.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class UmengPushBean implements Serializable {
    private Body body;
    private UMessageCustom extra;

    public Body getBody() {
        return body;
    }

    public UMessageCustom getExtra() {
        return extra;
    }

    public static class Body implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
