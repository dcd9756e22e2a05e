/*
 * Gathers what a product detail view shows: the item itself as a MallShoppingBean, its spec groups
 * as MallSPUBean entries, comments as MallCommentBean entries, and a collect id, a comment total,
 * a spike flag with its time window, and service text. commentsTotal is a separate number, and
 * nothing here ties it to the size of commentList. Accessors only read and write the public
 * fields.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class MallGoodsDetailBean implements Serializable {

    /**
     * itemInfo : 商品信息 Item
     * spuList : 规格信息 List<ItemSpu>
     * commentsTotal : 评论总数
     * serverDescription 服务说明
     * commentList : 评论列表 List<Comment>
     * collectId : 收藏id
     * isSpike : 是否秒杀 1秒杀
     * limitedStartTime : 秒杀开始时间
     * limitedEndTime  : 秒杀结束时间
     */
    public MallShoppingBean itemInfo;
    public List<MallSPUBean> spuList;
    public List<MallCommentBean> commentList;
    /**
     * An int that defaults to 0 when the response carries no collect id.
     */
    public int collectId;
    /**
     * Kept apart from commentList, so it can report a total larger than the list actually held.
     */
    public int commentsTotal;
    /**
     * Stays 0 unless set. The documented spike value is 1, and nothing here reads the time window
     * to decide it.
     */
    public int isSpike;
    /**
     * Kept as raw strings. No parsing or comparison with a clock happens in this class.
     */
    public String limitedStartTime, limitedEndTime;
    public String serverDescription;


    public int getCollectId() {
        return collectId;
    }

    public List<MallCommentBean> getCommentList() {
        return commentList;
    }

    public int getCommentsTotal() {
        return commentsTotal;
    }

    public int getIsSpike() {
        return isSpike;
    }

    public MallShoppingBean getItemInfo() {
        return itemInfo;
    }

    public String getLimitedEndTime() {
        return limitedEndTime;
    }

    public String getLimitedStartTime() {
        return limitedStartTime;
    }

    public List<MallSPUBean> getSpuList() {
        return spuList;
    }

    public String getServerDescription() {
        return serverDescription;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public void setCommentList(List<MallCommentBean> commentList) {
        this.commentList = commentList;
    }

    public void setCommentsTotal(int commentsTotal) {
        this.commentsTotal = commentsTotal;
    }

    public void setIsSpike(int isSpike) {
        this.isSpike = isSpike;
    }

    public void setItemInfo(MallShoppingBean itemInfo) {
        this.itemInfo = itemInfo;
    }

    public void setLimitedEndTime(String limitedEndTime) {
        this.limitedEndTime = limitedEndTime;
    }

    public void setLimitedStartTime(String limitedStartTime) {
        this.limitedStartTime = limitedStartTime;
    }

    public void setSpuList(List<MallSPUBean> spuList) {
        this.spuList = spuList;
    }

    public void setServerDescription(String serverDescription) {
        this.serverDescription = serverDescription;
    }
}
