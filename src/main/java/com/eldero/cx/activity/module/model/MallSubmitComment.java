/*
 * Carries one review submission: the order item it targets, a rating, the review text and a list
 * of image strings, exposed as public fields plus plain accessors.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

/**
 * 提交评论
 */
public class MallSubmitComment implements Serializable {
    public static final long serialVersionUID = 1L;
    /**
     * 商品订单项id
     */
    public String orderItemId;
    /**
     * 商品评级
     */
    public int commentLevel;
    /**
     * 商品评论内容
     */
    public String content;

    /**
     * 评价图片列表
     */
    public List<String> images;

    /**
     * commentLevel is an int that defaults to 0, and no rating range is checked here.
     */
    public int getCommentLevel() {
        return commentLevel;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public void setCommentLevel(int commentLevel) {
        this.commentLevel = commentLevel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getImages.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }
}
