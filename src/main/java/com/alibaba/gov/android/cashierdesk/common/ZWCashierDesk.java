/*
 * Single entry point for the cashier service. show opens CashierDeskDialog and passes the selected
 * payment type to the caller's listener once the dialog closes. getPayService turns a type into a
 * service through a fresh PaymentFactory.
 */
package com.alibaba.gov.android.cashierdesk.common;

import android.app.Activity;

import com.alibaba.gov.android.api.cashierdesk.ICashierService;
import com.alibaba.gov.android.api.cashierdesk.IPayService;
import com.alibaba.gov.android.cashierdesk.common.helper.PaymentFactory;
import com.alibaba.gov.android.cashierdesk.common.uikit.CashierDeskDialog;

public class ZWCashierDesk implements ICashierService {

    private ZWCashierDesk() {
    }

    /**
     * The holder class defers creating the instance until getInstance first runs, and JVM class
     * initialization makes that creation happen once.
     */
    private static class ZWPayServiceHolder {
        private static final ZWCashierDesk sPayService = new ZWCashierDesk();
    }

    public static ZWCashierDesk getInstance() {
        return ZWPayServiceHolder.sPayService;
    }

    @Override
    public void show(Activity activity, final OnPaymentSelectedListener listener) {
        CashierDeskDialog dialog = new CashierDeskDialog.Builder(activity)
                .setOnDismissListener(new CashierDeskDialog.OnDialogDismissListener() {
                    @Override
                    public void onDismiss(String payType) {
                        // payType is null when the dialog closed before any row was chosen, and
                        // the listener itself may be null.
                        if (null != listener) {
                            listener.onPaymentSelected(payType);
                        }
                    }
                }).build();
        dialog.show();
    }

    @Override
    public IPayService getPayService(String payType) {
        PaymentFactory factory = new PaymentFactory();
        return factory.getPayService(payType);
    }
}
