/*
 * Wraps the mall backend's HTTP API for the app. One lazily built instance sets up a single OkHttp
 * client and Retrofit and generates the ApiService proxy. Each public method packs its arguments
 * into a HashMap, or into a multipart body for uploads, calls the matching ApiService method and
 * enqueues the Call with the caller's ResponseCallBack. Retrofit's callback executor posts to the
 * main Looper, so every callback runs on the Android main thread. Callers reach the methods only
 * through getInstance(), and the methods share no state besides the service proxy.
 */
package com.eldero.cx.activity.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eldero.cx.activity.module.model.MallAfterSaleReason;
import com.eldero.cx.activity.module.model.MallBannerGoods;
import com.eldero.cx.activity.module.model.MallBatchEvaluate;
import com.eldero.cx.activity.module.model.MallCode;
import com.eldero.cx.activity.module.model.MallComplaint;
import com.eldero.cx.activity.module.model.MallDetailBean;
import com.eldero.cx.activity.module.model.MallDetailComment;
import com.eldero.cx.activity.module.model.MallLogistic;
import com.eldero.cx.activity.module.model.MallMemberAddress;
import com.eldero.cx.activity.module.model.MallNewBannerBean;
import com.eldero.cx.activity.module.model.MallNewClassify;
import com.eldero.cx.activity.module.model.MallNewGoods;
import com.eldero.cx.activity.module.model.MallNewGoodsMessage;
import com.eldero.cx.activity.module.model.MallNewModularBase;
import com.eldero.cx.activity.module.model.MallNewOrder;
import com.eldero.cx.activity.module.model.MallNewOrderDetail;
import com.eldero.cx.activity.module.model.MallNewSendSMS;
import com.eldero.cx.activity.module.model.MallNewShop;
import com.eldero.cx.activity.module.model.MallNewShopping;
import com.eldero.cx.activity.module.model.MallNewUserInfo;
import com.eldero.cx.activity.module.model.MallNotice;
import com.eldero.cx.activity.module.model.MallPaySuccess;
import com.eldero.cx.activity.module.model.MallServiceMessage;
import com.eldero.cx.activity.module.model.MallShopNotify;
import com.eldero.cx.activity.module.model.MallTradeCreate;
import com.eldero.cx.activity.module.model.MallUserBalance;
import com.eldero.cx.activity.module.model.OrderCenterCount;
import com.eldero.cx.activity.module.model.OrderStatusCount;
import com.eldero.cx.activity.network.system.BaseInterceptorMallNew;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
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

/**
 * Singleton facade. The constructor is private, so instances exist only through getInstance(),
 * which also installs the ApiService proxy that every request method depends on.
 */
public class FastNetWorkMallNew {
    /**
     * ApiService proxy used by every request method. It stays null until create() has run, which
     * getInstance() does before publishing the instance, and any later create() call replaces it.
     */
    private ApiService service;
    /**
     * volatile so that the unlocked read in getInstance() sees a fully constructed object with
     * service already set, never a partly initialised one.
     */
    private static volatile FastNetWorkMallNew instance = null;

    private Retrofit retrofit;
    private static Gson gson;

    /**
     * Builder derived from a fresh default OkHttpClient. The constructor adds timeouts and the
     * interceptor before building mClient, so changes made to this builder afterwards do not reach
     * mClient.
     */
    private OkHttpClient.Builder mBuilder = new OkHttpClient().newBuilder();
    /**
     * Holds the base URL and the Gson converter. The client and the main-thread executor are added
     * to it in the constructor before retrofit is built.
     */
    private final Retrofit.Builder mRetrofitBuilder;
    /**
     * The one OkHttp client behind every Call made through retrofit, so its timeouts, retry
     * setting and interceptor apply to every request in this class.
     */
    private final OkHttpClient mClient;

    private FastNetWorkMallNew() {
        // Connect, read and write each get 60 seconds. A call that stalls longer in any phase
        // fails, and the failure goes to the callback instead of a response.
        mBuilder.connectTimeout(60, TimeUnit.SECONDS);
        mBuilder.readTimeout(60, TimeUnit.SECONDS);
        mBuilder.writeTimeout(60, TimeUnit.SECONDS);
        // Lets OkHttp retry some connectivity failures on another route or connection before the
        // callback hears about the error.
        mBuilder.retryOnConnectionFailure(true);
        // Registered as an application interceptor, so it runs once per call for every request of
        // this client, outside OkHttp's own retries and redirects.
        mBuilder.addInterceptor(new BaseInterceptorMallNew());
        mClient = mBuilder.build();

        // serializeNulls makes this converter write null fields and null map values as JSON null
        // instead of dropping them, for anything it serializes.
        mRetrofitBuilder = new Retrofit.Builder()
                .baseUrl(BaseApiClient.hostUrl("https://mallapi.example/native/api/"))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .serializeNulls()
                        .create()));
        // The callback executor posts every Retrofit callback to a Handler on the main Looper.
        // ResponseCallBack code can therefore update views directly, but a slow callback holds up
        // the UI thread.
        retrofit = mRetrofitBuilder
                .client(mClient)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * Double-checked locking. The unsynchronised null test keeps later calls lock-free, and the
     * second test inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static FastNetWorkMallNew getInstance() {
        if(instance == null) {
            synchronized (FastNetWorkMallNew.class) {
                if (instance == null) {
                    // The new object is built in a local and fully set up, with service created
                    // and gson assigned, before it is stored in instance. No other thread can
                    // therefore get an instance whose service is still null.
                    FastNetWorkMallNew created = new FastNetWorkMallNew();
                    created.create(ApiService.class);
                    gson = new Gson();
                    instance = created;
                }
            }
        }
        return instance;
    }

    /**
     * Besides returning a proxy for cls, this overwrites the shared service field with another
     * proxy from the same Retrofit. Because of the cast, cls must be ApiService or a subtype; any
     * other interface throws ClassCastException and leaves service unchanged.
     */
    public <T> T create(Class<T> cls) {
        service = (ApiService) retrofit.create(cls);
        // Retrofit builds a second, separate proxy here, not the one stored in service. Both use
        // the same client, converter and executor.
        return retrofit.create(cls);
    }

    /**
     * 获取用户信息
     * @param back
     * @return
     */
    public Call getMallNewUserInfo(ResponseCallBack<BaseResponse<MallNewUserInfo>> back) {
        // Every request method below follows this pattern. It takes the Call from service and
        // enqueues it, so the request runs on OkHttp's dispatcher threads, then returns the Call
        // at once for cancel(). The result arrives later in back, on the main thread.
        Call<BaseResponse<MallNewUserInfo>> model = service.getMallNewUserInfo();
        model.enqueue(back);
        return model;
    }

    /**
     * 获取首页轮播图
     * @param back
     * @return
     */
    public Call getSlideShow(ResponseCallBack<BaseResponse<List<MallNewBannerBean>>> back) {
        Call<BaseResponse<List<MallNewBannerBean>>> model = service.getSlideShow();
        model.enqueue(back);
        return model;
    }

    /**
     * 获取首页分类
     * @param back
     * @return
     */
    public Call getModular(ResponseCallBack<BaseResponse<MallNewModularBase>> back) {
        Call<BaseResponse<MallNewModularBase>> model = service.getModular();
        model.enqueue(back);
        return model;
    }

    /**
     * 获取分类
     * @param isTop
     * @param keyWords
     * @param parentId
     * @param type 0-商品分类，1-商铺分类
     * @param back
     * @return
     */
    public Call getClassify(boolean isTop, String keyWords, String parentId, int type, ResponseCallBack<BaseResponse<List<MallNewClassify>>> back) {
        // All four keys are put even when keyWords or parentId is null or empty, unlike
        // getAllStoresList, which drops empty filters.
        HashMap<String, Object> map = new HashMap<>();
        map.put("isTop", isTop);
        map.put("keyWords", keyWords);
        map.put("parentId", parentId);
        map.put("type", type);
        Call<BaseResponse<List<MallNewClassify>>> model = service.getClassify(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 获取分类推荐商品
     * @param categoryId
     * @param pageNum
     * @param pageSize
     * @param back
     * @return
     */
    public Call getGoodsPage(String categoryId, int pageNum, int pageSize, ResponseCallBack<BaseResponse<List<MallNewGoods>>> back) {
        // The caller chooses pageNum and pageSize here, whereas the other paged methods fix
        // pageSize to UrlContent.REQUEST_PAGE_COUNT.
        HashMap<String, Object> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        Call<BaseResponse<List<MallNewGoods>>> model = service.getGoodsPage(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 获取购物车
     * @param type
     * @param back
     * @return
     */
    public Call getShoppingList(long type, ResponseCallBack<BaseResponse<MallNewShopping>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        Call<BaseResponse<MallNewShopping>> model = service.getShoppingList(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 获取全部分类
     * @param back
     * @return
     */
    public Call getCategory(ResponseCallBack<BaseResponse<List<MallNewClassify>>> back) {
        Call<BaseResponse<List<MallNewClassify>>> model = service.getCategory();
        model.enqueue(back);
        return model;
    }

    /**
     * 获取商品分类商品
     * @param category
     * @param back
     * @return
     */
    public Call getCategoryGoods(String category, ResponseCallBack<BaseResponse<List<MallNewGoods>>> back) {
        HashMap<String, Object> map = new HashMap<>();
        // The key is category, not the categoryId that getGoodsPage sends, and the two go to
        // different service methods.
        map.put("category", category);
        Call<BaseResponse<List<MallNewGoods>>> model = service.getCategoryGoods(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 订单列表
     * @param pageNum
     * @param orderType
     * @param orderStatus 订单状态：0所有订单，1待付款，2待核销/发货，3待收货，4已收货，5退款/售后
     * @param back
     * @return
     */
    public Call getOrderListNew(int pageNum, int orderType, long orderStatus, ResponseCallBack<BaseResponse<List<MallNewOrder>>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        // Page size is not a parameter. Every page of the order list uses
        // UrlContent.REQUEST_PAGE_COUNT, so callers advance only pageNum.
        map.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        map.put("orderType", orderType);
        // A negative orderStatus leaves the key out entirely: -1 sends only pageNum, pageSize and
        // orderType. A value of 0 is still sent and, per the documented codes, asks for all
        // orders.
        if (orderStatus >= 0) {
            map.put("orderStatus", orderStatus);
        }
        Call<BaseResponse<List<MallNewOrder>>> model = service.getOrderListNew(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 查询导航栏的数字
     * @param back
     * @return
     */
    public Call getNavCount(ResponseCallBack<BaseResponse<String>> back) {
        Call<BaseResponse<String>> model = service.getNavCount();
        model.enqueue(back);
        return model;
    }

    /**
     * 查询订单中心统计信息
     * @param back
     * @return
     */
    public Call getCenterCount(ResponseCallBack<BaseResponse<OrderCenterCount>> back) {
        Call<BaseResponse<OrderCenterCount>> model = service.getCenterCount();
        model.enqueue(back);
        return model;
    }

    /**
     * 从后台查询公告
     * @param back
     * @return
     */
    public Call getNotice(ResponseCallBack<BaseResponse<MallNotice>> back) {
        Call<BaseResponse<MallNotice>> model = service.getNotice();
        model.enqueue(back);
        return model;
    }

    /**
     * 从后台查询公告
     * @param back
     * @return
     */
    public Call getNoticePay(ResponseCallBack<BaseResponse<MallNotice>> back) {
        Call<BaseResponse<MallNotice>> model = service.getNoticePay();
        model.enqueue(back);
        return model;
    }

    /**
     * 获取弹窗广告图
     * @param back
     * @return
     */
    public Call getPop(ResponseCallBack<BaseResponse<MallNewBannerBean>> back) {
        Call<BaseResponse<MallNewBannerBean>> model = service.getPop();
        model.enqueue(back);
        return model;
    }

    /**
     * 订单顶部统计
     * @param orderType 0-普通订单，1-电子券订单
     * @param back
     * @return
     */
    public Call getStatusCount(int orderType, ResponseCallBack<BaseResponse<OrderStatusCount>> back) {
        HashMap<String, Object> map = new HashMap<>();
        // orderType uses the same 0/1 code that getOrderListNew and getAfterSaleList pass through
        // unchanged.
        map.put("orderType", orderType);
        Call<BaseResponse<OrderStatusCount>> model = service.getStatusCount(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 售后 退款/售后
     * @param pageNum
     * @param orderType
     * @param back
     * @return
     */
    public Call getAfterSaleList(int pageNum, int orderType, ResponseCallBack<BaseResponse<List<MallNewOrder>>> back) {
        // Unlike getOrderListNew, there is no status filter here. The after-sale list is paged
        // only by pageNum, with the fixed page size.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        map.put("orderType", orderType);
        Call<BaseResponse<List<MallNewOrder>>> model = service.getAfterSaleList(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 店铺 获取店铺列表
     * @param categoryId
     * @param longitude
     * @param latitude
     * @param sortColumn 【非必填】默认newest;newest:默认排序,saleNum:销量,distance:距离
     * @param keyWords
     * @param back
     * @return
     */
    public Call getAllStoresList(String categoryId, double longitude, double latitude, String sortColumn, String keyWords,
                                 ResponseCallBack<BaseResponse<List<MallNewShop>>> back) {
        HashMap<String, Object> map = new HashMap<>();
        // Each filter is optional. Null or empty strings are left out of the map, so the server
        // sees only the filters that were set, and sortColumn falls back to its documented default
        // when absent.
        if (!TextUtils.isEmpty(categoryId)) {
            map.put("categoryId", categoryId);
        }
        // Coordinates travel as a pair and only when both are above zero. For example, (120.1,
        // 30.2) adds both keys, while (0, 0), or any pair with a negative value such as longitude
        // -73.9, adds neither.
        if (longitude > 0 && latitude > 0) {
            map.put("longitude", longitude);
            map.put("latitude", latitude);
        }
        if (!TextUtils.isEmpty(sortColumn)) {
            map.put("sortColumn", sortColumn);
        }
        if (!TextUtils.isEmpty(keyWords)) {
            map.put("keyWords", keyWords);
        }
        Call<BaseResponse<List<MallNewShop>>> model = service.getAllStoresList(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 首页搜索商品
     * @param pageNum
     * @param keyWord
     * @param back
     * @return
     */
    public Call getSearchGoods(int pageNum, String keyWord,
                                 ResponseCallBack<BaseResponse<List<MallNewGoods>>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        // keyWord is put even when empty. Note the singular key here, against keyWords in
        // getSearchShop and getAllStoresList.
        map.put("keyWord", keyWord);
        Call<BaseResponse<List<MallNewGoods>>> model = service.getSearchGoods(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 首页搜索店铺
     * @param pageNum
     * @param keyWords 店铺名称/关键字
     * @param back
     * @return
     */
    public Call getSearchShop(int pageNum, String keyWords,
                               ResponseCallBack<BaseResponse<List<MallNewShop>>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        map.put("keyWords", keyWords);
        Call<BaseResponse<List<MallNewShop>>> model = service.getSearchShop(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 获取商铺信息
     * @param shopId
     * @param back
     * @return
     */
    public Call getStoreInfo(String shopId, ResponseCallBack<BaseResponse<MallNewShop>> back) {
        HashMap<String, Object> map = new HashMap<>();
        // The key here is shopId, while getGoodsList identifies a shop by storeId.
        map.put("shopId", shopId);
        Call<BaseResponse<MallNewShop>> model = service.getStoreInfo(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 店铺 获取所有商品列表
     * @param storeId
     * @param back
     * @return
     */
    public Call getGoodsList(String storeId, ResponseCallBack<BaseResponse<List<MallNewGoods>>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", storeId);
        Call<BaseResponse<List<MallNewGoods>>> model = service.getGoodsList(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 获取商品详情
     * @param goodsId
     * @param promotionId
     * @param promotionType
     * @param skuId
     * @param back
     * @return
     */
    public Call getGoodsDetail(String goodsId,
                               String promotionId, int promotionType, String skuId,
                               ResponseCallBack<BaseResponse<MallDetailBean>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        // promotionId decides both the map contents and the endpoint. With a non-empty id, the map
        // gets promotionId, promotionType and skuId and goes to getPromotionGoodsDetail. With null
        // or an empty string it holds only goodsId and goes to getGoodsDetail, so skuId and
        // promotionType are ignored.
        if (!TextUtils.isEmpty(promotionId)) {
            map.put("promotionId", promotionId);
            map.put("promotionType", promotionType);
            map.put("skuId", skuId);
        }
        Call<BaseResponse<MallDetailBean>> model;
        // Uses the same emptiness test as the block above, so the keys added and the endpoint
        // chosen always agree.
        if (!TextUtils.isEmpty(promotionId)) {
            model = service.getPromotionGoodsDetail(map);
        } else {
            model = service.getGoodsDetail(map);
        }
        model.enqueue(back);
        return model;
    }

    /**
     * 供详情页查看商品评价
     * @param pageNum
     * @param goodsId
     * @param back
     * @return
     */
    public Call getGoodsEvaluation(int pageNum, String goodsId, ResponseCallBack<BaseResponse<List<MallDetailComment>>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        map.put("goodsId", goodsId);
        Call<BaseResponse<List<MallDetailComment>>> model = service.getGoodsEvaluation(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 会话列表
     * @param pageNum
     * @param back
     * @return
     */
    public Call getTalkList(int pageNum, ResponseCallBack<BaseResponse<List<MallShopNotify>>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", UrlContent.REQUEST_PAGE_COUNT);
        Call<BaseResponse<List<MallShopNotify>>> model = service.getTalkList(map);
        model.enqueue(back);
        return model;
    }


    /**
     * 获取未读消息数量
     * @param back
     * @return
     */
    public Call getUnReadCount(ResponseCallBack<BaseResponse<Integer>> back) {
        Call<BaseResponse<Integer>> model = service.getUnReadCount();
        model.enqueue(back);
        return model;
    }

    /**
     * 分页查询消息记录
     * @param endTime
     * @param storeId
     * @param back
     * @return
     */
    public Call messagePage(String endTime, String storeId, ResponseCallBack<BaseResponse<List<MallServiceMessage>>> back) {
        // This map is typed String to String, so pageSize goes out as the text "20" rather than
        // UrlContent.REQUEST_PAGE_COUNT, and every value must already be a string.
        HashMap<String, String> map = new HashMap<>();
        // endTime is omitted when null or empty. Without it, the request carries only the fixed
        // DESC sort, storeId and the page size of 20, with no time bound.
        if (!TextUtils.isEmpty(endTime)) {
            map.put("endTime", endTime);
        }
        map.put("sort", "DESC");
        map.put("storeId", storeId);
        map.put("pageSize", "20");
        Call<BaseResponse<List<MallServiceMessage>>> model = service.messagePage(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 发消息（文字，图片）
     * @param type
     * @param text
     * @param fileUrl
     * @param storeId
     * @param messageModel
     * @param back
     * @return
     */
    public Call sendMessageNew(int type, String text, String fileUrl, String storeId, MallNewGoodsMessage messageModel,
                                ResponseCallBack<BaseResponse<String>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        // type selects the payload sent with it. 0 puts text, 1 or 3 put fileUrl, and 2 puts
        // messageModel itself under the text key. Any other type sends only type and storeId.
        // Arguments the chosen type does not use are ignored; for example, type 1 ignores text and
        // messageModel.
        if (type == 0) {
            map.put("text", text);
        } else if (type == 1 || type == 3) {
            map.put("fileUrl", fileUrl);
        } else if (type == 2) {
            map.put("text", messageModel);
        }
        map.put("storeId", storeId);
        Call<BaseResponse<String>> model = service.sendMessageNew(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 单图片上传
     * @param selectList
     * @param back
     * @return
     */
    public Call picUpload(ArrayList<LocalMedia> selectList, ResponseCallBack<BaseResponse<String>> back) {
        String path;
        // Only the first selected item is uploaded, and an empty selectList makes get(0) throw
        // IndexOutOfBoundsException before any request exists. The path is the compressed file if
        // present, then the real path, then the raw path.
        if (!TextUtils.isEmpty(selectList.get(0).getCompressPath())) {
            path = selectList.get(0).getCompressPath();
        } else if (!TextUtils.isEmpty(selectList.get(0).getRealPath())) {
            path = selectList.get(0).getRealPath();
        } else {
            path = selectList.get(0).getPath();
        }
        // The file is not read here. OkHttp reads it while writing the body on its dispatcher
        // thread, so a missing or unreadable file reaches back as a call failure, not as an
        // exception from this method.
        File imgFile = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // A single form part named file, using the file's own name as filename and
        // multipart/form-data as the content type of the part itself.
        builder.addFormDataPart("file", imgFile.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), imgFile));

        MultipartBody requestBody = builder.build();
        Call<BaseResponse<String>> model = service.picUpload(requestBody);
        model.enqueue(back);
        return model;
    }

    /**
     * 多图片上传
     * @param selectList
     * @param back
     * @return
     */
    public Call uploadNew(ArrayList<LocalMedia> selectList, ResponseCallBack<BaseResponse<List<String>>> back) {
        List<File> imgList = new ArrayList<>();
        // Resolves each item's path with the same compressed, real, raw priority as picUpload,
        // keeping selection order.
        for (int i = 0; i < selectList.size(); i++) {
            String path;
            if (!TextUtils.isEmpty(selectList.get(i).getCompressPath())) {
                path = selectList.get(i).getCompressPath();
            } else if (!TextUtils.isEmpty(selectList.get(i).getRealPath())) {
                path = selectList.get(i).getRealPath();
            } else {
                path = selectList.get(i).getPath();
            }
            imgList.add(new File(path));
        }
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Parts are named by index, so three images become file0, file1 and file2 in selection
        // order. With an empty selectList no part is added and MultipartBody.Builder.build()
        // throws IllegalStateException, so nothing is enqueued.
        for (int i = 0; i < imgList.size(); i++) {
            builder.addFormDataPart("file" + i, imgList.get(i).getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), imgList.get(i)));
        }
        MultipartBody requestBody = builder.build();
        Call<BaseResponse<List<String>>> model = service.uploadNew(requestBody);
        model.enqueue(back);
        return model;
    }

    /**
     * 加入购物车
     * @param goodsId
     * @param skuId
     * @param num
     * @param back
     * @return
     */
    public Call cartAdd(String goodsId, String skuId, int num, ResponseCallBack<BaseResponse<String>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("skuId", skuId);
        map.put("num", num);
        Call<BaseResponse<String>> model = service.cartAdd(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 单个商品选中/未选中
     * @param checked
     * @param goodsId
     * @param skuId
     * @param back
     * @return
     */
    public Call skuChecked(boolean checked, String goodsId, String skuId, ResponseCallBack<BaseResponse<MallNewShopping>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("checked", checked);
        map.put("goodsId", goodsId);
        map.put("skuId", skuId);
        // Like skuNum, storeChecked and removeSku, this replies with a MallNewShopping, the same
        // type getShoppingList delivers. Each cart change therefore returns cart state in one
        // shape.
        Call<BaseResponse<MallNewShopping>> model = service.skuChecked(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 修改商品数量
     * @param num
     * @param goodsId
     * @param skuId
     * @param back
     * @return
     */
    public Call skuNum(int num, String goodsId, String skuId, ResponseCallBack<BaseResponse<MallNewShopping>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("num", num);
        map.put("goodsId", goodsId);
        map.put("skuId", skuId);
        Call<BaseResponse<MallNewShopping>> model = service.skuNum(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 根据店铺 变更 购物车sku选中/取消
     * @param checked
     * @param goodsType
     * @param storeId
     * @param back
     * @return
     */
    public Call storeChecked(boolean checked, int goodsType, String storeId, ResponseCallBack<BaseResponse<MallNewShopping>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("checked", checked);
        map.put("goodsType", goodsType);
        map.put("storeId", storeId);
        Call<BaseResponse<MallNewShopping>> model = service.storeChecked(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 移除购物车 根据skuids
     * @param cartType
     * @param skuIds
     * @param back
     * @return
     */
    public Call removeSku(int cartType, List<String> skuIds, ResponseCallBack<BaseResponse<MallNewShopping>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cartType", cartType);
        // skuIds is put as a List value, so several SKUs are removed in one request.
        map.put("skuIds", skuIds);
        Call<BaseResponse<MallNewShopping>> model = service.removeSku(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 创建结算 进入结算页面
     * @param cartType
     * @param back
     * @return
     */
    public Call settleCreate(int cartType, ResponseCallBack<BaseResponse<MallNewShopping>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cartType", cartType);
        // pickAddress, shipAddress, storeRemark and selectCoupon each take a settleId and reply
        // with MallNewShopping, the type this method returns. tradeCreate takes a settleId to
        // create the order.
        Call<BaseResponse<MallNewShopping>> model = service.settleCreate(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 结算-配送类型选择-自提 与 商品id对应
     * @param pickAddressId
     * @param settleId
     * @param skuId
     * @param back
     * @return
     */
    public Call pickAddress(String pickAddressId, String settleId, String skuId, ResponseCallBack<BaseResponse<MallNewShopping>> back) {
        HashMap<String, Object> map = new HashMap<>();
        // Self-pickup is set per skuId within the settlement, whereas shipAddress sets one
        // delivery address for the whole settleId.
        map.put("pickAddressId", pickAddressId);
        map.put("settleId", settleId);
        map.put("skuId", skuId);
        Call<BaseResponse<MallNewShopping>> model = service.pickAddress(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 结算-配送类型选择-配送
     * @param addressId
     * @param settleId
     * @param back
     * @return
     */
    public Call shipAddress(String addressId, String settleId, ResponseCallBack<BaseResponse<MallNewShopping>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("addressId", addressId);
        map.put("settleId", settleId);
        Call<BaseResponse<MallNewShopping>> model = service.shipAddress(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 个人设置-地址管理-添加地址
     * @param consigneeAddressPath 收货地址
     * @param detail 详细地址
     * @param isDefault 是否设置为默认地址
     * @param mobile 收货人手机号码
     * @param name 收货人姓名
     * @param back
     * @return
     */
    public Call memberAddressAdd(String consigneeAddressPath, String detail, boolean isDefault, String mobile, String name,
                                ResponseCallBack<BaseResponse<String>> back) {
        HashMap<String, Object> map = new HashMap<>();
        // consigneeAddressIdPath is always sent as an empty string; of the two address paths, only
        // consigneeAddressPath comes from the caller.
        map.put("consigneeAddressIdPath", "");
        map.put("consigneeAddressPath", consigneeAddressPath);
        map.put("detail", detail);
        map.put("isDefault", isDefault);
        map.put("mobile", mobile);
        map.put("name", name);
        Call<BaseResponse<String>> model = service.memberAddressAdd(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 个人设置-地址管理-查询当前用户地址列表
     * @param back
     * @return
     */
    public Call memberAddressList(ResponseCallBack<BaseResponse<List<MallMemberAddress>>> back) {
        Call<BaseResponse<List<MallMemberAddress>>> model = service.memberAddressList();
        model.enqueue(back);
        return model;
    }

    /**
     * 个人设置-地址管理-修改地址
     * @param id
     * @param consigneeAddressPath
     * @param detail
     * @param isDefault
     * @param mobile
     * @param name
     * @param back
     * @return
     */
    public Call memberAddressUpdate(String id, String consigneeAddressPath, String detail, boolean isDefault, String mobile, String name,
                                    ResponseCallBack<BaseResponse<String>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // Same fields as memberAddressAdd plus id. Every field, including the fixed empty
        // consigneeAddressIdPath, is sent on each update, not only the changed ones.
        map.put("consigneeAddressIdPath", "");
        map.put("consigneeAddressPath", consigneeAddressPath);
        map.put("detail", detail);
        map.put("isDefault", isDefault);
        map.put("mobile", mobile);
        map.put("name", name);
        Call<BaseResponse<String>> model = service.memberAddressUpdate(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 个人设置-地址管理-删除地址 根据id
     * @param id
     * @param back
     * @return
     */
    public Call memberAddressDelete(String id, ResponseCallBack<BaseResponse<String>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        Call<BaseResponse<String>> model = service.memberAddressDelete(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 结算-订单留言-添加留言
     * @param remark
     * @param settleId
     * @param storeId
     * @param back
     * @return
     */
    public Call storeRemark(String remark, String settleId, String storeId, ResponseCallBack<BaseResponse<MallNewShopping>> back) {
        HashMap<String, Object> map = new HashMap<>();
        // Each call carries one storeId, so a remark is attached to a single store within the
        // settlement identified by settleId.
        map.put("remark", remark);
        map.put("settleId", settleId);
        map.put("storeId", storeId);
        Call<BaseResponse<MallNewShopping>> model = service.storeRemark(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 获取用户余额
     * @param back
     * @return
     */
    public Call getUserBalance(ResponseCallBack<BaseResponse<MallUserBalance>> back) {
        Call<BaseResponse<MallUserBalance>> model = service.getUserBalance();
        model.enqueue(back);
        return model;
    }

    /**
     * 结算-订单创建
     * @param settleId
     * @param back
     * @return
     */
    public Call tradeCreate(String settleId, ResponseCallBack<BaseResponse<MallTradeCreate>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("settleId", settleId);
        Call<BaseResponse<MallTradeCreate>> model = service.tradeCreate(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 订单支付
     * @param paymentMethod
     * @param sn
     * @param smsCode 短信验证码
     * @param verifyCode 验证码key
     * @param back
     * @return
     */
    public Call paymentPay(int paymentMethod, String sn, String smsCode, String verifyCode,
                           ResponseCallBack<BaseResponse<MallPaySuccess>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("paymentMethod", paymentMethod);
        map.put("sn", sn);
        // smsCode and verifyCode are optional and each is added only when non-empty. A call
        // without them sends just paymentMethod and sn.
        if (!TextUtils.isEmpty(smsCode)) {
            map.put("smsCode", smsCode);
        }
        if (!TextUtils.isEmpty(verifyCode)) {
            map.put("verifyCode", verifyCode);
        }
        Call<BaseResponse<MallPaySuccess>> model = service.paymentPay(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 获取验证码短信
     * @param paymentMethod
     * @param sn
     * @param back
     * @return
     */
    public Call paymentSendSMS(int paymentMethod, String sn, ResponseCallBack<BaseResponse<MallNewSendSMS>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("paymentMethod", paymentMethod);
        // Takes the same paymentMethod and sn pair as paymentPay.
        map.put("sn", sn);
        Call<BaseResponse<MallNewSendSMS>> model = service.paymentSendSMS(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 申请物流售后退货的时候 查询退货原因列表
     * @param back
     * @return
     */
    public Call afterSaleReason(ResponseCallBack<BaseResponse<List<MallAfterSaleReason>>> back) {
        HashMap<String, Object> map = new HashMap<>();
        // serviceType is fixed to 1, so this method always requests the same reason list.
        map.put("serviceType", 1);//physicalReturn:物理退货,noReason:不退/退货
        Call<BaseResponse<List<MallAfterSaleReason>>> model = service.afterSaleReason(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 取消售后申请
     * @param afterSaleSn
     * @param back
     * @return
     */
    public Call afterSaleCancel(String afterSaleSn, ResponseCallBack<BaseResponse<String>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("afterSaleSn", afterSaleSn);
        Call<BaseResponse<String>> model = service.afterSaleCancel(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 添加售后 -退款：仅退款
     * @param applyRefundPrice
     * @param goodsId
     * @param images
     * @param orderItemSn
     * @param problemDesc
     * @param reason
     * @param skuId
     * @param back
     * @return
     */
    public Call afterSaleSave(String applyRefundPrice, String goodsId, List<String> images, String orderItemSn,
                              String problemDesc, String reason, String skuId, ResponseCallBack<BaseResponse<MallNewOrder>> back) {
        HashMap<String, Object> map = new HashMap<>();
        // The amount is passed as a String, so it reaches the server in exactly the format the
        // caller produced.
        map.put("applyRefundPrice", applyRefundPrice);//申请退款 金额
        map.put("goodsId", goodsId);
        // images is added only when CollectionUtils.isEmpty(images) reports false, so a request
        // without voucher pictures has no images key at all.
        if (!CollectionUtils.isEmpty(images)) {
            map.put("images", images);//凭证图片（售后原因凭证图片）
        }
        map.put("orderItemSn", orderItemSn);
        map.put("problemDesc", problemDesc);//问题描述
        map.put("reason", reason);//售后原因
        map.put("skuId", skuId);
        map.put("refundWay", 0);//退款方式：1-原路退款，2-线下处理,0-仅退款
        map.put("serviceType", 1);//服务类型
        Call<BaseResponse<MallNewOrder>> model = service.afterSaleSave(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 批量评价商品
     * @param items
     * @param orderSn
     * @param back
     * @return
     */
    public Call batchEvaluate(List<MallBatchEvaluate> items, String orderSn, ResponseCallBack<BaseResponse<String>> back) {
        HashMap<String, Object> map = new HashMap<>();
        // One call carries the whole items list, submitting evaluations for several goods of the
        // order identified by orderSn together.
        map.put("items", items);
        map.put("orderSn", orderSn);
        Call<BaseResponse<String>> model = service.batchEvaluate(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 取消订单
     * @param orderSn
     * @param back
     * @return
     */
    public Call orderCancel(String orderSn, ResponseCallBack<BaseResponse<String>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderSn", orderSn);
        Call<BaseResponse<String>> model = service.orderCancel(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 订单详情
     * @param orderSn
     * @param back
     * @return
     */
    public Call orderDetail(String orderSn, ResponseCallBack<BaseResponse<MallNewOrderDetail>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderSn", orderSn);
        Call<BaseResponse<MallNewOrderDetail>> model = service.orderDetail(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 生成二维码
     * @param orderItemSn
     * @param orderSn
     * @param back
     * @return
     */
    public Call orderItemTicket(String orderItemSn, String orderSn, ResponseCallBack<BaseResponse<MallCode>> back) {
        HashMap<String, Object> map = new HashMap<>();
        // One line of an order is identified by orderItemSn together with its parent orderSn.
        map.put("orderItemSn", orderItemSn);
        map.put("orderSn", orderSn);
        Call<BaseResponse<MallCode>> model = service.orderItemTicket(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 确认收货
     * @param orderSn
     * @param back
     * @return
     */
    public Call orderReceiving(String orderSn, ResponseCallBack<BaseResponse<String>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderSn", orderSn);
        Call<BaseResponse<String>> model = service.orderReceiving(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 物流详情
     * @param orderSn
     * @param back
     * @return
     */
    public Call orderTraces(String orderSn, ResponseCallBack<BaseResponse<MallLogistic>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderSn", orderSn);
        Call<BaseResponse<MallLogistic>> model = service.orderTraces(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 立即购买
     * @param goodsId
     * @param num
     * @param promotionId
     * @param promotionType
     * @param skuId
     * @param back
     * @return
     */
    public Call buyNow(String goodsId, int num, String promotionId, int promotionType, String skuId, ResponseCallBack<BaseResponse<MallNewShopping>> back) {
        HashMap<String, Object> map = new HashMap<>();
        // Unlike getGoodsDetail, skuId is always sent here. Only promotionId and promotionType
        // depend on promotionId being non-empty, in which case both are added.
        map.put("goodsId", goodsId);
        map.put("num", num);
        map.put("skuId", skuId);
        if (!TextUtils.isEmpty(promotionId)) {
            map.put("promotionId", promotionId);
            map.put("promotionType", promotionType);
        }
        Call<BaseResponse<MallNewShopping>> model = service.buyNow(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 结算-订单留言- 选择优惠券
     * @param memberCouponId "-99" 表示不使用优惠券
     * @param settleId
     * @param back
     * @return
     */
    public Call selectCoupon(String memberCouponId, String settleId, ResponseCallBack<BaseResponse<MallNewShopping>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("settleId", settleId);
        // The sentinel "-99" means no coupon: the map carries settleId and used=false without
        // memberCouponId. Any other value, including null, since TextUtils.equals accepts null, is
        // sent as memberCouponId with used=true.
        if (TextUtils.equals("-99", memberCouponId)) {
            map.put("used", false);
        } else {
            map.put("memberCouponId", memberCouponId);
            map.put("used", true);
        }
        Call<BaseResponse<MallNewShopping>> model = service.selectCoupon(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 获取某订单的投诉列表 根据订单号
     * @param orderSn
     * @param back
     * @return
     */
    public Call complaintList(String orderSn, ResponseCallBack<BaseResponse<List<MallComplaint>>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderSn", orderSn);
        Call<BaseResponse<List<MallComplaint>>> model = service.complaintList(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 提交投诉
     * @param description
     * @param orderSn
     * @param picList
     * @param title
     * @param back
     * @return
     */
    public Call complaintAdd(String description, String orderSn, List<String> picList, String title,
                             ResponseCallBack<BaseResponse<String>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("description", description);
        map.put("orderSn", orderSn);
        // picList is put as given, even when empty, unlike afterSaleSave, which leaves out an
        // empty image list.
        map.put("picList", picList);
        map.put("title", title);
        map.put("type", 0);//默认0 普通订单
        Call<BaseResponse<String>> model = service.complaintAdd(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 根据海报id获取商品
     * @param posterId
     * @param back
     * @return
     */
    public Call getBannerGoods(String posterId, ResponseCallBack<BaseResponse<MallBannerGoods>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("posterId", posterId);
        Call<BaseResponse<MallBannerGoods>> model = service.getBannerGoods(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 校验用户年龄
     * @param back
     * @return
     */
    public Call getBirthdayCheck(ResponseCallBack<BaseResponse<Boolean>> back) {
        Call<BaseResponse<Boolean>> model = service.getBirthdayCheck();
        model.enqueue(back);
        return model;
    }

    /**
     * 验证是否已支付成功
     * @param orderSn
     * @param back
     * @return
     */
    public Call payStatus(String orderSn, ResponseCallBack<BaseResponse<Integer>> back) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderSn", orderSn);
        // The payment state comes back as an Integer in BaseResponse.
        Call<BaseResponse<Integer>> model = service.payStatus(map);
        model.enqueue(back);
        return model;
    }

    /**
     * 获取服务时间
     * @param back
     * @return
     */
    public Call getServiceTime(ResponseCallBack<BaseResponse<String>> back) {
        Call<BaseResponse<String>> model = service.getServiceTime();
        model.enqueue(back);
        return model;
    }

    /**
     * 记录分享记录
     * @param goodsId
     * @param back
     * @return
     */
    public Call getGoodsShareLog(String goodsId, ResponseCallBack<BaseResponse<String>> back) {
        // A String-to-String map, like messagePage, since goodsId is the only value sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        Call<BaseResponse<String>> model = service.getGoodsShareLog(map);
        model.enqueue(back);
        return model;
    }
}
