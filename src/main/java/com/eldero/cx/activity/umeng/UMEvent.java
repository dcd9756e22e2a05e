/*
 * Holds the analytics event names as string constants, each equal to its own field name and
 * grouped by the kind of user action counted. Callers pass these names when recording an event, so
 * changing a value renames the event in the reported statistics.
 */
package com.eldero.cx.activity.umeng;

/**
 * 友盟事件常量，注意规范添加统计
 */
public class UMEvent {

    //页面浏览，参数为各项id
    public static final String EVENT_VIEWS_NEWS = "EVENT_VIEWS_NEWS";//资讯页面浏览量
    /**
     * News and circle variants of the same action are separate events, so counts for the two page
     * types never merge.
     */
    public static final String EVENT_VIEWS_FRIEND = "EVENT_VIEWS_FRIEND";//圈子页面浏览量

    //页面评论
    public static final String EVENT_COMMENTS_NEWS = "EVENT_COMMENTS_NEWS";//资讯页面评论
    public static final String EVENT_COMMENTS_FRIEND = "EVENT_COMMENTS_FRIEND";//圈子页面评论

    //页面点赞统计
    public static final String EVENT_LIKES_NEWS = "EVENT_LIKES_NEWS";//资讯页面点赞
    public static final String EVENT_LIKES_FRIEND = "EVENT_LIKES_FRIEND";//圈子页面点赞

    //收藏数统计
    public static final String EVENT_COLLECTION_NEWS = "EVENT_COLLECTION_NEWS";//资讯页面收藏

    //点亮数统计
    public static final String EVENT_ATTENTIONS_FRIEND = "EVENT_ATTENTIONS_FRIEND";//点亮数量

    //分享统计
    public static final String EVENT_SHARES_NEWS = "EVENT_SHARES_NEWS";//资讯页面分享
    public static final String EVENT_SHARES_FRIEND = "EVENT_SHARES_FRIEND";//圈子页面分享

    //点击服务频道次数
    public static final String EVENT_SERVICE_CLICKS = "EVENT_SERVICE_CLICKS";//点击服务频道次数

}
