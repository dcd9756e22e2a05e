/*
 * Declares a callback that receives a result string on success or an error string on failure.
 */
package com.eldero.android.product.application.cxproject.baoliao.mvp;

public class MyBLConstract {
    public interface requestCallBack {
        void onCallBackSuccess(String result);

        void onCallBackFail(String erorr);
    }
}
