/*
 * Stand-in for the UnionPay UPPay SDK (com.unionpay), which no registry serves. No UnionPay
 * payment control on this device: startPay makes no payment and sends no result,
 * no wallet is installed and no phone-pay (SE) info is queried.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;

public class UPPayAssistEx {

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return -1;
    }

    public static boolean checkWalletInstalled(Context context) {
        return false;
    }

    public static int getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        return UPSEInfoResp.PARAM_ERROR;
    }
}
