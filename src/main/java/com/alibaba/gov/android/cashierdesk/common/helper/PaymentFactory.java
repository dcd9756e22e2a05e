/*
 * Resolves a payment type to an initialized IPayService. It finds the configured Payment of that
 * type through PaymentUtil, instantiates its implementation class by reflection, and uses a
 * built-in class name when none is configured. It then calls init with the payment's app key. An
 * empty type returns null quietly, while an unknown type or any exception shows a toast and
 * returns null.
 */
package com.alibaba.gov.android.cashierdesk.common.helper;

import android.text.TextUtils;

import com.alibaba.gov.android.api.cashierdesk.IPayService;
import com.alibaba.gov.android.cashierdesk.common.data.Payment;
import com.alibaba.gov.android.foundation.utils.ToastUtil;

public class PaymentFactory {

    public IPayService getPayService(String currentPayType) {
        IPayService service = null;
        if (!TextUtils.isEmpty(currentPayType)) {
            Payment currentPayment;
            try {
                currentPayment = getCurrentPayment(currentPayType);
                if (null != currentPayment) {
                    String implClass = currentPayment.getImplClass();
                    if (TextUtils.isEmpty(implClass)) {
                        implClass = getDefaultImplClass(currentPayType);
                    }
                    // The class must be present with a public no-argument constructor. A type with
                    // no built-in name yields an empty string here, so loading throws into the
                    // catch.
                    service = (IPayService) Class.forName(implClass).newInstance();
                    if (null != service) {
                        service.init(currentPayment.getAppKey());
                    }
                    return service;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ToastUtil.showToast("抱歉，暂不支持该支付方式");
        }

        return null;
    }

    /**
     * Matches the type exactly and case-sensitively. If types repeat, the first matching entry
     * wins, and null means the type is not configured.
     */
    private Payment getCurrentPayment(String currentPayType) {
        for (Payment pay : PaymentUtil.getPayments()) {
            if (currentPayType.equals(pay.getType())) {
                return pay;
            }
        }
        return null;
    }

    /**
     * 如果未配置 implClass 则返回默认配置的 class
     *
     * @param paymentType 支付方式
     * @return 默认配置的 implClass
     */
    private String getDefaultImplClass(String paymentType) {
        if (PaymentType.TYPE_ALIPAY.equals(paymentType)) {
            return "com.alibaba.gov.android.pay.alipay.AlipayService";
        } else if (PaymentType.TYPE_UNION_PAY.equals(paymentType)) {
            return "com.alibaba.gov.android.pay.unionpay.UnionpayService";
        } else if (PaymentType.TYPE_WECHAT_PAY.equals(paymentType)) {
            return "com.alibaba.gov.android.pay.wechatpay.WechatPayService";
        }

        return "";
    }

}
