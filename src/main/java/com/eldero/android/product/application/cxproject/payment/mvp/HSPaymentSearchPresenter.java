/*
 * Relays a lookup from the search view to HSPaymentModel.researchDigitalTvJFInfo and forwards
 * requestSuccessed and requestFailed to the view's successed and failed. It keeps one model
 * instance, created in the constructor, for all lookups.
 */
package com.eldero.android.product.application.cxproject.payment.mvp;

import com.eldero.android.platform.base.BasePresenterImp;

import org.json.JSONObject;

public class HSPaymentSearchPresenter extends BasePresenterImp<HSPaymentSearchConstract.View> implements HSPaymentSearchConstract.Presenter {

    private HSPaymentModel hsPaymentModel;

    public HSPaymentSearchPresenter(){
        hsPaymentModel = new HSPaymentModel();
    }

    @Override
    public void requestPaymentSearchInfo(String account) {
       hsPaymentModel.researchDigitalTvJFInfo(account, new HSPaymentSearchConstract.RequestCallback() {
           @Override
           public void requestSuccessed(JSONObject jsonObject) {
               view.successed(jsonObject);
           }

           @Override
           public void requestFailed() {
               view.failed();
           }
       });
    }
}
