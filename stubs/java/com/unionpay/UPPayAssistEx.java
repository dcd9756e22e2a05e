/*
 * Stand-in for the UnionPay UPPay SDK (com.unionpay), which no registry serves. No UnionPay
 * payment control on this device: startPay makes no payment and sends no result.
 */
package com.unionpay;

import android.app.Activity;

public class UPPayAssistEx {

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return -1;
    }
}
