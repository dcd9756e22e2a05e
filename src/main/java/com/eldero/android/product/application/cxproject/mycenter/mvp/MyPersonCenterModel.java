/*
 * Handles the server and local-database work behind the personal center. It uploads a head
 * picture, logs in with a third-party account and registers the account if login is refused,
 * caches category columns, and fetches four kinds of counts. Each network method builds xUtils
 * RequestParams, sends them with x.http(), and parses the JSON reply in an anonymous
 * CommonCallback. Results go back through a MyPersonCenterConstract callback. Login and
 * registration instead save the user with LoginModel and post a MessageEvent on EventBus.
 * requestCates writes column rows into dbManager and queryCates reads them back, so the two
 * methods are meant to be called in that order.
 */
package com.eldero.android.product.application.cxproject.mycenter.mvp;

import com.fenghj.android.utilslibrary.SPUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.application.cxproject.myeventbus.MessageEvent;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.common.util.MD5;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyPersonCenterModel {
    /**
     * Database handle that requestCates writes fresh column rows into and queryCates reads them
     * from.
     */
    private DbManager dbManager;

    public MyPersonCenterModel(){
        // The handle is opened from the application-wide dao config each time a model is
        // constructed.
        dbManager = x.getDb(MyApplication.daoConfig);
    }
    /**
     * 头像上传
     */
    public void getHeadPicUrl(String logid, File base64, final MyPersonCenterConstract.requestDataCallBack callBack) {
        String url = BaseRequestUrl.getInstance().getHeadPic();

        // The File argument is added as a body parameter named "headpic", so the picture travels
        // as a file part next to the plain site and login fields.
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("siteid", "1");
        params.addBodyParameter("loginid", logid);
        params.addBodyParameter("headpic", base64);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String isLoginResult = jsonObject.optString("result");
                    // Only a "result" of exactly "true" reaches the callback, carrying "headurl".
                    // Any other result, or a body that is not JSON (caught below), ends with no
                    // callback at all.
                    if ("true".equals(isLoginResult)) {
                        String headurls = jsonObject.optString("headurl");
                        callBack.requestHeadPicSuccess(headurls);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors only show a toast. requestFailed is not called, so the caller is
                // never told the upload failed.
                ToastUtils.showShort("服务器出错，请稍后再试！");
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
     * 第三方登录
     */
    public void requestAuthlLogin(final String loginid, final String type, final String loginname,
                                  final String headUrl, final MyPersonCenterConstract.requestDataCallBack callback) {
        String requestUrl = BaseRequestUrl.getInstance().getUserLoginUrl();
        RequestParams params = new RequestParams(requestUrl);
        params.addBodyParameter("siteid", "1");
        params.addBodyParameter("clienttype", "3");
        params.addBodyParameter("uuid", BaseConfig.UUID);
        params.addBodyParameter("version", "1.1.0");
        params.addBodyParameter("loginid", loginid);
        // The password sent is the MD5 of the third-party login id itself, so the same id always
        // yields the same password.
        params.addBodyParameter("password", MD5.md5(loginid));
        params.addBodyParameter("type", type);
        Date date = new Date();
        // uniquecode and tokenuuid come from one Date, so the token hashes exactly the millisecond
        // value sent. If getTime() were 1000, uniquecode is "1000" and tokenuuid is the MD5 of
        // "1000" followed by the fixed suffix and the device UUID.
        params.addBodyParameter("uniquecode", date.getTime()+"");
        params.addBodyParameter("tokenuuid", MD5.md5(date.getTime()+"318qwe"+BaseConfig.UUID));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A reply that is not JSON shows a toast and returns before any field is read.
                JSONObject resultObj = null;
                try {
                    resultObj = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("服务器错误，登录失败！");
                    return;
                }

                // optString with a "" default never returns null. Any value other than "true",
                // including a missing field, is treated as an unregistered account and falls
                // through to requestAuthlRegister with the same id, type, name and head url.
                String loginResult = resultObj.optString("result", "");
                if (loginResult != null && "true".equals(loginResult)) {
                    try {
                        // If "extraattrs" is absent, userObj is null and parseThirdUserInfo
                        // throws. The catch below then logs it, so no user is saved and no event
                        // is posted.
                        JSONObject userObj = resultObj.optJSONObject("extraattrs");
                        UserInfoEntity userInfoEntity = parseThirdUserInfo(userObj);
                        // The login type is not in the parsed JSON, so it is copied from the
                        // argument.
                        userInfoEntity.setType(type);
                        LoginModel loginModel = new LoginModel();
                        // The user is saved before the "登录成功" event is posted. Success is
                        // signalled only through EventBus; the callback parameter of this method
                        // is not invoked.
                        loginModel.saveUserInfo(userInfoEntity);
                        EventBus.getDefault().post(new MessageEvent("登录成功"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    requestAuthlRegister(loginid, type, loginname, headUrl);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showShort("服务器错误，登录失败！");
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
     * 第三方注册
     */
    public void requestAuthlRegister(final String loginid, final String type, final String loginname, String headurl) {
        final String url = BaseRequestUrl.getInstance().getThirdRegisterUserUrl();
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("siteid", "1");
        params.addBodyParameter("loginid", loginid);
        params.addBodyParameter("type", type);
        // The head url and login name supplied by the third-party platform are passed through so
        // the server can fill in the new account.
        params.addBodyParameter("headurl", headurl);
        params.addBodyParameter("loginname", loginname);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    //{"result":"true","extraattrs":{"authid":"556","usertype":"visitor",
                    // "headpicture":"","sex":"0","loginname":"...","username":"","mobile":""}}
                    JSONObject jsonObject = new JSONObject(result);
                    String regResult = jsonObject.optString("result", "");
                    JSONObject userObj = jsonObject.optJSONObject("extraattrs");
                    // A "true" result saves the user and posts the same event as a direct login,
                    // but only when extraattrs is present; "true" without it does nothing. Any
                    // other result shows a failure toast.
                    if (regResult != null && "true".equals(regResult)) {
                        if (userObj != null) {
                            UserInfoEntity userInfoEntity = parseThirdUserInfo(userObj);
                            userInfoEntity.setType(type);
                            LoginModel loginModel = new LoginModel();
                            loginModel.saveUserInfo(userInfoEntity);
                            EventBus.getDefault().post(new MessageEvent("登录成功"));
                        }
                    } else {
                        ToastUtils.showShort("登录失败！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network errors during registration are ignored, with no toast and no event.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
     * 解析第三方登录的数据
     */
    public static UserInfoEntity parseThirdUserInfo(JSONObject jsonObject) {
        // jsonObject must not be null, because every field is read from it with optString.
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        // The returned entity's login id is always the empty string; it is not read from the JSON.
        String loginid = "";
        // optString returns "" for a missing key, so none of these fields is ever null.
        String qqid = jsonObject.optString("qqid");
        String wxid = jsonObject.optString("wxid");
        String wbid = jsonObject.optString("wbid");
        String authlevel = jsonObject.optString("authlevel");
        String mobile = jsonObject.optString("mobile");
        String headurl = jsonObject.optString("headpicture");
        String userName = jsonObject.optString("username");
        String loginname = jsonObject.optString("loginname");
        String sex = jsonObject.optString("sex");
        userInfoEntity.setLoginid(loginid);
        userInfoEntity.setPhone(mobile);
        userInfoEntity.setHeadurl(headurl);
        // Only "0" maps to 男 (male). Any other value, including a missing or empty sex field,
        // becomes 女 (female).
        if ("0".equals(sex)) { //0:男  1：女
            sex = "男";
        } else {
            sex = "女";
        }
        userInfoEntity.setSex(sex);
        // userName is never null here. An empty username falls back to loginname, so
        // {"username":"","loginname":"abc"} gives the name "abc".
        if (userName == null || "".equals(userName)) {
            userInfoEntity.setName(loginname);
        } else {
            userInfoEntity.setName(userName);
        }
        userInfoEntity.setAuthlevel(authlevel);
        userInfoEntity.setWxid(wxid);
        userInfoEntity.setWbid(wbid);
        userInfoEntity.setQqid(qqid);
        return userInfoEntity;
    }

    /**
     * Fetches the columns for a category, refreshes the local cache only when the server's flag
     * changes, and then always passes the parsed list to the callback.
     */
    public void requestCates(final String id, final MyPersonCenterConstract.requestDataCallBack callback) {
        // The last flag seen for this id is kept in SharedPreferences under "cates_"+id. It
        // defaults to "-1" before the first successful fetch and is sent to the server with the
        // request.
        final String oldflag = SPUtils.init().getString("cates_" + id, "-1");
        String strUrl = BaseRequestUrl.getInstance().getCardColUrl(id, oldflag, "1", "");
        RequestParams params = new RequestParams(strUrl);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ColumnEntity columnEntity = new CXFuWuColsParser().parseCol(result, id, false);
                String newflag = columnEntity.getFlag();
                // The cache is rebuilt only when the server returns a non-null flag that differs
                // from the stored one. First call: stored "-1", server returns "5", so rows for
                // this cateid are replaced and "5" is stored. Next call sends "5", and if "5"
                // comes back the database is left untouched.
                if (newflag != null && !newflag.equals(oldflag)) {
                    // The new flag is stored before the old rows are deleted and the new ones
                    // saved. A DbException is only logged.
                    SPUtils.init().put("cates_" + id, newflag);
                    try {
                        dbManager.delete(ColumnEntity.ResourceEntity.class, WhereBuilder.b("cateid", "=", id));
                        dbManager.save(columnEntity.getResource());
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                // The callback runs whether or not the cache changed.
                callback.requestColsSuccess(columnEntity.getResource());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only this error path reports a failure, with a fixed message.
                callback.requestFailed("获取数据异常");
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
     * Reads cached column rows synchronously. Rows are filtered by parid and sorted by orderid. A
     * non-empty list goes to onDataLoaded, while null or empty goes to onDataNotAvailable. A
     * DbException is only logged and neither callback runs.
     */
    public void queryCates(String parid, MyPersonCenterConstract.GetDataCallback callback) {
        List<ColumnEntity.ResourceEntity> list;
        try {
            list = dbManager.selector(ColumnEntity.ResourceEntity.class).where("parid", "=", parid).orderBy("orderid").findAll();
            if (list != null && list.size() > 0) {
                callback.onDataLoaded(list);
            } else {
                callback.onDataNotAvailable();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取收藏条数的接口
     */
    public void getShouCangCount(String loginId, final MyPersonCenterConstract.requestDataCallBack callBack) {
        // The login id is built into the URL, so the POST carries no body parameters.
        String url = BaseRequestUrl.getInstance().getSCCount(loginId);
        RequestParams params = new RequestParams(url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("result", "fail");
                    // For this endpoint, success means "result" equals "true".
                    if ("true".equals(code)) {
                        // optInt yields 0 when "num" is missing or not numeric, so such a
                        // successful reply reports a count of 0.
                        Integer num = jsonObject.optInt("num");
                        callBack.requestCountSuccess(num);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures of the count requests are silent, so the view keeps whatever count it
            // showed before.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * 获取爆料条数接口
     */
    public void getBaoLiaoCount(String loginId, final MyPersonCenterConstract.requestDataCallBack callBack) {
        String url = BaseRequestUrl.getInstance().getBLCount(loginId);
        RequestParams params = new RequestParams(url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("result", "fail");
                    // Unlike the other counts, this endpoint signals success with "result" equal
                    // to "success".
                    if ("success".equals(code)) {
                        Integer num = jsonObject.optInt("num");
                        callBack.requestCountSuccess(num);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * 获取订阅条数
     */
    public void getDingYueCount(String loginId, final MyPersonCenterConstract.requestDataCallBack callBack) {
        String url = BaseRequestUrl.getInstance().getDYCount(loginId);
        RequestParams params = new RequestParams(url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // This endpoint's success flag is read from "msg", not "result", and must
                    // equal "true".
                    String code = jsonObject.optString("msg","fail");
                    if("true".equals(code)){
                        Integer num = jsonObject.optInt("num");
                        callBack.requestCountSuccess(num);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * 获取服务条数
     */
    public void getFuWuCount(String loginId, final MyPersonCenterConstract.requestDataCallBack callBack) {
        String url = BaseRequestUrl.getInstance().getFuwuCount(loginId);
        RequestParams params = new RequestParams(url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // There is no success check here: any JSON body reports "num", or 0 if it is
                    // absent. Only a non-JSON body skips the callback.
                    JSONObject jsonObject = new JSONObject(result);
                    Integer num = jsonObject.optInt("num");
                    callBack.requestCountSuccess(num);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
