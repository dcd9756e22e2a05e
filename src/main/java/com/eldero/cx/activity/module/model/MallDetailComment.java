/*
 * One row of goods comments: the author's avatar and phone, text, time, pictures and goods id,
 * plus defaults, intro, type, commentNo and more.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class MallDetailComment implements Serializable {
    private String avatar;
    private String content;
    private String createTime;
    private String defaults;
    private String goodsId;
    private String intro;
    private String memberPhone;
    private List<String> picList;
    /**
     * type, commentNo and more have setters, as do intro and defaults, so a row can be made with
     * new and set up by the caller while the other fields stay null.
     */
    private int type;
    /**
     * commentNo and more are booleans that start false until set.
     */
    private boolean commentNo;
    private boolean more;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDefaults() {
        return defaults;
    }

    public void setDefaults(String defaults) {
        this.defaults = defaults;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public List<String> getPicList() {
        return picList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCommentNo() {
        return commentNo;
    }

    public void setCommentNo(boolean commentNo) {
        this.commentNo = commentNo;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
