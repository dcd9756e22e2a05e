/*
 * Singleton client that sends requests through one Retrofit ApiService built over a single
 * OkHttpClient. getInstance builds the object once and calls create, so the service field that
 * every request method reads is set before the instance is handed out. Each request method follows
 * the same path. It puts its fields into a HashMap and passes that map to
 * AppAESUtils.getZXCXEncryptAES. It sends the result as the only "d" entry through the ApiService
 * method of the same name, enqueues the call with the caller's callback, and returns that Call.
 */
package com.eldero.cx.activity.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eldero.cx.activity.module.model.ADBean;
import com.eldero.cx.activity.module.model.GuideBean;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.PromptBean;
import com.eldero.cx.activity.module.model.RealNameInfo;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.model.UserBasicInfo;
import com.eldero.cx.activity.module.model.UserPoint;
import com.eldero.cx.activity.module.model.WeatherWarningBean;
import com.eldero.cx.activity.network.system.BaseInterceptor;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.network.system.ResponsePageCallBack;
import com.eldero.cx.activity.utils.AppAESUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FastNetWorkAESNew {

    /**
     * Written only inside the class lock, after create has run, so a reader outside the lock sees
     * either null or an object whose service is ready.
     */
    private static volatile FastNetWorkAESNew instance;
    private static Gson gson; // 定义一个Gson全局对象
    /**
     * Used only while the constructor runs; its settings are frozen into mClient by build(), so
     * changing it afterwards has no effect on requests.
     */
    private OkHttpClient.Builder mBuilder = new OkHttpClient().newBuilder();
    private final Retrofit.Builder mRetrofitBuilder;
    private final OkHttpClient mClient;
    private Retrofit retrofit;
    private ApiService service;

    // 构造方法私有，防止外部调用
    private FastNetWorkAESNew() {
        //设置网络超时等
        mBuilder.connectTimeout(60L, TimeUnit.SECONDS);   // 连接超时60s
        mBuilder.readTimeout(60L, TimeUnit.SECONDS);   // 读取超时60s
        mBuilder.writeTimeout(60L, TimeUnit.SECONDS);  // 写入超时60s
        mBuilder.retryOnConnectionFailure(true);  // 连接失败时重试
        // 添加拦截器
        mBuilder.addInterceptor(new BaseInterceptor());
        mClient = mBuilder.build();

        mRetrofitBuilder = new Retrofit.Builder()
                .baseUrl(BaseApiClient.hostUrl("https://service.example/"))   // 设置BaseUrl
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()));
        // 设置Json解析，序列化时保留null字段
        retrofit = mRetrofitBuilder.client(mClient).callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
    }

    /**
     * 为了线程安全，加同步锁
     * 双重检查锁定的单例
     */
    public static FastNetWorkAESNew getInstance() {
        // The instance field is volatile and is assigned only after create() has set service.
        // Every request method dereferences service.
        if (instance == null) {
            synchronized (FastNetWorkAESNew.class) {
                if (instance == null) {
                    FastNetWorkAESNew created = new FastNetWorkAESNew();
                    //创建接口
                    created.create(ApiService.class);
                    gson = new Gson();
                    instance = created;
                }
            }
        }
        return instance;
    }

    /**
     * 创建服务，同时保存为内部使用的ApiService
     */
    public <T> T create(final Class<T> service) {
        // The cast succeeds only when the given interface is ApiService or extends it; otherwise a
        // ClassCastException is thrown and the field keeps its old value. Calling create again
        // replaces the service that all later requests use.
        this.service = (ApiService) retrofit.create(service);
        // Returns a second proxy from the same Retrofit rather than the object stored above; both
        // share mClient and its interceptor.
        return retrofit.create(service);
    }
    /**
     * 绑定手机号
     */
    public Call bindMobileByOpenId(String phone,String openId,String verification,ResponseCallBack<BaseResponse<UserBasicInfo>> callBack) {
        HashMap<String, Object> map =new HashMap<>();
        map.put("phone",phone);
        map.put("openId",openId);
        // The fixed type value 2 is also sent by loginByThirdParty, so the two requests stay
        // consistent only if both are changed together.
        map.put("type",2);
        map.put("verification",verification);
        HashMap<String, String> param = new HashMap<>();
        param.put("d", AppAESUtils.getZXCXEncryptAES(map));
        Call<BaseResponse<UserBasicInfo>> call = service.bindMobileByOpenId(param);
        // The returned Call is already executed, so a caller may cancel it, but calling enqueue or
        // execute on it again throws IllegalStateException; use clone() to repeat the request.
        call.enqueue(callBack);
        return call;
    }
    /**
     * 验证新手机
     */
    public Call verifyNewPhone(String phone,String verification,ResponseCallBack<BaseResponse<UserBasicInfo>> callBack) {
        HashMap<String, Object> map =new HashMap<>();
        map.put("phone",phone);
        map.put("verification",verification);
        HashMap<String, String> param = new HashMap<>();
        param.put("d", AppAESUtils.getZXCXEncryptAES(map));
        Call<BaseResponse<UserBasicInfo>> call = service.verifyNewPhone(param);
        call.enqueue(callBack);
        return call;
    }
    /**
     * 更新用户状态
     */
    public Call updateUserStatus(ResponseCallBack<BaseResponse<String>> callBack) {
        HashMap<String, Object> map =new HashMap<>();
        HashMap<String, String> param = new HashMap<>();
        // The map is empty, but it is still encoded and sent under "d", so the endpoint receives
        // the same wrapper as requests that carry fields.
        param.put("d", AppAESUtils.getZXCXEncryptAES(map));
        Call<BaseResponse<String>> call = service.updateUserStatus(param);
        call.enqueue(callBack);
        return call;
    }
    /**
     * 获取用户信息
     */
    public Call getUserInfo( ResponseCallBack<BaseResponse<UserBasicInfo>> callBack) {
        HashMap<String, Object> map =new HashMap<>();
        HashMap<String, String> param = new HashMap<>();
        param.put("d", AppAESUtils.getZXCXEncryptAES(map));
        Call<BaseResponse<UserBasicInfo>> call = service.getUserInfo(param);
        call.enqueue(callBack);
        return call;
    }

    /**
     * 根据短信验证码登录
     */
    public Call loginByCode(String phone,String verification, ResponseCallBack<BaseResponse<UserBasicInfo>> callBack) {
        HashMap<String, Object> map =new HashMap<>();
        map.put("phone",phone);
        map.put("verification",verification);
        HashMap<String, String> param = new HashMap<>();
        param.put("d", AppAESUtils.getZXCXEncryptAES(map));
        Call<BaseResponse<UserBasicInfo>> call =service. loginByCode(param);
        call.enqueue(callBack);
        return call;
    }
    /**
     * 通过accessToken登录.
     *
     * @param accessToken the access token
     * @param callBack    the call back
     */
    public Call loginByAuthKey(String accessToken, ResponseCallBack<BaseResponse<UserBasicInfo>> callBack) {
        HashMap<String, Object> map =new HashMap<>();
        map.put("accessToken",accessToken);
        HashMap<String, String> param = new HashMap<>();
        param.put("d", AppAESUtils.getZXCXEncryptAES(map));
        Call<BaseResponse<UserBasicInfo>> call = this.service.loginByAuthKey(param);
        call.enqueue(callBack);
        return call;
    }
    /**
     * 第三方登录
     *
     * @param callBack the call back
     */
    public Call loginByThirdParty(String openId, ResponseCallBack<BaseResponse<UserBasicInfo>> callBack) {
        HashMap<String, Object> map =new HashMap<>();
        map.put("type",2);
        map.put("openId",openId);
        HashMap<String, String> param = new HashMap<>();
        param.put("d", AppAESUtils.getZXCXEncryptAES(map));
        Call<BaseResponse<UserBasicInfo>> call = this.service.loginByThirdParty(param);
        call.enqueue(callBack);
        return call;
    }
    /**
     * 注销
     *
     * @param callBack the call back
     */
    public Call logout(ResponseCallBack<BaseResponse<String>> callBack) {
        HashMap<String, Object> map =new HashMap<>();
        HashMap<String, String> param = new HashMap<>();
        param.put("d", AppAESUtils.getZXCXEncryptAES(map));
        Call<BaseResponse<String>> call = this.service.logout(param);
        call.enqueue(callBack);
        return call;
    }

    /**
     * 获取短信验证码
     *
     * @param phone    the phone
     * @param callBack the call back
     */
    public Call sendSmsCode(int  type,String phone, ResponseCallBack<BaseResponse<String>> callBack) {
        HashMap<String, Object> map =new HashMap<>();
        map.put("type",type);
        // This method sends the number under the key "mobile", while the other methods use
        // "phone". The type argument is passed through unchecked.
        map.put("mobile",phone);
        HashMap<String, String> param = new HashMap<>();
        param.put("d", AppAESUtils.getZXCXEncryptAES(map));
        Call<BaseResponse<String>> call = this.service.sendSmsCode(param);
        call.enqueue(callBack);
        return call;
    }
    /**
     * 获取实名认证信息
     */
    public Call getRealNameInfo( ResponseCallBack<BaseResponse<RealNameInfo>> callBack) {
        HashMap<String, Object> map =new HashMap<>();
        HashMap<String, String> param = new HashMap<>();
        param.put("d", AppAESUtils.getZXCXEncryptAES(map));
        Call<BaseResponse<RealNameInfo>> call = service.getRealNameInfo(param);
        call.enqueue(callBack);
        return call;
    }
    /**
     * 获取我的积分
     */
    public Call getUserPoint( ResponseCallBack<BaseResponse<UserPoint>> callBack) {
        HashMap<String, Object> map =new HashMap<>();
        HashMap<String, String> param = new HashMap<>();
        param.put("d", AppAESUtils.getZXCXEncryptAES(map));
        Call<BaseResponse<UserPoint>> call = service.getUserPoint(param);
        call.enqueue(callBack);
        return call;
    }

    /**
     * 获取启动页图片
     */
    public Call getStartPage( ResponseCallBack<BaseResponse<GuideBean>> callBack) {
        HashMap<String, Object> map =new HashMap<>();
        HashMap<String, String> param = new HashMap<>();
        param.put("d", AppAESUtils.getZXCXEncryptAES(map));
        Call<BaseResponse<GuideBean>> call = service.getStartPage(param);
        call.enqueue(callBack);
        return call;
    }
    /**
     * 获取所有新闻 根据反向时间戳获取新闻
     * 注意 分页条件必须带上
     *
     */
    public Call getLastNewsListReversion(int pageNum, String endTime, ResponsePageCallBack<BasePageResponse<List<NewsBean>>> callBack) {
        HashMap<String, Object> map =new HashMap<>();
        map.put("pageNum",pageNum);
        // pageNum is not validated; the page size always comes from UrlContent.REQUEST_PAGE_COUNT.
        map.put("pageSize",UrlContent.REQUEST_PAGE_COUNT);
        // endTime is sent only after the first page and only when it is non-empty. For example,
        // pageNum 1 with endTime "x" sends no endTime. pageNum 2 with a null endTime also sends
        // none. pageNum 2 with "x" sends endTime "x".
        if(pageNum>1&&!TextUtils.isEmpty(endTime)){
            map.put("endTime",endTime);
        }
        // The current time in epoch milliseconds is added on every call, so two calls with the
        // same arguments still produce different maps.
        map.put("timeStamp",System.currentTimeMillis());
        HashMap<String, String> param = new HashMap<>();
        param.put("d", AppAESUtils.getZXCXEncryptAES(map));
        Call<BasePageResponse<List<NewsBean>>> call = service.getLastNewsListReversion(param);
        // Unlike the other methods, this one takes a ResponsePageCallBack whose BasePageResponse
        // wraps the list.
        call.enqueue(callBack);
        return call;
    }

    /**
     * 获取头条新闻
     */
    public Call getHeadlinesNews(ResponseCallBack<BaseResponse<List<NewsBean>>> callBack) {
        HashMap<String, Object> map =new HashMap<>();
        HashMap<String, String> param = new HashMap<>();
        param.put("d", AppAESUtils.getZXCXEncryptAES(map));
        Call<BaseResponse<List<NewsBean>>> call = service.getHeadlinesNews(param);
        call.enqueue(callBack);
        return call;
    }
    /**
     * 获取新闻轮播图
     */
    public Call getTopNewsList(ResponseCallBack<BaseResponse<List<ADBean>>> callBack) {
        HashMap<String, Object> map =new HashMap<>();
        HashMap<String, String> param = new HashMap<>();
        param.put("d", AppAESUtils.getZXCXEncryptAES(map));
        Call<BaseResponse<List<ADBean>>> call = service.getTopNewsList(param);
        call.enqueue(callBack);
        return call;
    }
    /**
     * 获取首页广告信息
     */
    public Call getADInfo( ResponseCallBack<BaseResponse<List<ADBean>>> callBack) {
        HashMap<String, Object> map =new HashMap<>();
        HashMap<String, String> param = new HashMap<>();
        param.put("d", AppAESUtils.getZXCXEncryptAES(map));
        Call<BaseResponse<List<ADBean>>> call = service.getADInfo(param);
        call.enqueue(callBack);
        return call;
    }
    /**
     * 获取天气预警
     */
    public Call getHomeWeatherWarning( ResponseCallBack<BaseResponse<List<WeatherWarningBean>>> callBack) {
        HashMap<String, Object> map =new HashMap<>();
        HashMap<String, String> param = new HashMap<>();
        param.put("d", AppAESUtils.getZXCXEncryptAES(map));
        Call<BaseResponse<List<WeatherWarningBean>>> call = service.getHomeWeatherWarning(param);
        call.enqueue(callBack);
        return call;
    }
    /**
     * 获取新闻频道
     */
    public Call getNewsChannel( ResponseCallBack<BaseResponse<List<ThemeLabel>>> callBack) {
        HashMap<String, Object> map =new HashMap<>();
        HashMap<String, String> param = new HashMap<>();
        param.put("d", AppAESUtils.getZXCXEncryptAES(map));
        Call<BaseResponse<List<ThemeLabel>>> call = service.getNewsChannel(param);
        call.enqueue(callBack);
        return call;
    }
    /**
     * 获取弹窗配置接口
     */
    public Call getHomePrompt(boolean isMainPage, ResponseCallBack<BaseResponse<PromptBean>> callBack) {
        HashMap<String, Object> map =new HashMap<>();
        // The flag picks one of two fixed type strings: true sends "mainPageDialogConfig" and
        // false sends "floatPageConfig". No other type value can be requested through this method.
        if(isMainPage){
            map.put("type", "mainPageDialogConfig");
        }else{
            map.put("type", "floatPageConfig");
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("d", AppAESUtils.getZXCXEncryptAES(map));
        Call<BaseResponse<PromptBean>> call = service.getHomePrompt(param);
        call.enqueue(callBack);
        return call;
    }
    /**
     * 获取首页常用便民服务列表
     */
    public Call getCommonlyServiceList( ResponseCallBack<BaseResponse<List<ThemeLabel>>> callBack) {
        HashMap<String, Object> map =new HashMap<>();
        HashMap<String, String> param = new HashMap<>();
        param.put("d", AppAESUtils.getZXCXEncryptAES(map));
        Call<BaseResponse<List<ThemeLabel>>> call = service.getCommonlyServiceList(param);
        call.enqueue(callBack);
        return call;
    }
    /**
     * app应用入口点击
     */
    public Call appModelClick(String modelName,String functionName, ResponseCallBack<BaseResponse<String>> callBack) {
        HashMap<String, Object> map =new HashMap<>();
        map.put("modelName",modelName);
        map.put("functionName",functionName);
        // params is always the literal two-character string "{}", whatever modelName and
        // functionName are.
        map.put("params", "{}");
        HashMap<String, String> param = new HashMap<>();
        param.put("d", AppAESUtils.getZXCXEncryptAES(map));
        Call<BaseResponse<String>> call = service.appModelClick(param);
        call.enqueue(callBack);
        return call;
    }

}
