/*
 * Starts UnionPay payments by storing the callback, order and sandbox flag in UnionpayHelper's
 * static fields and then opening UnionpayActivity, which reads them. Static checks for the wallet
 * app and for SE pay info are also offered. Because the state is static, a second pay call made
 * before the first completes overwrites the first call's callback and order.
 */
package com.alibaba.gov.android.pay.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.gov.android.api.cashierdesk.IPayCallback;
import com.alibaba.gov.android.api.cashierdesk.IPayService;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.unionpay.UPSEInfoResp;

public class UnionpayService implements IPayService {

    /**
     * Request code that UnionpayActivity matches in onActivityResult to recognise the plugin's
     * result.
     */
    public static final int UNIONPAY_REQUEST_CODE = 10;

    @Override
    public void init(String accessKey) {

    }

    /**
     * Returns true only when getSEPayInfo reports UPSEInfoResp.SUCCESS. The callbacks only show a
     * toast of the two statuses and the flag, or log the SP error code and description.
     */
    public static boolean checkSEPayInfo(final Context context) {
        return UPSEInfoResp.SUCCESS == UPPayAssistEx.getSEPayInfo(context, new UPQuerySEPayInfoCallback() {
            @Override
            public void onResult(String se1Status, String se2Status, int spSEPayInfoFlag, Bundle extraInfo) {
                Toast.makeText(context, se1Status + se2Status + "::" + spSEPayInfoFlag, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String tpErrCode, String tpErrDesc, String spErrCode, String spErrDesc) {
                Log.e("_zj", "UnionPay error: <" + spErrCode + "> " + spErrDesc);
            }
        });
    }

    /**
     * check if the unionpay wallet app is installed.
     *
     * @param context context
     * @return <p/>
     * true|false
     */
    public static boolean checkAppInstalled(Context context) {
        return UPPayAssistEx.checkWalletInstalled(context);
    }

    @Override
    public void pay(Activity activity, String orderInfo, final boolean isSandbox, IPayCallback callback) {
        UnionpayHelper.sCallback = callback;
        UnionpayHelper.sOrderInfo = orderInfo;
        UnionpayHelper.isSandbox = isSandbox;
        Intent intent = new Intent(activity, UnionpayActivity.class);
        activity.startActivity(intent);
    }

}
