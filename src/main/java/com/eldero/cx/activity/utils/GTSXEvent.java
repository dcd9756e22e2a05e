/*
 * Builds analytics events for the GsManager SDK and sends them through static methods, one per
 * user action. The actions covered are app launch, push-message opens, tab and channel switches,
 * search, news-list clicks, article comment, like, favorite, share and copy-link, comment-page
 * actions, service clicks, and begin/end pairs for channel, article and service-page timing. Each
 * method fills a fresh JSONObject with EventCode, EventName, PageType and any action-specific
 * fields, then passes the same code string as the event id to onEvent, onBeginEvent or onEndEvent.
 * No state is shared between calls. Exceptions are caught and printed rather than passed to the
 * caller, so a failed event is dropped without notice.
 */
package com.eldero.cx.activity.utils;

import android.text.TextUtils;

import com.getui.gs.sdk.GsManager;

import org.json.JSONObject;

public class GTSXEvent {
    /**导航栏点击*/
    public static final String EVENT_NAVIGATOR = "导航栏点击";
    /**
     * These tab labels match the values that onEventNavigator's doc lists for its EventName
     * argument; callers pass one of them in, and it is sent as EventAction.
     */
    public static final String EVENT_NAVIGATOR_HOME = "首页";
    public static final String EVENT_NAVIGATOR_FRIEND = "社区";
    public static final String EVENT_NAVIGATOR_SERVICE = "服务";
    public static final String EVENT_NAVIGATOR_MALL = "指尖";
    public static final String EVENT_NAVIGATOR_MY = "我的";

    /**频道切换*/
    public static final String EVENT_CHANNEL = "频道切换";
    /**新闻列表点击*/
    public static final String EVENT_NEWS_CLICK = "新闻列表点击";

    /**点击搜索*/
    public static final String EVENT_SEARCH = "点击搜索";

    /**点击服务*/
    public static final String EVENT_SERVICE = "点击服务";
    /**服务页面停留时长*/
    public static final String EVENT_SERVICE_DETAIL = "服务页停留时长";

    /**文章评论成功*/
    public static final String EVENT_NEWS_COMMENT = "文章评论成功";

    /**点击点赞*/
    public static final String EVENT_NEWS_PRAISE = "点击点赞";

    /**点击收藏*/
    public static final String EVENT_NEWS_COLLECT = "点击收藏";
    /**取消收藏*/
    public static final String EVENT_NEWS_COLLECT_CANCEL = "取消收藏";

    /**分享到微信成功*/
    public static final String EVENT_SHARE_WEIXIN = "分享到微信成功";
    /**分享到朋友圈成功*/
    public static final String EVENT_SHARE_WEIXIN_CIRCLE = "分享到朋友圈成功";
    /**分享到微博成功*/
    public static final String EVENT_SHARE_SINA = "分享到微博成功";
    /**分享到qq成功*/
    public static final String EVENT_SHARE_QQ = "分享到QQ成功";

    /**复制链接*/
    public static final String EVENT_SHARE_LINK = "复制链接";

    /**评论页删除评论*/
    public static final String EVENT_COMMENT_DELETE = "删除评论";

    /**评论页点赞*/
    public static final String EVENT_COMMENT_PRAISE = "评论点赞";

    /**发评论成功*/
    public static final String EVENT_COMMENT_COMMENT = "发表评论成功";

    /**客户端启动*/
    public static final String EVENT_SPLASH = "客户端启动";
    /**
     * Sends only the code and the name, with no PageType or object fields.
     */
    public static void onEventSplash() {
        try {
            JSONObject param = new JSONObject();
            // The code appears twice, once in the payload under EventCode and once as the SDK
            // event id two lines below; every method here repeats this, and changing a code means
            // changing both spots.
            param.put("EventCode", "AS0000");
            param.put("EventName", EVENT_SPLASH);
            GsManager.getInstance().onEvent("AS0000", param);
        } catch (Exception e) {
            // Any JSONException from put or runtime failure inside the SDK call ends up here: the
            // event is not sent, and the caller gets no signal.
            e.printStackTrace();
        }
    }

    /** 推送消息打开*/
    public static final String EVENT_UMENG_PUSH = "推送消息打开";
    /**
     * 推送消息打开
     * @param selfObjectId 唯一消息ID
     * @param EventObjectName 事件对象名称
     */
    public static void onEventUmengPush (String selfObjectId, String EventObjectName) {
        try {
            JSONObject param = new JSONObject();
            param.put("EventCode", "40001");
            param.put("EventName", EVENT_UMENG_PUSH);
            // EventAction and PageType are fixed strings here, so every push open is reported the
            // same way whatever the message.
            param.put("EventAction", "推送打开");
            param.put("PageType", "通知栏");
            // With Android's org.json, putting a null value removes the key, so a null id or name
            // leaves that field out of the payload instead of sending null.
            param.put("SelfObjectId", selfObjectId);
            param.put("EventObjectName", EventObjectName);
            // Object type "C01" is the same value the article events below send.
            param.put("EventObjectType", "C01");
            GsManager.getInstance().onEvent("40001", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 导航栏点击
     * @param EventName 事件名称 首页/指尖/服务/社区/我的（与导航栏对应）
     */
    public static void onEventNavigator(String EventName) {
        try {
            JSONObject param = new JSONObject();
            param.put("EventCode", "10001");
            param.put("EventName", EVENT_NAVIGATOR);
            // EventName stays the fixed navigator name; only EventAction carries the tab the
            // caller passes. PageType is "首页" for every tab, not the tab that was tapped.
            param.put("EventAction", EventName);
            param.put("PageType", "首页");
            GsManager.getInstance().onEvent("10001", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 点击搜索
     * @param EventSearchWord 搜索词
     */
    public static void onEventSearch(String EventSearchWord) {
        try {
            JSONObject param = new JSONObject();
            param.put("EventCode", "A0013");
            param.put("EventName", EVENT_SEARCH);
            param.put("PageType", "首页");
            // The search word is sent as given; an empty string is still sent, and null drops the
            // key.
            param.put("EventSearchWord", EventSearchWord);
            GsManager.getInstance().onEvent("A0013", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 频道切换
     * @param EventName 事件名称 推荐+频道名称
     */
    public static void onEventChannel(String EventName) {
        try {
            JSONObject param = new JSONObject();
            param.put("EventCode", "20001");
            param.put("EventName", EVENT_CHANNEL);
            // As with the navigator, the channel name travels in EventAction while EventName is
            // constant.
            param.put("EventAction", EventName);
            param.put("PageType", "首页");
            GsManager.getInstance().onEvent("20001", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新闻列表点击
     * @param SelfObjectId 唯一新闻ID
     * @param EventObjectName 事件对象名称
     * @param EventChannelClassId 栏目id
     * @param EventChannelClassName 栏目名称
     */
    public static void onEventNewsClick (String SelfObjectId, String EventObjectName,
                                             String EventChannelClassId, String EventChannelClassName) {
        try {
            JSONObject param = new JSONObject();
            param.put("EventCode", "20002");
            param.put("EventName", EVENT_NEWS_CLICK);
            param.put("PageType", "首页");
            param.put("SelfObjectId", SelfObjectId);
            // Unlike the article-page events below, this does not fall back when the channel is
            // empty; empty or null channel values are passed through as they arrive.
            param.put("EventChannelClassId", EventChannelClassId);
            param.put("EventChannelClassName", EventChannelClassName);
            param.put("EventObjectName", EventObjectName);
            param.put("EventObjectType", "C01");
            GsManager.getInstance().onEvent("20002", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文章评论成功
     * @param SelfObjectId 唯一文章ID
     * @param EventObjectName 事件对象名称
     * @param EventLinkUrl 链接地址
     * @param EventChannelClassId 栏目id
     * @param EventChannelClassName 栏目名称
     */
    public static void onEventComment (String SelfObjectId, String EventObjectName,
                                       String EventLinkUrl, String EventChannelClassId,
                                       String EventChannelClassName) {
        try {
            JSONObject param = new JSONObject();
            // This code is also used by onEventCommentComment; the two differ only in EventName,
            // PageType and the extra article fields sent here.
            param.put("EventCode", "A0023");
            param.put("EventName", EVENT_NEWS_COMMENT);
            param.put("PageType", "新闻详情页");
            param.put("SelfObjectId", SelfObjectId);
            // The fallback depends only on the channel name. For example, if the name is null or
            // "", the id is forced to "0" and the name to "推荐" even when an id was supplied. If
            // the name is non-empty, the id is sent unchanged, even if it is empty.
            if (!TextUtils.isEmpty(EventChannelClassName)) {
                param.put("EventChannelClassId", EventChannelClassId);
                param.put("EventChannelClassName", EventChannelClassName);
            } else {
                param.put("EventChannelClassId", "0");
                param.put("EventChannelClassName", "推荐");
            }
            param.put("EventObjectName", EventObjectName);
            param.put("EventLinkUrl", EventLinkUrl);
            param.put("EventObjectType", "C01");
            GsManager.getInstance().onEvent("A0023", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击点赞
     * @param SelfObjectId 唯一文章ID
     * @param EventObjectName 事件对象名称
     * @param EventLinkUrl 	链接地址
     * @param EventChannelClassId 栏目id
     * @param EventChannelClassName 栏目名称
     */
    public static void onEventPraise (String SelfObjectId, String EventObjectName,
                                       String EventLinkUrl, String EventChannelClassId,
                                       String EventChannelClassName) {
        try {
            JSONObject param = new JSONObject();
            // The same code is used by onEventCommentPraise, which sends the comment-page variant
            // without article fields.
            param.put("EventCode", "A0021");
            param.put("EventName", EVENT_NEWS_PRAISE);
            param.put("PageType", "新闻详情页");
            param.put("SelfObjectId", SelfObjectId);
            if (!TextUtils.isEmpty(EventChannelClassName)) {
                param.put("EventChannelClassId", EventChannelClassId);
                param.put("EventChannelClassName", EventChannelClassName);
            } else {
                param.put("EventChannelClassId", "0");
                param.put("EventChannelClassName", "推荐");
            }
            param.put("EventObjectName", EventObjectName);
            param.put("EventLinkUrl", EventLinkUrl);
            param.put("EventObjectType", "C01");
            GsManager.getInstance().onEvent("A0021", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击收藏 取消收藏
     * @param type 1 点击收藏 2取消收藏
     * @param SelfObjectId 唯一文章ID
     * @param EventObjectName 事件对象名称
     * @param EventLinkUrl 	链接地址
     */
    public static void onEventCollect (int type, String SelfObjectId, String EventObjectName,
                                      String EventLinkUrl, String EventChannelClassId,
                                       String EventChannelClassName) {
        try {
            JSONObject param = new JSONObject();
            // Only type 1 selects the favorite code and name. Every other value, not just 2, is
            // reported as a cancel: type 2 and type 0 both give "A0124".
            param.put("EventCode", type == 1 ? "A0024" : "A0124");
            param.put("EventName",  type == 1 ? EVENT_NEWS_COLLECT : EVENT_NEWS_COLLECT_CANCEL);
            param.put("PageType", "新闻详情页");
            param.put("SelfObjectId", SelfObjectId);
            if (!TextUtils.isEmpty(EventChannelClassName)) {
                param.put("EventChannelClassId", EventChannelClassId);
                param.put("EventChannelClassName", EventChannelClassName);
            } else {
                param.put("EventChannelClassId", "0");
                param.put("EventChannelClassName", "推荐");
            }
            param.put("EventObjectName", EventObjectName);
            param.put("EventLinkUrl", EventLinkUrl);
            param.put("EventObjectType", "C01");
            // The ternary is evaluated again for the event id and must stay in step with the one
            // that set EventCode.
            GsManager.getInstance().onEvent(type == 1 ? "A0024" : "A0124", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享成功
     * @param SelfObjectId 唯一文章ID
     * @param EventObjectName 事件对象名称
     * @param EventLinkUrl 	链接地址
     */
    public static void onEventShare (String event_shareType, String SelfObjectId, String EventObjectName,
                                       String EventLinkUrl, String EventChannelClassId,
                                       String EventChannelClassName) {
        try {
            JSONObject param = new JSONObject();
            param.put("EventCode", "A0022");
            // The caller's share-type string becomes EventName itself, so it should be one of the
            // four share constants.
            param.put("EventName", event_shareType);
            // TextUtils.equals is null-safe. A share type that matches none of the four constants,
            // for example EVENT_SHARE_LINK or null, gets no EventAction key but is still sent with
            // code "A0022".
            if (TextUtils.equals(event_shareType, EVENT_SHARE_WEIXIN)) {
                param.put("EventAction", "微信");
            } else if (TextUtils.equals(event_shareType, EVENT_SHARE_WEIXIN_CIRCLE)) {
                param.put("EventAction", "朋友圈");
            } else if (TextUtils.equals(event_shareType, EVENT_SHARE_SINA)) {
                param.put("EventAction", "微博");
            } else if (TextUtils.equals(event_shareType, EVENT_SHARE_QQ)) {
                param.put("EventAction", "qq");
            }

            param.put("PageType", "新闻详情页");
            param.put("SelfObjectId", SelfObjectId);
            if (!TextUtils.isEmpty(EventChannelClassName)) {
                param.put("EventChannelClassId", EventChannelClassId);
                param.put("EventChannelClassName", EventChannelClassName);
            } else {
                param.put("EventChannelClassId", "0");
                param.put("EventChannelClassName", "推荐");
            }
            param.put("EventObjectName", EventObjectName);
            param.put("EventLinkUrl", EventLinkUrl);
            param.put("EventObjectType", "C01");
            GsManager.getInstance().onEvent("A0022", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制链接
     * @param SelfObjectId 唯一文章ID
     * @param EventObjectName 事件对象名称
     * @param EventLinkUrl 	链接地址
     * @param EventChannelClassId 栏目id
     * @param EventChannelClassName 栏目名称
     */
    public static void onEventShareLink (String SelfObjectId, String EventObjectName,
                                         String EventLinkUrl, String EventChannelClassId,
                                         String EventChannelClassName) {
        try {
            JSONObject param = new JSONObject();
            // Copy-link uses its own code and, unlike onEventShare, sets no EventAction.
            param.put("EventCode", "A0030");
            param.put("EventName", EVENT_SHARE_LINK);

            param.put("PageType", "新闻详情页");
            param.put("SelfObjectId", SelfObjectId);
            if (!TextUtils.isEmpty(EventChannelClassName)) {
                param.put("EventChannelClassId", EventChannelClassId);
                param.put("EventChannelClassName", EventChannelClassName);
            } else {
                param.put("EventChannelClassId", "0");
                param.put("EventChannelClassName", "推荐");
            }
            param.put("EventObjectName", EventObjectName);
            param.put("EventLinkUrl", EventLinkUrl);
            param.put("EventObjectType", "C01");
            GsManager.getInstance().onEvent("A0030", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发表评论成功
     */
    public static void onEventCommentComment() {
        try {
            JSONObject param = new JSONObject();
            // This comment-page variant carries no article id, link or channel, so these events
            // cannot be tied to a particular article.
            param.put("EventCode", "A0023");
            param.put("EventName", EVENT_COMMENT_COMMENT);
            param.put("PageType", "评论页");
            GsManager.getInstance().onEvent("A0023", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除评论
     */
    public static void onEventCommentDelete() {
        try {
            JSONObject param = new JSONObject();
            // Only the comment page reports deletions, and the payload does not say which comment
            // was removed.
            param.put("EventCode", "A0123");
            param.put("EventName", EVENT_COMMENT_DELETE);
            param.put("PageType", "评论页");
            GsManager.getInstance().onEvent("A0123", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 评论点赞
     */
    public static void onEventCommentPraise() {
        try {
            JSONObject param = new JSONObject();
            param.put("EventCode", "A0021");
            param.put("EventName", EVENT_COMMENT_PRAISE);
            param.put("PageType", "评论页");
            GsManager.getInstance().onEvent("A0021", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 	点击服务
     * @param ServiceId 服务ID
     * @param ServiceName 服务名称
     */
    public static void onEventService(String ServiceId, String ServiceName) {
        try {
            JSONObject param = new JSONObject();
            // Service clicks send the id and name as given, with no fallback when they are empty.
            param.put("EventCode", "30001");
            param.put("EventName", EVENT_SERVICE);
            param.put("PageType", "服务");
            param.put("ServiceId", ServiceId);
            param.put("ServiceName", ServiceName);
            GsManager.getInstance().onEvent("30001", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 频道停留时长
     * @param EventName 事件名称 推荐+频道名称
     */
    public static void onBeginEventChannel(String EventName){
        try {
            JSONObject param = new JSONObject();
            // onEndEventChannel sends the same id and an identical payload. The two differ only in
            // the SDK method called, so a begin and its end should pass the same EventName.
            // EVENT_SWITCH_CHANNEL is declared further down, which Java allows because it is a
            // compile-time constant.
            param.put("EventCode", "APS0021");
            param.put("EventName", EVENT_SWITCH_CHANNEL);
            param.put("EventAction", EventName);
            param.put("PageType", "首页");
            param.put("EventObjectType", "C90");
            // Begin and end events are matched by this shared id "APS0021"; changing the code on
            // only one side breaks the pairing.
            GsManager.getInstance().onBeginEvent("APS0021", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 频道页停留时长*/
    public static final String EVENT_SWITCH_CHANNEL = "频道停留时长";
    /**
     * This is the counterpart of onBeginEventChannel and builds the same payload field for field.
     */
    public static void onEndEventChannel(String EventName) {
        try {
            JSONObject param = new JSONObject();
            param.put("EventCode", "APS0021");
            param.put("EventName", EVENT_SWITCH_CHANNEL);
            param.put("EventAction", EventName);
            param.put("PageType", "首页");
            param.put("EventObjectType", "C90");
            GsManager.getInstance().onEndEvent("APS0021", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This name is shared by both the begin and the end article-detail events.
     */
    public static final String EVENT_NEWS_DETAIL = "页面停留时长";
    /**
     * 新闻详情 页面停留时长
     * @param SelfObjectId 唯一文章ID
     * @param EventObjectName 事件对象名称
     * @param EventChannelClassId 栏目id
     * @param EventChannelClassName 栏目名称
     */
    public static void onBeginEventNewsDetail(String SelfObjectId, String EventObjectName,
                                              String EventLinkUrl, String EventChannelClassId,
                                              String EventChannelClassName) {
        try {
            JSONObject param = new JSONObject();
            // The payload matches onEndEventNewsDetail's, including the same channel fallback,
            // except for EventPagePercent.
            param.put("EventCode", "APS0010");
            param.put("EventName", EVENT_NEWS_DETAIL);
            param.put("PageType", "新闻详情页");
            param.put("SelfObjectId", SelfObjectId);
            if (!TextUtils.isEmpty(EventChannelClassName)) {
                param.put("EventChannelClassId", EventChannelClassId);
                param.put("EventChannelClassName", EventChannelClassName);
            } else {
                param.put("EventChannelClassId", "0");
                param.put("EventChannelClassName", "推荐");
            }
            param.put("EventObjectName", EventObjectName);
            param.put("EventLinkUrl", EventLinkUrl);
            param.put("EventObjectType", "C01");
            // Begin always reports 0 as an int; the real reading progress is known only when the
            // page is left and is sent by the end event.
            param.put("EventPagePercent", 0);

            GsManager.getInstance().onBeginEvent("APS0010", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面停留时长
     * @param SelfObjectId 唯一文章ID
     * @param EventObjectName 事件对象名称
     * @param EventLinkUrl 链接地址
     * @param webScrollProgress  当前阅读进度
     */
    public static void onEndEventNewsDetail(String SelfObjectId, String EventObjectName,
                                       String EventLinkUrl, double webScrollProgress,
                                              String EventChannelClassId,
                                              String EventChannelClassName) {
        try {
            JSONObject param = new JSONObject();
            param.put("EventCode", "APS0010");
            param.put("EventName", EVENT_NEWS_DETAIL);
            param.put("PageType", "新闻详情页");
            param.put("SelfObjectId", SelfObjectId);
            if (!TextUtils.isEmpty(EventChannelClassName)) {
                param.put("EventChannelClassId", EventChannelClassId);
                param.put("EventChannelClassName", EventChannelClassName);
            } else {
                param.put("EventChannelClassId", "0");
                param.put("EventChannelClassName", "推荐");
            }
            param.put("EventObjectName", EventObjectName);
            param.put("EventLinkUrl", EventLinkUrl);
            param.put("EventObjectType", "C01");
            // This is sent as a double. Android's JSONObject.put rejects NaN and infinite values
            // with a JSONException, which the catch below absorbs, so the whole end event is lost.
            param.put("EventPagePercent", webScrollProgress);

            GsManager.getInstance().onEndEvent("APS0010", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Neither this nor onEndEventService takes parameters, so the payload cannot tell one service
     * page from another; only the shared id "APS0007" links a begin to its end.
     */
    public static void onBeginEventService(){
        try {
            JSONObject param = new JSONObject();
            param.put("EventCode", "APS0007");
            param.put("EventName", EVENT_SERVICE_DETAIL);
            param.put("PageType", "服务");
            GsManager.getInstance().onBeginEvent("APS0007", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This sends the same payload as onBeginEventService, through onEndEvent instead of
     * onBeginEvent.
     */
    public static void onEndEventService() {
        try {
            JSONObject param = new JSONObject();
            param.put("EventCode", "APS0007");
            param.put("EventName", EVENT_SERVICE_DETAIL);
            param.put("PageType", "服务");
            GsManager.getInstance().onEndEvent("APS0007", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
