/*
 * Groups the login screen's contracts: the view that receives outcomes, the presenter's single
 * login entry point, and the callbacks through which the model returns token, bind and user-info
 * results.
 */
package com.eldero.android.product.application.cxproject.userlogin.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;

public class LoginConstract {

    public interface View extends BaseView {
        void successed();
        void failed();
        void authSuccess();//认证成功
    }

    public interface Presenter extends BasePresenter<View> {
        /**
         * isBindAccount selects between binding a third-party id and logging in or registering.
         */
        void requestLogin(String ticket, boolean isBindAccount);
    }

    public interface RequestCallback {
        void requestSuccessed(String userinfostr, UserInfoEntity entity);
        void requestFailed();
    }

    public interface RequestBindAccountCallback {
        void requestSuccessed(UserInfoEntity entity);
        void requestFailed();
    }

    public interface RequestUpdataUserInfoCallBack{
        void updataUserInfoSuccess();
        void updataUserInfoFail();
    }
}
