/*
 * One feed entry with many optional fields: text and media, author details, counters, flags, a
 * service reference and a jump link. Several int fields act as kind codes (type, arctype,
 * contentType, bodyType) that are not defined here. An entry can also act as a container: cxNews,
 * homeSlowLiveBean and topicNews hold further NewsBean entries, and homeFriends holds
 * HomeFriendBean entries, so one object may head a nested section. Most fields are read-only.
 * Setters exist for id, title, body, address, type, arctype, channelId, the click, praise and
 * share counts, praise, collection and follow flags, and the list fields.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class NewsBean implements Serializable {
    /**
     * The fields start with a lower-case a followed by D, while their getters are named getADSign
     * and getADTitle; keep both spellings in step when renaming either one.
     */
    private int aDSign;
    private String aDTitle;
    private String address;
    private int appletsSign;
    private int arctype;
    private int articleSign;
    private String avatar;
    private String body;
    private String bodyText;
    private int bodyType;
    /**
     * A long, unlike the string ids elsewhere in this class, so compare it numerically.
     */
    private long channelId;
    /**
     * click, praiseNum and shareNum are ints changed only through their setters, which store any
     * value as given, including negatives.
     */
    private int click;
    private int collectionSign;
    /**
     * A string, unlike the int counters beside it, so it needs parsing before it can be
     * incremented.
     */
    private String commentCount;
    private String content;
    private int contentType;
    private String contentTypeData;
    private String contentTypeId;
    private String coverImgUrl;
    private String createDatetime;
    /**
     * A list of this same type, so entries can nest; any walk over nested lists must handle null
     * or empty lists at each level.
     */
    private List<NewsBean> cxNews;
    private int essencesSign;
    private String face;
    private int focusSign;
    private List<HomeFriendBean> homeFriends;
    private List<NewsBean> homeSlowLiveBean;
    private int hotTopicSign;
    /**
     * icon, litpic and picList are string lists; only litpic can be replaced through a setter.
     */
    private List<String> icon;
    private String id;
    private int isTop;
    private String link;
    private List<String> litpic;
    private String name;
    private int needRealName;
    private String nickName;
    private String ownerId;
    private String path;
    private List<String> picList;
    private int praiseNum;
    private int praiseSign;
    private String pubTime;
    private int recommendSign;
    private String searchTime;
    private String serviceId;
    private int shareNum;
    private String shareUrl;
    private int status;
    private String title;
    private List<NewsBean> topicNews;
    /**
     * FriendTopic entries, replaceable through setTopics.
     */
    private List<FriendTopic> topics;
    private int type;
    private String typeId;
    private String userId;
    private String userName;
    private String video;
    private String videoPoster;
    private String whitelistName;

    /**
     * The getter name does not match the field's spelling, aDSign.
     */
    public int getADSign() {
        return aDSign;
    }

    public String getADTitle() {
        return aDTitle;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAppletsSign() {
        return appletsSign;
    }

    public int getArctype() {
        return arctype;
    }

    public void setArctype(int arctype) {
        this.arctype = arctype;
    }

    public int getArticleSign() {
        return articleSign;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBodyText() {
        return bodyText;
    }

    public int getBodyType() {
        return bodyType;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public int getCollectionSign() {
        return collectionSign;
    }

    public void setCollectionSign(int collectionSign) {
        this.collectionSign = collectionSign;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentTypeData() {
        return contentTypeData;
    }

    public String getContentTypeId() {
        return contentTypeId;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public List<NewsBean> getCxNews() {
        return cxNews;
    }

    /**
     * Replaces the nested list reference without copying, so the caller's list becomes this
     * entry's list.
     */
    public void setCxNews(List<NewsBean> cxNews) {
        this.cxNews = cxNews;
    }

    public int getEssencesSign() {
        return essencesSign;
    }

    public String getFace() {
        return face;
    }

    public int getFocusSign() {
        return focusSign;
    }

    public void setFocusSign(int focusSign) {
        this.focusSign = focusSign;
    }

    public List<HomeFriendBean> getHomeFriends() {
        return homeFriends;
    }

    public void setHomeFriends(List<HomeFriendBean> homeFriends) {
        this.homeFriends = homeFriends;
    }

    public List<NewsBean> getHomeSlowLiveBean() {
        return homeSlowLiveBean;
    }

    public void setHomeSlowLiveBean(List<NewsBean> homeSlowLiveBean) {
        this.homeSlowLiveBean = homeSlowLiveBean;
    }

    public int getHotTopicSign() {
        return hotTopicSign;
    }

    public List<String> getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    /**
     * id can be replaced, so any code that keys entries by id must re-key them after a change.
     */
    public void setId(String id) {
        this.id = id;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getLink() {
        return link;
    }

    public List<String> getLitpic() {
        return litpic;
    }

    public void setLitpic(List<String> litpic) {
        this.litpic = litpic;
    }

    public String getName() {
        return name;
    }

    public int getNeedRealName() {
        return needRealName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getPath() {
        return path;
    }

    public List<String> getPicList() {
        return picList;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    /**
     * Count and flag are separate fields; they stay consistent only if the caller updates
     * praiseNum and praiseSign together.
     */
    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getPraiseSign() {
        return praiseSign;
    }

    public void setPraiseSign(int praiseSign) {
        this.praiseSign = praiseSign;
    }

    public String getPubTime() {
        return pubTime;
    }

    public int getRecommendSign() {
        return recommendSign;
    }

    public String getSearchTime() {
        return searchTime;
    }

    public String getServiceId() {
        return serviceId;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<NewsBean> getTopicNews() {
        return topicNews;
    }

    public void setTopicNews(List<NewsBean> topicNews) {
        this.topicNews = topicNews;
    }

    public List<FriendTopic> getTopics() {
        return topics;
    }

    public void setTopics(List<FriendTopic> topics) {
        this.topics = topics;
    }

    public int getType() {
        return type;
    }

    /**
     * Any code that switches on type will classify the entry differently after this call.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public String getWhitelistName() {
        return whitelistName;
    }
}
