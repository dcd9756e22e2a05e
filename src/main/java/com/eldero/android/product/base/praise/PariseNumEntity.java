package com.eldero.android.product.base.praise;

/**
 * The like and comment counts of an article.
 */
public class PariseNumEntity {
    private String goodnum;
    private String commentnum;

    public String getGoodnum() {
        return goodnum;
    }

    public void setGoodnum(String goodnum) {
        this.goodnum = goodnum;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }
}
