/*
 * Payload for event-bus messages. message names what happened, using one of the string constants.
 * Optional fields carry a third-party auth id and type and, for a binding event, a login name and
 * avatar URL. The three constructors fill progressively more fields, and fields a constructor does
 * not set stay null until a setter assigns them.
 */
package com.eldero.android.product.application.cxproject.myeventbus;

/**
 * description ： eventbus事件类型
 */

public class MessageEvent {

    /**
     * Each constant's text is its identity as an event value, so no two constants may share the
     * same string.
     */
    public static final String ENVENT_USER_LONINGOUT = "退出登录";
    public static final String EVENT_USER_COMMENT_OR_PARISE_SUCCESS = "评论或者点赞成功";
    public static final String EVENT_USER_COMMENT_REPLY_SUCCESS = "评论回复成功";
    public static final String EVNET_USER_AUTHEN_THIRE_SUCCESS = "三方授权成功";
    public static final String EVENT_USER_LOGINSUCCESS = "登录成功";
    public static final String EVENT_USER_ANTHEN_BIND_SUCCESS = "三方绑定成功";
    public static final String EVENT_USER_ANTHEN_UNBIND_SUCCESS = "三方解绑成功";
    public static final String EVENT_USER_BAOLIAO_SHOUCANG_SUCCESS_FAIL = "爆料中收藏成功或者取消收藏成功";
    public static final String EVENT_LOGIN_CANCEL = "取消登录";

    public static final String EVENT_SUBSCRIBE = "服务订阅";


    public static final String EVENT_USER_BAOLIAO_SUBMIT_SUCCESS = "爆料提交成功";

    public static final String EVENT_USER_BAOLIAO_SUBMIT_GET_SCORES_SUCCESS = "爆料提交获取积分成功";
    public static final String EVENT_USER_BAOLIAO_SUBMIT_GET_SCORES_FAIL = "爆料提交获取积分失败";


    /**
     * Holds one of the constants above and identifies the event.
     */
    private String message;
    //授权id
    private String authId;
    //授权type
    private String authType;

    //三方绑定成功 登录名
    private String loginName;

    //三方绑定成功 头像地址-用户
    private String headUrl;

    public MessageEvent(String message) {
        this.message = message;
    }

    /**
     * For auth events; loginName and headUrl stay null.
     */
    public MessageEvent(String message,String authId,String authType) {
        this.message = message;
        this.authId = authId;
        this.authType = authType;
    }

    /**
     * Fills every field, as needed for a successful third-party binding that carries the login
     * name and avatar.
     */
    public MessageEvent(String message,String authId,String authType,String loginName,String headUrl) {
        this.message = message;
        this.authId = authId;
        this.authType = authType;
        this.loginName = loginName;
        this.headUrl = headUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
