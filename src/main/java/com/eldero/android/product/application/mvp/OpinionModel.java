/*
 * Sends a feedback message and fetches the feedback list for the current user, reporting each
 * result through OpinionConstract.RequestCallback. Both requests post the same fixed fields: site
 * id, client type, device UUID, app version and login name. They add a uniquecode holding the
 * current millis and a tokenuuid, an MD5 over that same millis, a fixed text and the UUID. A
 * signed-out user sends an empty login name.
 */
package com.eldero.android.product.application.mvp;

import com.fenghj.android.utilslibrary.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.base.user.mvp.UserModel;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;
import org.xutils.x;

class OpinionModel {

    /**
     * @param content          反馈意见
     * @param contact          联系方式
     * @param requestCallback 接口请求回调接口
     */
    void requestUploadfeed(String content, String contact, OpinionConstract.RequestCallback requestCallback) {
        // Stays empty when LoginModel has no stored user.
        String loginname = "";
        UserInfoEntity userInfo = new LoginModel().getUserInfo();
        if (userInfo != null) {
            loginname = userInfo.getName();
        }
        String requestUrl = BaseRequestUrl.getInstance().responseOpinion();
        RequestParams params = new RequestParams(requestUrl);
        params.addBodyParameter("siteid", "1");
        params.addBodyParameter("clienttype", "3");
        params.addBodyParameter("uuid", BaseConfig.UUID);
        params.addBodyParameter("version", "1.1.0");
        params.addBodyParameter("loginname", loginname);
        params.addBodyParameter("content", content);
        params.addBodyParameter("contact", contact);
        // One Date feeds both uniquecode and the token, so they carry the same millis value.
        Date date = new Date();
        params.addBodyParameter("uniquecode", date.getTime() + "");
        // The digest input is the millis digits, then the fixed text, then the UUID, concatenated
        // with no separators.
        params.addBodyParameter("tokenuuid", MD5.md5(date.getTime() + "318qwe" + BaseConfig.UUID));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String successJson) {
                try {
                    JSONObject jsonObject = new JSONObject(successJson);
                    String message = jsonObject.optString("message", "");
                    // getString throws when "result" is missing. The JSONException is caught and
                    // neither callback runs.
                    String result = jsonObject.getString("result");
                    // The value is compared as text. Only "true" counts as success, and either way
                    // the server's message, or an empty string, is passed on.
                    if ("true".equals(result)) {
                        requestCallback.requestSuccessed(message);
                    } else {
                        requestCallback.requestFailed(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors report the server_error string resource, read through the
                // library's stored context.
                requestCallback.requestFailed(UtilsInit.getContext().getString(R.string.server_error));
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
     * @param publishTime      发布的时间
     * @param type             意见留言状态类型
     * @param requestCallback 列表数据回调接口
     */
    void requestList(String publishTime, final int type, OpinionConstract.RequestCallback requestCallback) {
        // The login name for the list comes from UserModel and is empty when no user is stored.
        String loginname = "";
        UserModel userModel = new UserModel();
        UserInfoEntity userInfo = userModel.getUserInfo();
        if (userInfo != null) {
            loginname = userInfo.getName();
        }
        // The send time, type and login name go into the URL here and are also sent again as body
        // fields below.
        String requestUrl = BaseRequestUrl.getInstance().responseOpinionlist(publishTime, type, loginname);
        RequestParams params = new RequestParams(requestUrl);
        params.addBodyParameter("siteid", "1");
        params.addBodyParameter("clienttype", "3");
        params.addBodyParameter("uuid", BaseConfig.UUID);
        params.addBodyParameter("version", "1.1.0");//app 版本信息
        params.addBodyParameter("loginname", loginname);
        params.addBodyParameter("sendtime", publishTime);
        params.addBodyParameter("type", type + "");
        // The "page" field carries BaseConfig.LIST_COUNT.
        params.addBodyParameter("page", BaseConfig.LIST_COUNT + "");
        Date date = new Date();
        params.addBodyParameter("uniquecode", date.getTime() + "");
        params.addBodyParameter("tokenuuid", MD5.md5(date.getTime() + "318qwe" + BaseConfig.UUID));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String successJson) {
                // parserList always returns a list, so the success callback runs even when the
                // body could not be parsed, with an empty or partial list.
                ArrayList<OpinionEntity> list = parserList(successJson);
                requestCallback.requestSuccessed(list);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                requestCallback.requestFailed(UtilsInit.getContext().getString(R.string.server_error));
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
     * 解析返回的JSON
     *
     * @param jsonBack 需要解析的JSON
     */
    private ArrayList<OpinionEntity> parserList(String jsonBack) {
        // Every field is read with getString, so a missing field throws and ends the loop. The
        // list is then returned holding only the entries read before it. A body that is not valid
        // JSON yields an empty list.
        ArrayList<OpinionEntity> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonBack);
            JSONArray jsonArray = jsonObject.optJSONArray("infolist");
            for (int i = 0; i < jsonArray.length(); i++) {
                OpinionEntity opinionEntity = new OpinionEntity();
                JSONObject itemObject = jsonArray.optJSONObject(i);
                opinionEntity.setIid(itemObject.getString("iid"));
                opinionEntity.setSiteid(itemObject.getString("siteid"));
                opinionEntity.setContent(itemObject.getString("content"));
                opinionEntity.setContact(itemObject.getString("contact"));
                opinionEntity.setCreatetime(itemObject.getString("createtime"));
                opinionEntity.setLoginname(itemObject.getString("loginname"));
                list.add(opinionEntity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
