/*
 * Singleton client that turns app-level requests into HTTP calls against one Retrofit ApiService.
 * getInstance builds the OkHttp client and Retrofit once, then binds the service field, which
 * every request method reads. Each request method except the two upload methods puts its
 * parameters into a HashMap and passes that map through AppAESUtils.getZXCXEncryptAES. It sends
 * only the result, under the key "d"; the upload methods send a multipart body of files instead.
 * Every request method enqueues its call at once and returns it, and Retrofit delivers the
 * response to the supplied callback on the main thread.
 */
package com.eldero.cx.activity.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eldero.cx.activity.module.model.ADBean;
import com.eldero.cx.activity.module.model.AccountListBean;
import com.eldero.cx.activity.module.model.BannerBean;
import com.eldero.cx.activity.module.model.BroadcastDetail;
import com.eldero.cx.activity.module.model.CommentBean;
import com.eldero.cx.activity.module.model.FeedBackBean;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.MallSwitch;
import com.eldero.cx.activity.module.model.MediaBean;
import com.eldero.cx.activity.module.model.MediaCommentBean;
import com.eldero.cx.activity.module.model.MineListBean;
import com.eldero.cx.activity.module.model.MyPoints;
import com.eldero.cx.activity.module.model.MyPostBean;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.NotifyBean;
import com.eldero.cx.activity.module.model.PersonalHomePageBean;
import com.eldero.cx.activity.module.model.PersonalMsgNum;
import com.eldero.cx.activity.module.model.PointsBean;
import com.eldero.cx.activity.module.model.PrivateLetterListBean;
import com.eldero.cx.activity.module.model.PrivateMessage;
import com.eldero.cx.activity.module.model.SearchNewsBean;
import com.eldero.cx.activity.module.model.ServiceNewFunctionBean;
import com.eldero.cx.activity.module.model.ServiceZLBBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.model.TopicDetailBean;
import com.eldero.cx.activity.module.model.UpdateUserInfoBean;
import com.eldero.cx.activity.module.model.VersionBean;
import com.eldero.cx.activity.module.model.VideoAccount;
import com.eldero.cx.activity.module.model.VideoBean;
import com.eldero.cx.activity.network.system.BaseInterceptor;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.network.system.ResponsePageCallBack;
import com.eldero.cx.activity.utils.AppAESUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FastNetWorkAES {

    /**
     * Built once in the constructor from mBuilder and shared by every request through retrofit, so
     * timeouts and the interceptor apply to all endpoints alike.
     */
    private final OkHttpClient mClient;
    /**
     * Holds the base URL and the Gson converter; the client and callback executor are added to it
     * only when retrofit is built.
     */
    private final Retrofit.Builder mRetrofitBuilder;
    /**
     * Created in the constructor and used by create() to produce the ApiService proxy; nothing
     * else reads it.
     */
    private Retrofit retrofit;
    /**
     * Proxy that every request method calls through. It is null until create() runs, which
     * getInstance does before publishing the instance.
     */
    private ApiService service;
    /**
     * Volatile so that a thread reading a non-null value in getInstance also sees the fields set
     * on the object before it was published.
     */
    private static volatile FastNetWorkAES instance;
    /**
     * The field initializer runs before the constructor body, so the constructor can configure
     * this builder before calling build().
     */
    private OkHttpClient.Builder mBuilder = new OkHttpClient().newBuilder();
    /**
     * Static and assigned in getInstance, together with the first instance.
     */
    private static Gson gson;


    /**
     * Private so that instances come only from getInstance, which also binds the service.
     */
    private FastNetWorkAES() {
        mBuilder.connectTimeout(60, TimeUnit.SECONDS);
        mBuilder.readTimeout(60, TimeUnit.SECONDS);
        mBuilder.writeTimeout(60, TimeUnit.SECONDS);
        // OkHttp may then silently retry a request after a connection-level failure, before the
        // callback hears about it.
        mBuilder.retryOnConnectionFailure(true);

        // Runs on every request this client sends, including the multipart uploads, since they
        // share mClient.
        mBuilder.addInterceptor(new BaseInterceptor());
        mClient = mBuilder.build();
        // GsonBuilder.serializeNulls makes the converter write null fields as explicit JSON nulls
        // rather than dropping them.
        mRetrofitBuilder = new Retrofit.Builder()
                .baseUrl(BaseApiClient.hostUrl("https://news-app.example/api/"))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()));
        // Passing Handler.post as the callback executor makes Retrofit run every onResponse and
        // onFailure on the Android main thread, so callbacks may touch views directly but must not
        // block.
        retrofit = mRetrofitBuilder.client(mClient).callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
    }

    /**
     * Double-checked locking: the unsynchronized first check skips the lock once an instance
     * exists, and the second check inside the lock stops two threads that both saw null from
     * building two clients.
     */
    public static FastNetWorkAES getInstance() {
        if (instance == null) {
            synchronized (FastNetWorkAES.class) {
                if (instance == null) {
                    // The object is fully set up in a local variable and only then assigned to
                    // instance. Without this, another thread could see a non-null instance whose
                    // service field is still null.
                    FastNetWorkAES created = new FastNetWorkAES();
                    created.create(ApiService.class);
                    // Assigned inside the lock, so it is set once, when the first instance is
                    // built.
                    gson = new Gson();
                    // Publishing through the volatile field comes last, so the earlier writes to
                    // the new object are visible to any thread that reads it.
                    instance = created;
                }
            }
        }
        return instance;
    }

    /**
     * The cast means serviceClass must be ApiService or a subtype, or a ClassCastException is
     * thrown. The method builds two proxies from the same retrofit: one is stored in service for
     * this class's methods and the other is handed back to the caller.
     */
    public <T> T create(Class<T> serviceClass) {
        service = (ApiService) retrofit.create(serviceClass);
        return retrofit.create(serviceClass);
    }

    /**
     * Template for the encrypted requests below: build a plain parameter map, encrypt it into the
     * "d" field, call the matching ApiService method, enqueue it and return the Call.
     */
    public Call increaseServiceUsedLog(String serviceId, ResponseCallBack<BaseResponse<String>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("serviceId", serviceId);
        // all request parameters are sent AES-encrypted in the single field "d"
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<String>> call = service.increaseServiceUsedLog(map);
        // The Call is already enqueued when it is returned, so callers may cancel it but must not
        // enqueue or execute it again; Retrofit rejects a second execution with an
        // IllegalStateException.
        call.enqueue(callback);
        return call;
    }

    /**
     * Sends no parameters of its own, but still builds a "d" field from the empty map, so the
     * request has the same shape as those that carry data.
     */
    public Call getCommunityBannerList(ResponseCallBack<BaseResponse<List<BannerBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<List<BannerBean>>> call = service.getCommunityBannerList(map);
        call.enqueue(callback);
        return call;
    }

    public Call getHotTopicTypes(ResponseCallBack<BaseResponse<List<FriendTopic>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<List<FriendTopic>>> call = service.getHotTopicTypes(map);
        call.enqueue(callback);
        return call;
    }

    public Call getHotTopics(ResponseCallBack<BaseResponse<List<FriendTopic>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<List<FriendTopic>>> call = service.getHotTopics(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Paged list of community articles, with page size fixed at UrlContent.REQUEST_PAGE_COUNT.
     */
    public Call getCommunityArticleList(int pageNum, String endTime, ResponsePageCallBack<BasePageResponse<List<NewsBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        // endTime is added only after the first page, and only when it is non-empty. For example,
        // pageNum 1 with any endTime sends no endTime, while pageNum 2 with a non-empty endTime
        // sends it. A null endTime is also left out, since TextUtils.isEmpty treats null as empty.
        if (pageNum > 1 && !TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BasePageResponse<List<NewsBean>>> call = service.getCommunityArticleList(map);
        call.enqueue(callback);
        return call;
    }

    public Call getAllTopicTypes(ResponseCallBack<BaseResponse<List<FriendTopic>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<List<FriendTopic>>> call = service.getAllTopicTypes(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * typeId goes into the map unchecked, so a null typeId is still sent as a key with a null
     * value.
     */
    public Call getTopicInfoByTypeId(String typeId, ResponseCallBack<BaseResponse<List<FriendTopic>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("typeId", typeId);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<List<FriendTopic>>> call = service.getTopicInfoByTypeId(map);
        call.enqueue(callback);
        return call;
    }

    public Call getReportChannel(ResponseCallBack<BaseResponse<List<ThemeLabel>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<List<ThemeLabel>>> call = service.getReportChannel(map);
        call.enqueue(callback);
        return call;
    }

    public Call getTopicDetailInfo(String topicId, ResponseCallBack<BaseResponse<FriendTopic>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("topicId", topicId);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<FriendTopic>> call = service.getTopicDetailInfo(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Topic article list that combines paging, an optional essencesSign filter and the same
     * endTime rule as the other paged lists.
     */
    public Call getReportListByTopic(int pageNum, int isEssence, String topicId, String endTime, ResponsePageCallBack<BasePageResponse<List<NewsBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        // The caller's isEssence value is mapped onto a different number: 0 sends essencesSign -1,
        // 1 sends essencesSign 0, and any other value leaves essencesSign out entirely.
        if (isEssence == 0) {
            params.put("essencesSign", -1);
        } else if (isEssence == 1) {
            params.put("essencesSign", 0);
        }
        params.put("topicId", topicId);
        if (pageNum > 1 && !TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("d",AppAESUtils.getZXCXEncryptAES(params));
        Call<BasePageResponse<List<NewsBean>>> call = service.getReportListByTopic(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Unlike the article lists, this paged request takes no endTime, so every page is asked for by
     * pageNum alone.
     */
    public Call getTopicSquare(int pageNum, ResponsePageCallBack<BasePageResponse<List<FriendTopic>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        HashMap<String, String> map = new HashMap<>();
        map.put("d",AppAESUtils.getZXCXEncryptAES(params));
        Call<BasePageResponse<List<FriendTopic>>> call = service.getTopicSquare(map);
        call.enqueue(callback);
        return call;
    }

    public Call headlinesNewsClick(String articleId, ResponseCallBack<BaseResponse<String>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<String>> call = service.headlinesNewsClick(map);
        call.enqueue(callback);
        return call;
    }

    public Call getChannelConfig(ResponseCallBack<BaseResponse<List<ADBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<List<ADBean>>> call = service.getChannelConfig(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * One entry point for two endpoints, chosen by categoryCode: the literal "-1" routes to
     * getFocusNewsList, and any other value routes to getPgcChannelNews.
     */
    public Call getPgcChannelNews(int pageNum, String categoryCode, String endTime, ResponsePageCallBack<BasePageResponse<List<NewsBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        if (pageNum > 1 && !TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        // TextUtils.equals is null-safe, so a null categoryCode does not match "-1". It is stored
        // as a null userId and the request goes to the PGC endpoint.
        if (!TextUtils.equals("-1", categoryCode)) {
            params.put("userId", categoryCode);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BasePageResponse<List<NewsBean>>> call;
        // The same comparison as above picks the endpoint, so userId is present exactly when the
        // PGC endpoint is called.
        if (TextUtils.equals("-1", categoryCode)) {
            call = service.getFocusNewsList(map);
        } else {
            call = service.getPgcChannelNews(map);
        }
        call.enqueue(callback);
        return call;
    }

    /**
     * Unlike getPgcChannelNews, there is no "-1" special case: categoryCode is always sent as
     * userId and always to the UGC endpoint.
     */
    public Call getUgcChannelNews(int pageNum, String categoryCode, String endTime, ResponsePageCallBack<BasePageResponse<List<NewsBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        if (pageNum > 1 && !TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        params.put("userId", categoryCode);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BasePageResponse<List<NewsBean>>> call = service.getUgcChannelNews(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * With empty or null keyWords the map stays empty, so the request goes out with no filter
     * field at all.
     */
    public Call getZXCXAccountInfo(String keyWords, ResponseCallBack<BaseResponse<AccountListBean>> callback){
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(keyWords)) {
            params.put("keyWords", keyWords);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<AccountListBean>> call = service.getZXCXAccountInfo(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Same paging and endTime rule as getCommunityArticleList, aimed at a different endpoint.
     */
    public Call getSpecialChannel(int pageNum, String endTime, ResponsePageCallBack<BasePageResponse<List<NewsBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        if (pageNum > 1 && !TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BasePageResponse<List<NewsBean>>> call = service.getSpecialChannel(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * The caller's specialId is sent under the key "id", not "specialId".
     */
    public Call getSpecialDetail(String specialId, ResponseCallBack<BaseResponse<TopicDetailBean>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", specialId);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<TopicDetailBean>> call = service.getSpecialDetail(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * The caller chooses pageSize here, instead of the fixed UrlContent.REQUEST_PAGE_COUNT the
     * other paged requests use.
     */
    public Call getVideoAccountList(int pageNum, int pageSize, ResponsePageCallBack<BasePageResponse<List<VideoAccount>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BasePageResponse<List<VideoAccount>>> call = service.getVideoAccountList(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Also takes a caller-chosen pageSize, and sends no endTime.
     */
    public Call getHotVideoNewsList(int pageNum, int pageSize, ResponsePageCallBack<BasePageResponse<List<NewsBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BasePageResponse<List<NewsBean>>> call = service.getHotVideoNewsList(map);
        call.enqueue(callback);
        return call;
    }

    public Call getVideoNewsList(int pageNum, ResponsePageCallBack<BasePageResponse<List<NewsBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BasePageResponse<List<NewsBean>>> call = service.getVideoNewsList(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * videoId is sent only when isTransferParameters is true; with false the request carries just
     * the paging fields, whatever videoId holds.
     */
    public Call selectVideoInfoByIdReversion(int pageNum,  String videoId, boolean isTransferParameters,ResponsePageCallBack<BasePageResponse<List<VideoBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        if (isTransferParameters) {
            params.put("videoId", videoId);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BasePageResponse<List<VideoBean>>> call = service.selectVideoInfoByIdReversion(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * The platform type is fixed to "Android"; only the version string comes from the caller.
     */
    public Call getLastVersionByType(String version, ResponseCallBack<BaseResponse<VersionBean>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "Android");
        params.put("version", version);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<VersionBean>> call = service.getLastVersionByType(map);
        call.enqueue(callback);
        return call;
    }

    public Call getRecencyServiceInfo(ResponseCallBack<BaseResponse<List<ServiceNewFunctionBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<List<ServiceNewFunctionBean>>> call = service.getRecencyServiceInfo(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Same parameters as getUGCArticleInfoById; only the ApiService endpoint differs.
     */
    public Call getArticleInfoById( String articleId,ResponseCallBack<BaseResponse<NewsBean>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<NewsBean>> call = service.getArticleInfoById(map);
        call.enqueue(callback);
        return call;
    }

    public Call getUGCArticleInfoById(String articleId,ResponseCallBack<BaseResponse<NewsBean>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<NewsBean>> call = service.getUGCArticleInfoById(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Comments are paged per article with the shared page size; no endTime is sent, so pages are
     * chosen by pageNum alone.
     */
    public Call getCommentList( int pageNum, String articleId,ResponsePageCallBack<BasePageResponse<List<CommentBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        params.put("articleId", articleId);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BasePageResponse<List<CommentBean>>> call = service.getCommentList(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Calls the ApiService method increaseComment; the callback receives the created CommentBean.
     */
    public Call increaseCommentChange( String articleId, String content,ResponseCallBack<BaseResponse<CommentBean>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("content", content);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<CommentBean>> call = service.increaseComment(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Only the commentId is sent; the article it belongs to is not part of the request.
     */
    public Call removeComment( String commentId,ResponseCallBack<BaseResponse<String>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        HashMap<String, String> map = new HashMap<>();
        map.put("d",AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<String>> call = service.removeComment(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * sourceType picks the endpoint: exactly 1 goes to the PGC collection endpoint, and any other
     * value, 0 or negative included, goes to the UGC one. The parameters are the same either way.
     */
    public Call increaseArticleCollectionChange( int sourceType, String articleId,ResponseCallBack<BaseResponse<String>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        HashMap<String, String> map = new HashMap<>();
        map.put("d",AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<String>> call;
        if (sourceType == 1) {
            call = service.pgcIncreaseArticleCollection(map);
        } else {
            call = service.ugcIncreaseArticleCollection(map);
        }
        call.enqueue(callback);
        return call;
    }

    /**
     * Same sourceType rule as increaseArticleCollectionChange: 1 routes to the PGC endpoint and
     * everything else to the UGC one.
     */
    public Call increasePraise( int sourceType,String articleId,ResponseCallBack<BaseResponse<String>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<String>> call;
        if (sourceType == 1) {
            call = service.pgcIncreasePraise(map);
        } else {
            call = service.ugcIncreasePraise(map);
        }
        call.enqueue(callback);
        return call;
    }

    /**
     * Same sourceType split between the PGC endpoint for 1 and the UGC endpoint for all other
     * values.
     */
    public Call increaseShareNum( int sourceType,String articleId,ResponseCallBack<BaseResponse<String>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<String>> call;
        if (sourceType == 1) {
            call = service.pgcIncreaseShareNum(map);
        } else {
            call = service.ugcIncreaseShareNum(map);
        }
        call.enqueue(callback);
        return call;
    }

    /**
     * Adds a fixed "type" of 0 to the articleId, then uses the same sourceType split between PGC
     * for 1 and UGC for the rest.
     */
    public Call pageViewEscalation( int sourceType,String articleId,ResponseCallBack<BaseResponse<String>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("type", 0);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<String>> call;
        if (sourceType == 1) {
            call = service.pgcUpdateArticleClick(map);
        } else {
            call =  service.ugcUpdateArticleClick(map);
        }
        call.enqueue(callback);
        return call;
    }

    /**
     * The report text goes under "content", and sourceType 1 versus any other value selects the
     * PGC or UGC report endpoint.
     */
    public Call reportArticle( int sourceType,String articleId,String content,ResponseCallBack<BaseResponse<String>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("content", content);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<String>> call;
        if (sourceType == 1) {
            call = service.pgcReportArticle(map);
        } else {
            call = service.ugcReportArticle(map);
        }
        call.enqueue(callback);
        return call;
    }

    /**
     * Live reports take a liveId in place of an articleId and have a single endpoint with no
     * sourceType split.
     */
    public Call reportLive(String liveId, String content,ResponseCallBack<BaseResponse<String>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("content", content);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<String>> call = service.reportLive(map);
        call.enqueue(callback);
        return call;
    }

    public Call getPersonalHomePage( String userId,ResponseCallBack<BaseResponse<PersonalHomePageBean>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<PersonalHomePageBean>> call = service.getPersonalHomePage(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Paged by pageNum with the shared page size, and no endTime.
     */
    public Call getRadioArticleList(String userId, int pageNum,ResponsePageCallBack<BasePageResponse<List<NewsBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageNum", pageNum);
        params.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BasePageResponse<List<NewsBean>>> call = service.getRadioArticleList(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Same parameters as getRadioArticleList, sent to the account video endpoint.
     */
    public Call getAccountVideoList(String userId, int pageNum,ResponsePageCallBack<BasePageResponse<List<NewsBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageNum", pageNum);
        params.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BasePageResponse<List<NewsBean>>> call = service.getAccountVideoList(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Pairs a userId with the shared rule that endTime is sent only for pages after the first.
     */
    public Call getUserArticleList(String userId, int pageNum, String endTime,ResponsePageCallBack<BasePageResponse<List<NewsBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageNum", pageNum);
        params.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        if (pageNum > 1 && !TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BasePageResponse<List<NewsBean>>> call = service.getUserArticleList(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Paged search whose type arrives as a String but is sent as a number.
     */
    public Call comprehensiveSearchReversion(int pageNum,  String type, String content,ResponsePageCallBack<BasePageResponse<List<SearchNewsBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        // Integer.valueOf throws NumberFormatException for a null or non-numeric type. This
        // happens before any request is built, so the callback is never called. For example, "2"
        // is sent as the number 2, while "all" throws.
        params.put("type", Integer.valueOf(type));
        params.put("keyWords", content);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BasePageResponse<List<SearchNewsBean>>> call = service.comprehensiveSearchReversion(map);
        call.enqueue(callback);
        return call;
    }

    public Call getPageConfigNew(ResponseCallBack<BaseResponse<List<MineListBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<List<MineListBean>>> call = service.getPageConfigNew(map);
        call.enqueue(callback);
        return call;
    }

    public Call getAllPointTypeInfo(ResponseCallBack<BaseResponse<List<MyPoints>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<List<MyPoints>>> call = service.getAllPointTypeInfo(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * The caller's time is sent under the key "date" and only when non-empty; without it the
     * request has paging fields only.
     */
    public Call getPersonalPointRecords( int pageNum, String time,ResponsePageCallBack<BasePageResponse<List<PointsBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        if (!TextUtils.isEmpty(time)) {
            params.put("date", time);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BasePageResponse<List<PointsBean>>> call = service.getPersonalPointRecords(map);
        call.enqueue(callback);
        return call;
    }

    public Call getPersonalUnreadMessageNum( ResponseCallBack<BaseResponse<PersonalMsgNum>> callback){
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<PersonalMsgNum>> call = service.getPersonalUnreadMessageNum(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Sends no parameters: the endpoint acts on the caller's messages as a whole rather than on
     * listed ids.
     */
    public Call updateAllPrivateMessage( ResponseCallBack<BaseResponse<String>> callback){
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<String>> call = service.updateAllPrivateMessage(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Paged with the shared page size and no endTime.
     */
    public Call getPersonalPrivateMessageList( int pageNum,ResponsePageCallBack<BasePageResponse<List<PrivateLetterListBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BasePageResponse<List<PrivateLetterListBean>>> call = service.getPersonalPrivateMessageList(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Each field is left out only when null; an empty string is still sent. This differs from the
     * TextUtils.isEmpty checks elsewhere: nickName "" is sent as an empty value, while a null
     * faceUrl omits "face".
     */
    public Call updateUserInfoById( String nickName, String faceUrl,ResponseCallBack<BaseResponse<UpdateUserInfoBean>> callback){
        HashMap<String, Object> params = new HashMap<>();
        if (null != nickName) {
            params.put("nickName", nickName);
        }
        if (faceUrl != null) {
            params.put("face", faceUrl);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<UpdateUserInfoBean>> call = service.updateUserInfoById(map);
        call.enqueue(callback);
        return call;
    }

    public Call getPersonalFeedBackInfo( int pageNum,ResponsePageCallBack<BasePageResponse<List<FeedBackBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BasePageResponse<List<FeedBackBean>>> call = service.getPersonalFeedBackInfo(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * content is sent as given; picList is attached only when CollectionUtils.isEmpty says it has
     * entries, so text-only feedback carries no picture key.
     */
    public Call increaseFeedBack( String content, List<String> picList,ResponseCallBack<BaseResponse<String>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        if (!CollectionUtils.isEmpty(picList)) {
            params.put("picList", picList);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<String>> call = service.increaseFeedBack(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * type is sent as given and not checked, so its meaning lies with the endpoint.
     */
    public Call updateAllUnreadMessage( int type, ResponseCallBack<BaseResponse<String>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<String>> call = service.updateAllUnreadMessage(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Paged unread notifications for one type, with the shared page size.
     */
    public Call getPersonalUnreadMessageListByType(int type, int pageNum,ResponsePageCallBack<BasePageResponse<List<NotifyBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("pageNum", pageNum);
        params.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BasePageResponse<List<NotifyBean>>> call = service.getPersonalUnreadMessageListByType(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * messageIds is put in as given, with no empty check, so an empty or null list is still sent
     * under "messageIds".
     */
    public Call updateUnreadMessageStatus(List<String> messageIds,ResponseCallBack<BaseResponse<String>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("messageIds", messageIds);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<String>> call = service.updateUnreadMessageStatus(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Paged with the shared page size; no type filter is sent despite the method name.
     */
    public Call getArticleListByType( int pageNum, ResponsePageCallBack<BasePageResponse<List<MyPostBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BasePageResponse<List<MyPostBean>>> call = service.getArticleListByType(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Sends only the articleId to the delete endpoint.
     */
    public Call deletedReport(String articleId, ResponseCallBack<BaseResponse<String>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<String>> call = service.deletedReport(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Same articleId-only request as getArticleInfoById, aimed at a separate endpoint whose
     * NewsBean is used for editing.
     */
    public Call selectArticleInfoByIdForModify(String articleId, ResponseCallBack<BaseResponse<NewsBean>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId",articleId);
        HashMap<String, String> map = new HashMap<>();
        map.put("d", AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<NewsBean>> call = service.selectArticleInfoByIdForModify(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * status is forwarded unchanged next to the roomId.
     */
    public Call updatePersonStatusByRoomId(String roomId,int status,ResponseCallBack<BaseResponse<String>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId",roomId);
        params.put("status",status);
        HashMap<String, String> map = new HashMap<>();
        map.put("d",AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<String>> call = service.updatePersonStatusByRoomId(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Unlike the other paged lists, this one sends no pageNum: the page is set only by endTime and
     * the shared page size.
     */
    public Call getPrivateMessageByRoomId(String roomId,String time,ResponsePageCallBack<BasePageResponse<List<PrivateMessage>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId",roomId);
        // endTime is sent whenever time is non-empty, with no first-page gate, so an empty or null
        // time asks for the page without any time bound.
        if (!TextUtils.isEmpty(time)) {
            params.put("endTime",time);
        }
        params.put("pageSize",UrlContent.REQUEST_PAGE_COUNT);
        HashMap<String, String> map = new HashMap<>();
        map.put("d",AppAESUtils.getZXCXEncryptAES(params));
        Call<BasePageResponse<List<PrivateMessage>>> call = service.getPrivateMessageByRoomId(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Either roomId or receiverId may be empty, and each is left out when empty; messageContent
     * and messageType are always sent.
     */
    public Call privateMessageSave( int messageType,String roomId,String receiverId,String context,ResponseCallBack<BaseResponse<String>> callback){
        HashMap<String, Object> params = new HashMap<>();

        if (!TextUtils.isEmpty(roomId)) {
            params.put("roomId",roomId);
        }
        // The parameter named context is what goes out as "messageContent".
        params.put("messageContent",context);
        params.put("messageType",messageType);
        if (!TextUtils.isEmpty(receiverId)) {
            params.put("receiverId",receiverId);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("d",AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<String>> call = service.privateMessageSave(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Parameterless configuration fetch, like getTelevisionConfig below.
     */
    public Call getRadioConfig(ResponseCallBack<BaseResponse<BroadcastDetail>> callback){
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("d",AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<BroadcastDetail>> call = service.getRadioConfig(map);
        call.enqueue(callback);
        return call;
    }

    public Call getTelevisionConfig(ResponseCallBack<BaseResponse<BroadcastDetail>> callback){
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("d",AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<BroadcastDetail>> call = service.getTelevisionConfig(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * The parameter named categoryCode is sent under the key "date".
     */
    public Call getTelevisionArticleList(String categoryCode,ResponseCallBack<BaseResponse<List<NewsBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("date",categoryCode);
        HashMap<String, String> map = new HashMap<>();
        map.put("d",AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<List<NewsBean>>> call = service.getTelevisionArticleList(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Only the comment text is sent; no room, article or live id goes with it.
     */
    public Call sendRadioComment(String content,ResponseCallBack<BaseResponse<String>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("content",content);
        HashMap<String, String> map = new HashMap<>();
        map.put("d",AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<String>> call = service.sendRadioComment(map);
        call.enqueue(callback);
        return call;
    }

    public Call getServiceZLBList(ResponseCallBack<BaseResponse<ServiceZLBBean>> callback){
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("d",AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<ServiceZLBBean>> call = service.getServiceZLBList(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Builds a new post. Optional fields are left out when empty, and the first media entry
     * decides between a video post and a picture post.
     */
    public Call increaseReport(String title, String contentHtml, String type, List<String> topicIds, int contentType, List<String> picList, ResponseCallBack<BaseResponse<String>> callback){
        HashMap<String, Object> params = new HashMap<>();
        // title and type are left out when empty, while content is always sent, even when null.
        if (!TextUtils.isEmpty(title)) {
            params.put("title",title);
        }
        params.put("content",contentHtml);
        if (!TextUtils.isEmpty(type)) {
            params.put("type",type);
        }
        // topicIds is attached only when it has entries, so a post with no topics carries no
        // "topicIds" key.
        if (!CollectionUtils.isEmpty(topicIds)) {
            params.put("topicIds",topicIds);
        }
        // The caller's contentType is written first so that the video branch below can overwrite
        // it.
        params.put("contentType",contentType);
        if (!CollectionUtils.isEmpty(picList)) {
            // a leading .mp4 entry marks the post as a video post
            if (picList.get(0).endsWith(".mp4")) {
                params.put("videoUrl", picList.get(0));
                // HashMap.put replaces the earlier contentType, so a video post always goes out
                // with 3, whatever was passed in. The rest of the list is dropped: ["a.mp4",
                // "b.jpg"] sends videoUrl "a.mp4" and no picList. The suffix check is
                // case-sensitive, so "a.MP4" is treated as a picture.
                params.put("contentType",3);
            } else {
                // Reached only when the first entry is not an .mp4; the whole list is sent, so
                // ["a.jpg", "b.mp4"] goes out as two pictures.
                params.put("picList",picList);
            }
        }
        // deviceType is fixed at 1 for every post sent from here.
        params.put("deviceType",1);
        HashMap<String, String> map = new HashMap<>();
        map.put("d",AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<String>> call = service.increaseReport(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Uploads the selected media as one multipart form and receives a list of strings in the
     * callback. A null pathLists throws a NullPointerException in the loop.
     */
    public Call upload(ArrayList<LocalMedia> pathLists, ResponseCallBack<BaseResponse<List<String>>> callback){
        List<File> files = new ArrayList<>();
        for (LocalMedia media : pathLists) {
            // Picks the path in order of preference: the compressed path if non-empty, then the
            // real path, then the plain path. For example, with no compressed path but a real path
            // set, the real path is uploaded.
            File file = new File(!TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : !TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath());
            files.add(file);
        }
        // An empty pathLists adds no parts, and OkHttp's MultipartBody.Builder.build throws
        // IllegalStateException when there are no parts, so callers must pass at least one item.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            // Parts are named "file0", "file1" and so on, in list order, keeping each file's own
            // name. The file is read only when the body is written, so a missing file fails the
            // call through the callback rather than here.
            builder.addFormDataPart("file"+i, files.get(i).getName(), RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i)));
        }
        MultipartBody body = builder.build();
        Call<BaseResponse<List<String>>> call = service.upload(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * Same path choice, part naming and empty-list rule as upload; only the ApiService endpoint
     * differs.
     */
    public Call uploadFriend(ArrayList<LocalMedia> pathLists, ResponseCallBack<BaseResponse<List<String>>> callback){
        List<File> files = new ArrayList<>();
        for (LocalMedia media : pathLists) {
            File file = new File(!TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : !TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath());
            files.add(file);
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            builder.addFormDataPart("file"+i, files.get(i).getName(), RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i)));
        }
        MultipartBody body = builder.build();
        Call<BaseResponse<List<String>>> call = service.uploadFriend(body);
        call.enqueue(callback);
        return call;
    }

    /**
     * Same paging and endTime rule as the other news lists, plus a timestamp in the payload.
     */
    public Call getHandNewsList( int pageNum, String endTime, ResponsePageCallBack<BasePageResponse<List<NewsBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> map = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        if (pageNum > 1 && !TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        // The current time in milliseconds is added to every request, so two requests for the same
        // page produce different parameter maps and so different encrypted "d" values.
        params.put("timeStamp", System.currentTimeMillis());
        // The map was created before the parameters, but encryption runs only here, after every
        // put, so each field is included.
        map.put("d",AppAESUtils.getZXCXEncryptAES(params));
        Call<BasePageResponse<List<NewsBean>>> call = service.getHandNewsList(map);
        call.enqueue(callback);
        return call;
    }

    public Call getAllReportType( ResponseCallBack<BaseResponse<List<ThemeLabel>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("d",AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<List<ThemeLabel>>> call = service.getAllReportType(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Mirrors increaseReport for editing an existing article, using "modify"-prefixed keys and the
     * articleId of the post being changed.
     */
    public Call modifyReport(String modifyReportId, String modifyTitle, String modifyHtmlContent, String modifyType, List<String> modifyTopicIds, int contentType, List<String> picList, ResponseCallBack<BaseResponse<String>> callback){
        HashMap<String, Object> params = new HashMap<>();
        // The id is always sent, even when null, because it names the article to change.
        params.put("articleId",modifyReportId);
        if (!TextUtils.isEmpty(modifyTitle)) {
            params.put("modifyTitle",modifyTitle);
        }
        params.put("modifyContent",modifyHtmlContent);
        if (!TextUtils.isEmpty(modifyType)) {
            params.put("modifyType",modifyType);
        }
        if (!CollectionUtils.isEmpty(modifyTopicIds)) {
            params.put("modifyTopicIds",modifyTopicIds);
        }
        params.put("modifyContentType",contentType);
        if (!CollectionUtils.isEmpty(picList)) {
            if (picList.get(0).endsWith(".mp4")) {
                params.put("modifyVideo",picList.get(0));
                // As in increaseReport, a leading case-sensitive .mp4 entry overwrites the
                // caller's contentType with 3 and sends only that first entry, here as
                // "modifyVideo".
                params.put("modifyContentType",3);
            } else {
                params.put("modifyPicList",picList);
            }
        }
        // deviceType 1 is sent on edits too, matching new posts.
        params.put("deviceType",1);
        HashMap<String, String> map = new HashMap<>();
        map.put("d",AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<String>> call = service.modifyReport(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Parameterless fetch of the full topic list, unlike getTopicInfoByTypeId, which filters by
     * type.
     */
    public Call getAllTopics( ResponseCallBack<BaseResponse<List<FriendTopic>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("d",AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<List<FriendTopic>>> call = service.getAllTopics(map);
        call.enqueue(callback);
        return call;
    }

    public Call getMallSwitch( ResponseCallBack<BaseResponse<MallSwitch>> callback){
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("d",AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<MallSwitch>> call = service.getMallSwitch(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Sends only the liveId; the callback receives a single MediaBean.
     */
    public Call getLiveInfo(String liveId,ResponseCallBack<BaseResponse<MediaBean>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("liveId",liveId);
        HashMap<String, String> map = new HashMap<>();
        map.put("d",AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<MediaBean>> call = service.getLiveInfo(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * The comment text goes out under "content", the same key the article and radio comment
     * requests use.
     */
    public Call postLiveCommentSubmit(String liveId,String comment,ResponseCallBack<BaseResponse<String>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("liveId",liveId);
        params.put("content",comment);
        HashMap<String, String> map = new HashMap<>();
        map.put("d",AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<String>> call = service.postLiveCommentSubmit(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Paged live comments with the shared page size and no endTime, so pages are chosen by pageNum
     * alone.
     */
    public Call getLiveCommentPage( int pageNum, String liveId,ResponsePageCallBack<BasePageResponse<List<MediaCommentBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum",pageNum);
        params.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        params.put("liveId",liveId);
        HashMap<String, String> map = new HashMap<>();
        map.put("d",AppAESUtils.getZXCXEncryptAES(params));
        Call<BasePageResponse<List<MediaCommentBean>>> call = service.getLiveCommentPage(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Paged live list with no filter beyond pageNum and the shared page size.
     */
    public Call getLivePage( int pageNum,ResponsePageCallBack<BasePageResponse<List<MediaBean>>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum",pageNum);
        params.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        HashMap<String, String> map = new HashMap<>();
        map.put("d",AppAESUtils.getZXCXEncryptAES(params));
        Call<BasePageResponse<List<MediaBean>>> call = service.getLivePage(map);
        call.enqueue(callback);
        return call;
    }

    /**
     * Sends only the liveId to the live share-count endpoint.
     */
    public Call shareLiveNum(String liveId,ResponseCallBack<BaseResponse<String>> callback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("liveId",liveId);
        HashMap<String, String> map = new HashMap<>();
        map.put("d",AppAESUtils.getZXCXEncryptAES(params));
        Call<BaseResponse<String>> call = service.shareLiveNum(map);
        call.enqueue(callback);
        return call;
    }

}
