/*
 * Keeps one shared client whose methods each pass a route name, the caller's callback and the
 * request's named values to the inherited post helper, then return the Call that the helper gives
 * back. The constructor hands the base class the fixed string "app2", and BaseApiClient decides
 * how that string and each route name form a request. Callers get the client only through
 * getInstance and receive results through the ApiCallback they pass in.
 */
package com.eldero.cx.activity.network;

import com.eldero.cx.activity.module.model.MallHomeFunctionBean;
import com.eldero.cx.activity.module.model.ZJConfigScan;
import com.eldero.cx.activity.module.model.ZJMessageBean;
import com.eldero.cx.activity.module.model.ZJPaymentBean;
import com.eldero.cx.activity.module.model.ZJPaymentCoupon;
import com.eldero.cx.activity.module.model.ZJPriceCompute;
import com.eldero.cx.activity.module.model.ZJPromptBean;
import com.eldero.cx.activity.module.model.ZJQRCodeBean;
import com.eldero.cx.activity.module.model.ZJUserInfoBean;
import com.eldero.cx.activity.module.model.ZJUserInfoNumBean;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import java.util.List;
import retrofit2.Call;

/**
 * 指尖 (扫码付、消息、指尖卡) 的接口: 每个方法 POST {host}/app2/{方法名}, 请求体为各参数名到参数值的 JSON, 结果交给回调.
 */
public class ApiClient2 extends BaseApiClient {

    /**
     * Null until the first getInstance call, then kept for the life of the class and shared by
     * every caller.
     */
    private static ApiClient2 instance;

    /**
     * Private, so getInstance is the only way to get an instance and the "app2" string cannot vary
     * between instances.
     */
    private ApiClient2() {
        super("app2");
    }

    /**
     * synchronized makes the null check and the assignment one step, so two threads calling at
     * once still receive the same object instead of each building its own.
     */
    public static synchronized ApiClient2 getInstance() {
        if (instance == null) {
            instance = new ApiClient2();
        }
        return instance;
    }

    /**
     * Each value follows its name in the argument list, giving four name/value pairs after the
     * callback; keeping each pair adjacent and in this order is what ties a number to its key.
     */
    public Call<BaseResponse<ZJPriceCompute>> computePrice(double couponAmount, double discount, double payAmount, double discountAmount, ApiCallback<BaseResponse<ZJPriceCompute>> callback) {
        return post("computePrice", callback, "couponAmount", couponAmount, "discount", discount, "payAmount", payAmount, "discountAmount", discountAmount);
    }

    public Call<BaseResponse<List<MallHomeFunctionBean>>> getMallFunctionList(ApiCallback<BaseResponse<List<MallHomeFunctionBean>>> callback) {
        return post("getMallFunctionList", callback);
    }

    /**
     * The only call here typed with BasePageResponse instead of BaseResponse; the page is chosen
     * by pageIndex alone.
     */
    public Call<BasePageResponse<List<ZJMessageBean>>> getNotifyList(int pageIndex, ApiCallback<BasePageResponse<List<ZJMessageBean>>> callback) {
        return post("getNotifyList", callback, "pageIndex", pageIndex);
    }

    public Call<BaseResponse<ZJPaymentBean>> getPaymentInfo(String qrCode, ApiCallback<BaseResponse<ZJPaymentBean>> callback) {
        return post("getPaymentInfo", callback, "qrCode", qrCode);
    }

    /**
     * Shares its ZJConfigScan result type with requestConfigScan but names a different route, so
     * the two are not interchangeable.
     */
    public Call<BaseResponse<ZJConfigScan>> getScanConfig(ApiCallback<BaseResponse<ZJConfigScan>> callback) {
        return post("getScanConfig", callback);
    }

    public Call<BaseResponse<List<ZJPaymentCoupon>>> getStoreCoupons(String storeId, ApiCallback<BaseResponse<List<ZJPaymentCoupon>>> callback) {
        return post("getStoreCoupons", callback, "storeId", storeId);
    }

    public Call<BaseResponse<String>> readNotify(String id, ApiCallback<BaseResponse<String>> callback) {
        return post("readNotify", callback, "id", id);
    }

    public Call<BaseResponse<ZJConfigScan>> requestConfigScan(ApiCallback<BaseResponse<ZJConfigScan>> callback) {
        return post("requestConfigScan", callback);
    }

    /**
     * Same result type as getMallFunctionList but a different route name.
     */
    public Call<BaseResponse<List<MallHomeFunctionBean>>> requestFunctionList(ApiCallback<BaseResponse<List<MallHomeFunctionBean>>> callback) {
        return post("requestFunctionList", callback);
    }

    public Call<BaseResponse<Integer>> requestNotifyCount(ApiCallback<BaseResponse<Integer>> callback) {
        return post("requestNotifyCount", callback);
    }

    public Call<BaseResponse<ZJPromptBean>> requestPrompt(double latitude, double longitude, ApiCallback<BaseResponse<ZJPromptBean>> callback) {
        return post("requestPrompt", callback, "latitude", latitude, "longitude", longitude);
    }

    /**
     * Sends the user id together with the int balanceType as two named values.
     */
    public Call<BaseResponse<ZJQRCodeBean>> requestQrCode(String userId, int balanceType, ApiCallback<BaseResponse<ZJQRCodeBean>> callback) {
        return post("requestQrCode", callback, "userId", userId, "balanceType", balanceType);
    }

    public Call<BaseResponse<ZJUserInfoBean>> requestUserInfo(ApiCallback<BaseResponse<ZJUserInfoBean>> callback) {
        return post("requestUserInfo", callback);
    }

    public Call<BaseResponse<ZJUserInfoNumBean>> requestUserInfoNum(String phone, ApiCallback<BaseResponse<ZJUserInfoNumBean>> callback) {
        return post("requestUserInfoNum", callback, "phone", phone);
    }
}
