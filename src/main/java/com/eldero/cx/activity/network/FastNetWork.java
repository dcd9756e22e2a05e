/*
 * Gives the app one shared gateway to its backend HTTP API. A lazily created singleton builds one
 * OkHttpClient and one Retrofit instance and creates the ApiService proxy. Each public method then
 * turns its arguments into a parameter map or a multipart body, enqueues the matching ApiService
 * call with the caller's ResponseCallBack, and returns that Call so the caller can cancel it. Gson
 * parses the responses, and the Retrofit callback executor delivers them on the Android main
 * thread. Every request method reads the shared apiService field, so getInstance (or
 * createApiService) must run first. Paged lists share one pattern: pageNum, a fixed pageSize and,
 * after the first page, an endTime cursor.
 */
package com.eldero.cx.activity.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eldero.cx.activity.FastApp;
import com.eldero.cx.activity.module.model.ADBean;
import com.eldero.cx.activity.module.model.AccountListBean;
import com.eldero.cx.activity.module.model.BannerBean;
import com.eldero.cx.activity.module.model.BroadcastDetail;
import com.eldero.cx.activity.module.model.CollectionBean;
import com.eldero.cx.activity.module.model.CommentBean;
import com.eldero.cx.activity.module.model.FansBean;
import com.eldero.cx.activity.module.model.FeedBackBean;
import com.eldero.cx.activity.module.model.FocusAndFansNum;
import com.eldero.cx.activity.module.model.FriendSingleModuleConfig;
import com.eldero.cx.activity.module.model.FriendSubjectBean;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.GuideBean;
import com.eldero.cx.activity.module.model.HomeFriendBean;
import com.eldero.cx.activity.module.model.MallSwitch;
import com.eldero.cx.activity.module.model.MediaTVBean;
import com.eldero.cx.activity.module.model.MineListBean;
import com.eldero.cx.activity.module.model.MyPoints;
import com.eldero.cx.activity.module.model.MyPostBean;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.NotifyBean;
import com.eldero.cx.activity.module.model.PageConfig;
import com.eldero.cx.activity.module.model.PersonalHomePageBean;
import com.eldero.cx.activity.module.model.PersonalMsgNum;
import com.eldero.cx.activity.module.model.PointsBean;
import com.eldero.cx.activity.module.model.PointsMallBean;
import com.eldero.cx.activity.module.model.PointsMallExchange;
import com.eldero.cx.activity.module.model.PointsMallExchangeResult;
import com.eldero.cx.activity.module.model.PrivateLetterListBean;
import com.eldero.cx.activity.module.model.PrivateMessage;
import com.eldero.cx.activity.module.model.PromptBean;
import com.eldero.cx.activity.module.model.RealNameInfo;
import com.eldero.cx.activity.module.model.SearchNewsBean;
import com.eldero.cx.activity.module.model.ServiceInfo;
import com.eldero.cx.activity.module.model.ServiceNewFunctionBean;
import com.eldero.cx.activity.module.model.ServiceZLBBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.model.TopicDetailBean;
import com.eldero.cx.activity.module.model.UpdateUserInfoBean;
import com.eldero.cx.activity.module.model.UploadAttach;
import com.eldero.cx.activity.module.model.VersionBean;
import com.eldero.cx.activity.module.model.VideoAccount;
import com.eldero.cx.activity.module.model.VideoBean;
import com.eldero.cx.activity.module.model.WeatherBean;
import com.eldero.cx.activity.module.model.WeatherWarningBean;
import com.eldero.cx.activity.network.system.BaseInterceptor;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.UserConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the shared network stack as public fields and exposes one enqueue-and-return method per
 * backend endpoint; none of the request methods hold a lock, and they only read the fields set up
 * by the constructor and createApiService.
 */
public class FastNetWork {
    /**
     * Volatile so that the unsynchronized null check in getInstance sees the instance only after
     * it has been fully built and its apiService assigned.
     */
    public static volatile FastNetWork instance;
    /**
     * A default-configured Gson, assigned only inside getInstance and so still null until the
     * singleton has been created; it is separate from the converter's Gson, which also writes null
     * fields.
     */
    public static Gson gson;
    /**
     * Null until createApiService runs; every request method dereferences it directly, so a
     * FastNetWork built with the plain constructor fails with a NullPointerException on its first
     * request.
     */
    public ApiService apiService;
    /**
     * Field initializers run before the constructor body, so this builder already exists when the
     * constructor adds timeouts and the interceptor to it.
     */
    public OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
    /**
     * Built once from clientBuilder; every call made through retrofit shares its connection pool,
     * timeouts and BaseInterceptor.
     */
    public final OkHttpClient okHttpClient;
    /**
     * Kept as a field, but the call to client(...) in the constructor configures this same builder
     * object before retrofit is built from it.
     */
    public final Retrofit.Builder retrofitBuilder;
    /**
     * Produces the ApiService proxies; its base URL, converter, client and callback executor are
     * all fixed at construction.
     */
    public Retrofit retrofit;

    /**
     * Sets up the whole stack in one pass: the client settings first, then the client, then
     * Retrofit on top of that client, because Retrofit needs the finished OkHttpClient.
     */
    public FastNetWork() {
        //连接超时时间
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        //读取超时时间
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        //写入超时时间
        clientBuilder.writeTimeout(60, TimeUnit.SECONDS);
        //设置超时后重连
        clientBuilder.retryOnConnectionFailure(true);
        //添加拦截器
        clientBuilder.addInterceptor(new BaseInterceptor());

        // Built only after every setting above has been added; settings added to clientBuilder
        // after this line do not reach okHttpClient.
        okHttpClient = clientBuilder.build();

        //Retrofit
        retrofitBuilder = new Retrofit.Builder()
                .baseUrl(BaseApiClient.hostUrl("https://app.example/cmgzxcx20240103/"))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .serializeNulls()
                        .create()))
                ;
        // Handler(Looper.getMainLooper())::post serves as the Executor, so every ResponseCallBack
        // method runs on the UI thread; the callbacks may touch views but must not block, or the
        // UI freezes.
        retrofit = retrofitBuilder.client(okHttpClient).callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
    }

    //单例
    public static FastNetWork getInstance() {
        // The first check runs without the lock, so calls made after setup never contend on
        // FastNetWork.class.
        if (instance == null) {
            // Only the first thread in builds the client; threads that were waiting re-check under
            // the lock and reuse the instance it created.
            synchronized (FastNetWork.class) {
                if (instance == null) {
                    // Builds into a local variable and finishes setup before publishing, so no
                    // thread can ever obtain an instance whose apiService is still null.
                    FastNetWork created = new FastNetWork();
                    // Must run before instance is assigned, because every request method needs
                    // apiService; the returned proxy is not used here.
                    created.createApiService(ApiService.class);
                    // Assigned inside the lock before the volatile write below, so a caller that
                    // sees instance non-null also sees gson set.
                    gson = new Gson();
                    // The volatile write publishes the fully initialized object to threads that
                    // read instance without the lock.
                    instance = created;
                }
            }
        }
        // Every call after the first returns this same object, so the client, interceptor and
        // proxy are shared across the whole app.
        return instance;
    }

    /**
     * 创建接口服务，同时保存为 apiService
     *
     * @param retrofitService
     * @param <T>
     * @return
     */
    public <T> T createApiService(Class<T> retrofitService) {
        // Overwrites apiService on every call; the cast only succeeds when retrofitService is
        // ApiService or an interface extending it, otherwise a ClassCastException is thrown.
        apiService = (ApiService) retrofit.create(retrofitService);
        // Calls create a second time, so the caller receives a different proxy object from the one
        // stored in apiService, although both send requests through the same retrofit.
        return retrofit.create(retrofitService);
    }

    /**
     * Sends no parameters; like every method here it returns immediately after enqueueing, and the
     * result arrives later on the main thread.
     */
    public Call logout(ResponseCallBack<BaseResponse<String>> callBack) {
        Call<BaseResponse<String>> logoutCall = apiService.logout();
        logoutCall.enqueue(callBack);
        // The returned Call is already enqueued, so calling enqueue or execute on it again throws
        // IllegalStateException; clone() gives a fresh copy to retry, and cancel() aborts it,
        // after which Retrofit reports onFailure.
        return logoutCall;
    }

    /**
     * The version check always identifies the platform as "Android" and passes the caller's
     * version string unchanged.
     */
    public Call getLastVersionByType(String version,ResponseCallBack<BaseResponse<VersionBean>> callBack) {
        Map<String,String> params =new HashMap<>();
        params.put("type","Android");
        params.put("version",version);
        Call<BaseResponse<VersionBean>> versionBeanCall = apiService.getLastVersionByType(params);
        versionBeanCall.enqueue(callBack);
        return versionBeanCall;
    }

    public Call sendSmsCode(String phone,ResponseCallBack<BaseResponse> callBack) {
        Map<String,String> params = new HashMap<>();
        params.put("mobile",phone);
        // This request always sends type "2", whereas sendSmsCodeResponse hits the same endpoint
        // without any type key.
        params.put("type","2");

        Call<BaseResponse> phoneCodeCall = apiService.sendSmsCode(params);
        phoneCodeCall.enqueue(callBack);
        return phoneCodeCall;
    }

    public Call getAllPointTypeInfo(ResponseCallBack<BaseResponse<List<MyPoints>>> callBack) {
        Call<BaseResponse<List<MyPoints>>> pointCall = apiService.getAllPointTypeInfo();
        pointCall.enqueue(callBack);
        return pointCall;
    }

    /**
     * 兑换规则
     */
    public Call getPointsMallShow(ResponseCallBack<BaseResponse<String>> callBack) {
        // Despite the Mall name, this fetches the exchange rules as a single string, with no
        // parameters.
        Call<BaseResponse<String>> mallShowCall = apiService.getPointsMallShow();
        mallShowCall.enqueue(callBack);
        return mallShowCall;

    }

    /**
     * 设备信息上报
     */
    public Call reportMobileType(String type, String version,ResponseCallBack<BaseResponse<String>> callBack) {
        // The key "mobile" here carries the fixed platform name "Android", not a phone number; the
        // device model and OS version go in mobileType and mobileVersion.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", "Android");
        params.put("mobileType", type);
        params.put("mobileVersion", version);
        Call<BaseResponse<String>> mobileCall = apiService.mobileType(params);
        mobileCall.enqueue(callBack);
        return mobileCall;

    }


    /**
     * 更新设备信息
     *
     * @param callBack
     * @return
     */
    public Call updatePersonalDeviceToken(ResponseCallBack<BaseResponse<String>> callBack) {
        Map<String, String> params = new HashMap<>();

        // TextUtils.isEmpty is true for both null and "", so the token held by FastApp is used
        // whenever the user's stored token is absent or blank; UserConfig.mUserBasicInfo itself
        // must be non-null, or this line throws a NullPointerException.
        params.put("deviceToken", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getDeviceToken()) ? UserConfig.mUserBasicInfo.getDeviceToken() : FastApp.getInstance().getDeviceToken());
        // deviceType "1" is the same fixed value that increaseReport and modifyReport send.
        params.put("deviceType", "1");
        Call<BaseResponse<String>> deviceCall= apiService.updatePersonalDeviceToken(params);
        deviceCall.enqueue(callBack);
        return deviceCall;
    }

    /**
     * 更新用户信息
     *
     * @param nickName
     * @param face
     * @param sex
     * @return
     */
    public Call updateUserInfo(String nickName, String face, int sex,ResponseCallBack<BaseResponse<UpdateUserInfoBean>> callBack) {
        // Builds a partial update: each field is sent only when the caller supplies it, so one
        // method can change just the nickname, just the avatar or just the sex.
        Map<String, String> params = new HashMap<>();

        // Only null omits the nickname; an empty string is still sent as a value.
        if (nickName != null) {
            params.put("nickName", nickName);
        }

        if (face != null) {
            params.put("face", face);
        }
        // -2 is the "leave unchanged" value for sex. For example, sex -2 sends no sex key, while
        // sex 0 sends "0".
        if (sex != -2) {
            params.put("sex", String.valueOf(sex));
        }

        // With all three arguments omitted (null, null, -2), the request still goes out with an
        // empty map.
        Call<BaseResponse<UpdateUserInfoBean>> detailCall = apiService.updateUserInfoById(params);
        detailCall.enqueue(callBack);
        return detailCall;
    }

    /**
     * 获取当前用户的总积分
     *
     * @return
     */
    public Call  getPersonalTotalPoints(ResponseCallBack<BaseResponse<String>> callBack) {
        // Returns the total as a string; it does not parse it into a number here.
        Call<BaseResponse<String>> pointsCall = apiService.getPersonalTotalPoints();
        pointsCall.enqueue(callBack);
        return pointsCall;
    }

    /**
     * 兑换可用积分
     */
    public Call getPersonalDistributablePoints(ResponseCallBack<BaseResponse<String>> callBack) {
        // Same shape as getPersonalTotalPoints, but it reads the exchangeable balance from a
        // different endpoint.
        Call<BaseResponse<String>> pointsCall = apiService.getPersonalDistributablePoints();
        pointsCall.enqueue(callBack);
        return pointsCall;
    }

    /**
     * 获取所有举报类型
     */
    public Call getAllReportType(ResponseCallBack<BaseResponse<List<ThemeLabel>>> callBack) {
        Call<BaseResponse<List<ThemeLabel>>> reportCall = apiService.getAllReportType();
        reportCall.enqueue(callBack);
        return reportCall;
    }

    /**
     * 获取积分记录
     *
     * @param pageNum
     * @return
     */
    public Call getPersonalPointRecords(int pageNum,String date,ResponseCallBack<BaseResponse<List<PointsBean>>> callBack) {
        // The "" + pageNum concatenation turns the int into its decimal string; page 3 becomes
        // "3".
        Map<String, String> params = new HashMap<>();

        params.put("pageNum", "" + pageNum);
        // The page size is fixed at 20 here, while the points-mall lists use
        // UrlContent.REQUEST_PAGE_COUNT.
        params.put("pageSize", "20");
        // The date filter is sent only when it is non-empty, so passing null or "" requests
        // records for all dates.
        if (!TextUtils.isEmpty(date)) {
            params.put("date", date);
        }
        Call<BaseResponse<List<PointsBean>>> call = apiService.getPersonalPointRecords(params);
        call.enqueue(callBack);
        return call;
    }

    /**
     * 获取积分商城商品列表
     */
    public Call getExchangeProductList(int pageNum,ResponseCallBack<BaseResponse<List<PointsMallBean>>> callBack) {
        // Paged with the shared UrlContent.REQUEST_PAGE_COUNT, so changing that constant changes
        // this list and the exchange records together.
        Map<String, String> params = new HashMap<>();

        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + UrlContent.REQUEST_PAGE_COUNT);
        Call<BaseResponse<List<PointsMallBean>>> call = apiService.getExchangeProductList(params);
        call.enqueue(callBack);
        return call;
    }

    /**
     * 获取个人兑换列表
     */
    public Call getExchangeRecordsByUserId(int pageNum,ResponseCallBack<BaseResponse<List<PointsMallExchange>>> callBack) {
        Map<String, String> params = new HashMap<>();

        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + UrlContent.REQUEST_PAGE_COUNT);
        Call<BaseResponse<List<PointsMallExchange>>> call = apiService.getExchangeRecordsByUserId(params);
        call.enqueue(callBack);
        return call;

    }

    /**
     * 获取兑换商品详情
     */
    public Call getProductInfoById(String pid,ResponseCallBack<BaseResponse<PointsMallBean>> callBack) {
        // The product id goes under the key "id", while getExchangedProductDetail sends its id as
        // "recordId" and exchangeProduct sends it as "productId".
        Map<String, String> params = new HashMap<>();

        params.put("id", pid);
        Call<BaseResponse<PointsMallBean>> call = apiService.getProductInfoById(params);
        call.enqueue(callBack);
        return call;

    }

    /**
     * 获取兑换记录详情
     */
    public Call getExchangedProductDetail(String pid,ResponseCallBack<BaseResponse<PointsMallExchange>> callBack) {
        Map<String, String> params = new HashMap<>();

        params.put("recordId", pid);
        Call<BaseResponse<PointsMallExchange>> call = apiService.getExchangedProductDetail(params);
        call.enqueue(callBack);
        return call;
    }

    /**
     * 兑换商品
     */
    public Call exchangeProduct(String pid,ResponseCallBack<BaseResponse<PointsMallExchangeResult>> callBack) {
        Map<String, String> params = new HashMap<>();

        // The result arrives as a PointsMallExchangeResult rather than a plain string; the points
        // are not changed locally.
        params.put("productId", pid);
        Call<BaseResponse<PointsMallExchangeResult>> call = apiService.exchangeProduct(params);
        call.enqueue(callBack);
        return call;

    }

    /**
     * 增加反馈记录
     *
     * @param content
     * @return
     */
    public Call increaseFeedBack(String content, List<String> picList,ResponseCallBack<BaseResponse<String>> callBacK) {
        // The map holds Object values because picList is a list of strings, which a String-valued
        // map could not carry.
        Map<String, Object> params = new HashMap<>();

        params.put("content", content);
        // CollectionUtils.isEmpty decides whether to send the images; an empty list sends only the
        // content.
        if (!CollectionUtils.isEmpty(picList)) {
            params.put("picList", picList);
        }
        Call<BaseResponse<String>> call = apiService.increaseFeedBack(params);
        call.enqueue(callBacK);
        return call;

    }

    /**
     * 获取个人反馈记录
     *
     * @param pageNum
     * @return
     */
    public Call getPersonalFeedBackInfo(int pageNum,ResponseCallBack<BaseResponse<List<FeedBackBean>>> callBack) {
        // Pages are fixed at 20 feedback records.
        Map<String, String> params = new HashMap<>();

        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");

        Call<BaseResponse<List<FeedBackBean>>> call = apiService.getPersonalFeedBackInfo(params);
        call.enqueue(callBack);
        return call;
    }

    /**
     * 获取个人粉丝信息
     *
     * @param pageNum
     * @return
     */
    public Call getPersonalFansInfo(int pageNum,ResponseCallBack<BaseResponse<List<FansBean>>> callBack) {
        // Same paging as getPersonalFocusInfo, and both return FansBean items, but this one asks
        // the fans endpoint.
        Map<String, String> params = new HashMap<>();

        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        Call<BaseResponse<List<FansBean>>> call = apiService.getPersonalFansInfo(params);
        call.enqueue(callBack);
        return call;
    }


    /**
     * 获取个人关注信息
     *
     * @param pageNum
     * @return
     */
    public Call getPersonalFocusInfo(int pageNum,ResponseCallBack<BaseResponse<List<FansBean>>> callBack) {
        Map<String, String> params = new HashMap<>();

        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");

        Call<BaseResponse<List<FansBean>>> call = apiService.getPersonalFocusInfo(params);
        call.enqueue(callBack);
        return call;

    }

    /**
     * 获取当前用户的关注和粉丝数
     *
     * @return
     */
    public Call getPersonFocusNumAndFansNum(ResponseCallBack<BaseResponse<FocusAndFansNum>> callBack) {
        // One request returns both counts together in a FocusAndFansNum.
        Call<BaseResponse<FocusAndFansNum>> call = apiService.getPersonFocusNumAndFansNum();
        call.enqueue(callBack);
        return call;

    }

    /**
     * 获取我的未读消息总数
     *
     * @return
     */
    public Call getUnreadMessageTotalNum(ResponseCallBack<BaseResponse<Integer>> callBack) {
        // Returns the grand total as an Integer, while getPersonalUnreadMessageNum returns a
        // per-category PersonalMsgNum.
        Call<BaseResponse<Integer>> messageNumCall = apiService.getUnreadMessageTotalNum();
        messageNumCall.enqueue(callBack);
        return messageNumCall;

    }

    /**
     * 获取个人未读消息数
     */
    public Call getPersonalUnreadMessageNum(ResponseCallBack<BaseResponse<PersonalMsgNum>> callBack) {
        Call<BaseResponse<PersonalMsgNum>> messageNumCall = apiService.getPersonalUnreadMessageNum();
        messageNumCall.enqueue(callBack);
        return messageNumCall;
    }

    /**
     * 获取个人消息数
     */
    public Call getPersonalMessageNum(ResponseCallBack<BaseResponse<String>> callBack) {
        Call<BaseResponse<String>> messageNumCall = apiService.getPersonalMessageNum();
        messageNumCall.enqueue(callBack);
        return messageNumCall;
    }


    /**
     * 修改状态
     */
    public Call updateUserStatus(int status, String mobile,ResponseCallBack<BaseResponse<String>> callBack) {
        // status is always sent, as its decimal string.
        Map<String, String> params = new HashMap<>();

        params.put("status", String.valueOf(status));

        // The mobile argument is sent under the key "phone" and only when it is non-null.
        if (mobile != null) {
            params.put("phone", mobile);
        }
        Call<BaseResponse<String>> call = apiService.updateUserStatus(params);
        call.enqueue(callBack);
        return call;

    }

    /**
     * 获取积分商城开关
     */
    public Call getMallSwitch(ResponseCallBack<BaseResponse<MallSwitch>> callBack) {

        // The switch comes back as a MallSwitch object; this method only fetches it and does not
        // gate any other request.
        Call<BaseResponse<MallSwitch>> mallCall = apiService.getMallSwitch();
        mallCall.enqueue(callBack);
        return mallCall;
    }

    // 关注、取消关注功能
    public Call focusPerson(String likedUid,int status,ResponseCallBack<BaseResponse<String>> callBack) {
        // One endpoint both follows and unfollows; the caller's status value is sent as-is and
        // picks the action.
        Map<String, String> params = new HashMap<>();
        params.put("likedUid", likedUid);
        params.put("status", String.valueOf(status));

        Call<BaseResponse<String>> focusPersonCall = apiService.focusPerson(params);
        focusPersonCall.enqueue(callBack);
        return focusPersonCall;
    }

    //用户移除粉丝 -1:用户移除粉丝
    public Call removeFans(String likedUid, ResponseCallBack<BaseResponse<String>> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("likedUid", likedUid);
        // The status is fixed at "-1" and sent to the removeFans endpoint, unlike focusPerson,
        // where the caller supplies the status.
        params.put("status", "-1");

        Call<BaseResponse<String>> removeFansCall = apiService.removeFans(params);
        removeFansCall.enqueue(callBack);
        return removeFansCall;
    }

    //上报文章阅读  type 0
    public Call increasePageView(String artId,ResponseCallBack<BaseResponse<String>> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", artId);
        // type is fixed at "0" for article reads, and the ApiService method used is
        // pageViewEscalation.
        params.put("type", "0");

        Call<BaseResponse<String>> pageViewCall = apiService.pageViewEscalation(params);
        pageViewCall.enqueue(callBack);
        return pageViewCall;
    }

    //新增用户黑名单
    public Call increaseBlackList(String blackUid,ResponseCallBack<BaseResponse<String>> callBack) {
        // Adds one user to the blacklist; removeBlackList sends the same key to the matching
        // removal endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("blackUid", blackUid);

        Call<BaseResponse<String>> blackCall = apiService.increaseBlackList(params);
        blackCall.enqueue(callBack);
        return blackCall;
    }

    //移除用户黑名单
    public Call removeBlackList(String blackUid,ResponseCallBack<BaseResponse<String>> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("blackUid", blackUid);

        Call<BaseResponse<String>> removeBlackCall = apiService.removeBlackList(params);
        removeBlackCall.enqueue(callBack);
        return removeBlackCall;
    }

    /**
     * 首页置顶新闻列表
     */
    public Call getTopNewsList(ResponseCallBack<BaseResponse<List<ADBean>>> callBack) {

        // The top-news list is parsed as ADBean items, the same model that getADInfo and
        // getChannelConfig use.
        Call<BaseResponse<List<ADBean>>> bannerCall = apiService.getTopNewsList();
        bannerCall.enqueue(callBack);
        return bannerCall;
    }

    /**
     * 首页头条列表
     */
    public Call getHeadlinesNews(ResponseCallBack<BaseResponse<List<NewsBean>>> callBack) {
        // Takes no paging parameters, so the server decides how many headlines to return.
        Call<BaseResponse<List<NewsBean>>> headlinesCall = apiService.getHeadlinesNews();
        headlinesCall.enqueue(callBack);
        return headlinesCall;
    }

    /**
     * 获取直播流配置
     */
    public Call getStreamConfig(ResponseCallBack<BaseResponse<MediaTVBean>> callBack) {
        // Returns one MediaTVBean holding the live-stream configuration.
        Call<BaseResponse<MediaTVBean>> configCall = apiService.getStreamConfig();
        configCall.enqueue(callBack);
        return configCall;
    }

    /**
     * 获取首页banner数据
     */
    public Call getADInfo(ResponseCallBack<BaseResponse<List<ADBean>>> callBack) {
        Call<BaseResponse<List<ADBean>>> bannerCall = apiService.getADInfo();
        bannerCall.enqueue(callBack);
        return bannerCall;
    }

    /**
     * 首页引导配置
     */
    public Call getHomeLeader(ResponseCallBack<BaseResponse<List<PromptBean>>> callBack) {
        Map<String,String> params=new HashMap<>();
        // The home-guide request always asks for the fixed config type "mainTwoPageConfig".
        params.put("type","mainTwoPageConfig");
        Call<BaseResponse<List<PromptBean>>> promptCall = apiService.getHomeLeader(params);
        promptCall.enqueue(callBack);
        return promptCall;
    }

    /**
     * 首页专题频道
     */
    public Call getHomePageSpecialChannelInfo(ResponseCallBack<BaseResponse<List<NewsBean>>> callBack) {
        Call<BaseResponse<List<NewsBean>>> promptCall = apiService.getHomePageSpecialChannelInfo();
        promptCall.enqueue(callBack);
        return promptCall;
    }

    /**
     * 首页电视台
     */
    public Call getHomePageTV(ResponseCallBack<BaseResponse<List<NewsBean>>> callBack) {
        Call<BaseResponse<List<NewsBean>>> promptCall = apiService.getHomePageTV();
        promptCall.enqueue(callBack);
        return promptCall;
    }

    /**
     * 首页弹窗或悬浮提示
     */
    public Call getHomePrompt(boolean isMainPrompt,ResponseCallBack<BaseResponse<PromptBean>> callBack) {
        // Both prompt kinds use the same endpoint and differ only in the type key.
        Map<String,String> params=new HashMap<>();
        // For example, true sends type "mainPageDialogConfig" for the main-page dialog, and false
        // sends "floatPageConfig" for the floating prompt.
        if (isMainPrompt){
            params.put("type","mainPageDialogConfig");
        }else {
            params.put("type","floatPageConfig");
        }
        Call<BaseResponse<PromptBean>> promptCall = apiService.getHomePrompt(params);
        promptCall.enqueue(callBack);
        return promptCall;
    }

    /**
     * 首页天气预警
     */
    public Call getHomeWeatherWarning(ResponseCallBack<BaseResponse<List<WeatherWarningBean>>> callBack) {
        // The warnings come back as a list, which may hold several active warnings at once.
        Call<BaseResponse<List<WeatherWarningBean>>> warningCall = apiService.getHomeWeatherWarning();
        warningCall.enqueue(callBack);
        return warningCall;
    }

    /**
     * 获取分类列表
     */
    public Call getClassifyList(ResponseCallBack<BaseResponse<List<ThemeLabel>>> callBack) {
        Call<BaseResponse<List<ThemeLabel>>> promptCall = apiService.getClassifyList();
        promptCall.enqueue(callBack);
        return promptCall;
    }

    /**
     * 获取频道配置
     */
    public Call getChannelConfig(ResponseCallBack<BaseResponse<List<ADBean>>> callBack) {
        // Channel configuration is parsed as ADBean items, not as ThemeLabel items.
        Call<BaseResponse<List<ADBean>>> channelCall = apiService.getChannelConfig();
        channelCall.enqueue(callBack);
        return channelCall;
    }

    //获取启动页
    public Call getStartPage(ResponseCallBack<BaseResponse<GuideBean>> callBack) {
        // Fetches the start-page data as a single GuideBean.
        Call<BaseResponse<GuideBean>> welcomeCall = apiService.getStartPage();
        welcomeCall.enqueue(callBack);
        return welcomeCall;
    }

    /**
     * 获取社区轮播图列表
     */
    public Call getCommunityBannerList(ResponseCallBack<BaseResponse<List<BannerBean>>> callBack) {

        Call<BaseResponse<List<BannerBean>>> focusCall = apiService.getCommunityBannerList();
        focusCall.enqueue(callBack);
        return focusCall;
    }

    /**
     * 记录服务使用
     */
    public Call increaseServiceUsedLog(String serviceId,ResponseCallBack<BaseResponse<String>> callBack) {
        // Reports one use of a service by its id; the callback only receives a string result.
        Map<String, String> params = new HashMap<>();
        params.put("serviceId", serviceId);

        Call<BaseResponse<String>> adJumpCall = apiService.increaseServiceUsedLog(params);
        adJumpCall.enqueue(callBack);
        return adJumpCall;
    }

    //保存订阅的栏目, 按 ids 的顺序
    public Call updateSubscribe(List<String> ids, ResponseCallBack<BaseResponse<String>> callBack) {
        // The ids list is sent as one value, so the server receives the channels in list order; an
        // empty list is still sent.
        Map<String, Object> params = new HashMap<>();
        params.put("ids", ids);
        Call<BaseResponse<String>> call = apiService.updateSubscribe(params);
        call.enqueue(callBack);
        return call;
    }

    /**
     * 获取topNav
     */
    public Call getTopChannel(ResponseCallBack<BaseResponse<List<ThemeLabel>>> callBack) {

        // The top navigation channels come back as ThemeLabel items.
        Call<BaseResponse<List<ThemeLabel>>> topNavCall = apiService.getTopChannel();
        topNavCall.enqueue(callBack);
        return topNavCall;

    }

    /**
     * 获取视频栏目
     */
    public Call getVideoThemeLabels(ResponseCallBack<BaseResponse<List<ThemeLabel>>> callBack) {
        Call<BaseResponse<List<ThemeLabel>>> labelCall = apiService.getVideoThemeLabels();
        labelCall.enqueue(callBack);
        return labelCall;
    }

    /**
     * 获取page配置信息
     */
    public Call getPageConfig(ResponseCallBack<BaseResponse<List<PageConfig>>> callBack) {

        // Same endpoint family as getPageConfigNew, but this one returns PageConfig items, while
        // the other returns MineListBean items.
        Call<BaseResponse<List<PageConfig>>> configCall = apiService.getPageConfig();
        configCall.enqueue(callBack);
        return configCall;
    }

    /**
     * 获取page配置信息
     */
    public Call getPageConfigNew(ResponseCallBack<BaseResponse<List<MineListBean>>> callBack) {

        Call<BaseResponse<List<MineListBean>>> configCall = apiService.getPageConfigNew();
        configCall.enqueue(callBack);
        return configCall;
    }

    /**
     * 获取服务列表
     */
    public Call getServiceZLBList(ResponseCallBack<BaseResponse<ServiceZLBBean>> callBack) {
        // Returns a single ServiceZLBBean object rather than a list.
        Call<BaseResponse<ServiceZLBBean>> serviceCall = apiService.getServiceZLBList();
        serviceCall.enqueue(callBack);
        return serviceCall;

    }

    /**
     * 获取服务信息
     */
    public Call getServiceInfo(ResponseCallBack<BaseResponse<ServiceInfo>> callBack) {
        Call<BaseResponse<ServiceInfo>> serviceCall = apiService.getServiceInfo();
        serviceCall.enqueue(callBack);
        return serviceCall;
    }

    /**
     * 获取最近使用的服务
     */
    public Call getRecencyServiceInfo(ResponseCallBack<BaseResponse<List<ServiceNewFunctionBean>>> callBack) {
        // Recently used services come back as ServiceNewFunctionBean items.
        Call<BaseResponse<List<ServiceNewFunctionBean>>> serviceCall = apiService.getRecencyServiceInfo();
        serviceCall.enqueue(callBack);
        return serviceCall;
    }

    /**
     * 获取常用服务列表
     */
    public Call getCommonlyServiceList(ResponseCallBack<BaseResponse<List<ThemeLabel>>> callBack) {
        Call<BaseResponse<List<ThemeLabel>>> serviceCall = apiService.getCommonlyServiceList();
        serviceCall.enqueue(callBack);
        return serviceCall;
    }

    //更新用户服务
    public Call updateUserServiceById(List<String> serviceIds,ResponseCallBack<BaseResponse<String>> callBack) {
        // Sends the whole selection as one list under "serviceIds", in the caller's order.
        Map<String, Object> params = new HashMap<>();
        params.put("serviceIds", serviceIds);

        Call<BaseResponse<String>> serviceCall = apiService.updateUserServiceById(params);
        serviceCall.enqueue(callBack);
        return serviceCall;
    }

    //更新用户频道
    public Call updateUserChannelById(List<String> channelIds,ResponseCallBack<BaseResponse<String>> callBack) {
        // Same shape as updateUserServiceById, with channel ids under "channelIds".
        Map<String, Object> params = new HashMap<>();
        params.put("channelIds", channelIds);

        Call<BaseResponse<String>> channelCall = apiService.updateUserChannelById(params);
        channelCall.enqueue(callBack);
        return channelCall;
    }

    /**
     * 获取账号信息
     */
    public Call getZXCXAccountInfo(ResponseCallBack<BaseResponse<AccountListBean>> callBack) {
        // Returns an AccountListBean with no parameters sent.
        Call<BaseResponse<AccountListBean>> accountCall = apiService.getZXCXAccountInfo();
        accountCall.enqueue(callBack);
        return accountCall;
    }

    /**
     * 获取优质版主列表
     */
    public Call getQualityModeratorList(ResponseCallBack<BaseResponse<List<HomeFriendBean>>> callBack) {
        // The moderator list comes back as HomeFriendBean items, with no paging.
        Call<BaseResponse<List<HomeFriendBean>>> moderatorCall = apiService.getQualityModeratorList();
        moderatorCall.enqueue(callBack);
        return moderatorCall;
    }


    /**
     * 获取稿件详情
     */
    public Call getArticleInfoById(String articleId,ResponseCallBack<BaseResponse<NewsBean>> callBack) {
        // The article id goes under the key "id"; getArticleForModify uses the same key on a
        // different endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("id", articleId);
        Call<BaseResponse<NewsBean>> articleCall = apiService.getArticleInfoById(params);
        articleCall.enqueue(callBack);
        return articleCall;
    }

    /**
     * 获取专题或频道下稿件列表
     *
     * @param pageNum
     * @param id
     * @param endTime
     * @param callBack
     */
    public Call getSpecialChannelOrArticleList(boolean isSpecial, int pageNum, String id, String endTime,ResponseCallBack<BaseResponse<List<NewsBean>>> callBack) {
        // One method serves two endpoints: isSpecial picks both the id key here and the ApiService
        // call further down.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        // For example, isSpecial true with id "7" sends pid "7"; false sends channelId "7"
        // instead.
        if (isSpecial) {
            params.put("pid", id);
        } else {
            params.put("channelId", id);
        }
        // endTime is a cursor for later pages. Page 1 never sends it, so a refresh starts from the
        // newest items even if a stale endTime is passed; page 2 with endTime "t" sends it.
        if (pageNum > 1 && !TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        Call<BaseResponse<List<NewsBean>>> specialCall;
        // This must stay in step with the key chosen above, because the special endpoint reads pid
        // and the article-list endpoint reads channelId.
        if (isSpecial) {
            specialCall = apiService.getSpecialChannel(params);
        } else {
            specialCall = apiService.getArticleList(params);
        }
        specialCall.enqueue(callBack);
        return specialCall;

    }

    /**
     * 获取专题列表
     */
    public Call getSpecialChannelList(int pageNum, String endTime,ResponseCallBack<BaseResponse<List<NewsBean>>> callBack) {
        // Lists specials without an id, using the same special-channel endpoint as
        // getSpecialChannelOrArticleList with isSpecial true.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        // Same first-page rule: endTime is ignored on page 1 and sent on later pages only when it
        // is non-empty.
        if (pageNum > 1 && !TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        Call<BaseResponse<List<NewsBean>>> specialCall = apiService.getSpecialChannel(params);
        specialCall.enqueue(callBack);
        return specialCall;
    }

    /**
     * 获取已发布稿件列表
     *
     * @param userIdCode
     * @param callBack
     */
    public Call getPublishedArticleList(String userIdCode, int pageNum,ResponseCallBack<BaseResponse<List<NewsBean>>> callBack) {
        // The user is identified by userIdCode here, while getArticleListByUserId calls the same
        // endpoint with userId.
        Map<String, String> params = new HashMap<>();
        params.put("userIdCode", userIdCode);
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        Call<BaseResponse<List<NewsBean>>> articleCall = apiService.getArticleListByClassifyId(params);
        articleCall.enqueue(callBack);
        return articleCall;

    }

    /**
     * 获取我的帖子列表
     */
    public Call getArticleListByType(int pageNum,ResponseCallBack<BaseResponse<List<MyPostBean>>> callBack) {
        // This paged list parses its items as MyPostBean, not NewsBean.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        Call<BaseResponse<List<MyPostBean>>> postCall = apiService.getArticleListByType(params);
        postCall.enqueue(callBack);
        return postCall;
    }

    /**
     * 获取搜索热点配置
     */
    public Call getHotSearchConf(ResponseCallBack<BaseResponse<List<ThemeLabel>>> callBack) {
        // The hot-search configuration comes back as ThemeLabel items.
        Call<BaseResponse<List<ThemeLabel>>> searchCall = apiService.getHotSearchConf();
        searchCall.enqueue(callBack);
        return searchCall;
    }

    /**
     * 获取热词搜索内容列表
     *
     * @param pageNum
     * @return
     */
    public Call getServiceOrArticle(int pageNum, String keyword,ResponseCallBack<BaseResponse<List<SearchNewsBean>>> callBack) {
        Map<String, String> params = new HashMap<>();

        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        // The keyword is sent under "keyWords" and is never checked, so an empty or null keyword
        // still goes out.
        params.put("keyWords", keyword);
        Call<BaseResponse<List<SearchNewsBean>>> articleCall = apiService.getServiceOrArticle(params);
        articleCall.enqueue(callBack);
        return articleCall;

    }

    /**
     * 综合搜索
     */
    public Call comprehensiveSearch(int pageNum, long typeId, String keyword,ResponseCallBack<BaseResponse<List<SearchNewsBean>>> callBack) {
        Map<String, String> params = new HashMap<>();

        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        // The typeId here is a long turned into its string form, while
        // getServiceOrArticleReversion takes the type id already as a string.
        params.put("typeId", String.valueOf(typeId));
        params.put("keyWords", keyword);
        Call<BaseResponse<List<SearchNewsBean>>> searchCall = apiService.comprehensiveSearch(params);
        searchCall.enqueue(callBack);
        return searchCall;
    }

    /**
     * 综合搜索方法改版
     *
     */
    public Call getServiceOrArticleReversion(int pageNum, String typeId, String keyword,ResponseCallBack<BaseResponse<List<SearchNewsBean>>> callBack) {
        // It sends the same parameter set as comprehensiveSearch but calls
        // comprehensiveSearchReversion.
        Map<String, String> params = new HashMap<>();

        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        // The typeId string is sent unchanged, including null or empty values.
        params.put("typeId", typeId);
        params.put("keyWords", keyword);
        Call<BaseResponse<List<SearchNewsBean>>> articleCall = apiService.comprehensiveSearchReversion(params);
        articleCall.enqueue(callBack);
        return articleCall;

    }

    /**
     * 获取稿件列表
     *
     * @param pageNum
     * @return
     */
    public Call getLastNewsList(int pageNum, String endTime,ResponseCallBack<BaseResponse<List<NewsBean>>> callBack) {
        Map<String, String> params = new HashMap<>();

        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        // fromId is fixed at "1" for this list; getLastNewsListReversion does not send it.
        params.put("fromId","1");
        // Same cursor rule: page 1 never sends endTime, and later pages send it only when it is
        // non-empty.
        if (pageNum > 1 && !TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        Call<BaseResponse<List<NewsBean>>> articleCall = apiService.getLastNewsList(params);
        articleCall.enqueue(callBack);
        return articleCall;
    }

    /**
     * 获取稿件列表倒序排列
     *
     * @param pageNum
     * @return
     */
    public Call getLastNewsListReversion(int pageNum, String endTime,ResponseCallBack<BaseResponse<List<NewsBean>>> callBack) {
        Map<String, String> params = new HashMap<>();

        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        if (pageNum > 1 && !TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        // A fresh System.currentTimeMillis value is added on every call, so two otherwise
        // identical requests never carry equal parameters.
        params.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        Call<BaseResponse<List<NewsBean>>> articleCall = apiService.getLastNewsListReversion(params);
        articleCall.enqueue(callBack);
        return articleCall;
    }

    /**
     * 获取关注或官方号稿件列表，id 为 "-1" 时获取关注列表
     *
     * @param pageNum
     * @return
     */
    public Call getFocusNewsList(int pageNum, int type, String id, String endTime,ResponseCallBack<BaseResponse<List<NewsBean>>> callBack) {
        // Sends the same paging and cursor on either branch; only the identity keys and the
        // endpoint depend on id.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        // On the first page any endTime is dropped, as in the other paged lists.
        if (pageNum > 1 && !TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        // For the focus list (id "-1") no type or user key is sent at all.
        if (!TextUtils.equals("-1", id)) {
            params.put("type", String.valueOf(type));
            // type 2 sends the id as userId; any other type sends it as userIdCode. For example,
            // type 1 with id "abc" gives type "1" and userIdCode "abc".
            if (type==2){
                params.put("userId", id);
            }else {
                params.put("userIdCode", id);
            }
        }
        Call<BaseResponse<List<NewsBean>>> focusNewsCall;
        // This repeats the test above and must stay identical to it, so that the focus endpoint
        // never receives user keys and the official endpoint always does.
        if (TextUtils.equals("-1", id)) {
            focusNewsCall = apiService.getFocusNewsList(params);
        } else {
            focusNewsCall = apiService.getOfficialNewsList(params);
        }
        focusNewsCall.enqueue(callBack);
        return focusNewsCall;
    }

    /**
     * 获取视频稿件列表
     *
     * @param pageNum
     * @return
     */
    public Call getVideoNewsList(int pageNum,ResponseCallBack<BaseResponse<List<NewsBean>>> callBack) {
        // Sends only paging; the overload below also sends a channelId and an endTime cursor to
        // the same endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");

        Call<BaseResponse<List<NewsBean>>> videoCall = apiService.getVideoNewsList(params);
        videoCall.enqueue(callBack);
        return videoCall;
    }

    /**
     * 获取视频频道的稿件列表；endTime 为上一页末条的时间
     */
    public Call getVideoNewsList(String channelId, int pageNum, String endTime, ResponseCallBack<BaseResponse<List<NewsBean>>> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        // channelId is always put, even when it is null.
        params.put("channelId", channelId);
        // The cursor is used only from page 2 on, so the first request always starts from the
        // newest videos.
        if (pageNum > 1 && !TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        Call<BaseResponse<List<NewsBean>>> videoCall = apiService.getVideoNewsList(params);
        videoCall.enqueue(callBack);
        return videoCall;
    }

    /**
     * 获取视频号列表
     */
    public Call getVideoAccountList(int pageNum,int pageSize,ResponseCallBack<BaseResponse<List<VideoAccount>>> callBack) {
        // Unlike most lists here, the caller chooses the page size.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        Call<BaseResponse<List<VideoAccount>>> videoCall = apiService.getVideoAccountList(params);
        videoCall.enqueue(callBack);
        return videoCall;

    }

    /**
     * 获取视频号详情
     *
     */
    public Call getVideoAccountDetail(String uid, ResponseCallBack<BaseResponse<RealNameInfo>> callBack) {
        // The account detail is parsed as RealNameInfo.
        Map<String, String> params = new HashMap<>();
        params.put("userId", uid);
        Call<BaseResponse<RealNameInfo>> realNameCall = apiService.getVideoAccountDetail(params);
        realNameCall.enqueue(callBack);
        return realNameCall;
    }

    /**
     * 获取个人收藏（type 为 0）或阅读记录
     *
     */
    public Call getCollectionOrReadHistory(int pageNum, int type,ResponseCallBack<BaseResponse<List<CollectionBean>>> callBack) {
        // Both branches share the same paging map; only the endpoint differs.
        Map<String, String> params = new HashMap<>();

        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        Call<BaseResponse<List<CollectionBean>>> readCall;
        // Only type 0 reads the collection; every other value, not just 1, reads the history.
        if (type == 0) {
            readCall = apiService.getCollectionByUser(params);
        } else {
            readCall = apiService.getPersonalReadHistoryByUser(params);
        }
        readCall.enqueue(callBack);
        return readCall;

    }

    //删除指定阅读记录
    public Call removeHistoryByIds(List<String> ids,ResponseCallBack<BaseResponse<String>> callBack) {
        // Deletes several history records in one request; the ids go as one list under "ids".
        Map<String, Object> params = new HashMap<>();
        params.put("ids", ids);

        Call<BaseResponse<String>> deleteCall = apiService.removeHistoryByIds(params);
        deleteCall.enqueue(callBack);
        return deleteCall;

    }

    //删除指定收藏
    public Call removeCollectionByIds(List<String> ids,ResponseCallBack<BaseResponse<String>> callBack) {
        // Same request shape as removeHistoryByIds, sent to the collection endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("ids", ids);

        Call<BaseResponse<String>> deleteCall = apiService.removeCollectionByIds(params);
        deleteCall.enqueue(callBack);
        return deleteCall;
    }

    //收藏、取消收藏稿件
    public Call increaseArticleCollection(String articleId, int status,ResponseCallBack<BaseResponse<String>> callBack) {
        // Collecting and uncollecting share this endpoint; the caller's status picks which one.
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("status", String.valueOf(status));

        Call<BaseResponse<String>> collectCall = apiService.increaseArticleCollection(params);
        collectCall.enqueue(callBack);
        return collectCall;
    }

    /**
     * 获取文章评论首页列表
     *
     * @param pageNum
     * @param id       文章id
     * @param callBack
     */
    public Call getFirstCommentList(boolean isReply, int pageNum, String id, int sort,ResponseCallBack<BaseResponse<List<CommentBean>>> callBack) {
        // The article id goes under "rid", and the sort value is sent as commentType.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        // The page size depends on isReply: true gives "10" and false gives "20".
        params.put("pageSize", String.valueOf(isReply ? 10 : 20));

        params.put("rid", id);
        params.put("commentType", String.valueOf(sort));

        Call<BaseResponse<List<CommentBean>>> commentCall = apiService.selectFirstCommentList(params);
        commentCall.enqueue(callBack);
        return commentCall;

    }

    /**
     * 获取文章评论二级列表
     *
     * @param pageNum
     * @param aid
     * @param cid
     * @param userId
     * @param callBack
     */
    public Call selectSecondCommentList(int pageNum, String aid, String cid, String userId,ResponseCallBack<BaseResponse<List<CommentBean>>> callBack) {
        // Each of the three ids is optional and is sent only when it is non-empty, so the same
        // endpoint can be filtered by article, parent comment, owner or any combination.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        if (!TextUtils.isEmpty(aid)) {
            params.put("rid", aid);
        }
        if (!TextUtils.isEmpty(cid)) {
            params.put("pid", cid);
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put("ownerId", userId);
        }

        Call<BaseResponse<List<CommentBean>>> call = apiService.selectSecondCommentList(params);
        call.enqueue(callBack);
        return call;

    }

    // 点赞接口
    public Call increasePraise(String articleId, String ownerId,int status,ResponseCallBack<BaseResponse<String>> callBack) {
        // ownerId is optional, while articleId and status are always sent.
        Map<String, String> params = new HashMap<>();
        // String.valueOf on a String returns it unchanged, but a null articleId becomes the
        // literal text "null" rather than being left out.
        params.put("articleId", String.valueOf(articleId));
        if (!TextUtils.isEmpty(ownerId)) {
            params.put("ownerId", ownerId);
        }
        params.put("status", String.valueOf(status));

        Call<BaseResponse<String>> praiseCall = apiService.increasePraise(params);
        praiseCall.enqueue(callBack);
        return praiseCall;
    }

    /**
     * 发表稿件评论
     *
     * @param aid           稿件id
     * @param cid           上级评论id
     * @param rid           评论所有者id
     * @param isReply       为 false 时才传被回复用户id
     * @param repliedUserId 被回复用户id
     * @param content       评论内容
     * @param callBack
     * @return
     */
    public Call sendArticleComment(String aid, String cid, String rid, boolean isReply, String repliedUserId, String content, ResponseCallBack<BaseResponse<CommentBean>> callBack) {
        // articleId and content are always sent; the parent comment and owner are added only when
        // they are non-empty.
        Map<String, String> params = new HashMap<>();

        params.put("articleId", aid);
        if (!TextUtils.isEmpty(cid)) {
            params.put("pid", cid);
        }
        if (!TextUtils.isEmpty(rid)) {
            params.put("ownerId", rid);
        }
        // The replied user is added only when isReply is false and an id is actually given; with
        // isReply true any repliedUserId is ignored.
        if (!isReply && !TextUtils.isEmpty(repliedUserId)) {
            params.put("repliedUserId", repliedUserId);
        }

        params.put("content", content);

        Call<BaseResponse<CommentBean>> sendCommentCall = apiService.increaseComment(params);
        sendCommentCall.enqueue(callBack);
        return sendCommentCall;
    }

    //删除评论
    public Call removeComment(String id,ResponseCallBack<BaseResponse<String>> callBack) {
        // The comment id goes under "id".
        Map<String, String> params = new HashMap<>();
        params.put("id", id);

        Call<BaseResponse<String>> removeCall = apiService.removeComment(params);
        removeCall.enqueue(callBack);
        return removeCall;
    }

    /**
     * 获取广播音频
     */
    public Call getConfigDetail(String configName,ResponseCallBack<BaseResponse<BroadcastDetail>> callBack) {
        // Looks up the broadcast audio by configuration name, which becomes the configName key.
        Map<String, String> params = new HashMap<>();
        params.put("configName", configName);

        Call<BaseResponse<BroadcastDetail>> broadcastCall = apiService.getConfigDetail(params);
        broadcastCall.enqueue(callBack);
        return broadcastCall;
    }

    /**
     * 掌上办服务列表
     */
    public Call palmChangeService(int type,ResponseCallBack<BaseResponse<List<BannerBean>>> callBack) {
        // The int type is sent as its decimal string; the result is a list of BannerBean items.
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));

        Call<BaseResponse<List<BannerBean>>> serviceCall = apiService.palmChangeService(params);
        serviceCall.enqueue(callBack);
        return serviceCall;

    }

    /**
     * 按日期获取电视稿件列表
     */
    public Call getTelevisionArticleList(String date, ResponseCallBack<BaseResponse<List<NewsBean>>> callBack) {
        // The date string is sent unchanged and unchecked.
        Map<String, String> params = new HashMap<>();
        params.put("date", date);
        Call<BaseResponse<List<NewsBean>>> televisionCall = apiService.getTelevisionArticleList(params);
        televisionCall.enqueue(callBack);
        return televisionCall;
    }

    //稿件举报
    public Call reportArticle(String id, String content,ResponseCallBack<BaseResponse<String>> callBack) {
        // The report text is sent under "content" together with the article id.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("content", content);

        Call<BaseResponse<String>> reportCall = apiService.reportArticle(params);
        reportCall.enqueue(callBack);
        return reportCall;
    }

    /**
     * 上传文件
     *
     * @param filesList
     * @return
     */
    public Call uploadFiles(ArrayList<UploadAttach> filesList,ResponseCallBack<BaseResponse<List<String>>> callBack) {
        // Every attachment path is wrapped in a File first; filesList must be non-null, or the
        // loop throws a NullPointerException.
        List<File> files = new ArrayList<>();
        for (UploadAttach l : filesList) {
            files.add(new File(l.getFilePath()));
        }
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Part names follow the list order. For example, two attachments produce the parts "file0"
        // and "file1", each carrying the file's own name.
        for (int i = 0; i < files.size(); i++) {
            // This body reads the file only when the request is written, so the file must still
            // exist at send time or the call fails through onFailure.
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            builder.addFormDataPart("file" + i, files.get(i).getName(), body);
        }
        // OkHttp refuses to build a multipart body with no parts and throws IllegalStateException,
        // so an empty filesList fails here, before any request is sent.
        MultipartBody body = builder.build();
        Call<BaseResponse<List<String>>> loginCall = apiService.upload(body);
        loginCall.enqueue(callBack);
        return loginCall;
    }

    /**
     * 上传社区文件
     *
     * @param filesList
     * @return
     */
    public Call uploadFriendFiles(ArrayList<UploadAttach> filesList,ResponseCallBack<BaseResponse<List<String>>> callBack) {
        // Builds the body exactly as uploadFiles does; the two differ only in the endpoint called.
        List<File> files = new ArrayList<>();
        for (UploadAttach l : filesList) {
            files.add(new File(l.getFilePath()));
        }
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            builder.addFormDataPart("file" + i, files.get(i).getName(), body);
        }
        MultipartBody body = builder.build();
        // The result lists one string per stored file, as the callback type declares.
        Call<BaseResponse<List<String>>> uploadCall = apiService.uploadFriend(body);
        uploadCall.enqueue(callBack);
        return uploadCall;
    }

    /**
     * 获取社区稿件列表
     *
     * @param pageNum
     * @return
     */
    public Call getCommunityArticleList(int pageNum, String endTime,ResponseCallBack<BaseResponse<List<NewsBean>>> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");

        // Page 1 ignores endTime, and later pages use it as the cursor when it is non-empty.
        if (pageNum > 1 && !TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }

        Call<BaseResponse<List<NewsBean>>> articleCall = apiService.getCommunityArticleList(params);
        articleCall.enqueue(callBack);
        return articleCall;
    }

    /**
     * 获取社区热门稿件列表
     */
    public Call getCommunityHotArticleList(boolean isSmallPage,ResponseCallBack<BaseResponse<List<NewsBean>>> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        // Always asks for page 1; isSmallPage picks the size, for example true gives "3" for a
        // short preview and false gives "20".
        params.put("pageSize", "" + (isSmallPage ? 3 : 20));

        Call<BaseResponse<List<NewsBean>>> hotCall = apiService.getCommunityHotArticleList(params);
        hotCall.enqueue(callBack);
        return hotCall;
    }

    /**
     * 获取我的稿件
     */
    public Call getArticleListByUserId(String userId, int pageNum, String endTime,ResponseCallBack<BaseResponse<List<NewsBean>>> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        if (pageNum > 1 && !TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        // Same endpoint as getPublishedArticleList, but it identifies the user with userId and
        // adds the endTime cursor after page 1.
        Call<BaseResponse<List<NewsBean>>> myProductCall = apiService.getArticleListByClassifyId(params);
        myProductCall.enqueue(callBack);
        return myProductCall;
    }

    /**
     * 专题详情 专题专栏详情
     */
    public Call getSpecialDetail(String id,ResponseCallBack<BaseResponse<TopicDetailBean>> callBack) {

        // The id is handed straight to ApiService rather than through a parameter map.
        Call<BaseResponse<TopicDetailBean>> specialDetail = apiService.getSpecialDetail(id);
        specialDetail.enqueue(callBack);
        return specialDetail;
    }

    /**
     * 根据当前版本号获取扫码开关
     *
     * @return
     */
    public Call getAndroidScanSwitch(ResponseCallBack<BaseResponse<Integer>> callBack) {
        Map<String, String> params = new HashMap<>();
        // The version comes from UserConfig.getCurrentVersion at call time, so the switch always
        // matches the running build.
        params.put("version", UserConfig.getCurrentVersion());
        Call<BaseResponse<Integer>> scanCall = apiService.getAndroidScanSwitch(params);
        scanCall.enqueue(callBack);
        return scanCall;

    }

    /**
     * 获取天气信息
     *
     * @return
     */
    public Call getWeatherInfo(ResponseCallBack<BaseResponse<WeatherBean>> callBack) {

        // Sends no location parameters.
        Call<BaseResponse<WeatherBean>> weatherCall = apiService.getWeatherInfo();
        weatherCall.enqueue(callBack);
        return weatherCall;
    }

    /**
     * 个人主页の主页
     */
    public Call getPersonalHomePage(String uid,ResponseCallBack<BaseResponse<PersonalHomePageBean>> callBack) {
        // The user whose home page is fetched is identified by userId.
        Map<String, String> params = new HashMap<>();

        params.put("userId", uid);
        Call<BaseResponse<PersonalHomePageBean>> personal = apiService.getPersonalHomePage(params);
        personal.enqueue(callBack);
        return personal;
    }

    /**
     * 修改个性签名
     */
    public Call updatePersonalSignature(String signature,ResponseCallBack<BaseResponse<String>> callBack) {
        // The signature is sent as given, so an empty string is also sent.
        Map<String, String> params = new HashMap<>();
        params.put("personalSignature", signature);

        Call<BaseResponse<String>> signatureCall = apiService.updatePersonalSignature(params);
        signatureCall.enqueue(callBack);
        return signatureCall;
    }

    /**
     * 验证新手机号
     */
    public Call verifyNewPhone(String mobile, String verification,ResponseCallBack<BaseResponse<String>> callBack) {
        // Sends the new number and its verification code together in one request.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("verification", verification);

        Call<BaseResponse<String>> verifyCall = apiService.verifyNewPhone(params);
        verifyCall.enqueue(callBack);
        return verifyCall;
    }

    /**
     * 发送电台评论
     *
     * @param content
     * @return
     */
    public Call sendRadioComment(String content,ResponseCallBack<BaseResponse<String>> callBack) {
        // Only the content is sent, with no target id.
        Map<String, String> params = new HashMap<>();
        params.put("content", content);

        Call<BaseResponse<String>> sendCall = apiService.sendRadioComment(params);
        sendCall.enqueue(callBack);
        return sendCall;
    }

    /**
     * 获取话题广场列表
     *
     * @param pageNum
     * @return
     */
    public Call getTopicSquare(int pageNum,ResponseCallBack<BaseResponse<List<FriendTopic>>> callBack) {
        // The topic square uses fixed pages of 20.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        Call<BaseResponse<List<FriendTopic>>> topicUserSquare = apiService.getTopicSquare(params);
        topicUserSquare.enqueue(callBack);
        return topicUserSquare;

    }

    /**
     * 获取热门视频稿件列表
     */
    public Call getHotVideoNewsList(int pageNum, int pageSize,ResponseCallBack<BaseResponse<List<NewsBean>>> callBack) {
        // The caller sets both the page number and the page size.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", ""+pageNum);
        params.put("pageSize", "" +pageSize);
        Call<BaseResponse<List<NewsBean>>> topicSquareCall = apiService.getHotVideoNewsList(params);
        topicSquareCall.enqueue(callBack);
        return topicSquareCall;
    }

    /**
     * 分享稿件
     */
    public Call increaseShareNum(String articleId,ResponseCallBack<BaseResponse<String>> callBack) {
        // Only the article id is sent; the server counts the share.
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);

        Call<BaseResponse<String>> shareCall = apiService.increaseShareNum(params);
        shareCall.enqueue(callBack);
        return shareCall;
    }

    /**
     * Pages of 10 videos; the starting article id goes only with the first request, and later
     * pages rely on paging alone.
     */
    public Call selectVideoInfoById(int pageNum, boolean isFirst, String aid, int articleStyle, ResponseCallBack<BaseResponse<List<VideoBean>>> callBack) {
        Map<String, String> params = new HashMap<>();

        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + 10);
        if (isFirst) {
            params.put("id", aid);
        }
        // articleStyle is sent as typeId on every page, not only the first one.
        params.put("typeId", "" + articleStyle);
        Call<BaseResponse<List<VideoBean>>> videoCall = apiService.selectVideoInfoById(params);
        videoCall.enqueue(callBack);
        return videoCall;
    }

    /**
     * 获取待修改的视频信息
     */
    public Call selectVideoInfoForModify(int pageNum, boolean isFirst, String aid, int articleStyle, ResponseCallBack<BaseResponse<List<VideoBean>>> callBack) {
        Map<String, String> params = new HashMap<>();

        params.put("pageNum", "" + pageNum);
        // The page size is fixed at 1, so each request returns at most the single video being
        // edited.
        params.put("pageSize", "" + 1);
        if (isFirst) {
            params.put("id", aid);
        }
        params.put("typeId", "" + articleStyle);
        Call<BaseResponse<List<VideoBean>>> videoCall = apiService.selectVideoInfoForModify(params);
        videoCall.enqueue(callBack);
        return videoCall;
    }

    /**
     * 获取视频稿件列表倒序
     *
     * @param pageNum
     * @return
     */
    public Call selectVideoInfoByIdReversion(int pageNum, String id, boolean isFirst,ResponseCallBack<BaseResponse<List<VideoBean>>> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        // As in selectVideoInfoById, the id anchors only the first page, but the page size here is
        // 20 and no typeId is sent.
        if (isFirst) {
            params.put("id", id);
        }
        Call<BaseResponse<List<VideoBean>>> videoCall = apiService.selectVideoInfoByIdReversion(params);
        videoCall.enqueue(callBack);
        return videoCall;
    }

    //批量标记未读消息为已读
    public Call updateUnreadMessageStatus(List<String> ids,ResponseCallBack<BaseResponse<String>> callBack) {
        Map<String, Object> params = new HashMap<>();
        // The ids are sent under the key "list", not "ids" as in the removal methods.
        params.put("list", ids);

        Call<BaseResponse<String>> readCall = apiService.updateUnreadMessageStatus(params);
        readCall.enqueue(callBack);
        return readCall;
    }

    //按类型标记全部未读消息为已读
    public Call updateAllUnreadMessage(int type,ResponseCallBack<BaseResponse<String>> callBack) {
        Map<String, Object> params = new HashMap<>();
        // The map takes Object values, but type is put as a string, so it is sent the same way as
        // in the String-valued maps.
        params.put("type", String.valueOf(type));

        Call<BaseResponse<String>> readCall = apiService.updateAllUnreadMessage(params);
        readCall.enqueue(callBack);
        return readCall;
    }

    //标记全部私信为已读
    public Call updateAllPrivateMessage(ResponseCallBack<BaseResponse<String>> callBack) {
        // An empty map is sent on purpose: marking all messages as read needs no parameters, but
        // the endpoint still takes a map.
        Map<String, Object> params = new HashMap<>();

        Call<BaseResponse<String>> readCall = apiService.updateAllPrivateMessage(params);
        readCall.enqueue(callBack);
        return readCall;
    }

    /**
     * 获取私信会话列表
     */
    public Call getPersonalPrivateMessageList(int pageNum,ResponseCallBack<BaseResponse<List<PrivateLetterListBean>>> callBack) {
        // Conversations come in pages of 20.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");

        Call<BaseResponse<List<PrivateLetterListBean>>> letterCall = apiService.getPersonalPrivateMessageList(params);
        letterCall.enqueue(callBack);
        return letterCall;
    }

    /**
     * 根据房间id获取私信
     */
    public Call getPrivateMessageByRoomId(String roomId, String endTime,ResponseCallBack<BaseResponse<List<PrivateMessage>>> callBack) {
        // This list pages by endTime only; there is no pageNum, and every request asks for 20
        // messages.
        Map<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        // Unlike the pageNum-based lists, endTime is sent whenever it is non-empty; leaving it
        // empty fetches the newest messages.
        if (!TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        params.put("pageSize", "20");

        Call<BaseResponse<List<PrivateMessage>>> messageCall = apiService.getPrivateMessageByRoomId(params);
        messageCall.enqueue(callBack);
        return messageCall;
    }

    /**
     * 发送私信
     */
    public Call privateMessageSave(int messageType, String roomId, String receiverId, String content,ResponseCallBack<BaseResponse<String>> callBack) {
        Map<String, String> params = new HashMap<>();
        // roomId is optional, so an existing conversation is addressed by room and a new one by
        // receiverId alone.
        if (!TextUtils.isEmpty(roomId)) {
            params.put("roomId", roomId);
        }
        params.put("messageContent", content);
        params.put("messageType", String.valueOf(messageType));
        // The receiver is sent only when it is non-empty; the content and messageType are always
        // sent.
        if (!TextUtils.isEmpty(receiverId)) {
            params.put("receiverId", receiverId);
        }

        Call<BaseResponse<String>> saveCall = apiService.privateMessageSave(params);
        saveCall.enqueue(callBack);
        return saveCall;
    }

    /**
     * 更新房间内的用户状态
     */
    public Call updatePersonStatusByRoomId(String roomId, int status,ResponseCallBack<BaseResponse<String>> callBack) {
        // Both the room and the new status are always sent.
        Map<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("status", String.valueOf(status));

        Call<BaseResponse<String>> statusCall = apiService.updatePersonStatusByRoomId(params);
        statusCall.enqueue(callBack);
        return statusCall;
    }

    public Call getHandNewsList(int pageNum, String endTime,ResponseCallBack<BaseResponse<List<NewsBean>>> callBack) {
        Map<String, String> params = new HashMap<>();

        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        // Same first-page rule as the other paged lists: endTime is used only from page 2 on.
        if (pageNum > 1 && !TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        Call<BaseResponse<List<NewsBean>>> articleCall = apiService.getHandNewsList(params);
        articleCall.enqueue(callBack);
        return articleCall;

    }

    /**
     * 供社区获取话题关键词
     *
     * @param callBack
     * @return
     */
    public Call getHotTopicTypes(ResponseCallBack<BaseResponse<List<FriendTopic>>> callBack) {

        // These methods take no parameters and differ only in endpoint; each result is a list of
        // FriendTopic items.
        Call<BaseResponse<List<FriendTopic>>> topicTypesCall = apiService.getHotTopicTypes();
        topicTypesCall.enqueue(callBack);
        return topicTypesCall;
    }
    /**
     * 获取热门话题
     *
     * @return
     */
    public Call getHotTopics(ResponseCallBack<BaseResponse<List<FriendTopic>>> callBack) {

        Call<BaseResponse<List<FriendTopic>>> topicTypesCall = apiService.getHotTopics();
        topicTypesCall.enqueue(callBack);
        return topicTypesCall;
    }

    /**
     * 获取全部话题
     */
    public Call getAllTopics(ResponseCallBack<BaseResponse<List<FriendTopic>>> callBack) {
        Call<BaseResponse<List<FriendTopic>>> topicsCall = apiService.getAllTopics();
        topicsCall.enqueue(callBack);
        return topicsCall;
    }

    /**
     * 获取全部话题类型
     */
    public Call getAllTopicTypes(ResponseCallBack<BaseResponse<List<FriendTopic>>> callBack) {
        Call<BaseResponse<List<FriendTopic>>> topicTypesCall = apiService.getAllTopicTypes();
        topicTypesCall.enqueue(callBack);
        return topicTypesCall;
    }

    public Call getTopicList(String typeId,ResponseCallBack<BaseResponse<List<FriendTopic>>> callBack) {
        Map<String, String> params = new HashMap<>();

        // The type id is sent under the key "type" here, while getTopicInfoByTypeId sends the same
        // kind of id as "typeId".
        params.put("type", typeId);

        Call<BaseResponse<List<FriendTopic>>> topicListCall = apiService.getTopicList(params);
        topicListCall.enqueue(callBack);
        return topicListCall;

    }

    /**
     * 获取话题详情
     */
    public Call getTopicDetailInfo(String topic,ResponseCallBack<BaseResponse<FriendTopic>> callBack) {
        // The topic argument is sent under "topic" and returns a single FriendTopic.
        Map<String, String> params = new HashMap<>();
        params.put("topic", topic);

        Call<BaseResponse<FriendTopic>> topicCall = apiService.getTopicDetailInfo(params);
        topicCall.enqueue(callBack);
        return topicCall;
    }

    /**
     * 根据话题类型获取话题
     */
    public Call getTopicInfoByTypeId(String typeId,ResponseCallBack<BaseResponse<List<FriendTopic>>> callBack) {
        Map<String,String> params = new HashMap<>();
        params.put("typeId", typeId);
        Call<BaseResponse<List<FriendTopic>>> topicCall = apiService.getTopicInfoByTypeId(params);
        topicCall.enqueue(callBack);
        return topicCall;
    }

    /**
     * 根据频道获取推荐信息
     */
    public Call getRecommendInfoByChannel(String channelId,ResponseCallBack<BaseResponse<FriendSubjectBean>> callBack) {
        // Returns one FriendSubjectBean for the given channel.
        Map<String, String> params = new HashMap<>();
        params.put("channelId", channelId);

        Call<BaseResponse<FriendSubjectBean>> recommendCall = apiService.getRecommendInfoByChannel(params);
        recommendCall.enqueue(callBack);
        return recommendCall;
    }

    /**
     * 获取单个模块配置
     */
    public Call getSingleModuleConfigInfo(String type,ResponseCallBack<BaseResponse<List<FriendSingleModuleConfig>>> callBack) {
        // The result is a list even though a single module type is requested.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);

        Call<BaseResponse<List<FriendSingleModuleConfig>>> configCall = apiService.getSingleModuleConfigInfo(params);
        configCall.enqueue(callBack);
        return configCall;
    }

    /**
     * Takes no parameters and delegates to getChangxingNewsInfo.
     */
    public Call getLocalNewsInfo(ResponseCallBack<BaseResponse<List<NewsBean>>> callBack) {
        Call<BaseResponse<List<NewsBean>>> weddingCall = apiService.getChangxingNewsInfo();
        weddingCall.enqueue(callBack);
        return weddingCall;
    }

    /**
     * 稿件管理列表
     * @param pageNum
     * @param isEssence 为 0 时 essencesSign 传 -1，为 1 时传 0，其他值不传
     */
    public Call getReportList(int pageNum,int isEssence,String type,String keyword,String endTime,ResponseCallBack<BaseResponse<List<NewsBean>>> callBack) {
        Map<String, String> params = new HashMap<>();

        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        if (isEssence==0){
            params.put("essencesSign", "-1");
        }else if (isEssence==1){
            params.put("essencesSign", "0");
        }

        // Both filters are optional and are sent only when non-empty; the type id goes under
        // "typeId" and the keyword under "keyWords".
        if (!TextUtils.isEmpty(type)) {
            params.put("typeId", type);
        }

        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyWords", keyword);
        }

        // The endTime cursor is used only from page 2 on.
        if (pageNum > 1 && !TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }

        Call<BaseResponse<List<NewsBean>>> reportCall = apiService.getReportList(params);
        reportCall.enqueue(callBack);
        return reportCall;
    }

    /**
     * 栏目的新闻列表; searchTime (the last shown item's) pages on from there.
     */
    public Call getNewsList(boolean refresh, int page, String id, String searchTime, ResponseCallBack<BaseResponse<List<NewsBean>>> callBack) {
        Map<String, String> params = new HashMap<>();
        // refresh is sent as the text "true" or "false", and paging uses the key "page", not
        // "pageNum".
        params.put("refresh", String.valueOf(refresh));
        params.put("page", String.valueOf(page));
        params.put("id", id);
        // searchTime is sent on any page whenever it is non-empty, including the first one, unlike
        // the endTime lists, which drop the cursor on page 1.
        if (!TextUtils.isEmpty(searchTime)) {
            params.put("searchTime", searchTime);
        }
        Call<BaseResponse<List<NewsBean>>> call = apiService.getNewsList(params);
        call.enqueue(callBack);
        return call;
    }

    /**
     * 话题下的稿件列表
     * @param isEssence 为 0 时 essencesSign 传 -1，为 1 时传 0，其他值不传
     */
    public Call getReportListByTopic(int pageNum,int isEssence,String topicId,String endTime,ResponseCallBack<BaseResponse<List<NewsBean>>> callBack) {
        Map<String, String> params = new HashMap<>();

        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        if (isEssence==0){
            params.put("essencesSign", "-1");
        }else if (isEssence==1){
            params.put("essencesSign", "0");
        }
        // topicId is always put, even when it is null or empty.
        params.put("topicId", topicId);

        if (pageNum > 1 && !TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }

        Call<BaseResponse<List<NewsBean>>> reportCall = apiService.getReportListByTopic(params);
        reportCall.enqueue(callBack);
        return reportCall;
    }

    /**
     * 获取稿件类型
     */
    public Call getNewsChannel(ResponseCallBack<BaseResponse<List<ThemeLabel>>> callBack) {
        // Article types and report channels each come as ThemeLabel lists from separate endpoints.
        Call<BaseResponse<List<ThemeLabel>>> reportCall = apiService.getNewsChannel();
        reportCall.enqueue(callBack);
        return reportCall;
    }

    /**
     * 获取举报渠道
     */
    public Call getReportChannel(ResponseCallBack<BaseResponse<List<ThemeLabel>>> callBack) {
        Call<BaseResponse<List<ThemeLabel>>> reportCall = apiService.getReportChannel();
        reportCall.enqueue(callBack);
        return reportCall;
    }

    /**
     * 获取待修改的稿件详情
     */
    public Call getArticleForModify(String id,ResponseCallBack<BaseResponse<NewsBean>> callBack) {
        // The id goes under "id" to the modify-detail endpoint; getArticleInfoById uses the same
        // key on the normal detail endpoint.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        Call<BaseResponse<NewsBean>> articleCall;

        articleCall = apiService.selectArticleInfoByIdForModify(params);

        articleCall.enqueue(callBack);
        return articleCall;
    }

    //删除稿件
    public Call deletedReport(String id,ResponseCallBack<BaseResponse<String>> callBack) {
        // Deletes one article by its id.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        Call<BaseResponse<String>> deletedCall = apiService.deletedReport(params);
        deletedCall.enqueue(callBack);
        return deletedCall;
    }

    /**
     *
     * @param title 标题
     * @param content 内容
     * @param typeId 分类id
     * @param topicIds 话题id列表
     * @param contentType 文章类型，首个附件为 .mp4 时改为 3
     * @param picList url地址
     * @param address 发生位置，不上传时为空
     * @param callBack 回调
     * @return
     */
    public Call increaseReport(String title, String content, String typeId, List<String> topicIds, int contentType, List<String> picList, String address,ResponseCallBack<BaseResponse<String>> callBack) {
        Map<String, Object> params = new HashMap<>();

        // The title, type, topics and address are optional and skipped when empty, while content,
        // contentType and deviceType are always sent.
        if (!TextUtils.isEmpty(title)) {
            params.put("title", title);
        }

        params.put("content", content);

        if (!TextUtils.isEmpty(typeId)) {
            params.put("type", typeId);
        }

        if (!CollectionUtils.isEmpty(topicIds)) {
            params.put("topicIds", topicIds);
        }
        // This is put before the attachment check on purpose, so that HashMap.put below can
        // replace it with 3 when the first attachment is a video.
        params.put("contentType", contentType);

        if (!CollectionUtils.isEmpty(picList)) {
            // Only the first entry decides, and the test is case-sensitive: ["a.mp4","b.jpg"]
            // sends videoUrl "a.mp4" with contentType 3, drops "b.jpg" and sends no picList, while
            // "A.MP4" would go out in picList.
            if (picList.get(0).endsWith(".mp4")){
                params.put("videoUrl",picList.get(0));
                params.put("contentType",3);
            }else {
                params.put("picList", picList);
            }
        }

        // The address is sent only when it is non-empty.
        if (!TextUtils.isEmpty(address)) {
            params.put("address", address);
        }

        // The deviceType is fixed at "1" for every report.
        params.put("deviceType", "1");

        Call<BaseResponse<String>> reportCall = apiService.increaseReport(params);
        reportCall.enqueue(callBack);
        return reportCall;
    }

    /**
     * Uses the same sendSmsCode endpoint as sendSmsCode but sends only the mobile number, with no
     * type key.
     */
    public Call sendSmsCodeResponse(String mobile,ResponseCallBack<BaseResponse> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);

        Call<BaseResponse> smsCall = apiService.sendSmsCode(params);
        smsCall.enqueue(callBack);
        return smsCall;
    }

    /**
     *
     * @param modifyId 稿件id
     * @param title 标题
     * @param content 内容
     * @param typeId 分类id
     * @param topicIds 话题id列表
     * @param contentType 文章类型，首个附件为 .mp4 时改为 3
     * @param picList url地址
     * @param address 发生位置，不上传时为空
     * @param callBack 回调
     * @return
     */
    public Call modifyReport(String modifyId,String title, String content, String typeId, List<String> topicIds, int contentType, List<String> picList, String address,ResponseCallBack<BaseResponse<String>> callBack) {
        Map<String, Object> params = new HashMap<>();
        // Every key carries a "modify" prefix, and newsId is always sent, even when modifyId is
        // null.
        params.put("newsId", modifyId);
        if (!TextUtils.isEmpty(title)) {
            params.put("modifyTitle", title);
        }

        params.put("modifyContent", content);

        if (!TextUtils.isEmpty(typeId)) {
            params.put("modifyType", typeId);
        }

        if (!CollectionUtils.isEmpty(topicIds)) {
            params.put("modifyTopicIds", topicIds);
        }

        // Same override order as increaseReport: the caller's type is put first and replaced by 3
        // when the first attachment ends with ".mp4".
        params.put("modifyContentType", contentType);
        if (!CollectionUtils.isEmpty(picList)) {
            // As in increaseReport, a video sends only the first entry as modifyVideo, and every
            // other entry is dropped.
            if (picList.get(0).endsWith(".mp4")){
                params.put("modifyVideo", picList.get(0));
                params.put("modifyContentType", 3);
            }else {
                params.put("modifyPicList", picList);
            }
        }

        if (!TextUtils.isEmpty(address)) {
            params.put("modifyAddress", address);
        }

        params.put("deviceType", "1");

        Call<BaseResponse<String>> reportCall = apiService.modifyReport(params);
        reportCall.enqueue(callBack);
        return reportCall;
    }

    public Call getPersonalUnreadMessageListByType(int type,int pageNum,ResponseCallBack<BaseResponse<List<NotifyBean>>> callBack) {
        Map<String, String> params = new HashMap<>();

        // The type filter and paging are always sent, with 20 notifications per page.
        params.put("type", String.valueOf(type));
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");

        Call<BaseResponse<List<NotifyBean>>> issueCall = apiService.getPersonalUnreadMessageListByType(params);
        issueCall.enqueue(callBack);
        return issueCall;
    }

    //下载记录上报
    public Call downloadRecords(ResponseCallBack<BaseResponse<String>> callBack) {
        // Sends no parameters; the callback gets the server's string result.
        Call<BaseResponse<String>> recordCall = apiService.downloadRecords();
        recordCall.enqueue(callBack);
        return recordCall;
    }
}
