/*
 * Holds one page of comments returned by the comment-list GET request. The xUtils HttpResponse
 * annotation makes the HTTP layer hand the raw body to CommentResponseParser, which fills
 * infolist. CommentModel.parseCommentList also builds InfolistBean objects from reply JSON, so one
 * bean can come from either of two JSON shapes.
 */
package com.eldero.android.product.base.comment.mvp;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = CommentResponseParser.class)
public class CommentEntity {

    /**
     * Null until a parser sets it. CommentResponseParser leaves it null when the body cannot be
     * parsed, and the refresh path in CommentPresenter treats null the same as an empty page.
     */
    private List<InfolistBean> infolist;

    public List<InfolistBean> getInfolist() {
        return infolist;
    }

    public void setInfolist(List<InfolistBean> infolist) {
        this.infolist = infolist;
    }

    /**
     * One comment or reply row. Every field is a String, including counts and flags such as
     * goodnum, replynum and isgood, so callers compare or parse them as text. Both parsers read
     * fields with optString, so a field missing from the JSON arrives as an empty string rather
     * than null.
     */
    public static class InfolistBean {

        private String address;
        private String clienttype;
        private String commentid;
        private String context;
        private String goodnum;
        private String infotime;
        private String isgood;
        private String loginname;
        private String name;
        private String nameimage;
        private String replynum;

        public String getLoginname() {
            return loginname;
        }

        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }

        public String getReplynum() {
            return replynum;
        }

        public void setReplynum(String replynum) {
            this.replynum = replynum;
        }

        public String getCommentid() {
            return commentid;
        }

        public void setCommentid(String commentid) {
            this.commentid = commentid;
        }

        public String getIsgood() {
            return isgood;
        }

        public void setIsgood(String isgood) {
            this.isgood = isgood;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getNameimage() {
            return nameimage;
        }

        public void setNameimage(String nameimage) {
            this.nameimage = nameimage;
        }

        public String getClienttype() {
            return clienttype;
        }

        public void setClienttype(String clienttype) {
            this.clienttype = clienttype;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getInfotime() {
            return infotime;
        }

        public void setInfotime(String infotime) {
            this.infotime = infotime;
        }

        public String getGoodnum() {
            return goodnum;
        }

        public void setGoodnum(String goodnum) {
            this.goodnum = goodnum;
        }
    }
}
