/*
 * Asks LoginModel for the third-party accounts bound to a login id and relays the outcome to the
 * view. A list goes to successed and a failure goes to failed.
 */
package com.eldero.android.product.application.cxproject.mycenter.mvp;

import com.eldero.android.platform.base.BasePresenterImp;
import com.eldero.android.product.application.cxproject.mycenter.mvc.ThirdAccountEntity;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;

import java.util.ArrayList;

public class ThirdAccountBindPresenter extends BasePresenterImp<ThirdAccoutBindConstract.View> implements ThirdAccoutBindConstract.Presenter {
    private LoginModel loginModel;
    public ThirdAccountBindPresenter(){
        loginModel = new LoginModel();
    }
    @Override
    public void requestBindInfo(String loginid) {
        // The callback maps each outcome one-to-one onto the inherited view; the failure carries
        // no detail.
        loginModel.requestBindInfoList(loginid, new ThirdAccoutBindConstract.RequestCallback() {
            @Override
            public void requestSuccessed(ArrayList<ThirdAccountEntity> list) {
                view.successed(list);
            }

            @Override
            public void requestFailed() {
                view.failed();
            }
        });
    }
}
