/*
 * Mutable holder for one reply, with getter and setter pairs on most fields so it can be changed
 * after loading. As a MultiItemEntity it reports a fixed item type, so a multi-type adapter from
 * the com.chad.library adapter library sends every instance to the same view type, whatever its
 * fields hold. repliedUserOpenId, totalCount and userOpenId have setters but no getters here.
 */
package com.eldero.cx.activity.module.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/** A reply under a comment in the comment sheet (item type 2). */
public class SecondLevelBean implements Serializable, MultiItemEntity {
    /**
     * childPosition, position and positionCount are plain ints with no checks. They stay 0 until a
     * setter runs, so a reader cannot tell an unset value from an explicit 0.
     */
    private int childPosition;
    private String content;
    private String createTime;
    private String headImg;
    private String id;
    /**
     * isLike, isReply and status are int codes, not booleans; this class puts no limit on their
     * values.
     */
    private int isLike;
    private int isReply;
    /**
     * No bounds check: setLikeCount stores any int, negative values included.
     */
    private int likeCount;
    /**
     * pid and rid are kept as opaque strings; nothing in this class links them to id or to another
     * bean.
     */
    private String pid;
    private int position;
    private int positionCount;
    private String replyUserId;
    private String replyUserName;
    private String rid;
    private int status;
    private String userId;
    private String userName;
    private String repliedUserOpenId;
    private int totalCount;
    private String userOpenId;

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsReply() {
        return isReply;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    /**
     * The result ignores every field, so changing a reply never moves it to another view type.
     * Another entity type in the same adapter needs a different number to get its own layout.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPositionCount() {
        return positionCount;
    }

    public void setPositionCount(int positionCount) {
        this.positionCount = positionCount;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRepliedUserOpenId(String repliedUserOpenId) {
        this.repliedUserOpenId = repliedUserOpenId;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUserOpenId(String userOpenId) {
        this.userOpenId = userOpenId;
    }
}
