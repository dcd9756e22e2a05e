/*
 * Three int counts (comments, follows and praises), each read-only and 0 when unset.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class PersonalMsgNum implements Serializable {
    private int commentNum;
    private int focusNum;
    private int praiseNum;

    public int getCommentNum() {
        return commentNum;
    }

    public int getFocusNum() {
        return focusNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }
}
