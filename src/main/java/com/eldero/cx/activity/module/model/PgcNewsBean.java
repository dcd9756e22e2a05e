/*
 * Stores one content entry as a large mutable Serializable bean: counts and switches as ints, text
 * and times as strings, and lists of pictures, points, topics, ads and attachments. Each field has
 * a plain accessor pair that stores or returns the value unchanged, except searchTime, which has
 * only a getter. No field is derived from another, and several look alike but are kept apart, so
 * setting one leaves its neighbours as they were.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class PgcNewsBean implements Serializable{

    /**
     * Fixed at 1L so serialized instances stay loadable when fields are added.
     */
    private static final long     serialVersionUID          = 1L;
    /**
     * Seven int constants with distinct values 1, 2, 3, 4, 99, 77 and 88; nothing in this class
     * reads them, and setArctype accepts any int, so code branching on arctype has to compare
     * against them itself.
     */
    public final static int       KEY_ARC_TYPE_ZERO         = 1;
    public final static int       KEY_ARC_TYPE_ONE          = 2;
    public final static int       KEY_ARC_TYPE_THREE        = 3;
    public final static int       KEY_ARC_TYPE_BIG          = 4;
    public final static int       KEY_ARC_TYPE_TV_OR_BROADCAST = 99;
    public final static int       KEY_ARC_TYPE_LEADER       = 77;
    public final static int       KEY_ARC_TYPE_AD           = 88;
    
    /**
     * Any int is accepted, including values not among the constants above.
     */
    private int                   arctype;
    private String                avatar;
    /**
     * isTop is an int, not a boolean, so getIsTop returns whatever number was stored.
     */
    private int                   isTop;
    /**
     * praiseNum and zan are separate ints, as are commentNum and comment and shareNum and share;
     * updating one member of a pair leaves the other unchanged.
     */
    private int                   praiseNum;
    /**
     * praiseSign is a separate int from praiseNum; setting it does not change the count.
     */
    private int                   praiseSign;
    private int                   commentNum;
    private int                   status;
    private String                userId;
    /**
     * bodyText, body and videoHtml are independent strings; none is built from another here.
     */
    private String                bodyText;
    private String                coverImgUrl;
    /**
     * createTime, pubTime and searchTime are raw strings; nothing here parses, formats or compares
     * them.
     */
    private String                createTime;
    private String                title;
    private String                videoPoster;
    private String                shareUrl;
    /**
     * zhangxinhaoTitle and zhangxinhaoId are stored separately from title and id.
     */
    private String                zhangxinhaoTitle;
    private String                shareImgUrl;
    private String                zhangxinhaoId;
    private int                   shareNum;
    /**
     * jumpType, jumpValue and jumpData are set separately, so a caller changing one must update
     * the others to match.
     */
    private int                   jumpType;
    private String                id;
    private String                jumpValue;
    /**
     * Lists are stored and returned by reference with no copy; for Java serialization of a
     * non-null list to succeed, every element type must be Serializable, otherwise
     * NotSerializableException is thrown.
     */
    private List<AppAdBean>       appAdBeans;
    private String                face;
    private String                video;
    private String                icon;
    private List<FriendTopic>     topicList;
    /**
     * click is another int counter, kept apart from praiseNum, commentNum and shareNum.
     */
    private int                   click;
    private String                body;
    private String                writer;  
    private String                videoHtml;
    private String                pubTime;  
    private String                source;  
    private String                nickName;
    /**
     * picList holds strings and is independent of coverImgUrl, face, icon and videoPoster.
     */
    private List<String>          picList;
    private String                sessionId;
	/**
	 * The flag is not computed from pointList: it stays false until setHasKeyPoint(true) even if
	 * the list has entries. Its accessor isHasKeyPoint makes the JavaBeans property name
	 * hasKeyPoint.
	 */
	private boolean hasKeyPoint;

	private List<String>       pointList;
	private String 				showId;
	private JumpData            jumpData;

    public int getArctype(){
        return arctype;
    }

    public String getAvatar(){
        return avatar;
    }

    public String getBodyText(){
        return bodyText;
    }

    public String getCoverImgUrl(){
        return coverImgUrl;
    }

    public String getCreateTime(){
        return createTime;
    }

    public int getIsTop(){
        return isTop;
    }

    public String getJumpValue(){
        return jumpValue;
    }

    public int getPraiseNum(){
        return praiseNum;
    }

    public int getPraiseSign(){
        return praiseSign;
    }

    public int getCommentNum(){
        return commentNum;
    }

    public String getShareUrl(){
        return shareUrl;
    }

    public int getShareNum(){
        return shareNum;
    }

    public int getStatus(){
        return status;
    }

    public String getTitle(){
        return title;
    }

    public String getUserId(){
        return userId;
    }

    public String getVideoPoster(){
        return videoPoster;
    }

    public String getZhangxinhaoTitle(){
        return zhangxinhaoTitle;
    }

    public String getShareImgUrl(){
        return shareImgUrl;
    }

    public String getId(){
        return id;
    }

    public String getZhangxinhaoId(){
        return zhangxinhaoId;
    }

    public int getJumpType(){
        return jumpType;
    }
    
    public List<AppAdBean> getAppAdBeans(){
		return appAdBeans;
	}

    public List<FriendTopic> getTopicList(){
		return topicList;
	}

    public int getClick(){
		return click;
	}
    
    public String getFace(){
		return face;
	}

    public String getIcon(){
		return icon;
	}

    public String getBody(){
		return body;
	}

    public String getWriter(){
		return writer;
	}

    public String getVideo(){
		return video;
	}

    public String getPubTime(){
		return pubTime;
	}
    
    public String getSource(){
		return source;
	}

    public String getNickName(){
        return nickName;
    }

    public List<String> getPicList(){
        return picList;
    }

    public String getSessionId(){
        return sessionId;
    }
    
    public boolean isHasKeyPoint(){
		return hasKeyPoint;
	}
    public List<String> getPointList(){
		return pointList;
	}
    public String getShowId() {
        return showId;
    }

    public JumpData getJumpData() {
        return jumpData;
    }
    public void setArctype(int arctype){
        this.arctype = arctype;
    }

    public void setAvatar(String avatar){
        this.avatar = avatar;
    }

    public void setBodyText(String bodyText){
        this.bodyText = bodyText;
    }

    public void setCoverImgUrl(String coverImgUrl){
        this.coverImgUrl = coverImgUrl;
    }

    public void setCreateTime(String createTime){
        this.createTime = createTime;
    }

    public void setIsTop(int isTop){
        this.isTop = isTop;
    }

    public void setJumpValue(String jumpValue){
        this.jumpValue = jumpValue;
    }

    public void setPraiseNum(int praiseNum){
        this.praiseNum = praiseNum;
    }

    public void setPraiseSign(int praiseSign){
        this.praiseSign = praiseSign;
    }

    public void setCommentNum(int commentNum){
        this.commentNum = commentNum;
    }

    public void setShareUrl(String shareUrl){
        this.shareUrl = shareUrl;
    }

    public void setShareNum(int shareNum){
        this.shareNum = shareNum;
    }

    public void setStatus(int status){
        this.status = status;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void setUserId(String userId){
        this.userId = userId;
    }

    public void setVideoPoster(String videoPoster){
        this.videoPoster = videoPoster;
    }

    public void setZhangxinhaoTitle(String zhangxinhaoTitle){
        this.zhangxinhaoTitle = zhangxinhaoTitle;
    }

    public void setZhangxinhaoId(String zhangxinhaoId){
        this.zhangxinhaoId = zhangxinhaoId;
    }

    public void setJumpType(int jumpType){
        this.jumpType = jumpType;
    }

    public void setId(String id){
        this.id = id;
    }

    public void setShareImgUrl(String shareImgUrl){
        this.shareImgUrl = shareImgUrl;
    }
    public void setAppAdBeans(List<AppAdBean> appAdBeans) {
		this.appAdBeans = appAdBeans;
	}

    public void setFace(String face) {
		this.face = face;
	}

    public void setIcon(String icon) {
		this.icon = icon;
	}

    public void setTopicList(List<FriendTopic> topicList) {
		this.topicList = topicList;
	}

    public void setClick(int click) {
		this.click = click;
	}

    public void setBody(String body) {
		this.body = body;
	}

    public void setWriter(String writer) {
		this.writer = writer;
	}

    public void setVideo(String video) {
		this.video = video;
	}
    
    public String getVideoHtml() {
		return videoHtml;
	}
    
    public void setVideoHtml(String videoHtml) {
		this.videoHtml = videoHtml;
	}
    
    public void setPubTime(String pubTime) {
		this.pubTime = pubTime;
	}
    
    public void setSource(String source) {
		this.source = source;
	}

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    
    public void setHasKeyPoint(boolean hasKeyPoint) {
		this.hasKeyPoint = hasKeyPoint;
	}
    
    public void setPointList(List<String> pointList) {
		this.pointList = pointList;
	}

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public void setJumpData(JumpData jumpData) {
        this.jumpData = jumpData;
    }

	/**
	 * Declared after the methods; placement in the class body has no effect, and it starts null
	 * like the other reference fields.
	 */
	private List<AttachmentBean>  attachmentList;
	
	 /**
	  * Returns the stored list reference, or null if setAttachmentList was never called.
	  */
	 public List<AttachmentBean> getAttachmentList() {
			return attachmentList;
		}
    
    public void setAttachmentList(List<AttachmentBean> attachmentList) {
		this.attachmentList = attachmentList;
	}
   
	/**
	 * commentSwitch and zanSwitch are ints with no range check; any value is stored.
	 */
	private int commentSwitch;
    private int zan;
    
    public void setCommentSwitch(int commentSwitch) {
		this.commentSwitch = commentSwitch;
	}
    
    public int getCommentSwitch() {
		return commentSwitch;
	}
    
    public void setZan(int zan) {
		this.zan = zan;
	}
    
    public int getZan() {
		return zan;
	}

    private int zanSwitch;
    /**
     * Only a getter is declared for searchTime, so it stays null unless written through direct
     * field access.
     */
    private String searchTime;
    
    public void setZanSwitch(int zanSwitch) {
    	this.zanSwitch = zanSwitch;
    }
    
    public int getZanSwitch() {
    	return zanSwitch;
    }

	private int comment;
    
    /**
     * Setting comment does not touch commentNum or commentSwitch.
     */
    public void setComment(int comment) {
		this.comment = comment;
	}
    
    public int getComment() {
		return comment;
	}

	private int share;
    
    public void setShare(int share) {
		this.share = share;
	}
    
    public int getShare() {
		return share;
	}
    

    public String getSearchTime() {
        return searchTime;
    }
}
