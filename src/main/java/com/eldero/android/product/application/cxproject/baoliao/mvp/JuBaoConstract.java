/*
 * Declares the view, presenter and model-callback contracts for one submission: the presenter
 * takes three strings, and the view and model callback each get a no-argument success or fail
 * call.
 */
package com.eldero.android.product.application.cxproject.baoliao.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;

public class JuBaoConstract {
    public interface View extends BaseView{
        void success();
        void fail();
    }

    public interface Presenter extends BasePresenter<View>{
        void submiJubao(String loginid,String brokeid,String content);
    }

    public interface RequestDataCallback {
        void requestOnSuccessCallBack();

        void requsetOnFailCallBack();

    }
}
