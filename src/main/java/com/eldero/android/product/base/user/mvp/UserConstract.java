/*
 * Defines how the login screens and UserPresenter talk. The view supplies form input through its
 * getters and is told the outcome through showInputError, showCode, successed or failed. The
 * presenter starts login, register, code requests or platform authorization. RequestCallback
 * carries a finished request back as a UserInfoEntity or an error message.
 */
package com.eldero.android.product.base.user.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;

/**
 * Contract of the login, register, phone login and password screens with UserPresenter.
 */
public class UserConstract {

    public interface View extends BaseView {

        String getAccount();

        String getPassword();

        String getNickname();

        String getCode();

        void showInputError();

        void showCode(String msg);

        void successed();

        void failed(String msg);
    }

    public interface Presenter extends BasePresenter<View> {

        void requestLogin(String type);

        void requestRegister(String type, boolean isRegister);

        void requestRegister(UserInfoEntity userInfo, String type, boolean isRegister, boolean isSocial);

        void requestEmailCode();

        void requestPhoneCode();

        void authorPlatform(String weiboName, String type);
    }

    public interface RequestCallback {

        void requestSuccessed(UserInfoEntity userInfoEntity);

        void requestFailed(String msg);
    }
}
