/*
 * Mutable, serializable state of a load-more row in a comment list: the parent and root ids (pid,
 * rid), the page reached, its position and the total count. Each field has a setter, so the list
 * can fill and advance one row in place.
 */
package com.eldero.cx.activity.module.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/** The row after a comment's replies that loads more of them or folds them (item type 3). */
public class CommentMoreBean implements Serializable, MultiItemEntity {
    /**
     * An int flag set from outside; this class gives its values no meaning.
     */
    private int isMore;
    private int page;
    private String pid;
    private int position;
    private String rid;
    private int totalCount;
    private int positionCount;

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    /**
     * Always 3, so a multi-type adapter picks this row's layout by that number.
     */
    @Override
    public int getItemType() {
        return 3;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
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

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setPositionCount(int positionCount) {
        this.positionCount = positionCount;
    }
}
