/*
 * Lazily created singleton that sends its one goods-list query through the shared BaseApiClient
 * post path.
 */
package com.eldero.cx.activity.network;

import com.eldero.cx.activity.module.model.MallSpikeBean;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.system.BaseResponse;
import java.util.List;
import retrofit2.Call;

/**
 * 商城商品列表 (按类型或优惠券) 的接口: 每个方法 POST {host}/mall/{方法名}, 请求体为各参数名到参数值的 JSON, 结果交给回调.
 */
public class MallApiManager extends BaseApiClient {

    private static MallApiManager instance;

    private MallApiManager() {
        super("mall");
    }

    /**
     * Synchronized so that concurrent first callers share one instance.
     */
    public static synchronized MallApiManager getInstance() {
        if (instance == null) {
            instance = new MallApiManager();
        }
        return instance;
    }

    public Call<BaseResponse<List<MallSpikeBean>>> getGoodsList(int type, long couponId, int pageIndex, ApiCallback<BaseResponse<List<MallSpikeBean>>> callback) {
        // For type 1, couponId 0 and pageIndex 2 the JSON body is
        // {"type":1,"couponId":0,"pageIndex":2}, with the keys in that order.
        return post("getGoodsList", callback, "type", type, "couponId", couponId, "pageIndex", pageIndex);
    }
}
