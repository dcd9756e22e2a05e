/*
 * Singleton client for the coupon endpoints. It is set up like FastNetWorkAESNew but uses
 * BaseInterceptorMallNew and its own base URL taken from BaseApiClient.hostUrl. Both request
 * methods add the current user's id from UserConfig.mUserBasicInfo. Each encodes its map with
 * AppAESUtils.getZXCXEncryptAES into the only "d" entry, enqueues the call with the callback and
 * returns it.
 */
package com.eldero.cx.activity.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eldero.cx.activity.module.model.ConsumerCoupon;
import com.eldero.cx.activity.module.model.Coupon;
import com.eldero.cx.activity.module.model.H5Location;
import com.eldero.cx.activity.network.system.BaseInterceptorMallNew;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.AppAESUtils;
import com.eldero.cx.activity.utils.UserConfig;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 优惠券相关
 */
public class FastNetWorkCoupon {
    private static volatile FastNetWorkCoupon instance;
    private static Gson gson; // 定义一个Gson全局对象
    private OkHttpClient.Builder mBuilder = new OkHttpClient().newBuilder();
    private final Retrofit.Builder mRetrofitBuilder;
    private final OkHttpClient mClient;
    private Retrofit retrofit;
    private ApiService service;

    /**
     * 构造方法私有，防止外部调用
     */
    private FastNetWorkCoupon() {
        //设置网络超时等
        mBuilder.connectTimeout(60L, TimeUnit.SECONDS);   // 连接超时60s
        mBuilder.readTimeout(60L, TimeUnit.SECONDS);   // 读取超时60s
        mBuilder.writeTimeout(60L, TimeUnit.SECONDS);  // 写入超时60s
        mBuilder.retryOnConnectionFailure(true);  // 连接失败时重试
        // 添加拦截器
        mBuilder.addInterceptor(new BaseInterceptorMallNew());
        mClient = mBuilder.build();

        mRetrofitBuilder = new Retrofit.Builder()
                .baseUrl(BaseApiClient.hostUrl("https://vouchers.example/"))   // 设置BaseUrl
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()));
        // 设置Json解析，序列化时保留null字段
        retrofit = mRetrofitBuilder.client(mClient).callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
    }


    /**
     * 为了线程安全，加同步锁
     * 双重检查锁定的单例
     */
    public static FastNetWorkCoupon getInstance() {
        if (instance == null) {
            synchronized (FastNetWorkCoupon.class) {
                if (instance == null) {
                    // The volatile instance field is published only after service is set. The
                    // fields are assigned inside the lock only.
                    FastNetWorkCoupon created = new FastNetWorkCoupon();
                    //创建接口
                    created.create(ApiService.class);
                    // If the constructor or create throws above, this and the next line are
                    // skipped, instance stays null and a later call retries.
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
        // The cast only succeeds for ApiService or a subinterface of it; a second create call
        // replaces the service used by both request methods.
        this.service = (ApiService) retrofit.create(service);
        return retrofit.create(service);
    }

    /**
     * 领取优惠券
     */
    public Call lootCoupon(String activityId, String couponId, boolean hasLocation, H5Location location, ResponseCallBack<BaseResponse<Coupon>> callBack) {
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("activityId", activityId); //活动ID
        // UserConfig.mUserBasicInfo must be set before this call; if it is null, the dereference
        // throws a NullPointerException before any request is made.
        mHashMap.put("userId", UserConfig.mUserBasicInfo.getUserId()); //用户ID
        mHashMap.put("couponId", couponId); //优惠券ID
        // When hasLocation is true, location must be non-null. When it is false, location is never
        // read and may be null, and no location keys are sent.
        if (hasLocation) {
            // The coordinates are sent as strings. Null text fields below become "", so all six
            // location keys are present whenever hasLocation is true.
            mHashMap.put("longitude", String.valueOf(location.getLongitude())); //经度
            mHashMap.put("latitude", String.valueOf(location.getLatitude())); //纬度
            mHashMap.put("address", location.getAddress() != null ? location.getAddress() : ""); //详细地址
            mHashMap.put("provence", location.getProvence() != null ? location.getProvence() : ""); //当前位置省
            mHashMap.put("city", location.getCity() != null ? location.getCity() : ""); //当前位置市
            mHashMap.put("district", location.getDistrict() != null ? location.getDistrict() : ""); //当前位置区
        }
        Log.v("aaaaaa", mHashMap.toString());
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("d", AppAESUtils.getZXCXEncryptAES(mHashMap));
         Call<BaseResponse<Coupon>> call = service.lootCoupon(hashMap);
         call.enqueue(callBack);
        return call;
    }

    /**
     * 根据活动ID获取活动信息和所有的优惠券数据
     */
    public Call getActivityInfo(String activityId, ResponseCallBack<BaseResponse<ConsumerCoupon>> callBack) {
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("activityId", activityId); //活动ID
        // Same precondition as lootCoupon: UserConfig.mUserBasicInfo must already be set, or this
        // line throws a NullPointerException.
        mHashMap.put("userId", UserConfig.mUserBasicInfo.getUserId()); //用户ID
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("d", AppAESUtils.getZXCXEncryptAES(mHashMap));
         Call<BaseResponse<ConsumerCoupon>> call = service.getActivityInfo(hashMap);
         call.enqueue(callBack);
        return call;
    }

}
