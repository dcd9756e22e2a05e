/*
 * Each presenter method hands one CXJFInfoModel call an anonymous callback. A fetched
 * MyJiFenEntity goes to view.showJiFen. A failed fetch shows a toast whose text depends on
 * connectivity, and the submit result string goes to view.showmessage. The callbacks use view
 * without a null check, so a view must be attached whenever they run.
 */
package com.eldero.android.product.application.cxproject.mycenter.mvp;

import android.app.Activity;

import com.fenghj.android.utilslibrary.NetworkUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.application.cxproject.mycenter.base.MyJiFenEntity;

import org.xutils.common.Callback;

public class CXJFInfoListPresenter extends BasePresenterImp<CXJFInfoConstract.View> implements CXJFInfoConstract.Presenter {

    private CXJFInfoModel mInfoListModel;

    public CXJFInfoListPresenter() {
        // One model instance is created per presenter and shared by all three requests.
        mInfoListModel = new CXJFInfoModel();
    }

    @Override
    public void submitJiFenToday(String userid, String userName,String scoretype,String pagecode, Activity activity) {
        mInfoListModel.submitJiFen(userid, userName,scoretype,pagecode,activity,new Callback.CommonCallback() {
            @Override
            public void onSuccess(Object callback) {
                // The raw CommonCallback hands over an Object that is cast to String, so the model
                // must deliver a String here or a ClassCastException follows.
                view.showmessage((String) callback);
            }

            // For a submission, errors, cancellation and completion give the view no feedback.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void requestJiFenToday(String userid) {
        mInfoListModel.requestJiFen(userid, new CXJFInfoConstract.RequestDataCallback() {

            @Override
            public void requestSuccessed(MyJiFenEntity mEntity) {
                view.showJiFen(mEntity);
            }

            @Override
            public void requestDetailSuccess(MyJiFenEntity mEntity) {

            }

            @Override
            public void requestFailed(String callback) {
                // Connectivity is checked when the failure arrives. A connected device shows a
                // generic fetch-error toast, a disconnected one shows a weak-network toast, and
                // the callback argument itself is not displayed.
                if (NetworkUtils.isConnected()) {
                    ToastUtils.showShort("获取异常");
                } else {
                    ToastUtils.showShort("当前网络不给力");
                }
            }

            @Override
            public void getNewsNum(String newsNum) {
            }
        });
    }

    @Override
    public void requestJiFen(String userid,String data) {
        // Same flow as requestJiFenToday but through the date-based model call. When connected,
        // the failure toast reports a server response failure instead.
        mInfoListModel.requestJiFenDate(userid,data, new CXJFInfoConstract.RequestDataCallback() {
            @Override
            public void requestSuccessed(MyJiFenEntity mEntity) {
                view.showJiFen(mEntity);
            }

            @Override
            public void requestDetailSuccess(MyJiFenEntity mEntity) {

            }

            @Override
            public void requestFailed(String callback) {
                if (NetworkUtils.isConnected()) {
                    ToastUtils.showShort("服务器响应失败");
                } else {
                    ToastUtils.showShort("当前网络不给力");
                }
            }

            @Override
            public void getNewsNum(String newsNum) {
            }
        });
    }
}
