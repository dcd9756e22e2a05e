/*
 * Holds the string and number constants that name remote HTTP endpoints, split into four absolute
 * base addresses and many relative paths grouped by feature: home feed, live, articles, profile,
 * messages, login, media, community and mall. It also holds the query-parameter keys and page
 * sizes for paged lists. The class has no methods and no state. Nothing here pairs a path with a
 * base, so a caller must join them, and the base it picks decides which host receives the request.
 */
package com.eldero.cx.activity.network;

/**
 * Every member is public static final with a literal value, so javac inlines each one as a
 * compile-time constant into the classes that read it. Changing a value here needs those classes
 * recompiled too, or they keep the old string or number.
 */
public class UrlContent {
    /**
     * All four base addresses end with a slash and none of the paths below begin with one, so
     * plain concatenation gives exactly one separator. Adding a leading slash to a path, or
     * dropping the trailing one here, would give a doubled or missing separator.
     */
    public static final String BASE_URL_RSA = "https://api.service.example/app/";
    /**
     * This is a different host from the base above, so the same relative path sent to each reaches
     * a different server.
     */
    public static final String BASE_URL_RSA_NEW = "https://app.service.example/";
    /**
     * Unlike the other bases, this one carries a two-segment path prefix. Any path joined to it
     * lands under that prefix rather than at the host root.
     */
    public static final String MALL_NEW_URL = "https://mall.service.example/native/api/";
    /**
     * Coupon base; the two coupon paths further down start with their own coupon/coupon prefix,
     * which is appended after whatever prefix this base already has.
     */
    public static final String BASE_URL_COUPON = "https://coupon.service.example/";
    /**
     * These are parameter names, not values. The quoted string is what the server reads, so the
     * Java name can be changed freely, but editing the string changes the request.
     */
    public static final String REQUEST_PAGE = "pageNum";
    public static final String REQUEST_LIMIT = "pageSize";
    /**
     * Keys for a search term and a status filter. Like the paging keys, only the quoted text
     * reaches the server.
     */
    public static final String REQUEST_KEYWORD = "keyword";
    public static final String REQUEST_STATE = "state";
    /**
     * Default page size sent under the pageSize key. For example, 45 items take three requests at
     * this size, returning 20, 20 and 5.
     */
    public static final int REQUEST_PAGE_COUNT = 20;
    /**
     * Smaller page size for article-detail lists; the same 45 items would take five requests (10,
     * 10, 10, 10, 5).
     */
    public static final int REQUEST_PAGE_COUNT_ARTICLE_DETAIL = 10;

    /**
     * Home-feed paths mostly share the index/ prefix and are relative, so they depend on being
     * joined to a base.
     */
    public static final String REQUEST_GET_START_PAGE = "index/start";
    public static final String REQUEST_GET_HOME_PROMPT = "index/appFrame";
    public static final String REQUEST_GET_AD_INFO = "index/ad";
    public static final String REQUEST_GET_CHANNEL_REVERSION = "index/channel/top";
    public static final String REQUEST_GET_HEADLINES_NEWS = "index/news/headline";
    /**
     * Separate path for recording a click on a headline item, distinct from the path that fetches
     * headlines.
     */
    public static final String REQUEST_GET_HEADLINES_NEWS_CLICK = "index/headlinesNews/click";
    public static final String REQUEST_GET_TOP_NEWS_LIST = "index/news/top";
    public static final String REQUEST_GET_LAST_NEWS_LIST_REVERSION = "index/news/last";
    public static final String REQUEST_GET_FOCUS_NEWS_LIST = "index/focus/getFocusNewsList";
    /**
     * Although listed in the home block, this path uses the pgc/video prefix, so grouping in this
     * file does not follow the path prefix.
     */
    public static final String REQUEST_GET_HOT_VIDEO_NEWS_LIST = "pgc/video/getHotVideoNewsList";
    public static final String REQUEST_GET_HOME_WEATHER_WARNING = "index/weather/warn";

    /**
     * Shares the pgc/video prefix with the hot-video path above but ends in a different final
     * segment.
     */
    public static final String REQUEST_GET_VIDEO_NEWS_LIST = "pgc/video/getVideoNewsList";

    /**
     * 精彩直播
     */
    public static final String REQUEST_GET_LIVE_PAGE = "index/live/page";
    /**
     * Live endpoints all sit under index/live; the info, share and report paths differ only in the
     * last segment.
     */
    public static final String REQUEST_GET_LIVE_INFO = "index/live/info";
    public static final String REQUEST_LIVE_SHARE = "index/live/share";
    /**
     * Paging comments and submitting one use sibling paths under index/live/comment, one ending in
     * page and one in submit.
     */
    public static final String REQUEST_GET_LIVE_COMMENT_PAGE = "index/live/comment/page";
    public static final String REQUEST_REPORT_LIVE = "index/live/reportLive";
    public static final String REQUEST_POST_LIVE_COMMENT_SUBMIT = "index/live/comment/submit";

    /**
     * 通用数据
     */
    public static final String REQUEST_GET_ALL_POINT_TYPE_INFO = "mine/getAllPointTypeInfo";

    /**
     * 公共
     */
    public static final String REQUEST_MALL_POP_GET = "pop/get";// 商城首页弹窗
    /**
     * Two upload paths that differ only by the V2 suffix; each constant reaches its own endpoint.
     */
    public static final String REQUEST_UPLOAD = "app/file/upload";
    public static final String REQUEST_UPLOAD_FRIEND = "app/file/uploadV2";
    public static final String REQUEST_GET_REPORT_CHANNEL = "app/commons/getReportChannel";
    public static final String REQUEST_GET_USER_ARTICLE_LIST = "app/commons/getUserArticleList";
    /**
     * Paths under app/commons serve shared lookups such as report channels, user article lists and
     * this mall switch.
     */
    public static final String REQUEST_GET_MALL_SWITCH = "app/commons/getMallSwitchNew";

    /**
     * The pgc/article paths here share their final segments with the ugc/article paths in the
     * community block. The prefix alone separates the two sets, so using the wrong constant sends
     * the action to the other set.
     */
    public static final String REQUEST_GET_CHANNEL_CONFIG = "pgc/media/getArticleChannelConfig";
    public static final String REQUEST_GET_PGC_CHANNEL_NEWS = "pgc/article/getPgcChannelNews";
    public static final String REQUEST_INCREASE_PRAISE_REVERSION = "pgc/article/increasePraiseNum";
    /**
     * Comment list, add and remove use article/comment with no pgc or ugc prefix.
     */
    public static final String REQUEST_GET_COMMENT_LIST = "article/comment/getCommentList";
    public static final String REQUEST_INCREASE_SHARE_NUM_REVERSION = "pgc/article/increaseShareNum";
    public static final String REQUEST_INCREASE_COMMENT_REVERSION = "article/comment/increaseComment";
    public static final String REQUEST_REMOVE_COMMENT = "article/comment/removeComment";
    public static final String REQUEST_INCREASE_ARTICLE_COLLECTION_REVERSION = "pgc/article/increaseArticleCollection";
    public static final String REQUEST_GET_ARTICLE_INFO_BY_ID_REVERSION = "pgc/article/getArticleInfoById";
    public static final String REQUEST_PGC_REPORT_ARTICLE = "pgc/article/reportArticle";
    /**
     * Page-view reporting for pgc articles; the ugc counterpart ends in the same
     * updateArticleClick segment.
     */
    public static final String REQUEST_PAGE_VIEW_ESCALATION = "pgc/article/updateArticleClick";

    /**
     * 个人主页
     */
    public static final String REQUEST_GET_PERSONAL_HOME_PAGE = "mine/getPersonalHomePage";
    /**
     * Feedback and point-history paths sit under mine/record, while page config and profile update
     * sit directly under mine.
     */
    public static final String REQUEST_GET_PERSONAL_FEED_BACK_INFO = "mine/record/getMyFeedBackList";
    public static final String REQUEST_INCREASE_FEED_BACK = "mine/record/increaseFeedBack";
    public static final String REQUEST_GET_PERSONAL_POINT_RECORDS = "mine/record/getPersonalPointRecords";
    public static final String REQUEST_GET_PAGE_CONFIG = "mine/getPageConfig";
    /**
     * Placed among profile paths but uses the usercenter/app prefix shared by the login group
     * below.
     */
    public static final String REQUEST_GET_REAL_NAME_INFO = "usercenter/app/realName";
    public static final String REQUEST_UPDATE_USER_INFO_BY_ID = "mine/updateUserInfoById";
    /**
     * The path carried here is mine/record/getMyReports; requests made with this constant reach
     * that endpoint whatever its name suggests.
     */
    public static final String REQUEST_GET_ARTICLE_LIST_BY_TYPE = "mine/record/getMyReports";

    /**
     * Message paths use two prefixes: talk/message for private chats and rooms, user/message for
     * unread notices and their counts.
     */
    public static final String REQUEST_GET_PERSONAL_PRIVATE_MESSAGE_LIST = "talk/message/getPersonalPrivateMessageList";
    public static final String REQUEST_GET_PERSONAL_UNREAD_MESSAGE_LIST_BY_TYPE = "user/message/getPersonalUnreadMessageListByType";
    public static final String REQUEST_GET_PERSONAL_UNREAD_MESSAGE_NUM = "user/message/getPersonalUnreadMessageNum";
    public static final String REQUEST_PRIVATE_MESSAGE_SAVE = "talk/message/sendPrivateMessage";
    public static final String REQUEST_GET_PRIVATE_MESSAGE_BY_ROOM_ID = "talk/message/getPrivateMessageByRoomId";
    public static final String REQUEST_UPDATE_PERSON_STATUS_BY_ROOM_ID = "talk/message/updatePersonStatusByRoomId";
    /**
     * Marks specific unread messages; the next path marks all of them at once.
     */
    public static final String REQUEST_UPDATE_UNREAD_MESSAGE_STATUS = "user/message/updateUnreadMessageStatus";
    public static final String REQUEST_UPDATE_ALL_UNREAD_MESSAGE = "user/message/updateAllUnreadMessage";
    /**
     * Bulk update for private messages, the talk/message counterpart of the user/message bulk path
     * above.
     */
    public static final String REQUEST_PRIVATE_MESSAGE_UPDATE_ALL_PRIVATE_MESSAGE = "talk/message/updateAllPrivateMessage";
    /**
     * 专栏
     */
    public static final String REQUEST_GET_RECENCY_SERVICE_INFO = "services/getRecencyServiceInfo";
    /**
     * The ZLB constant carries the path services/getZheLiBanServiceList.
     */
    public static final String REQUEST_GET_SERVICE_ZLB_LIST = "services/getZheLiBanServiceList";
    /**
     * Listed with the column services but uses the index prefix, unlike its neighbours under
     * services/.
     */
    public static final String REQUEST_GET_COMMONLY_SERVICE_LIST = "index/service";
    /**
     * Logs that a service was used, under the same services/ prefix as the recency lookup.
     */
    public static final String REQUEST_INCREASE_SERVICE_USED_LOG = "services/increaseServiceUsedLog";

    /**
     * 视频号
     */
    public static final String REQUEST_GET_ZXCX_ACCOUNT_INFO = "zhangxinhao/getZXCXAccountInfo";
    /**
     * Both paths here use the zhangxinhao prefix. The heading above this block reappears before a
     * second block whose paths use pgc/video instead.
     */
    public static final String REQUEST_GET_HAND_NEWS_LIST = "zhangxinhao/getHandNewsList";

    /**
     * 登录 注册 账号修改
     */
    public static final String REQUEST_LOGIN_SEND_CODE = "usercenter/app/sendMsg";
    /**
     * Phone change, account close and logout share usercenter/app with the login paths.
     */
    public static final String REQUEST_VERIFY_NEW_PHONE = "usercenter/app/changePhone";
    public static final String REQUEST_UPDATE_USER_STATUS = "usercenter/app/close";
    public static final String REQUEST_LOGIN_BY_CODE = "usercenter/app/login";
    /**
     * Login endpoints differ by credential: SMS code, auth key (login1Click) and third-party
     * sign-in. Binding a mobile to a third-party account uses a separate bindThird path.
     */
    public static final String REQUEST_LOGIN_BY_AUTH_KEY = "usercenter/app/login1Click";
    public static final String REQUEST_LOGIN_BY_THIRD_PARTY = "usercenter/app/loginThird";
    public static final String REQUEST_BIND_MOBILE_BY_OPENID = "usercenter/app/bindThird";
    public static final String REQUEST_GET_USER_INFO = "usercenter/app/info";
    /**
     * User points come from usercenter/app, apart from the point-record and point-type paths under
     * mine.
     */
    public static final String REQUEST_GET_USER_POINT = "usercenter/app/userPoint";
    public static final String REQUEST_LOGOUT = "usercenter/app/logout";

    /**
     * 专题
     */
    public static final String REQUEST_GET_SPECIAL_CHANNEL = "pgc/special/getSpecialChannel";
    /**
     * Special-topic channel and detail are sibling paths under pgc/special.
     */
    public static final String REQUEST_GET_SPECIAL_DETAIL = "pgc/special/getSpecialDetail";
    //========================================================== 专题 ==========================================================/

    /**
     * 电视新闻
     */
    public static final String REQUEST_GET_TELEVISION_CONFIG = "pgc/media/getTelevisionConfig";
    /**
     * The television block includes a sendRadioComment path; its value names radio even though it
     * sits with the television paths.
     */
    public static final String REQUEST_SEND_RADIO_COMMENT = "pgc/media/sendRadioComment";
    public static final String REQUEST_GET_TELEVISION_ARTICLE_LIST = "pgc/media/getTelevisionArticleList";
    //========================================================== 电视新闻==========================================================/

    /**
     * 广播
     */
    public static final String REQUEST_GET_RADIO_CONFIG = "pgc/media/getRadioConfig";
    /**
     * Radio config and article list mirror the television pair under pgc/media.
     */
    public static final String REQUEST_GET_RADIO_ARTICLE_LIST = "pgc/media/getRadioArticleList";
    //========================================================== 广播 ==========================================================/

    /**
     * 视频号
     */
    public static final String REQUEST_GET_VIDEO_ACCOUNT_LIST = "pgc/video/getVideoAccountList";
    /**
     * Account list, videos per account and single-video lookup all sit under pgc/video.
     */
    public static final String REQUEST_GET_ACCOUNT_VIDEO_LIST = "pgc/video/getAccountVideoList";
    public static final String REQUEST_SELECT_VIDEO_INFO_BY_ID = "pgc/video/getVideoInfoById";
    //========================================================== 视频号 ==========================================================/

    /**
     * 卡券
     */
    public static final String REQUEST_COUPON_GET_ACTIVITY_INFO = "coupon/coupon/getActivityInfo";
    /**
     * Activity info and coupon claiming share the coupon/coupon prefix.
     */
    public static final String REQUEST_COUPON_LOOT_COUPON = "coupon/coupon/lootCoupon";
    /**
     * 社区
     */
    public static final String REQUEST_GET_UGC_CHANNEL_NEWS = "ugc/article/getUgcChannelNews";
    /**
     * Community paths use the ugc prefix and split into ugc/article for posts and ugc/topic for
     * topics.
     */
    public static final String REQUEST_GET_ALL_TOPICS = "ugc/topic/getAllTopics";
    public static final String REQUEST_GET_COMMUNITY_BANNER_LIST = "ugc/article/getCommunityBannerList";
    public static final String REQUEST_GET_COMMUNITY_ARTICLE_LIST = "ugc/article/getCommunityArticleList";

    public static final String REQUEST_GET_HOT_TOPICS = "ugc/topic/getHotTopics";
    public static final String REQUEST_GET_ALL_TOPIC_TYPES = "ugc/topic/getAllTopicTypes";
    public static final String REQUEST_GET_HOT_TOPIC_TYPES = "ugc/topic/getHotTopicTypes";
    public static final String REQUEST_GET_TOPIC_SQUARE = "ugc/topic/getTopicSquare";
    /**
     * Topic lookups by type id, by detail and by report list differ only in their last segment.
     */
    public static final String REQUEST_GET_TOPIC_INFO_BY_TYPE_ID = "ugc/topic/getTopicInfoByTypeId";
    public static final String REQUEST_GET_TOPIC_DETAIL_INFO = "ugc/topic/getTopicDetailInfo";
    public static final String REQUEST_GET_REPORT_LIST_BY_TOPIC = "ugc/topic/getReportListByTopic";
    public static final String REQUEST_UGC_GET_ARTICLE_INFO_BY_ID = "ugc/article/getArticleInfoById";
    public static final String REQUEST_UGC_INCREASE_SHARE_NUM = "ugc/article/increaseShareNum";
    public static final String REQUEST_UGC_INCREASE_PRAISE = "ugc/article/increasePraiseNum";
    public static final String REQUEST_UGC_INCREASE_ARTICLE_COLLECTION = "ugc/article/increaseArticleCollection";
    /**
     * This constant and the next one omit the space before the equals sign; the values follow the
     * same ugc/article pattern as their neighbours.
     */
    public static final String REQUEST_UGC_REPORT_ARTICLE= "ugc/article/reportArticle";
    public static final String REQUEST_UGC_UPDATE_ARTICLE_CLICK= "ugc/article/updateArticleClick";
    public static final String REQUEST_GET_ALL_REPORT_TYPE = "ugc/article/getAllReportType";
    public static final String REQUEST_SELECT_ARTICLE_INFO_BY_ID_FOR_MODIFY = "ugc/article/getArticleInfoByIdForModify";
    public static final String REQUEST_MODIFY_REPORT = "ugc/article/modifyReport";
    /**
     * Creating, modifying and deleting a community report use three separate paths, with a fourth
     * for loading the post before it is modified.
     */
    public static final String REQUEST_INCREASE_REPORT = "ugc/article/increaseReport";
    public static final String REQUEST_DELETED_REPORT = "ugc/article/deletedReport";
    /**
     * The search path sits at the end of the community block but uses the app/commons prefix.
     */
    public static final String REQUEST_COMPREHENSIVE_SEARCH_REVERSION = "app/commons/comprehensiveSearch";

    /**
     * 埋点
     */
    public static final String REQUEST_MODEL_CLICK = "trace/model/click";
    /**
     * 商城
     */
    public static final String REQUEST_MALL_CATEGORY = "homePage/category";
    /**
     * URL paths are case-sensitive. Several mall paths use homePage, while the slideshow path
     * below uses lowercase homepage, and each must be kept exactly as written.
     */
    public static final String REQUEST_MALL_CATEGORY_GOODS = "homePage/category/goods";
    public static final String REQUEST_MALL_NEW_GET_USER_INFO = "user/info";
    public static final String REQUEST_MALL_NEW_GET_BIRTHDAY_CHECK = "birthday/check";
    public static final String REQUEST_MALL_NEW_GET_USER_BALANCE = "user/balance";
    public static final String REQUEST_MALL_NEW_GET_CENTER_COUNT = "order/center/count";
    public static final String REQUEST_MALL_NEW_GET_NAV_COUNT = "order/nav/count";
    public static final String REQUEST_MALL_NEW_GET_STATUS_COUNT = "order/orderStatusCount";
    /**
     * This path's last segment carries a hyphenated -V2 suffix.
     */
    public static final String REQUEST_MALL_NEW_GET_BANNER_GOODS = "poster/getById-V2";
    public static final String REQUEST_MALL_NEW_ORDER_RECEIVING = "order/receiving";
    public static final String REQUEST_MALL_NEW_GET_ORDER_LIST = "order/page";
    public static final String REQUEST_MALL_NEW_COMPLAINT_ADD = "complaint/add";
    public static final String REQUEST_MALL_NEW_COMPLAINT_LIST = "complaint/list";
    public static final String REQUEST_MALL_NEW_ORDER_BATCH_EVALUATE = "order/batchEvaluate";
    public static final String REQUEST_MALL_NEW_PAY_STATUS = "order/payStatus";
    public static final String REQUEST_MALL_NEW_GET_STORE_INFO = "shop/getStoreInfo";
    public static final String REQUEST_MALL_NEW_GET_GOODS_LIST = "goods/getGoodsList";
    public static final String REQUEST_MALL_NEW_GET_GOODS_DETAIL = "goods/getGoodsDetail";
    public static final String REQUEST_MALL_NEW_GET_PROMOTION_GOODS_DETAIL = "goods/promotion/getGoodsDetail";
    public static final String REQUEST_MALL_NEW_GET_GOODS_EVALUATION = "goods/getGoodsEvaluation";
    /**
     * Returns server time; its path is time/now.
     */
    public static final String REQUEST_MALL_NEW_GET_SERVICE_TIME = "time/now";
    public static final String REQUEST_MALL_NEW_GET_CLASSIFY = "category/list";
    public static final String REQUEST_MALL_NEW_GET_SEARCH_GOODS = "search/goods";
    public static final String REQUEST_MALL_NEW_GET_SEARCH_SHOP = "search/shop";
    public static final String REQUEST_MALL_NEW_GET_GOODS_PAGE = "goods/page";
    public static final String REQUEST_MALL_NEW_GET_AFTER_SALE_LIST = "afterSale/page";
    public static final String REQUEST_MALL_NEW_GET_SLIDE_SHOW = "homepage/getSlideshow";

    /**
     * Two upload paths under oss/, one general and one for pictures, separate from the upload
     * paths in the shared block.
     */
    public static final String REQUEST_MALL_NEW_UPLOAD = "oss/upload";
    public static final String REQUEST_MALL_NEW_PIC_UPLOAD = "oss/picUpload";
    public static final String REQUEST_MALL_NEW_TRADE_CREATE = "trade/create";
    /**
     * The settle/ paths cover creating a settlement, store remarks and choosing a coupon, shipping
     * address or pickup address.
     */
    public static final String REQUEST_MALL_NEW_SETTLE_CREATE = "settle/create";
    public static final String REQUEST_MALL_NEW_SETTLE_STORE_REMARK = "settle/storeRemark";
    public static final String REQUEST_MALL_NEW_SETTLE_SELECT_COUPON = "settle/select/coupon";
    public static final String REQUEST_MALL_NEW_SETTLE_SHIP_ADDRESS = "settle/select/shipAddress";
    public static final String REQUEST_MALL_NEW_SETTLE_PICK_ADDRESS = "settle/select/pickAddress";
    public static final String REQUEST_MALL_NEW_ORDER_CANCEL = "order/cancel";
    /**
     * Payment goes through payment/pay; the SMS step for payment has its own sendSMSV2 path.
     */
    public static final String REQUEST_MALL_NEW_PAYMENT_PAY = "payment/pay";
    public static final String REQUEST_MALL_NEW_ORDER_DETAIL = "order/detail";
    public static final String REQUEST_MALL_NEW_GET_NOTICE = "homePage/notice/order";
    public static final String REQUEST_MALL_NEW_GET_NOTICE_PAY = "homePage/notice/pay";
    public static final String REQUEST_MALL_NEW_ORDER_TRACES = "order/traces";
    public static final String REQUEST_MALL_NEW_ORDER_ITEM_TICKET = "order/item/ticket";
    /**
     * The mall message path is talk/sendMessage, a different path from the private-message path
     * under talk/message.
     */
    public static final String REQUEST_MALL_NEW_SEND_MESSAGE = "talk/sendMessage";
    public static final String REQUEST_MALL_NEW_GET_ALL_STORES_LIST = "shop/getAllStoresList";
    /**
     * The shopping-list constant carries the path cart/detail.
     */
    public static final String REQUEST_MALL_NEW_GET_SHOPPING_LIST = "cart/detail";
    /**
     * Address add, list, update and delete are four sibling paths under memberAddress.
     */
    public static final String REQUEST_MALL_NEW_MEMBER_ADDRESS_ADD = "memberAddress/add";
    public static final String REQUEST_MALL_NEW_MEMBER_ADDRESS_LIST = "memberAddress/list";
    public static final String REQUEST_MALL_NEW_MEMBER_ADDRESS_UPDATE = "memberAddress/update";
    public static final String REQUEST_MALL_NEW_MEMBER_ADDRESS_DELETE = "memberAddress/delete";
    public static final String REQUEST_MALL_NEW_PAYMENT_SEND_SMS = "payment/sendSMSV2";
    /**
     * After-sale reason, cancel and save sit under afterSale, alongside the afterSale/page list
     * earlier.
     */
    public static final String REQUEST_MALL_NEW_GET_AFTER_SALE_REASON = "afterSale/afterSaleReason";
    public static final String REQUEST_MALL_NEW_GET_AFTER_SALE_CANCEL = "afterSale/cancel";
    public static final String REQUEST_MALL_NEW_GET_AFTER_SALE_SAVE = "afterSale/save";
    public static final String REQUEST_MALL_NEW_GET_GOODS_SHARE_LOG = "goods/share/log";

    public static final String REQUEST_MALL_NEW_CART_ADD = "cart/add";
    /**
     * Cart updates split by what changes: per-SKU checked state, SKU quantity or whole-store
     * checked state.
     */
    public static final String REQUEST_MALL_NEW_CART_UPDATE_SKU_CHECKED = "cart/update/skuChecked";
    public static final String REQUEST_MALL_NEW_CART_UPDATE_SKU_NUM = "cart/update/skuNum";
    /**
     * Buy-now settlement goes through the settle prefix, not the cart prefix.
     */
    public static final String REQUEST_MALL_NEW_SETTLE_BUY_NOW = "settle/buyNow";
    public static final String REQUEST_MALL_NEW_CART_REMOVE_SKU = "cart/remove/sku";
    public static final String REQUEST_MALL_NEW_CART_UPDATE_STORE_CHECKED = "cart/update/storeChecked";
    public static final String REQUEST_MALL_NEW_GET_TALK_LIST = "talk/getTalkList";
    /**
     * Chat list, unread count and message paging share the talk prefix with the mall send path.
     */
    public static final String REQUEST_MALL_NEW_GET_UNREAD_COUNT = "talk/getUnReadCount";
    public static final String REQUEST_MALL_NEW_MESSAGE_PAGE = "talk/messagePage";
    /**
     * Uses the homePage/v2 prefix, unlike the other homePage paths, which have no version segment.
     */
    public static final String REQUEST_MALL_NEW_MODULAR = "homePage/v2/modular";
}
