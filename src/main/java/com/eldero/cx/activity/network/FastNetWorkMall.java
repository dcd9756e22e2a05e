/*
 * Builds one shared Retrofit client for the mall service and wraps each endpoint in a method that
 * fills a parameter map, enqueues the call and hands the Call back. getInstance creates the OkHttp
 * client, the Retrofit instance and the ApiService proxy once. Every request method then reads the
 * apiService field, so requests must go through the object returned by getInstance rather than a
 * bare constructor. Most methods attach the current user's token from UserConfig.mUserBasicInfo,
 * and results reach the ResponseCallBack on the Android main thread. Paged lists always ask for 20
 * rows per page.
 */
package com.eldero.cx.activity.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eldero.cx.activity.FastApp;
import com.eldero.cx.activity.module.model.MallAddress;
import com.eldero.cx.activity.module.model.MallAfterOther;
import com.eldero.cx.activity.module.model.MallBannerBean;
import com.eldero.cx.activity.module.model.MallCategoryBean;
import com.eldero.cx.activity.module.model.MallCodeBean;
import com.eldero.cx.activity.module.model.MallCollectionBean;
import com.eldero.cx.activity.module.model.MallCommentBean;
import com.eldero.cx.activity.module.model.MallCouponBean;
import com.eldero.cx.activity.module.model.MallCreateOrder;
import com.eldero.cx.activity.module.model.MallFingerCardBean;
import com.eldero.cx.activity.module.model.MallGoodsDetailBean;
import com.eldero.cx.activity.module.model.MallMyOrderNum;
import com.eldero.cx.activity.module.model.MallOrderBean;
import com.eldero.cx.activity.module.model.MallOrderExpress;
import com.eldero.cx.activity.module.model.MallOrderPackage;
import com.eldero.cx.activity.module.model.MallOrderReturn;
import com.eldero.cx.activity.module.model.MallPickUpBean;
import com.eldero.cx.activity.module.model.MallPointRules;
import com.eldero.cx.activity.module.model.MallReturn;
import com.eldero.cx.activity.module.model.MallServiceChatBean;
import com.eldero.cx.activity.module.model.MallSeverTime;
import com.eldero.cx.activity.module.model.MallShoppingBean;
import com.eldero.cx.activity.module.model.MallSpikeBean;
import com.eldero.cx.activity.module.model.MallSubmitComment;
import com.eldero.cx.activity.module.model.MallUploadBean;
import com.eldero.cx.activity.module.model.MallUserInfo;
import com.eldero.cx.activity.module.model.NotifyBean;
import com.eldero.cx.activity.module.model.PointsBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.model.UploadAttach;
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

public class FastNetWorkMall {

    /**
     * Plain Gson assigned inside getInstance just before the instance is published. It is separate
     * from the converter's Gson, which is built with serializeNulls, so by Gson's default it
     * leaves null fields out when writing.
     */
    public static Gson gson;

    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * half-built object or one whose apiService is still null.
     */
    public static volatile FastNetWorkMall instance;

    /**
     * Configured only in the constructor; client is built from it once, so changing this builder
     * afterwards has no effect on requests already wired to client.
     */
    public OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();

    /**
     * Keeps the base URL and the null-serializing Gson converter; the client and callback executor
     * are added on top of it to produce retrofit.
     */
    public final Retrofit.Builder retrofitBuilder;

    /**
     * Built from retrofitBuilder with client and a main-thread callback executor; createApiService
     * asks it for the ApiService proxy.
     */
    public Retrofit retrofit;

    /**
     * The proxy every request method calls; it stays null until createApiService runs, which
     * getInstance does before publishing the instance.
     */
    public ApiService apiService;

    /**
     * Immutable OkHttp client carrying the 60-second timeouts, connection retry and
     * BaseInterceptor set up in the constructor.
     */
    public final OkHttpClient client;

    public static FastNetWorkMall getInstance() {
        // First check runs without the lock, so after initialisation callers pay only a volatile
        // read.
        if (instance == null) {
            synchronized (FastNetWorkMall.class) {
                // Second check inside the lock stops two threads that both passed the first check
                // from each building a client.
                if (instance == null) {
                    FastNetWorkMall created = new FastNetWorkMall();
                    // The proxy is created before the instance is assigned, so no caller can reach
                    // a request method while apiService is null.
                    created.createApiService(ApiService.class);
                    gson = new Gson();
                    // Assigned last; this volatile write publishes the fully wired object together
                    // with gson.
                    instance = created;
                }
            }
        }
        return instance;
    }

    /**
     * Configures the OkHttp client and Retrofit but does not create the ApiService proxy;
     * getInstance completes that step by calling createApiService.
     */
    public FastNetWorkMall() {
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60, TimeUnit.SECONDS);
        // OkHttp may then silently retry some connection-level failures, so one call from a method
        // below can reach the network more than once.
        clientBuilder.retryOnConnectionFailure(true);
        // Runs on every request made through this client, including the multipart uploads below.
        clientBuilder.addInterceptor(new BaseInterceptor());

        // Built once here; timeouts, retry and interceptor must all be set on clientBuilder before
        // this line to take effect.
        client = clientBuilder.build();

        // The base URL comes from BaseApiClient.hostUrl applied to the default address; Retrofit
        // rejects a base URL with a path that does not end in a slash. The converter serializes
        // nulls, so null map values are written as JSON null rather than dropped.
        retrofitBuilder = new Retrofit.Builder()
                .baseUrl(BaseApiClient.hostUrl("https://app.mall.example/zxcxmall/"))
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder().serializeNulls().create())
                );
        // The callback executor posts each ResponseCallBack invocation to a Handler on the main
        // looper, so callbacks may update views directly and must not block.
        retrofit = retrofitBuilder.client(client).callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
    }


    /**
     * Creates two proxies from retrofit: one is cast to ApiService and stored in apiService, the
     * other is returned. The service class must be ApiService or a subtype of it, otherwise the
     * cast throws ClassCastException.
     */
    public <T> T createApiService(final Class<T> service) {
        apiService = (ApiService) retrofit.create(service);
        return retrofit.create(service);
    }
    //获取商品详情
    public Call getProductDetail(String id, String code, ResponseCallBack<BaseResponse<MallGoodsDetailBean>> callBack) {
        // A non-empty id wins over code. For example id "5" sends {id, token} to getProductById
        // and ignores code, while id "" with code "A1" sends {code, token} to getProductDetail.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        } else {
            map.put("code", code);
        }
        // getToken is read twice; a null or empty token becomes "", so the token key is always
        // present. mUserBasicInfo is dereferenced, so it must be set before any method here runs.
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<MallGoodsDetailBean>> call = !TextUtils.isEmpty(id)
                ? apiService.getProductById(map) : apiService.getProductDetail(map);
        // enqueue returns at once and the callback fires later on the main thread. A Retrofit Call
        // runs only once, so a caller that wants to retry the returned Call must clone it.
        call.enqueue(callBack);
        // Returned so the caller can cancel the request, for example when the screen that started
        // it goes away.
        return call;
    }

    /**
     * pageNum is sent unchanged with no range check; the page size is fixed at 20.
     */
    public Call getUserNewsList(int pageNum, ResponseCallBack<BaseResponse<List<NotifyBean>>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");//页数
        map.put("pageSize", "20");//每页个数
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<List<NotifyBean>>> call = apiService.getUserNewsList(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * id is put into the map as given, null included.
     */
    public Call setNewsRead(String id, ResponseCallBack<BaseResponse<String>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<String>> call = apiService.setNewsRead(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Sends only the token.
     */
    public Call setAllNewsRead(ResponseCallBack<BaseResponse<String>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<String>> call = apiService.setAllNewsRead(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Unlike the other methods, an empty token leaves the token key out entirely instead of
     * sending "".
     */
    public Call getMallUserInfo(ResponseCallBack<BaseResponse<MallUserInfo>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        // A null or empty token leaves the map empty, so the request carries no parameters at all.
        if (!TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken())) {
            map.put("token", UserConfig.mUserBasicInfo.getToken());
        }
        Call<BaseResponse<MallUserInfo>> call = apiService.getMallUserInfo(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Same paging fields as the other list requests: a caller-supplied pageNum and a fixed size of
     * 20.
     */
    public Call getPointRecord(int pageNum, ResponseCallBack<BaseResponse<List<PointsBean>>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");//页数
        map.put("pageSize", "20");//每页个数
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<List<PointsBean>>> call = apiService.getPointRecord(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Builds the address fields from separate arguments; area must be one string holding the three
     * region parts.
     */
    public Call addAddress(String name, String phone, String area, String address, int isDefault, ResponseCallBack<BaseResponse<String>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("receiver", name);
        map.put("mobile", phone);

        // Splits on exactly two spaces: "P  C  D" yields [P, C, D]. A single-space string yields
        // one element, and a null area throws NullPointerException.
        String[] areaArr = area.split("  ");
        // Any other part count leaves province, city and district out, while the rest of the
        // address is still sent.
        if (areaArr.length == 3) {
            map.put("province", areaArr[0]);//省
            map.put("city", areaArr[1]);//市
            map.put("district", areaArr[2]);//县区
        }

        map.put("detail", address);//详细地址
        // isDefault goes out as text, for example 1 becomes "1".
        map.put("isDefault", String.valueOf(isDefault));
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");

        Call<BaseResponse<String>> call = apiService.addAddress(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Same fields and area split as addAddress plus id; a change to the area format has to be made
     * in both methods.
     */
    public Call editAddress(String id, String name, String phone, String area, String address, int isDefault, ResponseCallBack<BaseResponse<String>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("receiver", name);
        map.put("mobile", phone);

        String[] areaArr = area.split("  ");
        if (areaArr.length == 3) {
            map.put("province", areaArr[0]);//省
            map.put("city", areaArr[1]);//市
            map.put("district", areaArr[2]);//县区
        }

        map.put("detail", address);//详细地址
        map.put("isDefault", String.valueOf(isDefault));
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");

        Call<BaseResponse<String>> call = apiService.editAddress(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Sends the address id with the token.
     */
    public Call deleteAddress(String id, ResponseCallBack<BaseResponse<String>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<String>> call = apiService.deleteAddress(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Token-only request returning a list of MallAddress.
     */
    public Call getAddressByUser(ResponseCallBack<BaseResponse<List<MallAddress>>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<List<MallAddress>>> call = apiService.getAddressByUser(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Token-only request returning MallSeverTime.
     */
    public Call getSeverTime(ResponseCallBack<BaseResponse<MallSeverTime>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<MallSeverTime>> call = apiService.getSeverTime(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * startTime is passed through as text with no format check.
     */
    public Call getSpikeItem(String startTime, ResponseCallBack<BaseResponse<List<MallSpikeBean>>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<List<MallSpikeBean>>> call = apiService.getSpikeItem(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * type decides which endpoint is called and whether id is used.
     */
    public Call loadProducts(int type, String id, int pageNum, ResponseCallBack<BaseResponse<List<MallSpikeBean>>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");//页数
        map.put("pageSize", "20");//每页个数
        // id is sent only for type 1.
        if (type == 1) {
            map.put("id", id);
        }
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        // Any other type, such as 0 or 2, goes to getNewProduct and ignores id.
        Call<BaseResponse<List<MallSpikeBean>>> call = type == 1 ? apiService.getProducts(map) : apiService.getNewProduct(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Token-only request returning a list of ThemeLabel.
     */
    public Call getSpikeTime(ResponseCallBack<BaseResponse<List<ThemeLabel>>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<List<ThemeLabel>>> call = apiService.getSpikeTime(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Token-only request returning a list of MallSpikeBean.
     */
    public Call getCurSpikeItem(ResponseCallBack<BaseResponse<List<MallSpikeBean>>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<List<MallSpikeBean>>> call = apiService.getCurSpikeItem(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * catCode is sent as given alongside the token.
     */
    public Call getCatCarousel(String catCode, ResponseCallBack<BaseResponse<List<MallBannerBean>>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("catCode", catCode);
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<List<MallBannerBean>>> call = apiService.getCatCarousel(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Token-only counterpart of getCatCarousel without a catCode.
     */
    public Call getHomeCarousel(ResponseCallBack<BaseResponse<List<MallBannerBean>>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<List<MallBannerBean>>> call = apiService.getHomeCarousel(map);
        call.enqueue(callBack);
        return call;
    }

    public Call getOrderList(String type, String keyWords, int pageNum, ResponseCallBack<BaseResponse<List<MallOrderBean>>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        // keyWords is left out when null or empty, so an empty search matches on type alone.
        if (!TextUtils.isEmpty(keyWords)) {
            map.put("keyWords", keyWords);
        }
        // type is sent as given; a null type reaches the converter as null.
        map.put("type", type);
        map.put("pageNum", String.valueOf(pageNum));//页数
        map.put("pageSize", "20");//每页个数
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");

        Call<BaseResponse<List<MallOrderBean>>> call = apiService.getOrderList(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Returns a single MallOrderBean for the given id.
     */
    public Call getOrderDetail(String id, ResponseCallBack<BaseResponse<MallOrderBean>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<MallOrderBean>> call = apiService.getOrderDetail(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Sends the order fields for pricing and gets a MallOrderBean back; createOrder sends the same
     * fields plus pickPointId, so the two maps should stay in step.
     */
    public Call calculateOrder(MallOrderBean order, int isSpike, ResponseCallBack<BaseResponse<MallOrderBean>> callBack) {
        // Object values let numbers and the item list keep their own types instead of being turned
        // into text.
        HashMap<String, Object> map = new HashMap<>();
        // 0 stands for no address and is sent when the order has none; a null order throws
        // NullPointerException here.
        map.put("addressId", order.getAddress() != null ? order.getAddress().getId() : 0);
        // Likewise 0 is sent as couponId when no coupon is attached.
        map.put("couponId", order.getCoupon() != null ? order.getCoupon().getCouponId() : 0);
        map.put("deductionPrice", order.getDeductionPrice());
        map.put("isSpike", isSpike);
        // The item list object is put in as is and left for the converter to serialize.
        map.put("itemList", order.getItemList());
        map.put("leftMsg", order.getLeftMsg());
        map.put("postAmount", order.getPostAmount());
        map.put("usedPoint", order.getUsedPoint());
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<MallOrderBean>> call = apiService.calculateOrder(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Token-only request returning a list of MallPickUpBean.
     */
    public Call getPickPoint(ResponseCallBack<BaseResponse<List<MallPickUpBean>>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<List<MallPickUpBean>>> call = apiService.getPickPoint(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * type is stringified; its allowed values are not checked here.
     */
    public Call editOrder(String id, int type, ResponseCallBack<BaseResponse<String>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", String.valueOf(type));
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<String>> call = apiService.editOrder(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Sends the id with the token.
     */
    public Call cancelOrderReturn(String id, ResponseCallBack<BaseResponse<String>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<String>> call = apiService.cancelOrderReturn(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Same payload as calculateOrder plus pickPointId, but returns MallCreateOrder.
     */
    public Call createOrder(MallOrderBean order, int isSpike, ResponseCallBack<BaseResponse<MallCreateOrder>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("addressId", order.getAddress() != null ? order.getAddress().getId() : 0);
        map.put("couponId", order.getCoupon() != null ? order.getCoupon().getCouponId() : 0);
        map.put("deductionPrice", order.getDeductionPrice());
        map.put("isSpike", isSpike);
        map.put("itemList", order.getItemList());
        map.put("leftMsg", order.getLeftMsg());
        map.put("postAmount", order.getPostAmount());
        map.put("usedPoint", order.getUsedPoint());
        // pickPointId is sent as the order holds it, even when an address is also set.
        map.put("pickPointId", order.getPickPointId());
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<MallCreateOrder>> call = apiService.createOrder(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Sends the order id and a numeric type, stringified, and returns MallCreateOrder.
     */
    public Call payForOrder(String id, int type, ResponseCallBack<BaseResponse<MallCreateOrder>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", String.valueOf(type));
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<MallCreateOrder>> call = apiService.payForOrder(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Returns the same MallCreateOrder type as payForOrder for the given id.
     */
    public Call getPayStatus(String id, ResponseCallBack<BaseResponse<MallCreateOrder>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<MallCreateOrder>> call = apiService.getPayStatus(map);
        call.enqueue(callBack);
        return call;
    }

    public Call applyOrderReturn(String orderId, String orderItemId, int type, int receiptStatus,
                                 String returnReason, String returnPrice, String returnDescription,
                                 List<String> voucherImages, ResponseCallBack<BaseResponse<String>> callBack)
    {
        // Object values keep type and receiptStatus as integers and voucherImages as a list;
        // returnPrice stays the caller's string, not parsed.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("orderItemId", orderItemId);
        map.put("type", type);
        map.put("receiptStatus", receiptStatus);
        map.put("returnReason", returnReason);
        map.put("returnPrice", returnPrice);
        map.put("returnDescription", returnDescription);
        map.put("voucherImages", voucherImages);
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<String>> call = apiService.applyOrderReturn(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Adds an item with its SKU choices; buyCounts arrives as a string and is not validated.
     */
    public Call addToCar(String buyCounts, String itemId, String itemSkuId, Map itemSkuValues, ResponseCallBack<BaseResponse<String>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("buyCounts", buyCounts);
        map.put("itemId", itemId);
        map.put("itemSkuId", itemSkuId);
        // The raw Map of SKU values is nested as one value for the converter to serialize.
        map.put("itemSkuValues", itemSkuValues);
        // isCheck is always 1 for items added through this method.
        map.put("isCheck", 1);
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<String>> call = apiService.addToCar(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Token-only request returning a list of MallShoppingBean.
     */
    public Call getCarList(ResponseCallBack<BaseResponse<List<MallShoppingBean>>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<List<MallShoppingBean>>> call = apiService.getCarList(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Deletes one entry by id; batchDeleteCars takes a list.
     */
    public Call deleteCarItem(String id, ResponseCallBack<BaseResponse<String>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<String>> call = apiService.deleteCarItem(map);
        call.enqueue(callBack);
        return call;
    }

    public Call batchDeleteCars(List<String> ids, ResponseCallBack<BaseResponse<String>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        // The id list is nested as one value; an empty list is sent as is.
        map.put("ids", ids);
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<String>> call = apiService.batchDeleteCars(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * counts is sent under the key count, with no check, so 0 or a negative number is passed
     * through.
     */
    public Call editCarItemCounts(String id, int counts, ResponseCallBack<BaseResponse<String>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("count", String.valueOf(counts));
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<String>> call = apiService.editCarItemCounts(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * isAdd non-zero adds a notice and 0 removes it; only adding sends a device token.
     */
    public Call setSpikeNotice(String id, int isAdd, ResponseCallBack<BaseResponse<String>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("isAdd", String.valueOf(isAdd));
        // With isAdd 0 the map holds only id, isAdd and token.
        if (isAdd != 0) {
            // Prefers the device token stored on the user info and falls back to FastApp's when
            // that is null or empty.
            map.put("devToken", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getDeviceToken())
                    ? UserConfig.mUserBasicInfo.getDeviceToken() : FastApp.getInstance().getDeviceToken());
        }

        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<String>> call = apiService.setSpikeNotice(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * The response body is an Integer rather than a string.
     */
    public Call addToCollect(String itemId, ResponseCallBack<BaseResponse<Integer>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<Integer>> call = apiService.addToCollect(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Paged like the other lists: caller's pageNum, fixed size 20.
     */
    public Call getCollectList(int pageNum, ResponseCallBack<BaseResponse<List<MallCollectionBean>>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");//页数
        map.put("pageSize", "20");//每页个数
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<List<MallCollectionBean>>> call = apiService.getCollectList(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Removes one entry by id; batchDeleteCollects takes a list.
     */
    public Call deleteCollectItem(String id, ResponseCallBack<BaseResponse<String>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<String>> call = apiService.deleteCollectItem(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Same nested id list shape as batchDeleteCars.
     */
    public Call batchDeleteCollects(List<String> ids, ResponseCallBack<BaseResponse<String>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<String>> call = apiService.batchDeleteCollects(map);
        call.enqueue(callBack);
        return call;
    }

    public Call searchProducts(int pageNum, String keyWords, int sort, int searchType, String typeCode, ResponseCallBack<BaseResponse<List<MallSpikeBean>>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        // searchType 1 sends typeCode as catCode and drops keyWords. Any other value sends
        // keyWords and drops typeCode; for example searchType 0 with "tea" sends keyWords=tea,
        // sort, page fields and token.
        if (searchType == 1) {//类别
            map.put("catCode", typeCode);
        } else {
            map.put("keyWords", keyWords);
        }

        map.put("sort", String.valueOf(sort));
        map.put("pageNum", pageNum + "");//页数
        map.put("pageSize", "20");//每页个数
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        // Both search modes share one endpoint and differ only in map keys.
        Call<BaseResponse<List<MallSpikeBean>>> call = apiService.getProductByQuery(map);
        call.enqueue(callBack);
        return call;
    }

    public Call getOrderExpress(String id, String itemId, ResponseCallBack<BaseResponse<MallOrderExpress>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        // The id argument goes out under the key orderId.
        map.put("orderId", id);
        map.put("orderItemId", itemId);
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<MallOrderExpress>> call = apiService.getOrderExpress(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * type is stringified and sent next to the paging fields.
     */
    public Call getUserCoupon(int pageNum, int type, ResponseCallBack<BaseResponse<List<MallCouponBean>>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));//页数
        map.put("pageSize", "20");//每页个数
        map.put("type", String.valueOf(type));
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<List<MallCouponBean>>> call = apiService.getUserCoupon(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * itemCode is sent under the same key name.
     */
    public Call getItemCoupon(String itemCode, ResponseCallBack<BaseResponse<List<MallCouponBean>>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("itemCode", itemCode);//商品code
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<List<MallCouponBean>>> call = apiService.getItemCoupon(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Sends the id with the token.
     */
    public Call receiveCoupon(String id, ResponseCallBack<BaseResponse<String>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<String>> call = apiService.receiveCoupon(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * The id list is nested as one value.
     */
    public Call getAvailableCoupon(List<String> ids, ResponseCallBack<BaseResponse<List<MallCouponBean>>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<List<MallCouponBean>>> call = apiService.getAvailableCoupon(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * The comment list goes under commentsList together with orderId.
     */
    public Call commentOrder(String orderId, List<MallSubmitComment> comments, ResponseCallBack<BaseResponse<String>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("commentsList", comments);
        map.put("orderId", orderId);
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<String>> call = apiService.commentOrder(map);
        call.enqueue(callBack);
        return call;
    }

    public Call getComments(String itemId, int pageNum, ResponseCallBack<BaseResponse<List<MallCommentBean>>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        // itemId goes out under the key id.
        map.put("id", itemId);
        map.put("pageNum", String.valueOf(pageNum));//页数
        map.put("pageSize", "20");//每页个数
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<List<MallCommentBean>>> call = apiService.getComments(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Sends no map at all, so this request carries no token parameter.
     */
    public Call getMallActivity(ResponseCallBack<BaseResponse<String>> callBack) {
        Call<BaseResponse<String>> call = apiService.getMallActivity();
        call.enqueue(callBack);
        return call;
    }

    /**
     * Paged like the other lists: caller's pageNum, fixed size 20.
     */
    public Call getRecommendProduct(int pageNum, ResponseCallBack<BaseResponse<List<MallSpikeBean>>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");//页数
        map.put("pageSize", "20");//每页个数
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<List<MallSpikeBean>>> call = apiService.getRecommendProduct(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Returns a list of MallOrderPackage for the given id.
     */
    public Call getPackageList(String id, ResponseCallBack<BaseResponse<List<MallOrderPackage>>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<List<MallOrderPackage>>> call = apiService.getPackageList(map);
        call.enqueue(callBack);
        return call;
    }

    public Call getCategoryByFatherCode(String fatherCode, ResponseCallBack<BaseResponse<List<MallCategoryBean>>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        // This key is snake_case unlike most others, and it must match exactly.
        map.put("father_code", fatherCode);
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<List<MallCategoryBean>>> call = apiService.getCategoryByFatherCode(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Paged like the other lists: caller's pageNum, fixed size 20.
     */
    public Call getReturnList(int pageNum, ResponseCallBack<BaseResponse<List<MallReturn>>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));//页数
        map.put("pageSize", "20");//每页个数
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<List<MallReturn>>> call = apiService.getReturnList(map);
        call.enqueue(callBack);
        return call;
    }

    public Call getTalkMessageList(String endTime, ResponseCallBack<BaseResponse<List<MallServiceChatBean>>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        // endTime is left out when null or empty.
        if(!TextUtils.isEmpty(endTime)){
            map.put("endTime", endTime);
        }
        // No pageNum is sent; endTime is the only position marker, so an empty endTime asks for
        // the first 20 messages.
        map.put("pageSize", "20");//每页个数
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<List<MallServiceChatBean>>> call = apiService.getTalkMessageList(map);
        call.enqueue(callBack);
        return call;
    }

    public Call getReturnReason(int typeId, ResponseCallBack<BaseResponse<List<MallAfterOther>>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Sent under the snake_case key type_id, stringified.
        map.put("type_id", String.valueOf(typeId));
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<List<MallAfterOther>>> call = apiService.getReturnReason(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Sends both id and itemId with the token.
     */
    public Call getOrderReturn(String id, String itemId, ResponseCallBack<BaseResponse<MallOrderReturn>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("itemId", itemId);
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<MallOrderReturn>> call = apiService.getOrderReturn(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Token-only request returning a list of MallPointRules.
     */
    public Call getPointRules(ResponseCallBack<BaseResponse<List<MallPointRules>>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<List<MallPointRules>>> call = apiService.getPointRules(map);
        call.enqueue(callBack);
        return call;
    }

    public Call uploadFile(ArrayList<UploadAttach> filePaths, ResponseCallBack<BaseResponse<MallUploadBean>> callBack) {
        // Only the first attachment is uploaded. An empty list throws IndexOutOfBoundsException
        // before any request, and a null path throws NullPointerException.
        File file = new File(filePaths.get(0).getFilePath());
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The part is named file and uses the file's own name. OkHttp reads the file only when the
        // body is written, so a file removed before sending fails at send time.
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        //创建 RequestBody
        MultipartBody requestBody = builder.build();
        // No token is added here; the multipart body is the whole payload.
        Call<BaseResponse<MallUploadBean>> call = apiService.mallUpload(requestBody);
        call.enqueue(callBack);
        return call;
    }

    public Call batchUploadFiles(ArrayList<UploadAttach> filePaths, ResponseCallBack<BaseResponse<List<String>>> callBack) {
        List<File> fileList = new ArrayList<>();
        // One File per attachment, kept in list order.
        for (UploadAttach attach : filePaths){
            fileList.add(new File(attach.getFilePath()));
        }


        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Part names are numbered from zero: three attachments become file0, file1 and file2.
        for (int i = 0; i < fileList.size(); i++){
            builder.addFormDataPart("file" + i, fileList.get(i).getName(), RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(i)));
        }
        // OkHttp refuses to build a multipart body with no parts, so an empty filePaths throws
        // IllegalStateException here.
        MultipartBody requestBody = builder.build();
        Call<BaseResponse<List<String>>> call = apiService.batchUpload(requestBody);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Records return shipping details; only one picture URL is sent.
     */
    public Call addLogisticsInfo(String orderReturnId, String logisticsCompany, String mobile, String trackingNumber, List<String> picUrl, ResponseCallBack<BaseResponse<String>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderReturnId", orderReturnId);
        map.put("logisticsCompany", logisticsCompany);
        map.put("mobile", mobile);
        map.put("trackingNumber", trackingNumber);
        // Takes the first URL only; when CollectionUtils reports the list empty, "" is sent
        // instead.
        map.put("picUrl", !CollectionUtils.isEmpty(picUrl) ? picUrl.get(0) : "");
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<String>> call = apiService.addLogisticsInfo(map);
        call.enqueue(callBack);
        return call;
    }

    /*type;
    消息类型;
    0_文本
    1_图片
    2_商品
    3_视频*/
    public Call sendMessage(int type, String message, String fileUrl, String itemCode, ResponseCallBack<BaseResponse<String>> callBack) {
        // type is always sent; the switch adds at most one content field.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        // Each type reads only its own argument and ignores the other two.
        switch (type) {
            case 0:
                map.put("text", message);
                break;
            case 1:
                map.put("fileUrl", fileUrl);
                break;
            case 2:
                // The item code is sent under the key itemId.
                map.put("itemId", itemCode);
                break;
            case 3:
                // Video uses the same fileUrl key as image; only type tells them apart.
                map.put("fileUrl", fileUrl);
                break;

            // Any other type sends just type and token.
            default:
                break;
        }
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<String>> call = apiService.sendMessage(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Token-only request returning MallFingerCardBean.
     */
    public Call getThumbCardAmount(ResponseCallBack<BaseResponse<MallFingerCardBean>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<MallFingerCardBean>> call = apiService.getThumbCardAmount(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Sends orderId and itemId with the token and returns MallCodeBean.
     */
    public Call getOrderCode(String orderId, String itemId, ResponseCallBack<BaseResponse<MallCodeBean>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("itemId", itemId);
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<MallCodeBean>> call = apiService.getOrderCode(map);
        call.enqueue(callBack);
        return call;
    }

    /**
     * Token-only request returning MallMyOrderNum.
     */
    public Call getOrderCount(ResponseCallBack<BaseResponse<MallMyOrderNum>> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", !TextUtils.isEmpty(UserConfig.mUserBasicInfo.getToken()) ? UserConfig.mUserBasicInfo.getToken() : "");
        Call<BaseResponse<MallMyOrderNum>> call = apiService.getOrderCount(map);
        call.enqueue(callBack);
        return call;
    }

}
