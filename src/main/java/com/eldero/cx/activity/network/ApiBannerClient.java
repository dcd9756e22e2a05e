/*
 * Exposes the new mall endpoints through one lazily created singleton bound to the "banner"
 * segment. Each method forwards its endpoint name, the callback and its parameters as name-value
 * pairs to the inherited post; only uploadFiles goes through upload instead. The settle* update
 * methods share a settleId key, which the two settleCreate methods do not take. Those methods and
 * the cart-changing calls all return a MallNewShopping. No state is held between calls besides the
 * instance itself.
 */
package com.eldero.cx.activity.network;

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
import com.eldero.cx.activity.module.model.MallNewModular;
import com.eldero.cx.activity.module.model.MallNewOrder;
import com.eldero.cx.activity.module.model.MallNewOrderDetail;
import com.eldero.cx.activity.module.model.MallNewSendSMS;
import com.eldero.cx.activity.module.model.MallNewShop;
import com.eldero.cx.activity.module.model.MallNewShopping;
import com.eldero.cx.activity.module.model.MallNotice;
import com.eldero.cx.activity.module.model.MallPaySuccess;
import com.eldero.cx.activity.module.model.MallServiceMessage;
import com.eldero.cx.activity.module.model.MallTradeCreate;
import com.eldero.cx.activity.module.model.MallUserBalance;
import com.eldero.cx.activity.module.model.OrderCenterCount;
import com.eldero.cx.activity.module.model.OrderStatusCount;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.system.BaseResponse;
import java.util.ArrayList;
import java.util.List;
import retrofit2.Call;

/**
 * 新版商城 (分类、商品、购物车、结算、订单、售后) 的接口: 每个方法 POST {host}/banner/{方法名}, 请求体为各参数名到参数值的 JSON, 结果交给回调.
 */
public class ApiBannerClient extends BaseApiClient {

    /**
     * Assigned once by getInstance. The private constructor leaves that method as the only way to
     * obtain a client.
     */
    private static ApiBannerClient instance;

    private ApiBannerClient() {
        super("banner");
    }

    /**
     * Synchronized so concurrent first calls cannot each construct a client. Later calls just
     * return the stored one.
     */
    public static synchronized ApiBannerClient getInstance() {
        if (instance == null) {
            instance = new ApiBannerClient();
        }
        return instance;
    }

    /**
     * The quantity is an int placed next to the two string ids. For example, adding three units of
     * one SKU sends goodsId, skuId and num 3 in that order.
     */
    public Call<BaseResponse<String>> addToCart(String goodsId, String skuId, int num, ApiCallback<BaseResponse<String>> callback) {
        return post("addToCart", callback, "goodsId", goodsId, "skuId", skuId, "num", num);
    }

    /**
     * Seven fields go into one body. refundAmount is a String, so any rounding or formatting of
     * the amount must happen before this call. attachUrls is passed whole as a single list value.
     */
    public Call<BaseResponse<MallNewOrder>> applyAfterSale(String refundAmount, String goodsId, List<String> attachUrls, String sn, String remarks, String reason, String skuId, ApiCallback<BaseResponse<MallNewOrder>> callback) {
        return post("applyAfterSale", callback, "refundAmount", refundAmount, "goodsId", goodsId, "attachUrls", attachUrls, "sn", sn, "remarks", remarks, "reason", reason, "skuId", skuId);
    }

    /**
     * cancelOrder and cancelRefund both send only the order sn. They differ solely in the endpoint
     * they name.
     */
    public Call<BaseResponse<String>> cancelOrder(String sn, ApiCallback<BaseResponse<String>> callback) {
        return post("cancelOrder", callback, "sn", sn);
    }

    public Call<BaseResponse<String>> cancelRefund(String sn, ApiCallback<BaseResponse<String>> callback) {
        return post("cancelRefund", callback, "sn", sn);
    }

    /**
     * Toggles selection for a whole shop and returns the full cart, so the caller can redraw from
     * the response rather than patching a local copy. checkSku below does the same for a single
     * cart line.
     */
    public Call<BaseResponse<MallNewShopping>> checkShop(boolean check, int keyType, String shopId, ApiCallback<BaseResponse<MallNewShopping>> callback) {
        return post("checkShop", callback, "check", check, "keyType", keyType, "shopId", shopId);
    }

    public Call<BaseResponse<MallNewShopping>> checkSku(boolean check, String goodsId, String id, ApiCallback<BaseResponse<MallNewShopping>> callback) {
        return post("checkSku", callback, "check", check, "goodsId", goodsId, "id", id);
    }

    public Call<BaseResponse<String>> confirmReceipt(String sn, ApiCallback<BaseResponse<String>> callback) {
        return post("confirmReceipt", callback, "sn", sn);
    }

    public Call<BaseResponse<MallTradeCreate>> createTrade(String orderId, ApiCallback<BaseResponse<MallTradeCreate>> callback) {
        return post("createTrade", callback, "orderId", orderId);
    }

    /**
     * Removes several SKUs in one request. keyType is sent with the id list, as it is in
     * getCartList and checkShop.
     */
    public Call<BaseResponse<MallNewShopping>> deleteCartSkus(int keyType, List<String> skuIds, ApiCallback<BaseResponse<MallNewShopping>> callback) {
        return post("deleteCartSkus", callback, "keyType", keyType, "skuIds", skuIds);
    }

    public Call<BaseResponse<List<MallAfterSaleReason>>> getAfterSaleReasons(ApiCallback<BaseResponse<List<MallAfterSaleReason>>> callback) {
        return post("getAfterSaleReasons", callback);
    }

    public Call<BaseResponse<MallBannerGoods>> getBannerGoods(String posterId, ApiCallback<BaseResponse<MallBannerGoods>> callback) {
        return post("getBannerGoods", callback, "posterId", posterId);
    }

    /**
     * requestBanners further down builds the identical type-only body and returns the same list
     * type. It calls a different endpoint name.
     */
    public Call<BaseResponse<List<MallNewBannerBean>>> getBannerList(int type, ApiCallback<BaseResponse<List<MallNewBannerBean>>> callback) {
        return post("getBannerList", callback, "type", type);
    }

    public Call<BaseResponse<MallNewShopping>> getCartList(int keyType, ApiCallback<BaseResponse<MallNewShopping>> callback) {
        return post("getCartList", callback, "keyType", keyType);
    }

    /**
     * requestMallClassifies takes the same four keys in the same order and returns the same list
     * type. The two differ only in endpoint name.
     */
    public Call<BaseResponse<List<MallNewClassify>>> getClassifyList(boolean top, String parentId, String categoryId, int level, ApiCallback<BaseResponse<List<MallNewClassify>>> callback) {
        return post("getClassifyList", callback, "top", top, "parentId", parentId, "categoryId", categoryId, "level", level);
    }

    public Call<BaseResponse<List<MallDetailComment>>> getCommentList(int page, ApiCallback<BaseResponse<List<MallDetailComment>>> callback) {
        return post("getCommentList", callback, "page", page);
    }

    /**
     * The paging key here is pageIndex, while requestGoodsComments uses page with the same
     * goodsId. A caller switching between the two must switch the key as well.
     */
    public Call<BaseResponse<List<MallDetailComment>>> getGoodsComments(int pageIndex, String goodsId, ApiCallback<BaseResponse<List<MallDetailComment>>> callback) {
        return post("getGoodsComments", callback, "pageIndex", pageIndex, "goodsId", goodsId);
    }

    public Call<BaseResponse<List<MallNewGoods>>> getHomeGoods(String keyId, ApiCallback<BaseResponse<List<MallNewGoods>>> callback) {
        return post("getHomeGoods", callback, "keyId", keyId);
    }

    public Call<BaseResponse<List<MallNewClassify>>> getMallClassifyTabs(ApiCallback<BaseResponse<List<MallNewClassify>>> callback) {
        return post("getMallClassifyTabs", callback);
    }

    public Call<BaseResponse<List<MallComplaint>>> getMallComplaintList(String keyId, ApiCallback<BaseResponse<List<MallComplaint>>> callback) {
        return post("getMallComplaintList", callback, "keyId", keyId);
    }

    public Call<BaseResponse<MallNotice>> getMallNotice(ApiCallback<BaseResponse<MallNotice>> callback) {
        return post("getMallNotice", callback);
    }

    public Call<BaseResponse<List<MallMemberAddress>>> getMemberAddressList(ApiCallback<BaseResponse<List<MallMemberAddress>>> callback) {
        return post("getMemberAddressList", callback);
    }

    public Call<BaseResponse<List<MallNewModular>>> getModularList(ApiCallback<BaseResponse<List<MallNewModular>>> callback) {
        return post("getModularList", callback);
    }

    public Call<BaseResponse<OrderCenterCount>> getOrderCenterCount(ApiCallback<BaseResponse<OrderCenterCount>> callback) {
        return post("getOrderCenterCount", callback);
    }

    public Call<BaseResponse<MallNewOrderDetail>> getOrderDetail(String orderSn, ApiCallback<BaseResponse<MallNewOrderDetail>> callback) {
        return post("getOrderDetail", callback, "orderSn", orderSn);
    }

    /**
     * orderStatus is a long while orderType and pageNum are ints, so status values are not
     * narrowed to int on their way into the body.
     */
    public Call<BaseResponse<List<MallNewOrder>>> getOrderList(int pageNum, int orderType, long orderStatus, ApiCallback<BaseResponse<List<MallNewOrder>>> callback) {
        return post("getOrderList", callback, "pageNum", pageNum, "orderType", orderType, "orderStatus", orderStatus);
    }

    public Call<BaseResponse<MallLogistic>> getOrderLogistic(String orderSn, ApiCallback<BaseResponse<MallLogistic>> callback) {
        return post("getOrderLogistic", callback, "orderSn", orderSn);
    }

    /**
     * Uses the same pageNum and orderType keys as getOrderList but has no status filter.
     */
    public Call<BaseResponse<List<MallNewOrder>>> getOrderReturnList(int pageNum, int orderType, ApiCallback<BaseResponse<List<MallNewOrder>>> callback) {
        return post("getOrderReturnList", callback, "pageNum", pageNum, "orderType", orderType);
    }

    public Call<BaseResponse<OrderStatusCount>> getOrderStatusCount(int orderType, ApiCallback<BaseResponse<OrderStatusCount>> callback) {
        return post("getOrderStatusCount", callback, "orderType", orderType);
    }

    /**
     * Pay info is looked up by orderSn here, whereas getTradePayInfo uses orderId, the same key
     * that createTrade takes.
     */
    public Call<BaseResponse<String>> getPayInfo(String orderSn, ApiCallback<BaseResponse<String>> callback) {
        return post("getPayInfo", callback, "orderSn", orderSn);
    }

    /**
     * Only the order sn is sent. The status comes back boxed as an Integer inside the response
     * wrapper.
     */
    public Call<BaseResponse<Integer>> getPayStatus(String sn, ApiCallback<BaseResponse<Integer>> callback) {
        return post("getPayStatus", callback, "sn", sn);
    }

    public Call<BaseResponse<MallNewBannerBean>> getPopupAd(ApiCallback<BaseResponse<MallNewBannerBean>> callback) {
        return post("getPopupAd", callback);
    }

    /**
     * In this client the server time comes back as a String. ApiClient.getServerTime returns a
     * MallSeverTime for its own segment.
     */
    public Call<BaseResponse<String>> getServerTime(ApiCallback<BaseResponse<String>> callback) {
        return post("getServerTime", callback);
    }

    /**
     * createTime is a String, so the caller supplies it already formatted. It travels with the
     * storeId of the chat being read.
     */
    public Call<BaseResponse<List<MallServiceMessage>>> getServiceMessages(String createTime, String storeId, ApiCallback<BaseResponse<List<MallServiceMessage>>> callback) {
        return post("getServiceMessages", callback, "createTime", createTime, "storeId", storeId);
    }

    public Call<BaseResponse<MallNotice>> getSettleNotice(ApiCallback<BaseResponse<MallNotice>> callback) {
        return post("getSettleNotice", callback);
    }

    /**
     * Coordinates go in as doubles named lng and lat. getStoreList takes exactly the same five
     * keys, and only the endpoint name differs.
     */
    public Call<BaseResponse<List<MallNewShop>>> getShopList(String keyId, double lng, double lat, String sortColumn, String keyWords, ApiCallback<BaseResponse<List<MallNewShop>>> callback) {
        return post("getShopList", callback, "keyId", keyId, "lng", lng, "lat", lat, "sortColumn", sortColumn, "keyWords", keyWords);
    }

    /**
     * Unlike most list calls here, the caller chooses the page size as well as the page number.
     */
    public Call<BaseResponse<List<MallNewGoods>>> getSortGoods(String keyId, int page, int pageSize, ApiCallback<BaseResponse<List<MallNewGoods>>> callback) {
        return post("getSortGoods", callback, "keyId", keyId, "page", page, "pageSize", pageSize);
    }

    public Call<BaseResponse<MallNewShop>> getStoreDetail(String shopId, ApiCallback<BaseResponse<MallNewShop>> callback) {
        return post("getStoreDetail", callback, "shopId", shopId);
    }

    public Call<BaseResponse<List<MallNewGoods>>> getStoreGoodsList(String shopId, ApiCallback<BaseResponse<List<MallNewGoods>>> callback) {
        return post("getStoreGoodsList", callback, "shopId", shopId);
    }

    public Call<BaseResponse<List<MallNewShop>>> getStoreList(String keyId, double lng, double lat, String sortColumn, String keyWords, ApiCallback<BaseResponse<List<MallNewShop>>> callback) {
        return post("getStoreList", callback, "keyId", keyId, "lng", lng, "lat", lat, "sortColumn", sortColumn, "keyWords", keyWords);
    }

    public Call<BaseResponse<String>> getTradePayInfo(String orderId, ApiCallback<BaseResponse<String>> callback) {
        return post("getTradePayInfo", callback, "orderId", orderId);
    }

    public Call<BaseResponse<MallUserBalance>> getUserBalance(ApiCallback<BaseResponse<MallUserBalance>> callback) {
        return post("getUserBalance", callback);
    }

    /**
     * Sends both the item sn and the order sn, so the caller needs both to fetch a code.
     */
    public Call<BaseResponse<MallCode>> getVerificationCode(String orderItemSn, String orderSn, ApiCallback<BaseResponse<MallCode>> callback) {
        return post("getVerificationCode", callback, "orderItemSn", orderItemSn, "orderSn", orderSn);
    }

    /**
     * All four keys are always passed, so smsCode and verifyCode are included whatever payMethod
     * is. sendPaySms takes the same payMethod and sn pair without the codes.
     */
    public Call<BaseResponse<MallPaySuccess>> pay(int payMethod, String sn, String smsCode, String verifyCode, ApiCallback<BaseResponse<MallPaySuccess>> callback) {
        return post("pay", callback, "payMethod", payMethod, "sn", sn, "smsCode", smsCode, "verifyCode", verifyCode);
    }

    public Call<BaseResponse<MallNewOrderDetail>> queryOrderDetail(String orderSn, ApiCallback<BaseResponse<MallNewOrderDetail>> callback) {
        return post("queryOrderDetail", callback, "orderSn", orderSn);
    }

    /**
     * Only shareId is sent here. ApiClient.reportShare also sends a shareType.
     */
    public Call<BaseResponse<String>> reportShare(String shareId, ApiCallback<BaseResponse<String>> callback) {
        return post("reportShare", callback, "shareId", shareId);
    }

    public Call<BaseResponse<List<MallNewBannerBean>>> requestBanners(int type, ApiCallback<BaseResponse<List<MallNewBannerBean>>> callback) {
        return post("requestBanners", callback, "type", type);
    }

    public Call<BaseResponse<List<MallDetailComment>>> requestGoodsComments(int page, String goodsId, ApiCallback<BaseResponse<List<MallDetailComment>>> callback) {
        return post("requestGoodsComments", callback, "page", page, "goodsId", goodsId);
    }

    /**
     * promotionId and promotionType are sent together with the skuId. settleCreateByGoods carries
     * the same trio plus goodsNum.
     */
    public Call<BaseResponse<MallDetailBean>> requestGoodsDetail(String goodsId, String promotionId, int promotionType, String skuId, ApiCallback<BaseResponse<MallDetailBean>> callback) {
        return post("requestGoodsDetail", callback, "goodsId", goodsId, "promotionId", promotionId, "promotionType", promotionType, "skuId", skuId);
    }

    public Call<BaseResponse<List<MallNewClassify>>> requestMallClassifies(boolean top, String parentId, String categoryId, int level, ApiCallback<BaseResponse<List<MallNewClassify>>> callback) {
        return post("requestMallClassifies", callback, "top", top, "parentId", parentId, "categoryId", categoryId, "level", level);
    }

    public Call<BaseResponse<Boolean>> requestPopupState(ApiCallback<BaseResponse<Boolean>> callback) {
        return post("requestPopupState", callback);
    }

    public Call<BaseResponse<List<MallNewGoods>>> searchGoods(int page, String keyword, ApiCallback<BaseResponse<List<MallNewGoods>>> callback) {
        return post("searchGoods", callback, "page", page, "keyword", keyword);
    }

    public Call<BaseResponse<List<MallNewShop>>> searchShops(int page, String keyword, ApiCallback<BaseResponse<List<MallNewShop>>> callback) {
        return post("searchShops", callback, "page", page, "keyword", keyword);
    }

    public Call<BaseResponse<MallNewSendSMS>> sendPaySms(int payMethod, String sn, ApiCallback<BaseResponse<MallNewSendSMS>> callback) {
        return post("sendPaySms", callback, "payMethod", payMethod, "sn", sn);
    }

    /**
     * goodsMessage is passed as one MallNewGoodsMessage object under a single key. It is not split
     * into separate fields.
     */
    public Call<BaseResponse<String>> sendServiceMessage(int type, String text, String urlPath, String storeId, MallNewGoodsMessage goodsMessage, ApiCallback<BaseResponse<String>> callback) {
        return post("sendServiceMessage", callback, "type", type, "text", text, "urlPath", urlPath, "storeId", storeId, "goodsMessage", goodsMessage);
    }

    /**
     * Like the other settle* updates, the shop remark is tied to a settleId and the reply is a
     * MallNewShopping.
     */
    public Call<BaseResponse<MallNewShopping>> settleAddShopRemark(String remark, String settleId, String shopId, ApiCallback<BaseResponse<MallNewShopping>> callback) {
        return post("settleAddShopRemark", callback, "remark", remark, "settleId", settleId, "shopId", shopId);
    }

    /**
     * Starts a settlement from the cart with only orderType. No settleId is passed, unlike the
     * settle* update methods that follow.
     */
    public Call<BaseResponse<MallNewShopping>> settleCreateByCart(int orderType, ApiCallback<BaseResponse<MallNewShopping>> callback) {
        return post("settleCreateByCart", callback, "orderType", orderType);
    }

    public Call<BaseResponse<MallNewShopping>> settleCreateByGoods(String goodsId, int goodsNum, String promotionId, int promotionType, String skuId, ApiCallback<BaseResponse<MallNewShopping>> callback) {
        return post("settleCreateByGoods", callback, "goodsId", goodsId, "goodsNum", goodsNum, "promotionId", promotionId, "promotionType", promotionType, "skuId", skuId);
    }

    public Call<BaseResponse<MallNewShopping>> settleSelectAddress(String id, String settleId, ApiCallback<BaseResponse<MallNewShopping>> callback) {
        return post("settleSelectAddress", callback, "id", id, "settleId", settleId);
    }

    public Call<BaseResponse<MallNewShopping>> settleSelectCoupon(String couponId, String settleId, ApiCallback<BaseResponse<MallNewShopping>> callback) {
        return post("settleSelectCoupon", callback, "couponId", couponId, "settleId", settleId);
    }

    /**
     * Besides settleId, this sends a bare id key next to pickAddressId, matching the id key that
     * settleSelectAddress uses.
     */
    public Call<BaseResponse<MallNewShopping>> settleSelectPickAddress(String pickAddressId, String settleId, String id, ApiCallback<BaseResponse<MallNewShopping>> callback) {
        return post("settleSelectPickAddress", callback, "pickAddressId", pickAddressId, "settleId", settleId, "id", id);
    }

    /**
     * All evaluations for one order go up in one request, as a list under evaluates.
     */
    public Call<BaseResponse<String>> submitEvaluates(List<MallBatchEvaluate> evaluates, String orderSn, ApiCallback<BaseResponse<String>> callback) {
        return post("submitEvaluates", callback, "evaluates", evaluates, "orderSn", orderSn);
    }

    /**
     * picList is sent as one list value beside the complaint text, keyId and complaintType.
     */
    public Call<BaseResponse<String>> submitMallComplaint(String clueContent, String keyId, List<String> picList, String complaintType, ApiCallback<BaseResponse<String>> callback) {
        return post("submitMallComplaint", callback, "clueContent", clueContent, "keyId", keyId, "picList", picList, "complaintType", complaintType);
    }

    /**
     * Sends the wanted count with goodsId and the cart line id. Like the check calls, it returns
     * the cart as a MallNewShopping.
     */
    public Call<BaseResponse<MallNewShopping>> updateSkuNum(int targetCount, String goodsId, String id, ApiCallback<BaseResponse<MallNewShopping>> callback) {
        return post("updateSkuNum", callback, "targetCount", targetCount, "goodsId", goodsId, "id", id);
    }

    /**
     * Goes through upload rather than post. The result type T is set only by the callback the
     * caller supplies, and the element type of files is not checked here.
     */
    public <T> Call<T> uploadFiles(ArrayList<?> files, ApiCallback<T> callback) {
        return upload("uploadFiles", files, callback);
    }
}
