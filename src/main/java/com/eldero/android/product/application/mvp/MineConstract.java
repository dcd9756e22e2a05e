package com.eldero.android.product.application.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;

import java.io.File;

/**
 * Contract of the "mine" page: the signed-in user, signing out and a new avatar.
 */
public class MineConstract {

    public interface View extends BaseView {

        void setUserInfo(UserInfoEntity entity);

        void showAvatar(String headurl);

        void uploadFailed();
    }

    public interface Presenter extends BasePresenter<View> {

        void queryUserInfo();

        void loginout(String type);

        void uploadHeadpic(String loginid, File headFile);
    }
}
