/*
 * Contract for the customer lookup. The presenter takes an account string, and the model answers
 * through RequestCallback with the gateway's output object. The view gets that object in
 * successed, or a call to failed.
 */
package com.eldero.android.product.application.cxproject.payment.mvp;

import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.platform.base.BaseView;

import org.json.JSONObject;

public class HSPaymentSearchConstract {

    public interface Presenter extends BasePresenter<View> {
        //查询缴费信息
        void requestPaymentSearchInfo(String account);

    }

    public interface View extends BaseView {
        //获取数据成功
        void successed(JSONObject jsonObject);

        //获取数据失败
        void failed();
    }

    public interface RequestCallback{
        //请求成功
        void requestSuccessed(JSONObject jsonObject);

        //请求失败
        void requestFailed();

    }
}
