/*
 * Hands an order string to the Alipay SDK on a background thread and passes the SDK's result map
 * to the caller's callback through a Handler. pay creates the handler on the calling thread, so
 * the result is handled on that thread's looper. The worker thread picks the sandbox or online
 * environment, runs the blocking payV2 call, and posts the map tagged SDK_PAY_FLAG.
 */
package com.alibaba.gov.android.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alibaba.gov.android.api.cashierdesk.IPayCallback;
import com.alibaba.gov.android.api.cashierdesk.IPayService;
import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayService implements IPayService {

    /**
     * Message tag that PayResultHandler matches; messages with any other what value are ignored.
     */
    private static final int SDK_PAY_FLAG = 1001;

    @Override
    public void init(String accessKey) {

    }

    @Override
    public void pay(Activity activity, final String orderInfo, final boolean isSandbox, IPayCallback callback) {
        // Built here, before the thread starts, because Handler() binds to the looper of the
        // thread that constructs it.
        final PayResultHandler handler = new PayResultHandler(callback);

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                if (isSandbox) {
                    EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
                } else {
                    EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);
                }
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow returns, so it runs on payThread rather than
                // on the caller's thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }



    private static class PayResultHandler extends Handler {

        private IPayCallback mPayCallback;

        private PayResultHandler(IPayCallback callback) {
            super();
            mPayCallback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    if (mPayCallback != null) {
                        mPayCallback.onPayResult((Map<String, String>) msg.obj);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

}
