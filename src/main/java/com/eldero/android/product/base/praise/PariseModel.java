package com.eldero.android.product.base.praise;

import com.eldero.android.product.config.BaseRequestUrl;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Likes (goodadd.do, {"result":"true"}) and the like and comment counts (infocount.do,
 * {"goodnum","commentnum"}) of an article or a comment.
 */
public class PariseModel {

    public void requestParise(String titleid, String resourceid, int type, PariseRequestCallback callback) {
        get(BaseRequestUrl.getInstance().getPraiseUrl(titleid, resourceid, type), callback, false);
    }

    public void requestNum(String titleid, String resourceid, int type, PariseRequestCallback callback) {
        get(BaseRequestUrl.getInstance().getNumUrl(titleid, resourceid, type), callback, true);
    }

    private void get(String url, PariseRequestCallback callback, boolean counts) {
        x.http().get(new RequestParams(url), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (counts) {
                        PariseNumEntity entity = new PariseNumEntity();
                        entity.setGoodnum(json.optString("goodnum", "0"));
                        entity.setCommentnum(json.optString("commentnum", "0"));
                        callback.requestSuccessed(entity);
                    } else if ("true".equals(json.optString("result"))) {
                        callback.requestSuccessed();
                    } else {
                        callback.requestFailed(json.optString("message", "点赞失败"));
                    }
                } catch (Exception e) {
                    callback.requestFailed("数据异常");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.requestFailed("网络异常");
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
