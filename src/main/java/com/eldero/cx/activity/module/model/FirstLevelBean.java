/*
 * Models a top-level comment as a mutable record for a multi-type list adapter from
 * com.chad.library. getItemType returns the constant 1 for every instance, whatever the fields
 * hold. Every field has a getter and a setter, so a screen can update counts, like state and
 * loaded replies in place after construction. Replies live in secondLevelBeans, which is
 * serialized along with this object.
 */
package com.eldero.cx.activity.module.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/** A video's comment in the comment sheet (item type 1), with the replies loaded under it. */
public class FirstLevelBean implements Serializable, MultiItemEntity {
    /**
     * No setter checks one field against another, so childCount, totalCount, positionCount and the
     * size of secondLevelBeans can drift apart unless callers keep them in step.
     */
    private int childCount;
    private String content;
    private String createTime;
    private String headImg;
    private String id;
    /**
     * isLike is an int flag, not a boolean, and setIsLike stores any value without a range check.
     */
    private int isLike;
    private int likeCount;
    /**
     * position and positionCount are plain ints with no bounds checks, so a negative or stale
     * value is stored as given.
     */
    private int position;
    private int positionCount;
    private String rid;
    private List<SecondLevelBean> secondLevelBeans;
    private int status;
    private int totalCount;
    private String userId;
    private String userName;

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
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

    /**
     * Ignores every field, so a multi-type adapter that switches on item type always lays out this
     * class as type 1; a different layout needs a different class or a change here.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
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

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public List<SecondLevelBean> getSecondLevelBeans() {
        return secondLevelBeans;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through this
     * object; null is accepted, and getSecondLevelBeans then returns null.
     */
    public void setSecondLevelBeans(List<SecondLevelBean> secondLevelBeans) {
        this.secondLevelBeans = secondLevelBeans;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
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
}
