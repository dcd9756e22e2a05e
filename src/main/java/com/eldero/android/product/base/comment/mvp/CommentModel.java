/*
 * Sends the comment feature's network requests through xUtils and turns each response into calls
 * on a callback supplied by a presenter. Comment lists are fetched by GET and decoded into
 * CommentEntity by CommentResponseParser. Posting a comment, fetching replies and posting a reply
 * use POST and read a JSON body whose "result" field must be the string "true". Every call is
 * asynchronous, results reach the caller only through the callback, and cancel and finish events
 * are ignored.
 */
package com.eldero.android.product.base.comment.mvp;

import com.fenghj.android.utilslibrary.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommentModel {

    /**
     * @param titleid
     * @param resourceid
     * @param commentid
     * @param ctype
     * @param type       0刷新  1加载更多
     * @param callback
     */
    public void requestCommentList(String titleid, String resourceid, String commentid, String ctype,
                                   int type, final CommentConstract.RequestDataCallback callback) {

        // BaseRequestUrl builds the whole URL, paging arguments included. CommentPresenter passes
        // commentid "0" with type 0 for a refresh, and a commentid of its caller's choosing with
        // type 1 to load more.
        String strUrl = BaseRequestUrl.getInstance().getCommentListUrl(titleid, resourceid, commentid, ctype, type);
        RequestParams params = new RequestParams(strUrl);

        // Declaring CommentEntity as the result type is what sends the body through
        // CommentResponseParser, via the annotation on that class.
        x.http().get(params, new Callback.CommonCallback<CommentEntity>() {
            @Override
            public void onSuccess(CommentEntity result) {
                // The list is passed through unchanged, so a null list from a body that could not
                // be parsed reaches the callback as null.
                callback.requestSuccessed(result.getInfolist());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any transport or parse error becomes the localized data_error string, read
                // through the context that UtilsInit holds, so the caller never sees the
                // exception.
                callback.requestFailed(UtilsInit.getContext().getResources().getString(R.string.data_error));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void requestComment(String titleid, String resourceid, String content, String address, String lgname, String ctype,
                               final CommentConstract.RequestDataCallback callback) {
        String strUrl = BaseRequestUrl.getInstance().getCommentUrl();
        RequestParams params = new RequestParams(strUrl);

        // The first four fields are fixed values sent with every comment; only the later fields
        // come from the arguments.
        params.addBodyParameter("siteid", "1");
        params.addBodyParameter("clienttype", "3");
        params.addBodyParameter("uuid", BaseConfig.UUID);
        params.addBodyParameter("version", "1.1.0");
        params.addBodyParameter("titleid", titleid);
        params.addBodyParameter("resourceid", resourceid);
        params.addBodyParameter("context", content);
        params.addBodyParameter("address", address);
        params.addBodyParameter("lgname", lgname);
        params.addBodyParameter("ctype", ctype);
        // The time is read once so that uniquecode and tokenuuid are built from the same
        // millisecond value. Reading the clock twice could give two different values, and the two
        // fields would no longer agree. For example, at 1000 ms uniquecode is "1000" and the token
        // is the MD5 of "1000", then the fixed string, then the UUID.
        Date date = new Date();
        params.addBodyParameter("uniquecode", date.getTime() + "");
        params.addBodyParameter("tokenuuid", MD5.md5(date.getTime() + "318qwe" + BaseConfig.UUID));

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing "result" yields "", so anything other than the exact string "true"
                    // counts as failure.
                    String success = jsonObject.optString("result", "");
                    if ("true".equals(success)) {
                        // On success the server's autoaudit text is forwarded as is.
                        // CommentPresenter reads "true" as published and "false" as awaiting
                        // review.
                        callback.requestSuccessed(jsonObject.optString("autoaudit", ""));
                    } else {
                        // The server's own message is preferred; the generic comment-failed text
                        // is used only when message is absent or empty.
                        String errorMessage = jsonObject.optString("message", "");
                        if (errorMessage != null && !"".equals(errorMessage)) {
                            callback.requestFailed(errorMessage);
                        } else {
                            callback.requestFailed("评论失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.requestFailed("评论失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 获取评论回复列表信息
     */
    public void getCommentReportList(String commentid, Integer pagenum, final CommentReplyConstract.RequestCallback callback) {
        // Although this is a POST, the comment id and page number travel in the URL built by
        // BaseRequestUrl, and no body parameters are added.
        String url = BaseRequestUrl.getInstance().getCommentReportList(commentid, pagenum);
        RequestParams params = new RequestParams(url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Replies sit under "reply" and use different key names from comment lists,
                    // which is why they go through parseCommentList and not CommentResponseParser.
                    if ("true".equals(jsonObject.optString("result"))) {
                        JSONArray jsonArray = jsonObject.optJSONArray("reply");
                        List<CommentEntity.InfolistBean> list = parseCommentList(jsonArray);
                        callback.OnRequestSuccessCallback(list);
                    } else {
                        // A result other than "true" reports the literal text "false" as the
                        // failure message.
                        callback.OnRequestFailCallback("false");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.OnRequestFailCallback("服务器出错，请稍后再试!");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 提交评论的回复
     */
    public void submitReportContent(String loginid, String commentid, String content, String address, final CommentReplyConstract.RequestCallback callback) {
        String url = BaseRequestUrl.getInstance().getSubmitReport();
        RequestParams params = new RequestParams(url);
        // These body keys are camel-case (loginId, commentId, content), unlike the lgname and
        // context keys used when posting a comment.
        params.addBodyParameter("loginId", loginid);
        params.addBodyParameter("commentId", commentid);
        params.addBodyParameter("content", content);
        params.addBodyParameter("address", address);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String results = jsonObject.optString("result");
                    if ("true".equals(results)) {
                        // Success is reported only through OnSubMitSuccessCallback with a fixed
                        // message, never through OnRequestSuccessCallback.
                        callback.OnSubMitSuccessCallback("回复成功");
                    } else {
                        callback.OnRequestFailCallback("回复失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.OnRequestFailCallback("服务器有误，请稍后再试！");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Maps each reply object to an InfolistBean and renames the server's keys: username becomes
     * loginname, headurl becomes nameimage, content becomes context and replytime becomes
     * infotime. A null array gives an empty list. An element that is not a JSON object makes
     * getJSONObject throw, so only that item is skipped and later items are still added.
     */
    public static List<CommentEntity.InfolistBean> parseCommentList(JSONArray jsonArray) {
        List<CommentEntity.InfolistBean> beanList = new ArrayList<>();
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            try {
                CommentEntity.InfolistBean beanItem = new CommentEntity.InfolistBean();
                beanItem.setName(jsonArray.getJSONObject(i).optString("name"));
                beanItem.setLoginname(jsonArray.getJSONObject(i).optString("username"));
                beanItem.setNameimage(jsonArray.getJSONObject(i).optString("headurl"));
                beanItem.setContext(jsonArray.getJSONObject(i).optString("content"));
                beanItem.setInfotime(jsonArray.getJSONObject(i).optString("replytime"));
                beanItem.setAddress(jsonArray.getJSONObject(i).optString("address"));
                beanItem.setClienttype(jsonArray.getJSONObject(i).optString("clienttype"));
                beanItem.setCommentid(jsonArray.getJSONObject(i).optString("commentid"));
                beanItem.setGoodnum(jsonArray.getJSONObject(i).optString("goodnum"));
                beanItem.setIsgood(jsonArray.getJSONObject(i).optString("isgood"));
                beanItem.setReplynum(jsonArray.getJSONObject(i).optString("replynum"));
                beanList.add(beanItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return beanList;
    }
}
