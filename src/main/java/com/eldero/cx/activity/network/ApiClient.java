/*
 * Exposes the app-segment endpoints through one lazily created singleton. Each method passes its
 * endpoint name, the callback and alternating key and value arguments to the inherited post; the
 * two upload methods go through upload. Some list calls are wrapped in BasePageResponse and the
 * rest in BaseResponse, and two generic methods let the callback set the result type. Several
 * endpoint names are overloaded with different key sets, so the overload the compiler picks
 * decides the shape of the body, not just its values.
 */
package com.eldero.cx.activity.network;

import com.eldero.cx.activity.module.model.AccountListBean;
import com.eldero.cx.activity.module.model.AppAdBean;
import com.eldero.cx.activity.module.model.AppMineServiceBean;
import com.eldero.cx.activity.module.model.BannerBaseBean;
import com.eldero.cx.activity.module.model.BroadcastDetail;
import com.eldero.cx.activity.module.model.CommentBean;
import com.eldero.cx.activity.module.model.CustomerQuestionBean;
import com.eldero.cx.activity.module.model.FloatBallBean;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.HomepageStartBean;
import com.eldero.cx.activity.module.model.MallAddress;
import com.eldero.cx.activity.module.model.MallAfterOther;
import com.eldero.cx.activity.module.model.MallBannerBean;
import com.eldero.cx.activity.module.model.MallCategoryBean;
import com.eldero.cx.activity.module.model.MallCodeBean;
import com.eldero.cx.activity.module.model.MallCouponBean;
import com.eldero.cx.activity.module.model.MallCreateOrder;
import com.eldero.cx.activity.module.model.MallFingerCardBean;
import com.eldero.cx.activity.module.model.MallGoodsDetailBean;
import com.eldero.cx.activity.module.model.MallOrderBean;
import com.eldero.cx.activity.module.model.MallOrderExpress;
import com.eldero.cx.activity.module.model.MallOrderPackage;
import com.eldero.cx.activity.module.model.MallOrderReturn;
import com.eldero.cx.activity.module.model.MallPointRules;
import com.eldero.cx.activity.module.model.MallServiceChatBean;
import com.eldero.cx.activity.module.model.MallSeverTime;
import com.eldero.cx.activity.module.model.MallShoppingBean;
import com.eldero.cx.activity.module.model.MallSpikeBean;
import com.eldero.cx.activity.module.model.MallSubmitComment;
import com.eldero.cx.activity.module.model.MallUserInfo;
import com.eldero.cx.activity.module.model.MediaBean;
import com.eldero.cx.activity.module.model.NotifyBean;
import com.eldero.cx.activity.module.model.PersonalHomePageBean;
import com.eldero.cx.activity.module.model.PersonalMsgNum;
import com.eldero.cx.activity.module.model.PgcChannelBean;
import com.eldero.cx.activity.module.model.MyPostBean;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.model.ServiceBaseBean;
import com.eldero.cx.activity.module.model.ServiceItemBean;
import com.eldero.cx.activity.module.model.UgcCollectBean;
import com.eldero.cx.activity.module.model.UgcWeeklyBean;
import com.eldero.cx.activity.module.model.UploadAttach;
import com.eldero.cx.activity.module.model.UserStatBean;
import com.eldero.cx.activity.module.model.VersionBean;
import com.eldero.cx.activity.module.model.WeatherBean;
import com.eldero.cx.activity.module.model.WeatherWarmBean;
import com.eldero.cx.activity.module.model.WorkWXBean;
import com.eldero.cx.activity.module.model.ZhangXinHaoBean;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import retrofit2.Call;

/**
 * 资讯、社区、旧版商城和个人中心的接口: 每个方法 POST {host}/app/{方法名}, 请求体为各参数名到参数值的 JSON, 结果交给回调.
 */
public class ApiClient extends BaseApiClient {

    /**
     * Filled in by the first getInstance call, then reused both by that method and by getApi.
     */
    private static ApiClient instance;

    private ApiClient() {
        super("app");
    }

    /**
     * Synchronized so two threads arriving before construction cannot create two clients.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * An alias for getInstance. It takes no lock itself, but the call it makes is synchronized, so
     * both entry points return the same object.
     */
    public static ApiClient getApi() {
        return getInstance();
    }

    /**
     * The two addAddress overloads write different bodies to the same endpoint. This one uses
     * detail and an int isDefault; the next uses detailAddress and a boolean defaultAddressFlag,
     * with its parameters in another order. Java picks the overload from the argument types, so an
     * int flag lands here and a boolean lands in the other.
     */
    public Call<BaseResponse<String>> addAddress(String name, String phone, String address, String detail, int isDefault, ApiCallback<BaseResponse<String>> callback) {
        return post("addAddress", callback, "name", name, "phone", phone, "address", address, "detail", detail, "isDefault", isDefault);
    }

    public Call<BaseResponse<String>> addAddress(String address, String detailAddress, boolean defaultAddressFlag, String phone, String name, ApiCallback<BaseResponse<String>> callback) {
        return post("addAddress", callback, "address", address, "detailAddress", detailAddress, "defaultAddressFlag", defaultAddressFlag, "phone", phone, "name", name);
    }

    public Call<BaseResponse<String>> addClickCount(String id, int type, ApiCallback<BaseResponse<String>> callback) {
        return post("addClickCount", callback, "id", id, "type", type);
    }

    /**
     * Collects by an int itemId and returns an Integer in the response. cancelCollection below
     * takes an int collectId instead of the item id.
     */
    public Call<BaseResponse<Integer>> addCollection(int itemId, ApiCallback<BaseResponse<Integer>> callback) {
        return post("addCollection", callback, "itemId", itemId);
    }

    /**
     * commentArticle takes exactly the same id, content and type keys. It differs only in endpoint
     * name.
     */
    public Call<BaseResponse<String>> addComment(String id, String content, int type, ApiCallback<BaseResponse<String>> callback) {
        return post("addComment", callback, "id", id, "content", content, "type", type);
    }

    /**
     * Topics and attachments are sent as two id lists. updateFriend sends the same body with an id
     * key in front.
     */
    public Call<BaseResponse<String>> addFriend(String title, String content, List<String> topicIds, List<String> attachIds, ApiCallback<BaseResponse<String>> callback) {
        return post("addFriend", callback, "title", title, "content", content, "topicIds", topicIds, "attachIds", attachIds);
    }

    /**
     * count is a String while itemId and skuId are ints. The chosen spec options go up as a
     * string-to-string map under selectedSpecs.
     */
    public Call<BaseResponse<String>> addToCart(String count, int itemId, int skuId, Map<String,String> selectedSpecs, ApiCallback<BaseResponse<String>> callback) {
        return post("addToCart", callback, "count", count, "itemId", itemId, "skuId", skuId, "selectedSpecs", selectedSpecs);
    }

    /**
     * Sends eight fields for one after-sale request. refundMoney is a String and contentImages a
     * list, so the caller prepares both before the call.
     */
    public Call<BaseResponse<String>> applyAfterSale(int orderId, int itemId, int serviceType, int cargoStatus, String reasonId, String refundMoney, String reasonDesc, List<String> contentImages, ApiCallback<BaseResponse<String>> callback) {
        return post("applyAfterSale", callback, "orderId", orderId, "itemId", itemId, "serviceType", serviceType, "cargoStatus", cargoStatus, "reasonId", reasonId, "refundMoney", refundMoney, "reasonDesc", reasonDesc, "contentImages", contentImages);
    }

    public Call<BaseResponse<String>> cancelCollection(int collectId, ApiCallback<BaseResponse<String>> callback) {
        return post("cancelCollection", callback, "collectId", collectId);
    }

    public Call<BaseResponse<String>> commentArticle(String id, String content, int type, ApiCallback<BaseResponse<String>> callback) {
        return post("commentArticle", callback, "id", id, "content", content, "type", type);
    }

    /**
     * previewOrder takes the same order and spikeFlag keys but returns a MallOrderBean, while this
     * method returns MallCreateOrder.
     */
    public Call<BaseResponse<MallCreateOrder>> createOrder(MallOrderBean order, int spikeFlag, ApiCallback<BaseResponse<MallCreateOrder>> callback) {
        return post("createOrder", callback, "order", order, "spikeFlag", spikeFlag);
    }

    /**
     * The int and String overloads both write the key id, so the body differs only in whether it
     * carries an int or a String. The static type of the argument decides which overload runs.
     */
    public Call<BaseResponse<String>> deleteAddress(int id, ApiCallback<BaseResponse<String>> callback) {
        return post("deleteAddress", callback, "id", id);
    }

    public Call<BaseResponse<String>> deleteAddress(String id, ApiCallback<BaseResponse<String>> callback) {
        return post("deleteAddress", callback, "id", id);
    }

    /**
     * deleteCartItem and deleteShoppingCart take the same single id, and their list forms below
     * take the same ids list. Only the endpoint names differ.
     */
    public Call<BaseResponse<String>> deleteCartItem(int id, ApiCallback<BaseResponse<String>> callback) {
        return post("deleteCartItem", callback, "id", id);
    }

    public Call<BaseResponse<String>> deleteCartItems(List<Integer> ids, ApiCallback<BaseResponse<String>> callback) {
        return post("deleteCartItems", callback, "ids", ids);
    }

    public Call<BaseResponse<String>> deleteComment(String commentId, ApiCallback<BaseResponse<String>> callback) {
        return post("deleteComment", callback, "commentId", commentId);
    }

    public Call<BaseResponse<String>> deleteShoppingCart(int id, ApiCallback<BaseResponse<String>> callback) {
        return post("deleteShoppingCart", callback, "id", id);
    }

    public Call<BaseResponse<String>> deleteShoppingCarts(List<Integer> ids, ApiCallback<BaseResponse<String>> callback) {
        return post("deleteShoppingCarts", callback, "ids", ids);
    }

    /**
     * Follows the same split as addAddress. This overload has an int id, detail and an int
     * isDefault; the other has a String id, detailAddress and a boolean defaultAddressFlag.
     */
    public Call<BaseResponse<String>> editAddress(int id, String name, String phone, String address, String detail, int isDefault, ApiCallback<BaseResponse<String>> callback) {
        return post("editAddress", callback, "id", id, "name", name, "phone", phone, "address", address, "detail", detail, "isDefault", isDefault);
    }

    public Call<BaseResponse<String>> editAddress(String id, String address, String detailAddress, boolean defaultAddressFlag, String phone, String name, ApiCallback<BaseResponse<String>> callback) {
        return post("editAddress", callback, "id", id, "address", address, "detailAddress", detailAddress, "defaultAddressFlag", defaultAddressFlag, "phone", phone, "name", name);
    }

    public Call<BaseResponse<ZhangXinHaoBean>> getAccountInfo(String userId, ApiCallback<BaseResponse<ZhangXinHaoBean>> callback) {
        return post("getAccountInfo", callback, "userId", userId);
    }

    public Call<BaseResponse<List<AccountListBean>>> getAccountList(ApiCallback<BaseResponse<List<AccountListBean>>> callback) {
        return post("getAccountList", callback);
    }

    public Call<BaseResponse<List<AppAdBean>>> getAdList(ApiCallback<BaseResponse<List<AppAdBean>>> callback) {
        return post("getAdList", callback);
    }

    public Call<BaseResponse<List<MallAddress>>> getAddressList(ApiCallback<BaseResponse<List<MallAddress>>> callback) {
        return post("getAddressList", callback);
    }

    public Call<BaseResponse<List<AppAdBean>>> getAds(ApiCallback<BaseResponse<List<AppAdBean>>> callback) {
        return post("getAds", callback);
    }

    public Call<BaseResponse<MallOrderReturn>> getAfterSaleDetail(int orderId, int itemId, ApiCallback<BaseResponse<MallOrderReturn>> callback) {
        return post("getAfterSaleDetail", callback, "orderId", orderId, "itemId", itemId);
    }

    public Call<BaseResponse<List<MallAfterOther>>> getAfterSaleReasons(int type, ApiCallback<BaseResponse<List<MallAfterOther>>> callback) {
        return post("getAfterSaleReasons", callback, "type", type);
    }

    public Call<BaseResponse<AppAdBean>> getAppAd(ApiCallback<BaseResponse<AppAdBean>> callback) {
        return post("getAppAd", callback);
    }

    public Call<BaseResponse<PgcNewsBean>> getArticleDetail(String articleId, ApiCallback<BaseResponse<PgcNewsBean>> callback) {
        return post("getArticleDetail", callback, "articleId", articleId);
    }

    /**
     * The banner group is chosen by a String code, the same key that getCategoryList uses.
     */
    public Call<BaseResponse<List<MallBannerBean>>> getBannerList(String code, ApiCallback<BaseResponse<List<MallBannerBean>>> callback) {
        return post("getBannerList", callback, "code", code);
    }

    public Call<BaseResponse<List<BannerBaseBean>>> getBanners(ApiCallback<BaseResponse<List<BannerBaseBean>>> callback) {
        return post("getBanners", callback);
    }

    public Call<BaseResponse<List<AppAdBean>>> getBottomNotices(ApiCallback<BaseResponse<List<AppAdBean>>> callback) {
        return post("getBottomNotices", callback);
    }

    public Call<BaseResponse<BroadcastDetail>> getBroadcastDetail(ApiCallback<BaseResponse<BroadcastDetail>> callback) {
        return post("getBroadcastDetail", callback);
    }

    /**
     * Paged by pageNum and wrapped in BasePageResponse, like getBroadcastNewsList after it.
     */
    public Call<BasePageResponse<List<MyPostBean>>> getMyPostList(int pageNum, ApiCallback<BasePageResponse<List<MyPostBean>>> callback) {
        return post("getMyPostList", callback, "pageNum", pageNum);
    }

    public Call<BasePageResponse<List<PgcNewsBean>>> getBroadcastNewsList(String zhangxinhaoId, int pageNum, ApiCallback<BasePageResponse<List<PgcNewsBean>>> callback) {
        return post("getBroadcastNewsList", callback, "zhangxinhaoId", zhangxinhaoId, "pageNum", pageNum);
    }

    /**
     * getShoppingCartList returns the same List<MallShoppingBean> with no keys, under another
     * endpoint name.
     */
    public Call<BaseResponse<List<MallShoppingBean>>> getCartList(ApiCallback<BaseResponse<List<MallShoppingBean>>> callback) {
        return post("getCartList", callback);
    }

    public Call<BaseResponse<List<MallCategoryBean>>> getCategoryList(String code, ApiCallback<BaseResponse<List<MallCategoryBean>>> callback) {
        return post("getCategoryList", callback, "code", code);
    }

    public Call<BaseResponse<List<PgcChannelBean>>> getChannels(ApiCallback<BaseResponse<List<PgcChannelBean>>> callback) {
        return post("getChannels", callback);
    }

    /**
     * createTime is a String, so the caller formats the time before passing it.
     */
    public Call<BaseResponse<List<MallServiceChatBean>>> getChatList(String createTime, ApiCallback<BaseResponse<List<MallServiceChatBean>>> callback) {
        return post("getChatList", callback, "createTime", createTime);
    }

    /**
     * Paged by pageIndex, while other list calls here use page or pageNum. The key must match the
     * endpoint being called.
     */
    public Call<BasePageResponse<List<PgcNewsBean>>> getCollectList(int pageIndex, String keyId, ApiCallback<BasePageResponse<List<PgcNewsBean>>> callback) {
        return post("getCollectList", callback, "pageIndex", pageIndex, "keyId", keyId);
    }

    /**
     * page and pageSize both come from the caller. getZhangXinHaoList(int, int) returns the same
     * bean type but names its paging keys pageNum and pageSize.
     */
    public Call<BasePageResponse<List<ZhangXinHaoBean>>> getColumnList(int page, int pageSize, ApiCallback<BasePageResponse<List<ZhangXinHaoBean>>> callback) {
        return post("getColumnList", callback, "page", page, "pageSize", pageSize);
    }

    public Call<BasePageResponse<List<PgcNewsBean>>> getColumnNewsList(String id, int page, ApiCallback<BasePageResponse<List<PgcNewsBean>>> callback) {
        return post("getColumnNewsList", callback, "id", id, "page", page);
    }

    public Call<BasePageResponse<List<CommentBean>>> getCommentList(int page, String articleId, int type, ApiCallback<BasePageResponse<List<CommentBean>>> callback) {
        return post("getCommentList", callback, "page", page, "articleId", articleId, "type", type);
    }

    public Call<BaseResponse<List<ServiceBaseBean>>> getCommonServices(ApiCallback<BaseResponse<List<ServiceBaseBean>>> callback) {
        return post("getCommonServices", callback);
    }

    public Call<BasePageResponse<List<PgcNewsBean>>> getConsumerNewsList(String consumerId, int pageIndex, ApiCallback<BasePageResponse<List<PgcNewsBean>>> callback) {
        return post("getConsumerNewsList", callback, "consumerId", consumerId, "pageIndex", pageIndex);
    }

    /**
     * Passes the already selected ids as an Integer list. getCoupons below pages by page and
     * start, and getCouponsByItem looks up by couponCode.
     */
    public Call<BaseResponse<List<MallCouponBean>>> getCouponList(List<Integer> selectedIds, ApiCallback<BaseResponse<List<MallCouponBean>>> callback) {
        return post("getCouponList", callback, "selectedIds", selectedIds);
    }

    public Call<BaseResponse<List<MallCouponBean>>> getCoupons(int page, int start, ApiCallback<BaseResponse<List<MallCouponBean>>> callback) {
        return post("getCoupons", callback, "page", page, "start", start);
    }

    public Call<BaseResponse<List<MallCouponBean>>> getCouponsByItem(String couponCode, ApiCallback<BaseResponse<List<MallCouponBean>>> callback) {
        return post("getCouponsByItem", callback, "couponCode", couponCode);
    }

    public Call<BaseResponse<List<CustomerQuestionBean>>> getCustomerQuestions(ApiCallback<BaseResponse<List<CustomerQuestionBean>>> callback) {
        return post("getCustomerQuestions", callback);
    }

    public Call<BaseResponse<MallFingerCardBean>> getFingerCard(ApiCallback<BaseResponse<MallFingerCardBean>> callback) {
        return post("getFingerCard", callback);
    }

    public Call<BaseResponse<FloatBallBean>> getFloatBall(ApiCallback<BaseResponse<FloatBallBean>> callback) {
        return post("getFloatBall", callback);
    }

    /**
     * Both identifiers are always sent: itemId as an int and itemCode as a String.
     */
    public Call<BaseResponse<MallGoodsDetailBean>> getGoodsDetail(int itemId, String itemCode, ApiCallback<BaseResponse<MallGoodsDetailBean>> callback) {
        return post("getGoodsDetail", callback, "itemId", itemId, "itemCode", itemCode);
    }

    public Call<BaseResponse<List<AppAdBean>>> getHomeAdList(ApiCallback<BaseResponse<List<AppAdBean>>> callback) {
        return post("getHomeAdList", callback);
    }

    public Call<BaseResponse<List<UgcWeeklyBean>>> getHomeWeekly(ApiCallback<BaseResponse<List<UgcWeeklyBean>>> callback) {
        return post("getHomeWeekly", callback);
    }

    public Call<BaseResponse<HomepageStartBean>> getHomepageStart(ApiCallback<BaseResponse<HomepageStartBean>> callback) {
        return post("getHomepageStart", callback);
    }

    public Call<BaseResponse<List<FriendTopic>>> getHotTopics(ApiCallback<BaseResponse<List<FriendTopic>>> callback) {
        return post("getHotTopics", callback);
    }

    public Call<BasePageResponse<List<PgcNewsBean>>> getHotVideoList(int pageNum, int pageSize, ApiCallback<BasePageResponse<List<PgcNewsBean>>> callback) {
        return post("getHotVideoList", callback, "pageNum", pageNum, "pageSize", pageSize);
    }

    public Call<BaseResponse<List<AppAdBean>>> getInformationAds(ApiCallback<BaseResponse<List<AppAdBean>>> callback) {
        return post("getInformationAds", callback);
    }

    public Call<BaseResponse<List<MallBannerBean>>> getMallBanners(ApiCallback<BaseResponse<List<MallBannerBean>>> callback) {
        return post("getMallBanners", callback);
    }

    public Call<BaseResponse<MallCodeBean>> getMallCode(int orderId, int itemId, ApiCallback<BaseResponse<MallCodeBean>> callback) {
        return post("getMallCode", callback, "orderId", orderId, "itemId", itemId);
    }

    public Call<BaseResponse<String>> getMallDailyTitle(ApiCallback<BaseResponse<String>> callback) {
        return post("getMallDailyTitle", callback);
    }

    /**
     * categoryId is a long, unlike the int ids in the older mall calls, so large category ids are
     * not narrowed on the way in.
     */
    public Call<BaseResponse<List<MallSpikeBean>>> getMallGoodsList(int type, long categoryId, int page, ApiCallback<BaseResponse<List<MallSpikeBean>>> callback) {
        return post("getMallGoodsList", callback, "type", type, "categoryId", categoryId, "page", page);
    }

    public Call<BaseResponse<List<MallSpikeBean>>> getMallRecommendGoods(int page, ApiCallback<BaseResponse<List<MallSpikeBean>>> callback) {
        return post("getMallRecommendGoods", callback, "page", page);
    }

    public Call<BaseResponse<List<MallSpikeBean>>> getMallSpikeGoods(ApiCallback<BaseResponse<List<MallSpikeBean>>> callback) {
        return post("getMallSpikeGoods", callback);
    }

    public Call<BaseResponse<MallUserInfo>> getMallUserInfo(ApiCallback<BaseResponse<MallUserInfo>> callback) {
        return post("getMallUserInfo", callback);
    }

    public Call<BasePageResponse<List<MediaBean>>> getMediaList(int page, ApiCallback<BasePageResponse<List<MediaBean>>> callback) {
        return post("getMediaList", callback, "page", page);
    }

    public Call<BaseResponse<PgcNewsBean>> getMyPostDetail(String newsId, ApiCallback<BaseResponse<PgcNewsBean>> callback) {
        return post("getMyPostDetail", callback, "newsId", newsId);
    }

    public Call<BasePageResponse<List<PgcNewsBean>>> getNewsList(int pageIndex, ApiCallback<BasePageResponse<List<PgcNewsBean>>> callback) {
        return post("getNewsList", callback, "pageIndex", pageIndex);
    }

    public Call<BaseResponse<List<AppAdBean>>> getNewsNoticeAds(ApiCallback<BaseResponse<List<AppAdBean>>> callback) {
        return post("getNewsNoticeAds", callback);
    }

    public Call<BaseResponse<List<AppAdBean>>> getNotices(ApiCallback<BaseResponse<List<AppAdBean>>> callback) {
        return post("getNotices", callback);
    }

    /**
     * The two getNotifyList overloads differ in their wrapper. This pageIndex-only form returns a
     * BaseResponse list; the category form below returns a BasePageResponse.
     */
    public Call<BaseResponse<List<NotifyBean>>> getNotifyList(int pageIndex, ApiCallback<BaseResponse<List<NotifyBean>>> callback) {
        return post("getNotifyList", callback, "pageIndex", pageIndex);
    }

    public Call<BasePageResponse<List<NotifyBean>>> getNotifyList(int category, int pageIndex, ApiCallback<BasePageResponse<List<NotifyBean>>> callback) {
        return post("getNotifyList", callback, "category", category, "pageIndex", pageIndex);
    }

    /**
     * Order detail is keyed by an int orderId here, while getOrderExpress and getOrderPackages
     * take a String id.
     */
    public Call<BaseResponse<MallOrderBean>> getOrderDetail(int orderId, ApiCallback<BaseResponse<MallOrderBean>> callback) {
        return post("getOrderDetail", callback, "orderId", orderId);
    }

    public Call<BaseResponse<MallOrderExpress>> getOrderExpress(String id, int itemId, ApiCallback<BaseResponse<MallOrderExpress>> callback) {
        return post("getOrderExpress", callback, "id", id, "itemId", itemId);
    }

    /**
     * searchOrders sends the same type, keyword and page keys, and type is a long in both.
     */
    public Call<BaseResponse<List<MallOrderBean>>> getOrderList(long type, String keyword, int page, ApiCallback<BaseResponse<List<MallOrderBean>>> callback) {
        return post("getOrderList", callback, "type", type, "keyword", keyword, "page", page);
    }

    public Call<BaseResponse<List<MallOrderPackage>>> getOrderPackages(String id, ApiCallback<BaseResponse<List<MallOrderPackage>>> callback) {
        return post("getOrderPackages", callback, "id", id);
    }

    /**
     * Returns MallCreateOrder, the same type that createOrder and payOrder produce, and looks it
     * up by a String orderId.
     */
    public Call<BaseResponse<MallCreateOrder>> getOrderStatus(String orderId, ApiCallback<BaseResponse<MallCreateOrder>> callback) {
        return post("getOrderStatus", callback, "orderId", orderId);
    }

    public Call<BasePageResponse<List<PgcNewsBean>>> getPalmNumberNews(int page, ApiCallback<BasePageResponse<List<PgcNewsBean>>> callback) {
        return post("getPalmNumberNews", callback, "page", page);
    }

    public Call<BaseResponse<PersonalHomePageBean>> getPersonalHomePage(String userId, ApiCallback<BaseResponse<PersonalHomePageBean>> callback) {
        return post("getPersonalHomePage", callback, "userId", userId);
    }

    public Call<BaseResponse<PersonalMsgNum>> getPersonalMsgNum(ApiCallback<BaseResponse<PersonalMsgNum>> callback) {
        return post("getPersonalMsgNum", callback);
    }

    /**
     * date is a String, so the caller passes it already formatted.
     */
    public Call<BaseResponse<List<PgcNewsBean>>> getPgcNews(String date, ApiCallback<BaseResponse<List<PgcNewsBean>>> callback) {
        return post("getPgcNews", callback, "date", date);
    }

    /**
     * Besides the page, sends the caller's currentTab index as an int.
     */
    public Call<BasePageResponse<List<PgcNewsBean>>> getPgcNewsList(int page, int currentTab, ApiCallback<BasePageResponse<List<PgcNewsBean>>> callback) {
        return post("getPgcNewsList", callback, "page", page, "currentTab", currentTab);
    }

    public Call<BaseResponse<List<MallPointRules>>> getPointRules(ApiCallback<BaseResponse<List<MallPointRules>>> callback) {
        return post("getPointRules", callback);
    }

    public Call<BaseResponse<List<AppAdBean>>> getPopupAdList(ApiCallback<BaseResponse<List<AppAdBean>>> callback) {
        return post("getPopupAdList", callback);
    }

    public Call<BaseResponse<PgcNewsBean>> getPostDetail(String newsId, ApiCallback<BaseResponse<PgcNewsBean>> callback) {
        return post("getPostDetail", callback, "newsId", newsId);
    }

    public Call<BaseResponse<List<PgcNewsBean>>> getPremiumList(ApiCallback<BaseResponse<List<PgcNewsBean>>> callback) {
        return post("getPremiumList", callback);
    }

    /**
     * The result type here is MallSeverTime, while ApiBannerClient.getServerTime returns a String
     * for the same endpoint name under its own segment.
     */
    public Call<BaseResponse<MallSeverTime>> getServerTime(ApiCallback<BaseResponse<MallSeverTime>> callback) {
        return post("getServerTime", callback);
    }

    public Call<BaseResponse<List<AppAdBean>>> getServiceAds(ApiCallback<BaseResponse<List<AppAdBean>>> callback) {
        return post("getServiceAds", callback);
    }

    public Call<BaseResponse<List<ServiceItemBean>>> getServiceItems(ApiCallback<BaseResponse<List<ServiceItemBean>>> callback) {
        return post("getServiceItems", callback);
    }

    public Call<BaseResponse<List<AppMineServiceBean>>> getServices(ApiCallback<BaseResponse<List<AppMineServiceBean>>> callback) {
        return post("getServices", callback);
    }

    public Call<BaseResponse<List<MallShoppingBean>>> getShoppingCartList(ApiCallback<BaseResponse<List<MallShoppingBean>>> callback) {
        return post("getShoppingCartList", callback);
    }

    /**
     * The body key is literally mStartTime, prefix included. Renaming the parameter must not touch
     * the string.
     */
    public Call<BaseResponse<List<MallSpikeBean>>> getSpikeList(String mStartTime, ApiCallback<BaseResponse<List<MallSpikeBean>>> callback) {
        return post("getSpikeList", callback, "mStartTime", mStartTime);
    }

    public Call<BaseResponse<List<AppAdBean>>> getTopNotices(ApiCallback<BaseResponse<List<AppAdBean>>> callback) {
        return post("getTopNotices", callback);
    }

    /**
     * Generic in T, so the response type is whatever the callback declares. The compiler cannot
     * check it against what the endpoint returns.
     */
    public <T> Call<T> getTopicDetail(String topicId, ApiCallback<T> callback) {
        return post("getTopicDetail", callback, "topicId", topicId);
    }

    /**
     * Overloaded by page. Without it the result is BaseResponse<List<FriendTopic>>; with it the
     * result is BasePageResponse<List<PgcNewsBean>>. The two overloads return different bean types
     * from one endpoint name.
     */
    public Call<BaseResponse<List<FriendTopic>>> getTopicList(ApiCallback<BaseResponse<List<FriendTopic>>> callback) {
        return post("getTopicList", callback);
    }

    public Call<BasePageResponse<List<PgcNewsBean>>> getTopicList(int page, ApiCallback<BasePageResponse<List<PgcNewsBean>>> callback) {
        return post("getTopicList", callback, "page", page);
    }

    public Call<BasePageResponse<List<PgcNewsBean>>> getTopicNews(int pageIndex, String topicId, ApiCallback<BasePageResponse<List<PgcNewsBean>>> callback) {
        return post("getTopicNews", callback, "pageIndex", pageIndex, "topicId", topicId);
    }

    public Call<BaseResponse<List<FriendTopic>>> getTopics(ApiCallback<BaseResponse<List<FriendTopic>>> callback) {
        return post("getTopics", callback);
    }

    public Call<BaseResponse<List<UgcCollectBean>>> getUgcCollect(ApiCallback<BaseResponse<List<UgcCollectBean>>> callback) {
        return post("getUgcCollect", callback);
    }

    public Call<BasePageResponse<List<PgcNewsBean>>> getUgcList(String userId, int pageNum, ApiCallback<BasePageResponse<List<PgcNewsBean>>> callback) {
        return post("getUgcList", callback, "userId", userId, "pageNum", pageNum);
    }

    public Call<BasePageResponse<List<PgcNewsBean>>> getUserArticleList(String userId, int page, ApiCallback<BasePageResponse<List<PgcNewsBean>>> callback) {
        return post("getUserArticleList", callback, "userId", userId, "page", page);
    }

    public Call<BaseResponse<MallUserInfo>> getUserInfo(ApiCallback<BaseResponse<MallUserInfo>> callback) {
        return post("getUserInfo", callback);
    }

    public Call<BaseResponse<UserStatBean>> getUserStats(ApiCallback<BaseResponse<UserStatBean>> callback) {
        return post("getUserStats", callback);
    }

    public Call<BaseResponse<VersionBean>> getVersion(ApiCallback<BaseResponse<VersionBean>> callback) {
        return post("getVersion", callback);
    }

    /**
     * useCache is only written into the request body. This method keeps no cache of its own.
     */
    public Call<BasePageResponse<List<PgcNewsBean>>> getVideoList(int page, String videoId, boolean useCache, ApiCallback<BasePageResponse<List<PgcNewsBean>>> callback) {
        return post("getVideoList", callback, "page", page, "videoId", videoId, "useCache", useCache);
    }

    public Call<BasePageResponse<List<PgcNewsBean>>> getVideoNewsList(int page, ApiCallback<BasePageResponse<List<PgcNewsBean>>> callback) {
        return post("getVideoNewsList", callback, "page", page);
    }

    public Call<BaseResponse<WeatherBean>> getWeather(ApiCallback<BaseResponse<WeatherBean>> callback) {
        return post("getWeather", callback);
    }

    public Call<BaseResponse<List<WeatherWarmBean>>> getWeatherWarn(ApiCallback<BaseResponse<List<WeatherWarmBean>>> callback) {
        return post("getWeatherWarn", callback);
    }

    public Call<BaseResponse<List<WorkWXBean>>> getWorkWXList(ApiCallback<BaseResponse<List<WorkWXBean>>> callback) {
        return post("getWorkWXList", callback);
    }

    /**
     * The no-argument form returns a plain list. The paged form returns a BasePageResponse and is
     * keyed pageNum and pageSize.
     */
    public Call<BaseResponse<List<ZhangXinHaoBean>>> getZhangXinHaoList(ApiCallback<BaseResponse<List<ZhangXinHaoBean>>> callback) {
        return post("getZhangXinHaoList", callback);
    }

    public Call<BasePageResponse<List<ZhangXinHaoBean>>> getZhangXinHaoList(int pageNum, int pageSize, ApiCallback<BasePageResponse<List<ZhangXinHaoBean>>> callback) {
        return post("getZhangXinHaoList", callback, "pageNum", pageNum, "pageSize", pageSize);
    }

    public Call<BaseResponse<String>> notifyArticleDestroyed(String articleId, ApiCallback<BaseResponse<String>> callback) {
        return post("notifyArticleDestroyed", callback, "articleId", articleId);
    }

    /**
     * action is an int code sent with the String order id. This method does not check which codes
     * are valid.
     */
    public Call<BaseResponse<String>> operateOrder(String id, int action, ApiCallback<BaseResponse<String>> callback) {
        return post("operateOrder", callback, "id", id, "action", action);
    }

    /**
     * payType is an int code sent with the String orderId. The reply reuses MallCreateOrder.
     */
    public Call<BaseResponse<MallCreateOrder>> payOrder(String orderId, int payType, ApiCallback<BaseResponse<MallCreateOrder>> callback) {
        return post("payOrder", callback, "orderId", orderId, "payType", payType);
    }

    /**
     * praiseVideo takes the same type, id and praise keys. praise is an int rather than a boolean,
     * so the caller passes a number.
     */
    public Call<BaseResponse<String>> praise(int type, String id, int praise, ApiCallback<BaseResponse<String>> callback) {
        return post("praise", callback, "type", type, "id", id, "praise", praise);
    }

    public Call<BaseResponse<String>> praiseVideo(int type, String id, int praise, ApiCallback<BaseResponse<String>> callback) {
        return post("praiseVideo", callback, "type", type, "id", id, "praise", praise);
    }

    public Call<BaseResponse<MallOrderBean>> previewOrder(MallOrderBean order, int spikeFlag, ApiCallback<BaseResponse<MallOrderBean>> callback) {
        return post("previewOrder", callback, "order", order, "spikeFlag", spikeFlag);
    }

    public Call<BaseResponse<String>> readAllNotify(ApiCallback<BaseResponse<String>> callback) {
        return post("readAllNotify", callback);
    }

    /**
     * Adds a category key. The overload above sends no keys at all.
     */
    public Call<BaseResponse<String>> readAllNotify(int category, ApiCallback<BaseResponse<String>> callback) {
        return post("readAllNotify", callback, "category", category);
    }

    /**
     * Marks either a list of ids under list or, in the overload below, a single id under id. The
     * argument type decides which body is sent.
     */
    public Call<BaseResponse<String>> readNotify(List<String> list, ApiCallback<BaseResponse<String>> callback) {
        return post("readNotify", callback, "list", list);
    }

    public Call<BaseResponse<String>> readNotify(String id, ApiCallback<BaseResponse<String>> callback) {
        return post("readNotify", callback, "id", id);
    }

    public Call<BaseResponse<String>> report(int type, String id, String content, ApiCallback<BaseResponse<String>> callback) {
        return post("report", callback, "type", type, "id", id, "content", content);
    }

    /**
     * Sends shareType with shareId, whereas ApiBannerClient.reportShare sends shareId alone.
     */
    public Call<BaseResponse<String>> reportShare(int shareType, String shareId, ApiCallback<BaseResponse<String>> callback) {
        return post("reportShare", callback, "shareType", shareType, "shareId", shareId);
    }

    /**
     * Picks the channel by a String channelId and pages by pageNum.
     */
    public Call<BasePageResponse<List<PgcNewsBean>>> requestNewsList(String channelId, int pageNum, ApiCallback<BasePageResponse<List<PgcNewsBean>>> callback) {
        return post("requestNewsList", callback, "channelId", channelId, "pageNum", pageNum);
    }

    public Call<BaseResponse<String>> revokeAfterSale(String id, ApiCallback<BaseResponse<String>> callback) {
        return post("revokeAfterSale", callback, "id", id);
    }

    /**
     * Sends five search keys: code is a String alongside the int page, sortType and type.
     */
    public Call<BaseResponse<List<MallSpikeBean>>> searchGoods(int page, String keyword, int sortType, int type, String code, ApiCallback<BaseResponse<List<MallSpikeBean>>> callback) {
        return post("searchGoods", callback, "page", page, "keyword", keyword, "sortType", sortType, "type", type, "code", code);
    }

    /**
     * Sends the raw searchText with keyId and pageNum. Nothing here trims or checks the text.
     */
    public Call<BasePageResponse<List<PgcNewsBean>>> searchNews(int pageNum, String keyId, String searchText, ApiCallback<BasePageResponse<List<PgcNewsBean>>> callback) {
        return post("searchNews", callback, "pageNum", pageNum, "keyId", keyId, "searchText", searchText);
    }

    public Call<BaseResponse<List<MallOrderBean>>> searchOrders(long type, String keyword, int page, ApiCallback<BaseResponse<List<MallOrderBean>>> callback) {
        return post("searchOrders", callback, "type", type, "keyword", keyword, "page", page);
    }

    /**
     * file is a String rather than file data, so any attachment is referenced by a value the
     * caller already holds.
     */
    public Call<BaseResponse<String>> sendMessage(int type, String textBody, String file, int itemId, ApiCallback<BaseResponse<String>> callback) {
        return post("sendMessage", callback, "type", type, "textBody", textBody, "file", file, "itemId", itemId);
    }

    public Call<BaseResponse<String>> submitBroadcastComment(String msg, ApiCallback<BaseResponse<String>> callback) {
        return post("submitBroadcastComment", callback, "msg", msg);
    }

    /**
     * All comments for one order go up as a single list under comments, tied to the String id.
     */
    public Call<BaseResponse<String>> submitMallComment(String id, List<MallSubmitComment> comments, ApiCallback<BaseResponse<String>> callback) {
        return post("submitMallComment", callback, "id", id, "comments", comments);
    }

    /**
     * updateShoppingCartCount takes the same id and count keys under another endpoint name.
     */
    public Call<BaseResponse<String>> updateCartCount(int id, int count, ApiCallback<BaseResponse<String>> callback) {
        return post("updateCartCount", callback, "id", id, "count", count);
    }

    public Call<BaseResponse<String>> updateFriend(String id, String title, String content, List<String> topicIds, List<String> attachIds, ApiCallback<BaseResponse<String>> callback) {
        return post("updateFriend", callback, "id", id, "title", title, "content", content, "topicIds", topicIds, "attachIds", attachIds);
    }

    /**
     * updateUserInfo builds the identical nick and face body under another endpoint name.
     */
    public Call<BaseResponse<String>> updateNick(String nick, String face, ApiCallback<BaseResponse<String>> callback) {
        return post("updateNick", callback, "nick", nick, "face", face);
    }

    public Call<BaseResponse<String>> updateShoppingCartCount(int id, int count, ApiCallback<BaseResponse<String>> callback) {
        return post("updateShoppingCartCount", callback, "id", id, "count", count);
    }

    /**
     * notify is an int flag paired with the String spike id.
     */
    public Call<BaseResponse<String>> updateSpikeNotify(String id, int notify, ApiCallback<BaseResponse<String>> callback) {
        return post("updateSpikeNotify", callback, "id", id, "notify", notify);
    }

    public Call<BaseResponse<String>> updateUserInfo(String nick, String face, ApiCallback<BaseResponse<String>> callback) {
        return post("updateUserInfo", callback, "nick", nick, "face", face);
    }

    /**
     * A typed upload: the file list is an ArrayList<UploadAttach> and the reply is a list of
     * strings. uploadFiles below accepts any list and leaves the result type to the callback.
     */
    public Call<BaseResponse<List<String>>> uploadAttachments(ArrayList<UploadAttach> files, ApiCallback<BaseResponse<List<String>>> callback) {
        return upload("uploadAttachments", files, callback);
    }

    public <T> Call<T> uploadFiles(ArrayList<?> files, ApiCallback<T> callback) {
        return upload("uploadFiles", files, callback);
    }
}
