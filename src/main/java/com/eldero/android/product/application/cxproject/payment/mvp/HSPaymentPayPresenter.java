/*
 * Connects the pay view to HSPaymentModel. getPayInfoUrl passes its arguments to
 * researchDigitalTvPayInfo and relays getSuccessed and getFailed to the view's successed and
 * failed. The view hears back only if the model calls one of them.
 */
package com.eldero.android.product.application.cxproject.payment.mvp;

import com.eldero.android.platform.base.BasePresenterImp;

public class HSPaymentPayPresenter extends BasePresenterImp<HSPaymentPayConstract.View> implements HSPaymentPayConstract.Presenter {

    private HSPaymentModel hsPaymentModel;

    public HSPaymentPayPresenter(){

        hsPaymentModel = new HSPaymentModel();
    }

    @Override
    public void getPayInfoUrl(String cusId, String cusName, String needMoney) {

        hsPaymentModel.researchDigitalTvPayInfo(cusId, cusName, needMoney, new HSPaymentPayConstract.OnGetUrlCallback() {
            @Override
            public void getSuccessed(String url) {
                view.successed(url);
            }

            @Override
            public void getFailed() {
                view.failed();
            }
        });
    }
}
