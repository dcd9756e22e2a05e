/*
 * Lazily builds one shared Retrofit client for the takeaway service and wraps its category, shop
 * search and delivery-address requests. Fields go into an Object-valued map without any encoding
 * step, so booleans and numbers keep their Java types in the map. BaseInterceptorMallNew is the
 * interceptor here. Retrofit runs callbacks through a Handler on the main Looper, so every
 * ResponseCallBack in this class runs on the UI thread. Each request method builds its map, calls
 * apiService, enqueues the call and returns it for cancellation; listTakeawayAddress sends no map.
 */
package com.eldero.cx.activity.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eldero.cx.activity.module.model.MallMemberAddress;
import com.eldero.cx.activity.module.model.TakeawayCategory;
import com.eldero.cx.activity.module.model.TakeawayShop;
import com.eldero.cx.activity.network.system.BaseInterceptorMallNew;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @desc: 外卖接口
 */
public class FastNetWorkTakeaway {
    public static volatile FastNetWorkTakeaway instance;
    public OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
    public static Gson gson;
    public ApiService apiService;
    public Retrofit retrofit;
    public final Retrofit.Builder retrofitBuilder;
    public final OkHttpClient okHttpClient;

    public FastNetWorkTakeaway() {
        //初始化OkHttpClient
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60, TimeUnit.SECONDS);
        clientBuilder.retryOnConnectionFailure(true);
        //添加拦截器
        clientBuilder.addInterceptor(new BaseInterceptorMallNew());

        okHttpClient = clientBuilder.build();
        retrofitBuilder = new Retrofit.Builder()
                .baseUrl(BaseApiClient.hostUrl("https://takeawayappapi.citynews.example/native/api/"))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()));
        // Handler.post is passed as the Executor, so each callback is queued on the main thread's
        // message loop. The main Looper is fetched when the constructor runs, which works from any
        // thread.
        retrofit = retrofitBuilder.client(okHttpClient).callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
    }

    /**
     * 单例模式
     *
     * @return 返回实例
     */
    public static FastNetWorkTakeaway getInstance() {
        // The instance is assigned only after createService has filled apiService, so a thread
        // that sees it non-null can call the request methods at once.
        if (instance == null) {
            synchronized (FastNetWorkTakeaway.class) {
                if (instance == null) {
                    FastNetWorkTakeaway created = new FastNetWorkTakeaway();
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
        // service must be ApiService or a sub-interface, because the first proxy is cast and kept
        // in apiService. The return value is another proxy from the same retrofit.
        apiService = (ApiService) this.retrofit.create(service);
        return this.retrofit.create(service);
    }

    /**
     * 外卖分类
     */
    public Call queryCategoryList(boolean isTop, String keyWords, String parentId, ResponseCallBack<BaseResponse<List<TakeawayCategory>>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The Object map keeps isTop as a Boolean and the type as an Integer. keyWords and
        // parentId are stored even when null.
        params.put("isTop", isTop);
        params.put("keyWords", keyWords);
        params.put("parentId", parentId);
        params.put("type", 1);
        Call<BaseResponse<List<TakeawayCategory>>> call = apiService.categoryList(params);
        call.enqueue(callback);
        return call;
    }

    /**
     * 外卖店铺列表
     */
    public Call searchStorePage(int page, boolean isTab, int status, String lat, String lon, String keyWords, String categoryId, ResponseCallBack<BaseResponse<List<TakeawayShop>>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // When isTab is true, the request is flagged as a home-page ranking and keyWords is left
        // out entirely. Otherwise keyWords is added, even if null.
        params.put("homePageRanking", isTab);
        if (!isTab) {
            params.put("keyWords", keyWords);
        }

        params.put("latitude", lat);
        params.put("longitude", lon);

        // status chooses the sort: 1 gives salesVolume, 2 gives distance, and any other value,
        // such as 0, sends an empty sortColumn.
        if (status == 1) {
            params.put("sortColumn", "salesVolume");
        } else if (status == 2) {
            params.put("sortColumn", "distance");
        } else {
            params.put("sortColumn", "");
        }

        // categoryId is sent only when it is non-null and non-empty, so null and "" both leave the
        // key out.
        if (!TextUtils.isEmpty(categoryId)) {
            params.put("categoryId", categoryId);
        }
        // page is passed through unchanged; the page size always comes from
        // UrlContent.REQUEST_PAGE_COUNT.
        params.put("pageNum", page);
        params.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        Call<BaseResponse<List<TakeawayShop>>> call = apiService.searchStorePage(params);
        call.enqueue(callback);
        return call;
    }

    //===========================================外卖地址相关===========================================
    /**
     * 用户外卖地址添加
     */
    public Call addTakeawayAddress(String path, String address, String phone, String username, String lat, String lon, ResponseCallBack<BaseResponse<String>> callback) {
        // lat and lon travel as the strings given, alongside the address path, detail text, mobile
        // number and contact name under the server's field names.
        HashMap<String, Object> params = new HashMap<>();
        params.put("consigneeAddressPath", path);
        params.put("detail", address);
        params.put("mobile", phone);
        params.put("name", username);
        params.put("lat", lat);
        params.put("lon", lon);
        Call<BaseResponse<String>> call = apiService.takeawayAddressAdd(params);
        call.enqueue(callback);
        return call;
    }

    /**
     * 用户外卖地址列表查询
     */
    public Call listTakeawayAddress(ResponseCallBack<BaseResponse<List<MallMemberAddress>>> callback) {
        Call<BaseResponse<List<MallMemberAddress>>> call = apiService.takeawayAddressList();
        call.enqueue(callback);
        return call;
    }

    /**
     * 用户外卖地址修改
     */
    public Call updateTakeawayAddress(String id, String path, String address, String phone, String username, String lat, String lon, ResponseCallBack<BaseResponse<String>> callback) {
        // Same fields as addTakeawayAddress plus id, which identifies the address being changed.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("consigneeAddressPath", path);
        params.put("detail", address);
        params.put("mobile", phone);
        params.put("name", username);
        params.put("lat", lat);
        params.put("lon", lon);
        Call<BaseResponse<String>> call = apiService.takeawayAddressUpdate(params);
        call.enqueue(callback);
        return call;
    }

    /**
     * 用户地址删除
     */
    public Call deleteTakeawayAddress(String id, ResponseCallBack<BaseResponse<String>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        Call<BaseResponse<String>> call = apiService.takeawayAddressDelete(params);
        call.enqueue(callback);
        return call;
    }

    /**
     * 逆地址解析
     */
    public Call locateTakeawayAddress(String lat, String lon, String type, ResponseCallBack<BaseResponse<MallMemberAddress>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("lat", lat);
        params.put("lon", lon);
        // The type argument is stored under the key address, not type.
        params.put("address", type);
        Call<BaseResponse<MallMemberAddress>> call = apiService.takeawayAddressLocality(params);
        call.enqueue(callback);
        return call;
    }
}
