/*
 * Contract for the payment-URL flow. The presenter's getPayInfoUrl takes customer id, name and
 * amount, and the model reports through OnGetUrlCallback. The view gets the pay page URL in
 * successed, or a bare failed call.
 */
package com.eldero.android.product.application.cxproject.payment.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;

public class HSPaymentPayConstract {

    public interface Presenter extends BasePresenter<View> {

        void getPayInfoUrl(String cusId, String cusName, String needMoney );

    }

    public interface View extends BaseView {

        void successed(String url);

        void failed();

    }
    public interface  OnGetUrlCallback{

        //获取支付界面 URL 成功
        void getSuccessed(String str);

        //获取支付界面 URL 失败
        void getFailed();

    }
}
