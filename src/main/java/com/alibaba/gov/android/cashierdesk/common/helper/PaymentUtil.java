/*
 * Builds the payment list from the "payments" array in the cashierDesk module_config setting. Each
 * element becomes a Payment with its desc, type, implClass and appKey, kept in array order.
 */
package com.alibaba.gov.android.cashierdesk.common.helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.cashierdesk.common.data.Payment;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class PaymentUtil {

    private static List<Payment> sPaymentList;

    public static List<Payment> getPayments() {
        // The list is parsed only on the first call and cached in the static field, so later calls
        // return the same list without rereading configuration.
        if (sPaymentList == null) {
            sPaymentList = new ArrayList<>();
            JSONObject moduleConfig = JSONObject.parseObject(AppConfig.getString("cashierDesk",
                    "module_config"));
            JSONArray array = moduleConfig.getJSONArray("payments");
            for (int i = 0; i < array.size(); i++) {
                JSONObject bankJsonObject = (JSONObject) array.get(i);
                Payment paymentData = new Payment();
                paymentData.setDesc(bankJsonObject.getString("desc"));
                paymentData.setType(bankJsonObject.getString("type"));
                paymentData.setImplClass(bankJsonObject.getString("implClass"));
                paymentData.setAppKey(bankJsonObject.getString("appKey"));
                sPaymentList.add(paymentData);
            }
        }
        return sPaymentList;
    }
}
