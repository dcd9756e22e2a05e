/*
 * Fetches message data over HTTP with xUtils and caches it in the xUtils database. requestInfoList
 * downloads info groups, stores the latest flag under the "message" key with SPUtils so the next
 * request sends it back, and with state 1 replaces the cached rows marked "m". getInfoList reads
 * those cached rows back, newest first. getCommentMsgList posts for comment replies and maps the
 * JSON result onto the comment callbacks. One DbManager is opened per instance in the constructor
 * and shared by these methods.
 */
package com.eldero.android.product.base.message.mvp;

import com.fenghj.android.utilslibrary.SPUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.fenghj.android.utilslibrary.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.base.comment.mvp.CommentEntity;
import com.eldero.android.product.base.comment.mvp.CommentModel;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MessageBlf {
    private DbManager mDbManager;

    public MessageBlf() {
        mDbManager = x.getDb(MyApplication.daoConfig);
    }

    public void getInfoList(final MessageConstract.GetDataCallback mGetDataCallback) {
        try {
            // Only rows marked "m" are read, which is the mark the parser gives every item;
            // passing true to orderBy sorts sendtime in descending order.
            List<InfoListEntity.InfoEntity> infoList1 = mDbManager.selector(InfoListEntity.InfoEntity.class).where("mark","=","m")
                    .orderBy("sendtime", true).findAll();
            // A null or empty result invokes no callback, and a DbException is only printed and
            // also invokes no callback.
            if (infoList1 != null && infoList1.size() > 0) {
                mGetDataCallback.onDataLoaded(infoList1);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void requestInfoList(String powerid, final int state,final MessageConstract.RequestDataCallback mRequestDataCallback) {
        // The flag from the previous successful response is sent with the request, and "-1" is
        // sent when none has been stored yet.
        String flag = SPUtils.init().getString("message","-1");
        String url = BaseRequestUrl.getInstance().getMessageUrl(powerid,flag,state);
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<InfoListEntity> infoList = new MessageParserJson().parserInfo(result);
                if (infoList != null && infoList.size() > 0) {
                    // Only the first group's flag is stored, but the parser copies the same
                    // top-level flag into every group.
                    SPUtils.init().put("message",infoList.get(0).getFlag());
                    List<InfoListEntity.InfoEntity>  newList = new ArrayList<>();
                    for (InfoListEntity entity : infoList) {
                        List<InfoListEntity.InfoEntity> infolist = entity.getInfo();
                        // With state 1, each non-empty group deletes every cached "m" row before
                        // saving its own items, so after several groups only the last non-empty
                        // one remains cached; other states never touch the database.
                        if (infolist.size() > 0 && state == 1) {
                            try {
                                mDbManager.delete(InfoListEntity.InfoEntity.class, WhereBuilder.b("mark","=","m"));
                                mDbManager.save(infolist);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                        // Every group is merged into the list sent to the callback, whatever the
                        // state.
                        newList.addAll(infolist);
                    }
                    // The callback runs only when at least one group was parsed, so an empty parse
                    // produces no callback.
                    mRequestDataCallback.requestSuccessed(newList);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any network or server error is reported with the server_error string resource;
                // cancellation and completion are ignored.
                mRequestDataCallback.requestFailed(UtilsInit.getContext().getString(R.string.server_error));
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });

    }

    /**
     *
     * @param loginid  登录id
     * @param pagenum  分页
     */
    public void getCommentMsgList(String loginid, Integer pagenum, final CommentMessageConstract.RequestDataCallbacks callbacks) {
        String url = BaseRequestUrl.getInstance().getMyCommentReplyListUrl(loginid, pagenum);
        RequestParams params = new RequestParams(url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String s = jsonObject.optString("result");
                    // Only the exact string "true" counts as success; any other value, including a
                    // missing field that optString turns into "", reaches the view as a success
                    // with a null list, so the view has to accept null.
                    if("true".equals(s)) {
                        JSONArray jsonArray = jsonObject.optJSONArray("comment");
                        // optJSONArray returns null when "comment" is missing or is not an array,
                        // and that null is passed to parseCommentList as it is.
                        List<CommentEntity.InfolistBean> infoListBeans = CommentModel.parseCommentList(jsonArray);
                        callbacks.onCommentMsgSuccess(infoListBeans);
                    }else {
                        callbacks.onCommentMsgSuccess(null);
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON is reported as a failure.
                    e.printStackTrace();
                    callbacks.onCommentMsgFail();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and server errors show a toast and report the failure to the view.
                ToastUtils.showShort("服务器出错，请稍后再试!");
                callbacks.onCommentMsgFail();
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
