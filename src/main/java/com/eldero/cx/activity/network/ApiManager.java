/*
 * Wraps the news, community, service-click and points-mall calls in one shared client. Each method
 * forwards a route name, the callback and alternating name and value arguments to the inherited
 * post helper. uploadFiles is the one exception and goes through the base class's upload helper
 * with a list of attachments. The constructor hands the base class the fixed string "manager", and
 * BaseApiClient decides how that string and each route name form a request. Several methods share
 * a result type or a purpose yet name distinct routes or keys, so each stays its own entry point.
 */
package com.eldero.cx.activity.network;

import com.eldero.cx.activity.module.model.AccountListBean;
import com.eldero.cx.activity.module.model.BannerBean;
import com.eldero.cx.activity.module.model.FriendSubjectBean;
import com.eldero.cx.activity.module.model.HomeFriendBean;
import com.eldero.cx.activity.module.model.MediaTVBean;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.PointsBean;
import com.eldero.cx.activity.module.model.PointsMallBean;
import com.eldero.cx.activity.module.model.PointsMallExchange;
import com.eldero.cx.activity.module.model.PointsMallExchangeResult;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.model.TopicDetailBean;
import com.eldero.cx.activity.module.model.UploadAttach;
import com.eldero.cx.activity.module.model.WeatherBean;
import com.eldero.cx.activity.network.BaseApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.system.BaseResponse;
import java.util.ArrayList;
import java.util.List;
import retrofit2.Call;

/**
 * 旧版资讯、社区、积分商城的接口: 每个方法 POST {host}/manager/{方法名}, 请求体为各参数名到参数值的 JSON, 结果交给回调.
 */
public class ApiManager extends BaseApiClient {

    /**
     * Null until the first getInstance call, then reused by every caller for the life of the
     * class.
     */
    private static ApiManager instance;

    /**
     * Private, so getInstance is the only way to get a client.
     */
    private ApiManager() {
        super("manager");
    }

    /**
     * synchronized makes the check and the assignment atomic, so concurrent first calls still end
     * up sharing one object.
     */
    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    /**
     * Sends seven named values; the attachment list goes under "attachs" as a List of strings.
     * addNews sends the same kinds of values under different keys ("name", "richTxt", "fileId").
     */
    public Call<BaseResponse<String>> addArticle(String title, String content, long channelId, int type, boolean publicVisible, String address, List<String> attachs, ApiCallback<BaseResponse<String>> callback) {
        return post("addArticle", callback, "title", title, "content", content, "channelId", channelId, "type", type, "publicVisible", publicVisible, "address", address, "attachs", attachs);
    }

    public Call<BaseResponse<String>> addNews(String name, String richTxt, long channelId, int type, boolean publicVisible, String address, List<String> fileId, ApiCallback<BaseResponse<String>> callback) {
        return post("addNews", callback, "name", name, "richTxt", richTxt, "channelId", channelId, "type", type, "publicVisible", publicVisible, "address", address, "fileId", fileId);
    }

    public Call<BaseResponse<String>> addServiceClick(long id, ApiCallback<BaseResponse<String>> callback) {
        return post("addServiceClick", callback, "id", id);
    }

    /**
     * Sends "ownerId", while cancelBlacklist sends "id" and removeBlacklist sends "ownerId" to
     * another route; the caller has to pick the method whose key the server expects.
     */
    public Call<BaseResponse<String>> cancelBlack(long ownerId, ApiCallback<BaseResponse<String>> callback) {
        return post("cancelBlack", callback, "ownerId", ownerId);
    }

    public Call<BaseResponse<String>> cancelBlacklist(long id, ApiCallback<BaseResponse<String>> callback) {
        return post("cancelBlacklist", callback, "id", id);
    }

    /**
     * Same value pair as focusUser, but under the key "ownerId" instead of "id" and on another
     * route.
     */
    public Call<BaseResponse<String>> changeFocus(long ownerId, int focusSign, ApiCallback<BaseResponse<String>> callback) {
        return post("changeFocus", callback, "ownerId", ownerId, "focusSign", focusSign);
    }

    /**
     * The one service-click call taking a String id; addServiceClick, recordServiceClick and
     * reportServiceClick take a long and each name their own route.
     */
    public Call<BaseResponse<String>> clickService(String id, ApiCallback<BaseResponse<String>> callback) {
        return post("clickService", callback, "id", id);
    }

    /**
     * Same values as addArticle plus the leading "id", which names the article being edited.
     */
    public Call<BaseResponse<String>> editArticle(long id, String title, String content, long channelId, int type, boolean publicVisible, String address, List<String> attachs, ApiCallback<BaseResponse<String>> callback) {
        return post("editArticle", callback, "id", id, "title", title, "content", content, "channelId", channelId, "type", type, "publicVisible", publicVisible, "address", address, "attachs", attachs);
    }

    /**
     * Mirrors addNews with an extra leading "id"; its keys differ from editArticle, so the two
     * cannot be swapped.
     */
    public Call<BaseResponse<String>> editNews(long id, String name, String richTxt, long channelId, int type, boolean publicVisible, String address, List<String> fileId, ApiCallback<BaseResponse<String>> callback) {
        return post("editNews", callback, "id", id, "name", name, "richTxt", richTxt, "channelId", channelId, "type", type, "publicVisible", publicVisible, "address", address, "fileId", fileId);
    }

    public Call<BaseResponse<PointsMallExchangeResult>> exchangePointsMall(long id, ApiCallback<BaseResponse<PointsMallExchangeResult>> callback) {
        return post("exchangePointsMall", callback, "id", id);
    }

    public Call<BaseResponse<String>> focusUser(long id, int focusSign, ApiCallback<BaseResponse<String>> callback) {
        return post("focusUser", callback, "id", id, "focusSign", focusSign);
    }

    public Call<BaseResponse<AccountListBean>> getAccountList(ApiCallback<BaseResponse<AccountListBean>> callback) {
        return post("getAccountList", callback);
    }

    /**
     * Paging here uses "pageNum", while other list calls use "page" or "pageIndex"; searchTime is
     * passed as a String.
     */
    public Call<BaseResponse<List<NewsBean>>> getAccountNewsList(long accountId, int pageNum, String searchTime, ApiCallback<BaseResponse<List<NewsBean>>> callback) {
        return post("getAccountNewsList", callback, "accountId", accountId, "pageNum", pageNum, "searchTime", searchTime);
    }

    /**
     * getBanners sends the same single "type" value to a different route.
     */
    public Call<BaseResponse<List<BannerBean>>> getBannerList(int type, ApiCallback<BaseResponse<List<BannerBean>>> callback) {
        return post("getBannerList", callback, "type", type);
    }

    public Call<BaseResponse<List<BannerBean>>> getBanners(int type, ApiCallback<BaseResponse<List<BannerBean>>> callback) {
        return post("getBanners", callback, "type", type);
    }

    public Call<BaseResponse<List<ThemeLabel>>> getCommonServices(ApiCallback<BaseResponse<List<ThemeLabel>>> callback) {
        return post("getCommonServices", callback);
    }

    public Call<BaseResponse<PointsMallExchange>> getExchangeDetail(long exchangeId, ApiCallback<BaseResponse<PointsMallExchange>> callback) {
        return post("getExchangeDetail", callback, "exchangeId", exchangeId);
    }

    /**
     * Pages by "page"; getExchangeDetail fetches one record by its "exchangeId".
     */
    public Call<BaseResponse<List<PointsMallExchange>>> getExchangeRecords(int page, ApiCallback<BaseResponse<List<PointsMallExchange>>> callback) {
        return post("getExchangeRecords", callback, "page", page);
    }

    /**
     * getSubjectDetail sends the same "subjectId" key and returns the same type, but names another
     * route.
     */
    public Call<BaseResponse<FriendSubjectBean>> getFriendSubject(long subjectId, ApiCallback<BaseResponse<FriendSubjectBean>> callback) {
        return post("getFriendSubject", callback, "subjectId", subjectId);
    }

    public Call<BaseResponse<List<NewsBean>>> getHeadlines(ApiCallback<BaseResponse<List<NewsBean>>> callback) {
        return post("getHeadlines", callback);
    }

    public Call<BaseResponse<List<HomeFriendBean>>> getHomeFriends(ApiCallback<BaseResponse<List<HomeFriendBean>>> callback) {
        return post("getHomeFriends", callback);
    }

    public Call<BaseResponse<List<NewsBean>>> getHomePapers(ApiCallback<BaseResponse<List<NewsBean>>> callback) {
        return post("getHomePapers", callback);
    }

    public Call<BaseResponse<List<NewsBean>>> getHomeSpecials(ApiCallback<BaseResponse<List<NewsBean>>> callback) {
        return post("getHomeSpecials", callback);
    }

    public Call<BaseResponse<List<NewsBean>>> getLiveAndBroadcast(ApiCallback<BaseResponse<List<NewsBean>>> callback) {
        return post("getLiveAndBroadcast", callback);
    }

    /**
     * getMediaTvInfo returns the same MediaTVBean from a separate route with no parameters.
     */
    public Call<BaseResponse<MediaTVBean>> getMediaTv(ApiCallback<BaseResponse<MediaTVBean>> callback) {
        return post("getMediaTv", callback);
    }

    public Call<BaseResponse<MediaTVBean>> getMediaTvInfo(ApiCallback<BaseResponse<MediaTVBean>> callback) {
        return post("getMediaTvInfo", callback);
    }

    /**
     * Points come back as a String in BaseResponse, not as a number.
     */
    public Call<BaseResponse<String>> getMyPoints(ApiCallback<BaseResponse<String>> callback) {
        return post("getMyPoints", callback);
    }

    /**
     * This overload and the next two share the "getNewsList" route but send different key sets,
     * and Java picks one by argument types. A boolean first argument selects this one.
     */
    public Call<BaseResponse<List<NewsBean>>> getNewsList(boolean refresh, int page, long id, String searchTime, ApiCallback<BaseResponse<List<NewsBean>>> callback) {
        return post("getNewsList", callback, "refresh", refresh, "page", page, "id", id, "searchTime", searchTime);
    }

    /**
     * Chosen when the call has six arguments with two ints first. It sends five keys, including
     * "type" and "keyword".
     */
    public Call<BaseResponse<List<NewsBean>>> getNewsList(int page, int type, long id, String keyword, String searchTime, ApiCallback<BaseResponse<List<NewsBean>>> callback) {
        return post("getNewsList", callback, "page", page, "type", type, "id", id, "keyword", keyword, "searchTime", searchTime);
    }

    /**
     * Picked for four arguments. For example, getNewsList(7, 1, null, cb) widens the int 7 to long
     * and lands here, sending categoryId 7 and page 1.
     */
    public Call<BaseResponse<List<NewsBean>>> getNewsList(long categoryId, int page, String searchTime, ApiCallback<BaseResponse<List<NewsBean>>> callback) {
        return post("getNewsList", callback, "categoryId", categoryId, "page", page, "searchTime", searchTime);
    }

    public Call<BaseResponse<PointsMallBean>> getPointsMallDetail(long id, ApiCallback<BaseResponse<PointsMallBean>> callback) {
        return post("getPointsMallDetail", callback, "id", id);
    }

    public Call<BaseResponse<List<PointsMallBean>>> getPointsMallList(int pageIndex, ApiCallback<BaseResponse<List<PointsMallBean>>> callback) {
        return post("getPointsMallList", callback, "pageIndex", pageIndex);
    }

    /**
     * The date is sent as a String under "selectedDate"; this method does not check its format.
     */
    public Call<BaseResponse<List<PointsBean>>> getPointsRecords(String selectedDate, ApiCallback<BaseResponse<List<PointsBean>>> callback) {
        return post("getPointsRecords", callback, "selectedDate", selectedDate);
    }

    /**
     * Pages by "pageIndex" and passes "after" as a String alongside it.
     */
    public Call<BaseResponse<List<NewsBean>>> getRecommendNews(int pageIndex, String after, ApiCallback<BaseResponse<List<NewsBean>>> callback) {
        return post("getRecommendNews", callback, "pageIndex", pageIndex, "after", after);
    }

    public Call<BaseResponse<FriendSubjectBean>> getSubjectDetail(long subjectId, ApiCallback<BaseResponse<FriendSubjectBean>> callback) {
        return post("getSubjectDetail", callback, "subjectId", subjectId);
    }

    /**
     * Sends five named values; sortType and process are passed as given.
     */
    public Call<BaseResponse<List<NewsBean>>> getSubjectNewsList(int page, int sortType, long subjectId, String keyword, String process, ApiCallback<BaseResponse<List<NewsBean>>> callback) {
        return post("getSubjectNewsList", callback, "page", page, "sortType", sortType, "subjectId", subjectId, "keyword", keyword, "process", process);
    }

    public Call<BaseResponse<List<ThemeLabel>>> getSubscribeLabels(ApiCallback<BaseResponse<List<ThemeLabel>>> callback) {
        return post("getSubscribeLabels", callback);
    }

    public Call<BaseResponse<List<ThemeLabel>>> getThemeLabels(ApiCallback<BaseResponse<List<ThemeLabel>>> callback) {
        return post("getThemeLabels", callback);
    }

    /**
     * Takes topicId as an int, where the other id parameters in this class are long.
     */
    public Call<BaseResponse<TopicDetailBean>> getTopicDetail(int topicId, ApiCallback<BaseResponse<TopicDetailBean>> callback) {
        return post("getTopicDetail", callback, "topicId", topicId);
    }

    public Call<BaseResponse<WeatherBean>> getWeather(ApiCallback<BaseResponse<WeatherBean>> callback) {
        return post("getWeather", callback);
    }

    public Call<BaseResponse<String>> recordServiceClick(long id, ApiCallback<BaseResponse<String>> callback) {
        return post("recordServiceClick", callback, "id", id);
    }

    public Call<BaseResponse<String>> removeBlacklist(long ownerId, ApiCallback<BaseResponse<String>> callback) {
        return post("removeBlacklist", callback, "ownerId", ownerId);
    }

    public Call<BaseResponse<String>> reportServiceClick(long id, ApiCallback<BaseResponse<String>> callback) {
        return post("reportServiceClick", callback, "id", id);
    }

    /**
     * The id list is sent as one value under "idList".
     */
    public Call<BaseResponse<String>> updateSubscribeLabels(List<Long> idList, ApiCallback<BaseResponse<String>> callback) {
        return post("updateSubscribeLabels", callback, "idList", idList);
    }

    /**
     * Goes through upload instead of post. It takes an ArrayList of UploadAttach rather than named
     * values, and the result is a List of strings.
     */
    public Call<BaseResponse<List<String>>> uploadFiles(ArrayList<UploadAttach> files, ApiCallback<BaseResponse<List<String>>> callback) {
        return upload("uploadFiles", files, callback);
    }
}
