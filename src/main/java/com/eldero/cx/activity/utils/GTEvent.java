/*
 * Defines string event codes grouped by screen area, with a shared letter prefix for each group,
 * and static hook methods whose names mirror those codes and which take ids, names, list positions
 * and similar details. Every method body is empty, so a call reads none of its arguments, touches
 * no state and returns at once. The constants and the methods are tied to each other only by their
 * names; no code here maps one to the other. No call order is required, not even between
 * onPageStart and onPageEnd.
 */
package com.eldero.cx.activity.utils;

import com.eldero.cx.activity.module.model.MallBatchEvaluate;

import java.util.List;

/**
 * Has only static members and no mutable fields, so callers never need an instance and nothing is
 * shared between calls.
 */
public class GTEvent {

    /**
     * 首页事件
     */
    public static final String EVENT_CODE_HOME_CHANNEL = "SY10000";//首页频道
    /**
     * Codes in this group start with SY and a five-digit number; a suffix such as -1 or -2 marks a
     * follow-on event under the code before the dash, so SY10005-1 and SY10005-2 both hang off
     * SY10005.
     */
    public static final String EVENT_CODE_HOME_HEADLINES_CLICK = "SY10001";//头条新闻
    public static final String EVENT_CODE_HOME_HOT_CLICK = "SY10003";//热点
    public static final String EVENT_CODE_HOME_ITEM_CLICK = "SY10004";//热点单品
    public static final String EVENT_CODE_HOME_VIDEO_COLUMN_CLICK = "SY10005";//百姓饕餮
    /**
     * The suffix counts within its own base code and restarts for the next one: SY10005 runs -1 to
     * -3, and SY10006 starts again at -1.
     */
    public static final String EVENT_CODE_HOME_VIDEO_COLUMN_MORE = "SY10005-1";//百姓饕餮更多
    public static final String EVENT_CODE_HOME_VIDEO_COLUMN_MORE_COLUMN = "SY10005-2";//更多专栏
    public static final String EVENT_CODE_HOME_VIDEO_COLUMN_MORE_COLUMN_ITEM_CLICK = "SY10005-3";//更多专栏单品
    public static final String EVENT_CODE_HOME_VIDEO_HOT_CLICK = "SY10006";//精彩推荐
    public static final String EVENT_CODE_HOME_VIDEO_HOT_MORE = "SY10006-1";//精彩推荐更多
    public static final String EVENT_CODE_HOME_VIDEO_HOT_MORE_HOT_ITEM_CLICK = "SY10006-2";//精彩推荐更多单品
    /**
     * SY10009 is declared before SY10008, so declaration order does not follow code order; look up
     * a value across the whole group before adding a code.
     */
    public static final String EVENT_CODE_HOME_TOPIC_CLICK = "SY10009";//专题
    public static final String EVENT_CODE_HOME_TOPIC_ITEM_CLICK = "SY10009-1";//专题单品
    public static final String EVENT_CODE_HOME_TOPIC_SHARE = "SY10009-2";//专题二级页分享
    public static final String EVENT_CODE_HOME_SCAN = "SY10008";//扫一扫
    public static final String EVENT_CODE_HOME_CSTV = "SY10010";//长沙卫视
    public static final String EVENT_CODE_HOME_CSTV_ITEM_CLICK = "SY10010-1";//长沙卫视单品
    public static final String EVENT_CODE_HOME_BROADCAST = "SY10011";//长沙广播
    public static final String EVENT_CODE_HOME_BROADCAST_ITEM_CLICK = "SY10011-1";//长沙广播单品
    public static final String EVENT_CODE_HOME_BANNER_CLICK = "SY10014";//首页banner
    public static final String EVENT_CODE_HOME_WELFARE_CLICK = "SY10015";//便民服务
    public static final String EVENT_CODE_HOME_AD_BANNER_CLICK = "SY10016";//广告banner
    public static final String EVENT_CODE_HOME_ACTIVITY_CLICK = "SY10017";//活动
    public static final String EVENT_CODE_HOME_FRIEND_TOPIC_CLICK = "SY10018";//群聊话题
    public static final String EVENT_CODE_HOME_NEWS_CLICK = "SY10019";//新闻
    /**
     * The SY numbers have gaps: no constant holds SY10002, SY10007 or SY10012, so a free number
     * here does not prove the code is unused elsewhere.
     */
    public static final String EVENT_CODE_HOME_ZXH_CLICK = "SY10020";//自选号
    public static final String EVENT_CODE_HOME_FRIEND_CLICK = "SY10021";//找朋友
    public static final String EVENT_CODE_HOME_TEENAGE_BANNER_CLICK = "SY10022";//少儿banner
    public static final String EVENT_CODE_HOME_TEENAGE_TOPIC_CLICK = "SY10023";//少儿群聊话题
    public static final String EVENT_CODE_HOME_TEENAGE_NEWS_CLICK = "SY10024";//少儿新闻
    public static final String EVENT_CODE_HOME_NEWS_ZXH_CLICK = "SY10025";//新闻自选号
    public static final String EVENT_CODE_HOME_NEWS_NEWS_CLICK = "SY10026";//新闻
    /**
     * SY10013 sits last even though its number comes before SY10014. Every value in the class is
     * distinct, which keeps each code tied to a single constant.
     */
    public static final String EVENT_CODE_HOME_ADVERT_CLICK = "SY10013";//头图广告

    /**
     * 服务事件
     */
    public static final String EVENT_CODE_SERVICE_CLICK = "FF10001";//服务
    /**
     * The FF group has only these two codes and no suffixed sub-events.
     */
    public static final String EVENT_CODE_SERVICE_ZLB_CLICK = "FF10002";//自选榜

    /**
     * 社群事件
     */
    public static final String EVENT_CODE_FRIEND_CHANNEL = "SQ10000";//社群频道
    /**
     * SQ codes follow the same rule: a base number plus an optional dash suffix for events reached
     * from that base.
     */
    public static final String EVENT_CODE_FRIEND_BANNER = "SQ10001";//社群banner
    public static final String EVENT_CODE_FRIEND_SQUARE = "SQ10002";//社群广场
    public static final String EVENT_CODE_FRIEND_SQUARE_ITEM_CLICK = "SQ10002-1";//社群广场-单品
    public static final String EVENT_CODE_FRIEND_SQUARE_MORE = "SQ10002-2";//社群广场-查看更多
    public static final String EVENT_CODE_FRIEND_HOT_TALK = "SQ10003";//热议群聊
    public static final String EVENT_CODE_FRIEND_HOT_TALK_MORE = "SQ10003-1";//热议群聊-查看更多
    /**
     * SQ10003-2 and SQ10003-3 share the base SQ10003 but stand for different entries, so a suffix
     * marks an event under the base, not a nesting depth.
     */
    public static final String EVENT_CODE_FRIEND_ITEM_TALK = "SQ10003-2";//热议群聊单品
    public static final String EVENT_CODE_FRIEND_HOT_TALK_ITEM_CLICK = "SQ10003-3";//热议群聊-更多-单品
    public static final String EVENT_CODE_FRIEND_ITEM_CLICK = "SQ10004";//群聊单品事件
    public static final String EVENT_CODE_FRIEND_ADD = "SQ10005";//添加朋友事件
    public static final String EVENT_CODE_FRIEND_ADD_SUBMIT = "SQ10006";//添加朋友搜索
    public static final String EVENT_CODE_FRIEND_HOME_RECOMMEND_CLICK = "SQ10007";//首页话题推荐

    /**
     * 商城事件
     */
    public static final String EVENT_CODE_MALL = "SC10000";//商城进入
    public static final String EVENT_CODE_MALL_SEARCH = "SC10001";//商城搜索
    public static final String EVENT_CODE_MALL_SCAN = "SC10002";//商城扫一扫
    public static final String EVENT_CODE_MALL_OPEN_CARD = "SC10003";//商城开通银行卡
    public static final String EVENT_CODE_MALL_RECHARGE = "SC10004";//会员卡充值
    public static final String EVENT_CODE_MALL_BALANCE = "SC10005";//钱包余额
    /**
     * SC10014 is declared among the SC1000x codes. The SC numbers jump: no constant holds SC10006,
     * SC10009 or SC10013.
     */
    public static final String EVENT_CODE_MALL_SHOPPING_ACCOUNT = "SC10014";//购物账户
    public static final String EVENT_CODE_MALL_BANNER = "SC10007";//商城banner
    public static final String EVENT_CODE_MALL_ENTER = "SC10008";//商城频道栏目
    public static final String EVENT_CODE_MALL_HOME_ITEM_CLICK = "SC10010";//商城首页单品
    public static final String EVENT_CODE_MALL_SORT_CHANNEL = "SC10011";//分类频道栏目
    public static final String EVENT_CODE_MALL_SORT_ITEM_CLICK = "SC10012";//商城分类单品
    /**
     * SC10027 is declared before SC10026 and SC10028. Each constant is looked up by name, so order
     * has no effect on the values.
     */
    public static final String EVENT_CODE_MALL_DETAIL_PURCHASE = "SC10027";//商城详情页购买
    public static final String EVENT_CODE_MALL_DETAIL_SHOPPING_CART = "SC10026";//商城详情页加入购物车
    public static final String EVENT_CODE_MALL_DETAIL_GO_SHOPPING_CART = "SC10028";//商城详情页进入购物车
    public static final String EVENT_CODE_MALL_ORDER_EVALUATE_SUBMIT = "SC10022";//订单详情页评价提交
    public static final String EVENT_CODE_MALL_SHOP_DETAIL_QUALIFICATIONS = "SC10036";//商铺详情页资质
    public static final String EVENT_CODE_MALL_SHOP_DETAIL_ITEM_CLICK = "SC10035";//商铺单品详情
    public static final String EVENT_CODE_MALL_DETAIL_SHARE = "SC10031";//商城详情页分享
    public static final String EVENT_CODE_MALL_ORDER_DETAIL_ITEM_CLICK = "SC10018";//订单详情页单品
    public static final String EVENT_CODE_MALL_ORDER_ITEM_COMPLAINT = "SC10024";//订单详情页订单投诉
    public static final String EVENT_CODE_MALL_SETTLE_CREATE = "SC10033";//订单结算页去结算

    /**
     * 消息事件
     */
    public static final String EVENT_CODE_NOTIFY = "TZ10001";//通知
    /**
     * TZ10003 comes before TZ10002 here; each of TZ10002, TZ10003 and TZ10004 gets a matching -1
     * code further down.
     */
    public static final String EVENT_CODE_NOTIFY_COMMENT = "TZ10003";//评论
    public static final String EVENT_CODE_NOTIFY_PRAISE = "TZ10002";//点赞
    public static final String EVENT_CODE_NOTIFY_FOLLOW = "TZ10004";//关注新闻
    public static final String EVENT_CODE_NOTIFY_COMMENT_ITEM_CLICK = "TZ10003-1";//评论新闻进入
    public static final String EVENT_CODE_NOTIFY_PRAISE_ITEM_CLICK = "TZ10002-1";//点赞新闻进入
    public static final String EVENT_CODE_NOTIFY_FOLLOW_ITEM_CLICK = "TZ10004-1";//关注新闻进入
    public static final String EVENT_CODE_NOTIFY_ALL_READ = "TZ10006";//消息全部已读
    public static final String EVENT_CODE_NOTIFY_ITEM_CLICK = "TZ10005";//消息列表单品

    /**
     * 我的事件
     */
    public static final String EVENT_CODE_MINE_FRIEND = "WD10001";//我的群聊
    public static final String EVENT_CODE_MINE_FRIEND_ITEM_CLICK = "WD10001-1";//群聊列表单品
    public static final String EVENT_CODE_MINE_FRIEND_EDIT = "WD10001-2";//群聊列表编辑
    public static final String EVENT_CODE_MINE_COLLECT = "WD10002";//我的收藏
    /**
     * WD10002-2 has no WD10002-1 beside it, so suffixes within a base need not be continuous.
     */
    public static final String EVENT_CODE_MINE_COLLECT_DELETE_ALL = "WD10002-2";//我的收藏清空
    public static final String EVENT_CODE_MINE_HISTORY = "WD10003";//我的足迹
    public static final String EVENT_CODE_MINE_POINTS = "WD10004";//我的积分
    public static final String EVENT_CODE_MINE_POINTS_EXCHANGE = "WD10004-1";//积分兑换
    public static final String EVENT_CODE_MINE_POINTS_DETAIL = "WD10004-2";//积分明细
    public static final String EVENT_CODE_MINE_SERVICE = "WD10005";//热门服务
    public static final String EVENT_CODE_MINE_PUSH_CLOSE = "WD10006";//关闭推送
    public static final String EVENT_CODE_MINE_PUSH_OPEN = "WD10006-1";//开启推送
    public static final String EVENT_CODE_MINE_FEEDBACK_SUBMIT = "WD10007";//反馈提交
    public static final String EVENT_CODE_MINE_FOLLOW = "WD10009";//我的关注
    /**
     * WD10008 follows WD10009, and WD10016 is declared before WD10010 to WD10015, again out of
     * numeric order.
     */
    public static final String EVENT_CODE_MINE_FANS = "WD10008";//我的粉丝
    public static final String EVENT_CODE_MINE_FOLLOW_FANS_ITEM_CLICK = "WD10016";//我的关注/粉丝单品
    public static final String EVENT_CODE_MINE_MALL_STORE = "WD10010";//商城我的收藏
    public static final String EVENT_CODE_MINE_MALL_PICKED_UP = "WD10011";//自提
    public static final String EVENT_CODE_MINE_MALL_LOGISTICS = "WD10012";//物流投诉列表
    public static final String EVENT_CODE_MINE_MALL_CUSTOMER = "WD10013";//客户退款退货列表
    public static final String EVENT_CODE_MINE_MORE_SERVICE = "WD10015";//我的更多服务

    /**
     * 新闻事件
     */
    public static final String EVENT_CODE_NEWS_PRAISE = "XW10001";//新闻点赞
    public static final String EVENT_CODE_NEWS_COMMENT = "XW10002";//新闻评论
    public static final String EVENT_CODE_NEWS_SHARE = "XW10003";//新闻分享
    public static final String EVENT_CODE_NEWS_COLLECT = "XW10004";//新闻收藏
    public static final String EVENT_CODE_NEWS_COLLECT_CANCEL = "XW10005";//新闻取消收藏
    public static final String EVENT_CODE_NEWS_PERSONAL_CENTER = "XW10006";//新闻个人欢迎页
    /**
     * The XW10006 series runs from -1 to -6 under one base.
     */
    public static final String EVENT_CODE_NEWS_PERSONAL_CENTER_NEWS_CLICK = "XW10006-1";//个人号新闻
    public static final String EVENT_CODE_NEWS_PERSONAL_CENTER_FOLLOW = "XW10006-2";//个人号关注
    public static final String EVENT_CODE_NEWS_PERSONAL_CENTER_FOLLOW_CANCEL = "XW10006-3";//个人号取关
    public static final String EVENT_CODE_NEWS_PERSONAL_CENTER_PRIVATE_LETTER = "XW10006-4";//个人号私信
    /**
     * These two names drop the NEWS part that the others in the XW10006 series carry, though their
     * values still extend XW10006.
     */
    public static final String EVENT_CODE_PERSONAL_BLOCK_OPEN = "XW10006-5";//个人号拉黑
    public static final String EVENT_CODE_PERSONAL_BLOCK_CANCEL = "XW10006-6";//个人号取消拉黑

    /**
     * 搜索事件
     */
    public static final String EVENT_CODE_SEARCH = "SS10001";//搜索确认提交
    /**
     * SS has two codes, a submit event and an item event, with no suffixes.
     */
    public static final String EVENT_CODE_SEARCH_ITEM_CLICK = "SS10002";//搜索列表单品进入

    /**
     * None of the hooks below has a body that reads its arguments, so null strings, null lists and
     * any int value are accepted without an exception and leave nothing behind.
     */
    public static void onEventServiceClick(String title, String type) {
    }

    public static void onEventServiceZLBClick(String title, String type) {
    }

    public static void onEventFriendChannel(String type) {
    }

    /**
     * Takes an icon and a type beside id and name; like the rest, all four are dropped unread.
     */
    public static void onEventFriendBanner(String id, String name, String icon, String type) {
    }

    public static void onEventFriendSquare(String id, String name) {
    }

    public static void onEventFriendSquareItemClick(String id, String name) {
    }


    public static void onEventFriendSquareMore() {
    }

    public static void onEventFriendHotTalk(String id, String name) {
    }

    public static void onEventFriendHotTalkMore() {
    }

    public static void onEventFriendItemTalk(String id, String name) {
    }

    public static void onEventFriendHotTalkItemClick(String id, String name) {
    }

    public static void onEventFriendItemClick(String id, String name, String icon, String type) {
    }

    public static void onEventFriendAdd(String name) {
    }

    public static void onEventFriendAddSubmit(String id, String name) {
    }

    public static void onEventFriendHomeRecommendClick(String id, String name) {
    }

    public static void onEventMall() {
    }

    public static void onEventMallSearch(String id, String name) {
    }

    public static void onEventMallScan() {
    }

    public static void onEventMallOpenCard() {
    }

    public static void onEventMallRecharge() {
    }

    public static void onEventMallBalance() {
    }

    public static void onEventMallShoppingAccount() {
    }

    /**
     * The int pos is never checked, so negative or out-of-range positions pass through without
     * error.
     */
    public static void onEventMallBanner(String id, String name, int pos) {
    }

    public static void onEventMallEnter(String id, String name) {
    }

    public static void onEventMallHomeItemClick(String id, String name, String type) {
    }

    public static void onEventMallSortChannel(String id, String name) {
    }

    public static void onEventMallSortItemClick(String id, String name, String type) {
    }

    /**
     * num, sku and attribute add purchase details to id and name; zero or negative num is accepted
     * because nothing reads it.
     */
    public static void onEventMallDetailPurchase(String id, String name, int num, String sku, String attribute) {
    }

    /**
     * Has the same signature as onEventMallDetailPurchase, so swapping the two calls would still
     * compile; only the method name tells them apart.
     */
    public static void onEventMallDetailShoppingCart(String id, String name, int num, String sku, String attribute) {
    }

    public static void onEventMallDetailGoShoppingCart() {
    }

    /**
     * evaluateList is neither iterated nor stored, so null, empty and non-empty lists behave the
     * same, and the caller keeps sole ownership of the list.
     */
    public static void onEventMallOrderEvaluateSubmit(String id, List<MallBatchEvaluate> evaluateList) {
    }

    public static void onEventMallShopDetailQualifications() {
    }

    public static void onEventMallShopDetailItemClick(String id, String name) {
    }

    /**
     * share is a plain String, and no format is checked.
     */
    public static void onEventMallDetailShare(String id, String name, String share) {
    }

    public static void onEventMallOrderDetailItemClick(String id, String name) {
    }

    public static void onEventMallOrderItemComplaint() {
    }

    public static void onEventMallSettleCreate() {
    }

    public static void onEventMineFriend() {
    }

    public static void onEventMineFriendItemClick(String id, String name) {
    }

    public static void onEventMineFriendEdit() {
    }

    public static void onEventMineCollect() {
    }

    public static void onEventMineCollectDeleteAll() {
    }

    public static void onEventMineHistory() {
    }

    public static void onEventMinePoints() {
    }

    public static void onEventMinePointsExchange() {
    }

    public static void onEventMinePointsDetail() {
    }

    /**
     * Takes id and name, while onEventMineMoreService below takes only a name.
     */
    public static void onEventMineService(String id, String name) {
    }

    public static void onEventMineMoreService(String name) {
    }

    public static void onEventMinePushClose() {
    }

    public static void onEventMineFeedbackSubmit() {
    }

    public static void onEventMinePushOpen() {
    }

    public static void onEventMineFollow() {
    }

    public static void onEventMineFans() {
    }

    /**
     * user_id arrives next to id, and neither is compared or validated.
     */
    public static void onEventMineFollowFansItemClick(String id, String name, String user_id) {
    }

    public static void onEventMineMallCustomer() {
    }

    public static void onEventMineMallLogistics() {
    }

    public static void onEventMineMallPickedUp() {
    }

    public static void onEventMineMallStore() {
    }

    public static void onPraise() {
    }

    /**
     * pageName is not recorded, so nothing pairs this call with onPageEnd; repeated starts or a
     * missing end change no state.
     */
    public static void onPageStart(String pageName) {
    }

    /**
     * Ends nothing that onPageStart set up, since neither call keeps state; calling it first or
     * twice is allowed.
     */
    public static void onPageEnd(String pageName) {
    }

    public static void onComment() {
    }

    public static void onEventNotifyItemClick() {
    }

    /**
     * newstype is the only input to this hook and is not read, so any value, including null, is
     * accepted.
     */
    public static void onEventNotifyAllRead(String newstype) {
    }

    public static void onEventNotify() {
    }

    public static void onEventNotifyComment() {
    }

    public static void onEventNotifyFollow() {
    }

    public static void onEventNotifyPraise() {
    }

    public static void onEventNotifyCommentItemClick() {
    }

    public static void onEventNotifyPraiseItemClick() {
    }

    public static void onEventNotifyFollowItemClick() {
    }

    /**
     * The news hooks share an id, name, user_id, column_id shape, with extra fields in some
     * methods; keep argument order in mind, because all four are plain Strings and a swap would
     * still compile.
     */
    public static void onEventNewsPraise(String id, String name, String user_id, String column_id) {
    }

    /**
     * sourcetype is an int placed between name and user_id, unlike the String-only signatures
     * around it.
     */
    public static void onEventNewsComment(String id, String name, int sourcetype, String user_id, String column_id) {
    }

    /**
     * share sits between name and user_id here, so its position differs from
     * onEventMallDetailShare.
     */
    public static void onEventNewsShare(String id, String name, String share, String user_id, String column_id) {
    }

    public static void onEventNewsCollect(String id, String name, String user_id, String column_id) {
    }

    public static void onEventNewsCollectCancel(String id, String name, String user_id, String column_id) {
    }

    public static void onEventNewsPersonalCenterFollow(String user_id, String name) {
    }

    public static void onEventNewsPersonalCenter(String user_id, String name) {
    }

    public static void onEventNewsPersonalCenterFollowCancel(String user_id, String name) {
    }

    /**
     * Takes user_id alone, with no name, unlike the other personal-centre hooks.
     */
    public static void onEventNewsPersonalCenterPrivateLetter(String user_id) {
    }

    public static void onEventNewsPersonalBlockOpen(String user_id, String name) {
    }

    public static void onEventNewsPersonalBlockCancel(String user_id, String name) {
    }

    /**
     * Uses the four-field news shape rather than the user_id and name pair used by the other
     * personal-centre hooks.
     */
    public static void onEventNewsPersonalCenterNewsClick(String id, String name, String user_id, String column_id) {
    }

    public static void onEventSearch(String name) {
    }

    public static void onEventSearchItemClick(String id, String name) {
    }

    /**
     * Takes only an id, and no name or position.
     */
    public static void onEventHomeChannel(String id) {
    }

    public static void onEventHomeHeadlinesClick(String id, String name, int pos) {
    }

    public static void onEventHomeHotClick(String id, String name) {
    }

    /**
     * gradual_id is a fourth String after type; the same four-String shape recurs in the column,
     * hot, topic, broadcast and CSTV item hooks.
     */
    public static void onEventHomeItemClick(String id, String name, String type, String gradual_id) {
    }

    public static void onEventHomeVideoColumnClick(String id, String name) {
    }

    public static void onEventHomeVideoColumnMore() {
    }

    public static void onEventHomeVideoColumnMoreColumn(String id, String name) {
    }

    public static void onEventHomeVideoColumnMoreColumnItemClick(String id, String name, String type, String gradual_id) {
    }

    public static void onEventHomeVideoHotClick(String id, String name) {
    }

    public static void onEventHomeVideoHotMore() {
    }

    public static void onEventHomeVideoHotMoreHotItemClick(String id, String name, String type, String gradual_id) {
    }

    public static void onEventHomeTopicClick(String id, String name) {
    }

    public static void onEventHomeTopicItemClick(String id, String name, String type, String gradual_id) {
    }

    /**
     * Takes gradual_id without a type, so its three Strings do not line up with the four-field
     * item hooks.
     */
    public static void onEventHomeTopicShare(String id, String name, String gradual_id) {
    }

    public static void onEventHomeScan() {
    }

    public static void onEventHomeBroadcast() {
    }

    public static void onEventHomeBroadcastItemClick(String id, String name, String type, String gradual_id) {
    }

    public static void onEventHomeCSTV() {
    }

    public static void onEventHomeCSTVItemClick(String id, String name, String type, String gradual_id) {
    }

    /**
     * Banner, welfare, ad-banner and activity clicks share the id, name, int pos shape; pos is not
     * range-checked.
     */
    public static void onEventHomeBannerClick(String id, String name, int pos) {
    }

    public static void onEventHomeWelfareClick(String id, String name, int pos) {
    }

    public static void onEventHomeADBannerClick(String id, String name, int pos) {
    }

    public static void onEventHomeActivityClick(String id, String name, int pos) {
    }

    /**
     * Takes no pos, unlike most home hooks around it.
     */
    public static void onEventHomeFriendTopicClick(String id, String name) {
    }

    public static void onEventHomeNewsClick(String id, String name, int pos) {
    }

    public static void onEventHomeZXHClick(String id, String name, int pos) {
    }

    public static void onEventHomeFriendClick(String id, String name, int pos) {
    }

    public static void onEventHomeTeenageBannerClick(String id, String name, int pos) {
    }

    /**
     * The teenage topic hook takes no pos, while the teenage banner and news hooks do.
     */
    public static void onEventHomeTeenageTopicClick(String id, String name) {
    }

    public static void onEventHomeTeenageNewsClick(String id, String name, int pos) {
    }

    /**
     * The news ZXH hook takes no pos, while onEventHomeZXHClick does.
     */
    public static void onEventHomeNewsZXHClick(String id, String name) {
    }

    public static void onEventHomeNewsNewsClick(String id, String name, int pos) {
    }

    /**
     * onEventHomeAdvertClick is declared last, to match SY10013, which comes last among the
     * constants.
     */
    public static void onEventHomeAdvertClick(String id, String name) {
    }

}
