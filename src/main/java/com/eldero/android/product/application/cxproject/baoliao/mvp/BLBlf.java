/*
 * Sends the like, favourite and share actions for a tip-off. Each public method asks
 * BaseRequestUrl for the action's URL, built from the login id and the tip-off id. The shared
 * request method then issues a GET through xUtils and forwards the outcome to the given callback.
 */
package com.eldero.android.product.application.cxproject.baoliao.mvp;

import com.eldero.android.product.config.BaseRequestUrl;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Like, favourite and share of a tip-off; the callback gets the server's JSON
 * ({"result":"true","message"}) or an error text.
 */
public class BLBlf {

    public void baoliaoParise(String loginid, String brokeid, MyBLConstract.requestCallBack callBack) {
        request(BaseRequestUrl.getInstance().getBaoLiaoParise(loginid, brokeid), callBack);
    }

    public void baoliaoFavourite(String loginid, String brokeid, MyBLConstract.requestCallBack callBack) {
        request(BaseRequestUrl.getInstance().getBaoLiaoFavorite(loginid, brokeid), callBack);
    }

    public void baoliaoShare(String loginid, String brokeid, MyBLConstract.requestCallBack callBack) {
        request(BaseRequestUrl.getInstance().getBaoLiaoShare(loginid, brokeid), callBack);
    }

    /**
     * The callback gets onCallBackSuccess with the raw response text, or onCallBackFail with one
     * fixed message for any error.
     */
    private void request(String url, MyBLConstract.requestCallBack callBack) {
        x.http().get(new RequestParams(url), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callBack.onCallBackSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The Throwable is dropped, so the caller cannot tell a network failure from a
                // server error.
                callBack.onCallBackFail("服务器异常,请求失败！");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
