package com.eldero.cx.activity.module.model;

import java.util.List;

/**
 * A video of the old video page (VideoActivity): a PgcNewsBean row with its owner, channel, type,
 * summary, place and topics; its praise and share counts are the ones the row shows.
 */
public class VideoBean extends PgcNewsBean {
    private String address;
    private long channelId;
    private String commentCount;
    private String ownerId;
    private String summary;
    private List<FriendTopic> topics;
    private String typeId;

    public String getAddress() {
        return address;
    }

    public long getChannelId() {
        return channelId;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getSummary() {
        return summary;
    }

    public List<FriendTopic> getTopics() {
        return topics;
    }

    public String getTypeId() {
        return typeId;
    }

    @Override
    public int getZan() {
        return getPraiseNum();
    }

    @Override
    public int getShare() {
        return getShareNum();
    }

    @Override
    public int getComment() {
        return commentCount == null ? 0 : Integer.parseInt(commentCount);
    }
}
