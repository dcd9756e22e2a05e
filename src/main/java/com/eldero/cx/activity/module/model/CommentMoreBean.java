package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class CommentMoreBean implements Serializable {
    private int isMore;
    private String itemType;
    private String page;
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

    public String getItemType() {
        return itemType;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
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
