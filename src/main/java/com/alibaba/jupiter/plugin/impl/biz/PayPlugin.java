/*
 * Starts a payment through the cashier service. It checks platform and arg, maps platform "1", "2"
 * or "3" to a pay channel, and runs that channel's pay on the current activity. It then turns the
 * channel's result map into success or failure. Failure codes: 2 bad input, 1001 empty credential,
 * 5 no service, 1002 unknown platform, 1 null result, 1003 non-success status.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.cashierdesk.ICashierService;
import com.alibaba.gov.android.api.cashierdesk.IPayCallback;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.tools.JsonTools;

import java.util.Map;

/**
 * <p>开放支付能力</p>
 *
 * 接收Web端调用参数示例
 *
 * <pre>
 *     {
 *         "platform": "1", // 1:支付宝 2；微信 3 ：银联
 *         "arg": {
 *             "credential": "", // 参数是订单交易信息(交易单或者订单号)
 *             "inSandBox": "" // 是否是沙箱环境
 *         }
 *     }
 * </pre>
 */
public class PayPlugin extends EGApiPlugin{

    @Override
    public void execute(JSONObject data, IJSCallback callback) {
        String platform = JsonTools.getStringValue(data, "platform");
        JSONObject arg = data.getJSONObject("arg");
        // Both values are checked before arg is read, because reading credential from a null arg
        // would throw.
        if(arg == null || TextUtils.isEmpty(platform)){
            callback.onFailure(2, "pl = "+platform+"arg = "+arg);
            return;
        }
        String credential = arg.getString("credential");
        // inSandBox may be absent; null is treated as false when pay is called.
        Boolean inSandBox = arg.getBoolean("inSandBox");
        if(TextUtils.isEmpty(credential)){
            callback.onFailure(1001, "credential is null");
            return;
        }
        ICashierService cashierService = ServiceManager.getInstance().getService(ICashierService.class.getName());
        if(cashierService == null){
            callback.onFailure(5,"not Init");
            return;
        }
        // 1、获取支付的渠道
        String channel;
        // Platform is compared as a string, so for example "4" reaches the 1002 branch before any
        // service call is made.
        if(TextUtils.equals(platform, "1")){
            channel = "AliPay";
        }else if(TextUtils.equals(platform, "2")){
            channel = "WeChatPay";
        }else if(TextUtils.equals(platform, "3")){
            channel = "UnionPay";
        }else {
            callback.onFailure(1002, platform+" is not supported");
            return;
        }
        // 2、吊起支付
        cashierService.getPayService(channel).pay((Activity) mContext, credential, inSandBox == null ? false : inSandBox.booleanValue(), new IPayCallback() {
            @Override
            public void onPayResult(Map<String, String> result) {
                // 3、结果处理
                if(result == null){
                    callback.onFailure(1, "result is null");
                    return;
                }
                // 支付宝 resultStatus == 9000，微信 resultStatus == 0，银联 resultStatus == 200， 才算支付成功。
                String ret = result.get("resultStatus");
                String message = result.get("message");
                // The success status depends on the platform captured from the outer call. For
                // example, platform "2" with resultStatus "0" succeeds, but "0" under platform "1"
                // fails with 1003 and the text "ret 0:" followed by the message.
                if((TextUtils.equals(platform, "1") && TextUtils.equals(ret, "9000"))
                        || (TextUtils.equals(platform, "2") && TextUtils.equals(ret, "0"))
                        || (TextUtils.equals(platform, "3") && TextUtils.equals(ret, "200"))){
                    callback.onSuccess();
                }else {
                    callback.onFailure(1003, "ret "+ret+":"+message);
                }
            }
        });
    }

}
