/*
 * Bridges JavaScript payment calls to four payment paths: the ProductGroupPay activity, the WeChat
 * SDK, the Alipay PayTask and the UnionPay assistant. Each path reports back through
 * mCallbackContext, mostly as JSON text whose status is "1" for success, "2" for failure and "3"
 * for a user cancel. WeChat and UnionPay results arrive later as RxBus events on the
 * "wechatResult" and "unionResult" topics, and each request subscribes just before that event can
 * come. Alipay blocks on its own thread, and the ProductGroupPay result returns through
 * onActivityResult under request code 2211.
 */
package com.eldero.android.product.application.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.jssdklib.pay.ProductGroupPay;
import com.eldero.android.platform.rxutils.RxBus;
import com.eldero.android.platform.rxutils.RxEventMsg;
import com.eldero.android.product.application.pay.model.PayResponse;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PayPlugin extends BaseCordovaPlugin{
    /**
     * Kept as fields so each event handler can cancel its own subscription; a new request replaces
     * the reference held from the previous one.
     */
    private Subscription wechatPaySubscription,unionPaySubscription;
    @Override
    protected boolean execute(String action, JSONArray args) throws JSONException {
        // Stays false when no branch matches, so the caller can tell the action was not handled.
        boolean flag=false;
        if("pay".endsWith(action)){
            // Positional arguments are order id, product name, total price, time and pay type;
            // getString throws JSONException for a missing index, and that exception leaves
            // execute.
            payToBeecloud(args.getString(0), args.getString(1), args.getString(2),
                    args.getString(3), args.getString(4));
            flag=true;
        }else if("wechatPay".endsWith(action)){
            // Seven positional strings are copied one to one into the WeChat PayReq fields below.
            String appId = args.getString(0);
            String partnerId = args.getString(1);
            String prepayId = args.getString(2);
            String packageValue = args.getString(3);
            String nonceStr = args.getString(4);
            String timeStamp = args.getString(5);
            String sign = args.getString(6);
            wechatPay(appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign);
            flag=true;
        }else if("aliPay".endsWith(action)){
            String orderInfo=args.getString(0);
            aliPay(orderInfo);
            flag=true;
        }else if("unionPay".endsWith(action)){
            // The trade number and mode go unchanged to UPPayAssistEx.startPay.
            String tn = args.getString(0);
            String mode = args.getString(1);
            unionPay(tn,mode);
            flag=true;
        }
        return flag;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the WeChat subscription is released here.
        if(wechatPaySubscription != null){
            wechatPaySubscription.unsubscribe();
        }
    }
    /**
     * 微信支付
     *
     * @param appId 公众账号ID
     * @param partnerId 商户号
     * @param prepayId 支付ID
     * @param packageValue 扩展字段
     * @param nonceStr 随机字符串
     * @param timeStamp 时间戳
     * @param sign 签名
     */
    private void wechatPay(String appId, String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp,String sign) {
        // Created without an app id; the id from the request is registered further down, before
        // sending.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(cordova.getActivity(), null);
        if (!msgApi.isWXAppInstalled()) {
            mCallbackContext.error("您没有安装微信App，请先下载后支付");
        } else {
            // 检查当前微信版本是否支持支付功能
            int wxSdkVersion = msgApi.getWXAppSupportAPI();
            // Rejects WeChat installs whose supported API level is below this threshold before any
            // request is built.
            if (wxSdkVersion < 0x22000001) {
                mCallbackContext.error("当前微信版本不支持支付模式");
            } else {
                // 注册appId到微信
                msgApi.registerApp(appId);
                // 获取付款需要的参数
                PayReq req = new PayReq();
                req.appId = appId;
                req.partnerId = partnerId;
                req.prepayId = prepayId;
                req.packageValue = packageValue;
                req.nonceStr = nonceStr;
                req.timeStamp = timeStamp;
                req.sign = sign;
                // 发动支付请求
                boolean isSend = msgApi.sendReq(req);
                // false means the SDK did not hand the request to WeChat, so the caller gets
                // failure status 2 at once.
                if (!isSend) {
                    mCallbackContext.error("{\"msg\":\"支付失败\",\"status\":\"2\"}");
                }
                // Whoever posts "wechatResult" must send an RxEventMsg whose content is a Bundle
                // holding boolean "result" and string "message".
                wechatPaySubscription = RxBus.getInstace().toObservable("wechatResult").subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // Unsubscribing first means a payment consumes only the first result
                        // event.
                        wechatPaySubscription.unsubscribe();
                        RxEventMsg rxEventMsg = (RxEventMsg) o;
                        Bundle content = (Bundle) rxEventMsg.getContent();
                        // A Bundle without "result" counts as failure, and a missing message
                        // yields an empty msg.
                        boolean isSuccess = content.getBoolean("result", false);
                        final String message = content.getString("message", "");
                        if(isSuccess) {
                            mCallbackContext.success("{\"msg\":\"支付成功\",\"status\":\"1\"}");
                        }else{
                            mCallbackContext.error("{\"msg\":\""+message+"\",\"status\":\"2\"}");
                        }
                    }
                });
            }
        }
    }
    /**
     * 支付宝支付
     *
     * @param orderInfo 订单信息
     */
    private void aliPay(final String orderInfo) {
        // PayTask.pay blocks until Alipay returns, so it runs on a new thread through subscribeOn;
        // the bare subscribe() just starts it, and the callback is answered from that thread.
        Observable.create(new Observable.OnSubscribe<PayResponse>() {
            @Override
            public void call(Subscriber<? super PayResponse> subscriber) {
                // 构造PayTask 对象
                final PayTask alipay = new PayTask(cordova.getActivity());
                // 调用支付宝支付接口,获取支付结果
                String result = alipay.pay(orderInfo);
                // Compares the whole returned string: "9000" gives success status 1, "6001" gives
                // cancel status 3, and any other value, such as "4000", gives failure status 2.
                if(result.equals("9000")) {
                    mCallbackContext.success("{\"msg\":\"支付成功\",\"status\":\"1\"}");
                }else if(result.equals("6001")){
                    mCallbackContext.error("{\"msg\":\"用户取消了支付\",\"status\":\"3\"}");
                }else{
                    mCallbackContext.error("{\"msg\":\"支付失败\",\"status\":\"2\"}");
                }
                if(subscriber.isUnsubscribed()){
                    subscriber.unsubscribe();
                }
            }
        }).subscribeOn(Schedulers.newThread()).subscribe();
    }

    /**
     * beecloud支付
     * @param id 订单号
     * @param name 商品名称
     * @param allprice 总价
     * @param time 时间
     * @param payType 支付类型，"0"为积分支付
     */
    private void payToBeecloud(String id, String name,
                               String allprice, String time, String payType) {
        // A pay type of "0" only shows a toast; any other value opens ProductGroupPay.
        if (!"0".equals(payType)) {
            // The activity receives price, title, date and order id from the arguments, plus a
            // fixed subtext and user id.
            Intent intent = new Intent(cordova.getActivity(), ProductGroupPay.class);
            intent.putExtra("allprice", allprice);
            intent.putExtra("title", name);
            intent.putExtra("subtext", "暂无");
            intent.putExtra("date", time);
            intent.putExtra("orderid", id);
            intent.putExtra("userid", "fpp");
            // Passing this plugin routes the result to its onActivityResult, where 2211 is the
            // code it checks.
            cordova.startActivityForResult(this, intent, 2211);
        } else {
            Toast.makeText(cordova.getActivity(), "积分支付暂未开放！", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 银联支付
     *
     * @param tn
     * @param mode
     */
    public void unionPay(final String tn, final String mode) {
        // startPay opens UnionPay screens, so it is posted to the UI thread; the subscription
        // below is set up at once on the calling thread.
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UPPayAssistEx.startPay(cordova.getActivity(), null, null, tn, mode);
            }
        });
        // The posted Bundle's "result" string is matched ignoring case against success, fail and
        // cancel; any other value sends nothing even though the subscription has already ended.
        unionPaySubscription = RxBus.getInstace().toObservable("unionResult").subscribe(new Action1() {
            @Override
            public void call(Object o) {
                unionPaySubscription.unsubscribe();
                RxEventMsg rxEventMsg = (RxEventMsg) o;
                Bundle content = (Bundle) rxEventMsg.getContent();
                String result = content.getString("result", "");
                if (result.equalsIgnoreCase("success")) {
                    mCallbackContext.success("{\"msg\":\"支付成功\",\"status\":\"1\"}");
                }else if (result.equalsIgnoreCase("fail")) {
                    mCallbackContext.error("{\"msg\":\"支付失败\",\"status\":\"2\"}");
                }else if (result.equalsIgnoreCase("cancel")) {
                    mCallbackContext.error("{\"msg\":\"用户取消了支付\",\"status\":\"3\"}");
                }
            }
        });
    }
    // 监听beecloud支付结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Success needs both code 2211 and RESULT_OK; a cancel or any other request code reports
        // failure, and both replies are plain text rather than JSON.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 2211 && resultCode == Activity.RESULT_OK) {
            mCallbackContext.success("支付成功!");
        } else {
            mCallbackContext.error("支付失败!");
        }
    }
}
