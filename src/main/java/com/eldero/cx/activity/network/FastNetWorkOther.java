/*
 * Lazily builds one shared Retrofit client for the fund query and sends that request
 * asynchronously. The constructor sets up OkHttp with 60-second connect, read and write timeouts,
 * retry on connection failure and a BaseInterceptor. It then builds a Retrofit instance whose base
 * URL comes from BaseApiClient.hostUrl and whose JSON converter keeps null fields. getInstance
 * builds the object and fills apiService through createService. queryFund relies on that field, so
 * a directly constructed instance has apiService null until createService is called.
 */
package com.eldero.cx.activity.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eldero.cx.activity.module.model.FundBean;
import com.eldero.cx.activity.network.system.BaseInterceptor;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FastNetWorkOther {
    public static volatile FastNetWorkOther instance;
    public OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
    public static Gson gson;
    public ApiService apiService;
    public Retrofit retrofit;
    public final Retrofit.Builder retrofitBuilder;
    public final OkHttpClient okHttpClient;

    public FastNetWorkOther() {
        //初始化OkHttpClient
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60, TimeUnit.SECONDS);
        clientBuilder.retryOnConnectionFailure(true);
        //添加拦截器
        clientBuilder.addInterceptor(new BaseInterceptor());
        okHttpClient = clientBuilder.build();
        retrofitBuilder = new Retrofit.Builder()
                .baseUrl(BaseApiClient.hostUrl("https://api.citynews.example/"))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()));
        retrofit = retrofitBuilder.client(okHttpClient).build();
    }

    /**
     * 单例模式
     *
     * @return 返回实例
     */
    public static FastNetWorkOther getInstance() {
        // Double-checked locking; the field is volatile and is assigned only after setup
        // finishes.
        if (instance == null) {
            synchronized (FastNetWorkOther.class) {
                if (instance == null) {
                    FastNetWorkOther created = new FastNetWorkOther();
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
        // The first proxy is cast to ApiService and kept for the request methods, so service must
        // be ApiService or a sub-interface. The caller receives a separate, second proxy.
        apiService = (ApiService) this.retrofit.create(service);
        return this.retrofit.create(service);
    }

    /**
     * The card number goes under the key cardNo. The call is enqueued before it is returned, so
     * the caller only gets a handle it can cancel, and the result arrives through callback.
     */
    public Call queryFund(String CardNo, ResponseCallBack<BaseResponse<FundBean>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cardNo", CardNo);
        Call<BaseResponse<FundBean>> call = apiService.loadFund(map);
        call.enqueue(callback);
        return call;
    }
}
