/*
 * Backs the user's own page: it loads the stored user for the view, signs out, and uploads a new
 * avatar. The upload shrinks and re-encodes the image in place, posts it with the login id, and on
 * success writes the returned head URL into the local user table before calling view.showAvatar.
 * Transport errors show a toast and call view.uploadFailed.
 */
package com.eldero.android.product.application.mvp;

import android.graphics.Bitmap;

import com.fenghj.android.utilslibrary.BitmapUtils;
import com.fenghj.android.utilslibrary.JLog;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.base.subscribe.mvp.SubscribeModel;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.config.BaseRequestUrl;

import java.io.File;

import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 底部菜单选中界面（我的）
 */
public class MinePresenter extends BasePresenterImp<MineConstract.View> implements MineConstract.Presenter {
    /**
     * Database opened with the application's configuration. Here it is used only to update the
     * stored head URL.
     */
    private DbManager mDbManager = x.getDb(MyApplication.daoConfig);
    private LoginModel mUserModel = new LoginModel();
    //订阅
    private SubscribeModel mSubscribeModel = new SubscribeModel();

    @Override
    public void queryUserInfo() {
        // A null result means no stored user, and the view is left untouched.
        UserInfoEntity userInfoEntity = mUserModel.getUserInfo();
        if (userInfoEntity != null) {
            view.setUserInfo(userInfoEntity);
        }
    }

    @Override
    public void loginout(String type) {
        // Local subscription records are deleted together with the logout.
        mUserModel.loginout(type);
        mSubscribeModel.deleteAll();
    }

    @Override
    public void uploadHeadpic(final String loginid, File headFile) {

        // A null or missing file returns without a request and without any callback to the view.
        if (headFile != null && headFile.exists()) {
            // The image is decoded within bounds of 360 and 720, then saved as JPEG over the same
            // file. The upload sends that re-encoded file, and the original content at that path
            // is replaced.
            Bitmap bitmap = BitmapUtils.getBitmap(headFile.getPath(), 360, 720);
            BitmapUtils.save(bitmap, headFile, Bitmap.CompressFormat.JPEG);
            RequestParams params = new RequestParams(BaseRequestUrl.getInstance().uploadHeadpic());
            params.addBodyParameter("siteid", "1");
            params.addBodyParameter("loginid", loginid);
            params.addBodyParameter("headpic", headFile);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    JLog.v("==onSuccess==" + result);
                    // An empty body, or a JSON parse error, leaves the wait dialog open and shows
                    // no message. onError shows a failure message and has the view close the dialog.
                    if (result != null && !"".equals(result)) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing "result" counts as false and leads to the message branch.
                            boolean rst = jsonObject.optBoolean("result", false);
                            if (rst) {
                                String headurl = jsonObject.optString("headurl", "");
                                WhereBuilder whereBuilder = WhereBuilder.b();
                                // Updates only the headurl column of the local user rows whose
                                // userid equals the login id, then has the view reload the avatar.
                                whereBuilder.and("userid", "=", loginid);
                                final KeyValue name = new KeyValue("headurl", headurl);
                                mDbManager.update(UserInfoEntity.class, whereBuilder, name);
                                view.showAvatar(headurl);
                            } else {
                                // Falls back to the default failure text when the server sends no
                                // message.
                                String message = jsonObject.optString("message", "上传失败");
                                ToastUtils.showShort(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    JLog.v("==onError==" + ex);
                    ToastUtils.showShort("上传失败");
                    // The view is checked for null before it is told the upload failed.
                    if (view != null) {
                        view.uploadFailed();
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

}
