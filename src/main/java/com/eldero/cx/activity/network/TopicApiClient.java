/*
 * Lazily created singleton. Each method turns its arguments into name/value pairs and passes them,
 * with the callback, to BaseApiClient.post. The reply is parsed into the type argument read from
 * the callback's class.
 */
package com.eldero.cx.activity.network;

import com.eldero.cx.activity.module.model.FriendSingleModuleConfig;
import com.eldero.cx.activity.module.model.FriendSubjectBean;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.system.BaseResponse;
import java.util.List;
import retrofit2.Call;

/**
 * 社区话题的接口: 每个方法 POST {host}/topic/{方法名}, 请求体为各参数名到参数值的 JSON, 结果交给回调.
 */
public class TopicApiClient extends BaseApiClient {

    private static TopicApiClient instance;

    private TopicApiClient() {
        super("topic");
    }

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized TopicApiClient getInstance() {
        if (instance == null) {
            instance = new TopicApiClient();
        }
        return instance;
    }

    public Call<BaseResponse<String>> clickService(long id, ApiCallback<BaseResponse<String>> callback) {
        // Posts {"id":id} to .../topic/clickService; the reply's payload is read as a String.
        return post("clickService", callback, "id", id);
    }

    public Call<BaseResponse<FriendSubjectBean>> getFriendSubject(long topicId, ApiCallback<BaseResponse<FriendSubjectBean>> callback) {
        return post("getFriendSubject", callback, "topicId", topicId);
    }

    public Call<BaseResponse<FriendTopic>> getFriendTopic(long topicId, ApiCallback<BaseResponse<FriendTopic>> callback) {
        return post("getFriendTopic", callback, "topicId", topicId);
    }

    public Call<BaseResponse<List<FriendSingleModuleConfig>>> getModuleConfig(long keyId, ApiCallback<BaseResponse<List<FriendSingleModuleConfig>>> callback) {
        return post("getModuleConfig", callback, "keyId", keyId);
    }

    public Call<BaseResponse<List<NewsBean>>> getNewsList(int page, int tab, long keyId, String keyword, String scrollTime, ApiCallback<BaseResponse<List<NewsBean>>> callback) {
        // Sends the five pairs in argument order. For example, page 1, tab 0 and keyId 5 give
        // {"page":1,"tab":0,"keyId":5,...}, followed by keyword and scrollTime.
        return post("getNewsList", callback, "page", page, "tab", tab, "keyId", keyId, "keyword", keyword, "scrollTime", scrollTime);
    }

    public Call<BaseResponse<List<FriendTopic>>> getTopicList(long topicId, ApiCallback<BaseResponse<List<FriendTopic>>> callback) {
        return post("getTopicList", callback, "topicId", topicId);
    }

    public Call<BaseResponse<List<NewsBean>>> getTopicNewsList(int pageNo, int sortType, long topicId, String lastTime, ApiCallback<BaseResponse<List<NewsBean>>> callback) {
        // The key names here differ from those in getNewsList (pageNo instead of page, lastTime
        // instead of scrollTime) and are sent exactly as written.
        return post("getTopicNewsList", callback, "pageNo", pageNo, "sortType", sortType, "topicId", topicId, "lastTime", lastTime);
    }
}
