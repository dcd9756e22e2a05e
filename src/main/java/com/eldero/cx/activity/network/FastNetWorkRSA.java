/*
 * Lazily builds one shared Retrofit client for login, account binding and identity-check requests
 * and sends each one asynchronously. Setup uses 60-second timeouts, retry on connection failure, a
 * BaseInterceptor, a converter that serializes nulls and a base URL from BaseApiClient.hostUrl.
 * Every request method follows one pattern: its fields go into a string map that
 * AppRSAUtils.getZXCXEncryptRSA turns into one value, which becomes the request map passed to
 * apiService. The call is then enqueued and returned. apiService is set only by createService,
 * which getInstance calls before publishing the instance.
 */
package com.eldero.cx.activity.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eldero.cx.activity.network.system.BaseInterceptor;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.AppRSAUtils;
import com.eldero.cx.activity.utils.UserConfig;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FastNetWorkRSA {
    public static volatile FastNetWorkRSA instance;
    public OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
    public static Gson gson;
    public ApiService apiService;
    public Retrofit retrofit;
    public final Retrofit.Builder retrofitBuilder;
    public final OkHttpClient okHttpClient;

    public FastNetWorkRSA() {
        //初始化OkHttpClient
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60, TimeUnit.SECONDS);
        clientBuilder.retryOnConnectionFailure(true);
        //添加拦截器
        clientBuilder.addInterceptor(new BaseInterceptor());
        okHttpClient = clientBuilder.build();
        retrofitBuilder = new Retrofit.Builder()
                .baseUrl(BaseApiClient.hostUrl("https://uscenter.citynews.example/usercenter/open/api/"))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()));
        retrofit = retrofitBuilder.client(okHttpClient).build();
    }

    /**
     * 单例模式
     *
     * @return 返回实例
     */
    public static FastNetWorkRSA getInstance() {
        // Two threads can both see null here. The synchronized re-check lets only one construct,
        // and assigning instance last means the other sees a fully prepared object with apiService
        // set.
        if (instance == null) {
            synchronized (FastNetWorkRSA.class) {
                if (instance == null) {
                    FastNetWorkRSA created = new FastNetWorkRSA();
                    created.createService(ApiService.class);
                    gson = new Gson();
                    instance = created;
                }
            }
        }
        return instance;
    }

    //初始化ApiService
    public <T> T createService(final Class<T> service) {
        // Only ApiService or a sub-interface is accepted, because the first proxy is cast and
        // stored for the request methods. The value returned is a second, separate proxy.
        apiService = (ApiService) this.retrofit.create(service);
        return this.retrofit.create(service);
    }

    /**
     * 绑定第三方open_id
     */
    public Call bindMobileByOpenId(String phone, String openId, int type, String verification, ResponseCallBack<BaseResponse<String>> callback) {
        // type is sent as its decimal text, so 3 becomes "3". A null phone, openId or verification
        // still occupies its key before encoding, since HashMap accepts null values.
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("openId", openId);
        map.put("type", String.valueOf(type));
        map.put("verification", verification);
        HashMap<String, String> secretMap = new HashMap<>();
        // The plain map is encoded by AppRSAUtils.getZXCXEncryptRSA and sent as the only entry,
        // under the key data.
        secretMap.put("data", AppRSAUtils.getZXCXEncryptRSA(map));
        Call<BaseResponse<String>> call = apiService.bindMobileByOpenId(secretMap);
        call.enqueue(callback);
        return call;
    }

    /**
     * 验证码登录
     */
    public Call loginByCode(String phone, String verification, ResponseCallBack<BaseResponse<String>> callback) {
        // Only the phone number and verification code are sent; the server reply comes back as a
        // string inside BaseResponse.
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("verification", verification);
        HashMap<String, String> secretMap = new HashMap<>();
        secretMap.put("data", AppRSAUtils.getZXCXEncryptRSA(map));
        Call<BaseResponse<String>> call = apiService.loginByCode(secretMap);
        call.enqueue(callback);
        return call;
    }

    /**
     * Token登录接口
     */
    public Call loginByToken(ResponseCallBack<BaseResponse<String>> callback) {
        HashMap<String, String> map = new HashMap<>();
        // A null or empty stored token is replaced by "", so the token key is always present.
        // UserConfig.mUserBasicInfo itself must be non-null, or getToken throws a
        // NullPointerException.
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        HashMap<String, String> secretMap = new HashMap<>();
        secretMap.put("data", AppRSAUtils.getZXCXEncryptRSA(map));
        Call<BaseResponse<String>> call = apiService.loginByToken(secretMap);
        call.enqueue(callback);
        return call;
    }

    /**
     * 第三方登录接口
     */
    public Call loginByThirdParty(int type, String openId, ResponseCallBack<BaseResponse<String>> callback) {
        HashMap<String, String> map = new HashMap<>();
        // Uses the same map wrapping as the other login calls, with the numeric type converted to
        // text before encoding.
        map.put("type", String.valueOf(type));
        map.put("openId", openId);
        HashMap<String, String> secretMap = new HashMap<>();
        secretMap.put("data", AppRSAUtils.getZXCXEncryptRSA(map));
        Call<BaseResponse<String>> call = apiService.loginByThirdParty(secretMap);
        call.enqueue(callback);
        return call;
    }

    /**
     * 根据用户身份证号和姓名核验用户实名信息接口
     */
    public Call checkPersonRealName(String certName, String certNo, ResponseCallBack<BaseResponse<String>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", certName);
        // The phone number is not a parameter but is read from the stored user info.
        // UserConfig.mUserBasicInfo must therefore be loaded before this call, or the lookup
        // throws.
        map.put("phone", UserConfig.mUserBasicInfo.getRealPhone());
        map.put("cardNo", certNo);
        HashMap<String, String> secretMap = new HashMap<>();
        secretMap.put("data", AppRSAUtils.getZXCXEncryptRSA(map));
        Call<BaseResponse<String>> call = apiService.personRealNameCheck(secretMap);
        call.enqueue(callback);
        return call;
    }

    /**
     * 根据certifyId查询核验结果
     */
    public Call queryCheckResult(String certifyId, ResponseCallBack<BaseResponse<String>> callback) {
        HashMap<String, String> map = new HashMap<>();
        // The reply body arrives as a plain string inside BaseResponse; parsing it is left to the
        // callback.
        map.put("certifyId", certifyId);
        HashMap<String, String> secretMap = new HashMap<>();
        secretMap.put("data", AppRSAUtils.getZXCXEncryptRSA(map));
        Call<BaseResponse<String>> call = apiService.queryCheckResult(secretMap);
        call.enqueue(callback);
        return call;
    }
}
