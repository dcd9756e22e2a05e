/*
 * One comment on a media entry: its text plus the commenter's nickname and face image, all
 * read-only strings.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MediaCommentBean implements Serializable {
    private String content;
    private String userFace;
    private String userNickName;

    public String getContent() {
        return content;
    }

    public String getUserFace() {
        return userFace;
    }

    public String getUserNickName() {
        return userNickName;
    }
}
