/*
 * Fetches the comment list for a brokid and submits new comments over HTTP GET through xUtils,
 * turning each JSON reply into calls on the contract callbacks that the presenter passes in.
 * Request URLs come from BaseRequestUrl, and both methods return at once and report later from the
 * xUtils callback. Cancellation and completion are ignored, so only success and error reach the
 * caller.
 */
package com.eldero.android.product.application.cxproject.baoliao.mvc;

import com.fenghj.android.utilslibrary.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.base.comment.mvp.CommentEntity;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BaoLiaoArticleModel {
    private DbManager mDbManager;

    public BaoLiaoArticleModel() {
        mDbManager = x.getDb(MyApplication.daoConfig);
    }

    /**
     * 请求评论列表刷新的数据
     */
    public void requestCommentList(String brokid,String commentid,int page, final BaoLiaoArticleContract.RequestDataCallback callback) {

        // The brokid, the last comment id and the page number are all encoded into the URL by
        // BaseRequestUrl, so no body parameters are added.
        String strUrl = BaseRequestUrl.getInstance().getBaoliaoCommentList(brokid,commentid,page);
        RequestParams params = new RequestParams(strUrl);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<CommentEntity.InfolistBean> mCommentEntities = new ArrayList<>();
                try {
                    // Only this constructor can throw JSONException here; if the body is not JSON
                    // the loop never runs, and the catch below lets an empty list go through as a
                    // success.
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.optJSONArray("commentlist");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                        CommentEntity.InfolistBean commentEntity = new CommentEntity.InfolistBean();
                        // An absent key becomes an empty string rather than null, for each of
                        // these ten fields.
                        commentEntity.setCommentid(jsonObject1.optString("commentid", ""));
                        commentEntity.setIsgood(jsonObject1.optString("isgood", ""));
                        commentEntity.setAddress(jsonObject1.optString("address", ""));
                        commentEntity.setNameimage(jsonObject1.optString("nameimage", ""));
                        commentEntity.setClienttype(jsonObject1.optString("clienttype", ""));
                        commentEntity.setName(jsonObject1.optString("name", ""));
                        commentEntity.setContext(jsonObject1.optString("context",""));
                        commentEntity.setInfotime(jsonObject1.optString("infotime", ""));
                        commentEntity.setGoodnum(jsonObject1.optString("goodnum", ""));
                        commentEntity.setReplynum(jsonObject1.optString("replynum", ""));
                        mCommentEntities.add(commentEntity);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called whether or not parsing succeeded, so the presenter treats an unreadable
                // reply the same as a page with no comments.
                callback.requestSuccessed(mCommentEntities);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server failures report the data_error string resource, looked up
                // through the context held by UtilsInit.
                callback.requestFailed(UtilsInit.getContext().getResources().getString(R.string.data_error));
            }

            // A cancelled request reaches neither callback method, so the caller is not told.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    /**
     * 提交评论
     * @param brokid 爆料id
     * @param logid 登录id
     * @param logname 用户名
     * @param content 评论内容
     * @param callBack 提交结果回调
     */

    public void submitComment(String brokid, String logid, String logname, String content, final BaoLiaoArticleContract.CommentSubmitCallBack callBack) {

        // Like the list request, every argument, including the comment text, goes into a GET URL
        // built by BaseRequestUrl.
        String url = BaseRequestUrl.getInstance().getTiJiaoBaoLiaoComment(brokid,logid,logname,content);
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Success is the string value true in the result field; autoaudit is passed on
                    // unparsed, and the presenter maps only true and false to its two messages.
                    if ("true".equals(jsonObject.optString("result", ""))) {
                        callBack.requestSuccess(jsonObject.optString("autoaudit", ""));
                    } else {
                        String errorMessage = jsonObject.optString("message", "");
                        // An empty or absent message falls back to a fixed failure text, so the
                        // view always gets something to show.
                        if (errorMessage == null || "".equals(errorMessage)) {

                            callBack.requestFail("评论失败");

                        } else {
                            callBack.requestFail(errorMessage);
                        }
                    }

                } catch (Exception e) {
                    // A reply that is not JSON ends here with neither callback invoked.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // Transport and server errors use a fixed message of their own, separate from the
                // server's rejection text above.
                callBack.requestFail("评论失败！服务器错误！");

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
