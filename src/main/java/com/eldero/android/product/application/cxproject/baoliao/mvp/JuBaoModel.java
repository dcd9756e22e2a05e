/*
 * Sends the login id, broke id and content as one GET request through xUtils, shows a short toast
 * for the outcome, and then tells the caller's RequestDataCallback whether the server answered.
 */
package com.eldero.android.product.application.cxproject.baoliao.mvp;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.product.config.BaseRequestUrl;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class JuBaoModel {
    public void requestJubao(String logid, String brokeid, String content , final JuBaoConstract.RequestDataCallback callback){
        // The URL is built from all three arguments, so RequestParams carries no separate
        // parameters.
        String url = BaseRequestUrl.getInstance().getJuBaoUrl(logid,brokeid,content);
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only the exact string "true" in the result field counts as accepted; a
                    // missing field makes optString return an empty string, and that or any other
                    // value shows the failure toast.
                    if ("true".equals(jsonObject.optString("result"))){
                        ToastUtils.showShort("举报已受理");
                    }else {
                        ToastUtils.showShort("举报失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reached even when the body is not valid JSON or the result is not "true", so
                // this callback signals only that a response arrived, not that it was accepted.
                callback.requestOnSuccessCallBack();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server errors show the failure toast and call the fail callback; a
                // cancelled request calls neither callback.
                ToastUtils.showShort("举报失败");
                callback.requsetOnFailCallBack();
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
