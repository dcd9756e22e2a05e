/*
 * Talks to the payment gateway in two steps for each operation. First it posts to a random-number
 * endpoint, and only a reply with result "true" goes on. It then builds a request id from the
 * client code, the current time and the random value, and posts a whitespace-stripped JSON string
 * as requestContent together with that id. researchDigitalTvJFInfo looks up a customer and passes
 * the output object to a search callback; researchDigitalTvPayInfo creates an order and passes
 * back the output URL. getDigitalTvPayUrl builds the same order as a GET address without sending
 * anything.
 */
package com.eldero.android.product.application.cxproject.payment.mvp;

import android.util.Log;

import com.fenghj.android.utilslibrary.JLog;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.MyUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HSPaymentModel {
    /**
     * Customer id and name from the latest researchDigitalTvPayInfo call, read later by the nested
     * callback when it builds the order. A second call made before the first finishes changes what
     * the first sends.
     */
    private String cusIdss;
    private String cusNamess;

    //查询缴费
    public void researchDigitalTvJFInfo(String account, HSPaymentSearchConstract.RequestCallback callback) {
        String Radom = "http://app.example/jmp/interfaces/upg/randomNum.do";
        RequestParams params= new RequestParams(Radom);
        // Step one fetches a random value; nothing else is sent until this reply arrives.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                JSONObject jsonObject = new JSONObject(result);
                String res = jsonObject.optString("result");
                // Only result "true" continues; any other reply ends the lookup without calling
                // either callback.
                if("true".equals(res)) {
                    String random = jsonObject.optString("random");
                    String urls = getDigitalTvSearchUrl(random);
                    String cusId = account;
                    String clientCode = "630301";
                    String areid = "6302";
                    String exten = "12345";
                    long times = System.currentTimeMillis();
                    String dateStr = MyUtils.datef1(times);
                    // The three parts are joined with no separator, e.g. "630301" + date string +
                    // random value. The same id is also sent as the requestid field.
                    String reqId = clientCode + dateStr + random;

                    // JSON is assembled by hand and values go in unescaped, so the account must
                    // not contain quotes or backslashes. Account "123" gives
                    // {"custid":"123","areaid":"6302","extend":"12345"}.
                    String content = "{\"custid\":" + "\"" + cusId + "\"" + ",\"areaid\":" + "\"" + areid + "\"" +
                            ",\"extend\":" + "\"" + exten + "\"" + "}";

                    // Removes every whitespace character, including inside values: an account of
                    // "100 69" is sent as "10069".
                    String reqContent = content.replaceAll("\\s*", "");

                    RequestParams params = new RequestParams(urls);
                    params.addBodyParameter("requestContent", reqContent);
                    params.addBodyParameter("requestid", reqId);

                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            JLog.i("payment",result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Status "0" leads to requestSuccessed, and a missing status
                                // defaults to "" and leads to requestFailed. optJSONObject yields
                                // null when output is absent or not an object, and that null is
                                // passed on.
                                String rescode = jsonObject.optString("status", "");
                                if ("0".equals(rescode)) {
                                    JSONObject outputJSONObject = jsonObject.optJSONObject("output");
                                    callback.requestSuccessed(outputJSONObject);
                                } else {
                                    callback.requestFailed();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Network errors in the second step report failure and show the server
                        // error toast.
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            callback.requestFailed();
                            ToastUtils.showShort(R.string.server_error);
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //查询缴费---地址
    public String getDigitalTvSearchUrl(String radom) {
        // Returns the same fixed query address whatever random value is passed.
        return "https://203.0.113.10:8081/upg/pay/queryCustInfo.do";
    }

    //缴费详情
    public void  researchDigitalTvPayInfo( String cusIds, String cusNames, String needMoney, HSPaymentPayConstract.OnGetUrlCallback callback){
        // Creates a payment order. After the random-number step, it posts the order to the gateway
        // and passes a non-empty output string to getSuccessed as the pay page URL. An empty
        // output, a non-"true" random reply or a network error in the gateway post calls
        // getFailed.
        String Radom = "http://app.example/jmp/interfaces/upg/randomNum.do";
        RequestParams params= new RequestParams(Radom);

        cusIdss = cusIds;
        cusNamess = cusNames;

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String res = jsonObject.optString("result");
                    if("true".equals(res)) {
                        String random = jsonObject.optString("random");
                        String clientCode = "630301";
                        String areid = "6302";
                        String redircUrl = "http://app.example/jmportal/payResult/index.html";
                        String noticeActionUrl = "http://gov.example/";
                        long times = System.currentTimeMillis();
                        String dateStr = MyUtils.datef1(times);
                        // This one id is used three times: as orderNo inside orderInfo, as orderNo
                        // at the top level, and as the requestid field.
                        String reqId = clientCode + dateStr + random;

                        String procuctName = "数字电视缴费";
                        String isOrder = "Y";
                        String payments = "0404";
                        String ordertype = "01";
                        String city = "HS";

                        // With needMoney "50", the fee and totalFee both become "50". The caller's
                        // string is copied unchanged, so its format is whatever the caller passes.
                        String orderInfo = "{\"orderNo\":" + "\"" + reqId + "\"" + ",\"productList\":[{\"productName\":\"" +
                                procuctName + "\"" + ",\"fee\":\"" + needMoney + "\"" + "}]}";
                        String custInfo = "{\"custname\":" + "\"" + cusNamess + "\"" + ",\"custid\":" + "\"" + cusIdss + "\"" + ",\"area\":" +
                                "\"" + areid + "\"" + ",\"city\":" + "\"" + city + "\"" + "}";
                        // orderInfo and custInfo are concatenated without surrounding quotes, so
                        // they end up as nested objects, not strings.
                        String content = "{\"orderInfo\":" + orderInfo + ",\"custInfo\":" + custInfo + ",\"totalFee\":" + "\"" + needMoney +
                                "\"" + ",\"redirectUrl\":" + "\"" + redircUrl + "\"" + ",\"noticeAction\":" + "\"" + noticeActionUrl +
                                "\"" + ",\"orderType\":" + "\"" + ordertype + "\"" + ",\"isOrder\":" + "\"" + isOrder + "\"" +
                                ",\"orderNo\":" + "\"" + reqId + "\"" + ",\"payments\":" + "\"" + payments + "\"" + "}";

                        // Whitespace is stripped from the whole text, so a customer name
                        // containing spaces is sent with the spaces removed.
                        String reqContent = content.replaceAll("\\s*", "");

                        String payUrl = "https://203.0.113.10:8081/upg/pay/gateway.do";
                        RequestParams params1 = new RequestParams(payUrl);
                        params1.addBodyParameter("requestContent", reqContent);
                        params1.addBodyParameter("requestid", reqId);

                        x.http().post(params1, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    // optString with a default returns "" rather than null when
                                    // output is missing, so the emptiness test decides between
                                    // success and failure.
                                    String outPutUrl = new JSONObject(result).optString("output", "");
                                    if (outPutUrl != null && !"".equals(outPutUrl)) {
                                        callback.getSuccessed(outPutUrl);

                                    } else {
                                        callback.getFailed();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Log.i("payment", "payResult===" + res);
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                callback.getFailed();
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                            }

                            @Override
                            public void onFinished() {
                            }
                        });
                    }else{
                        // A random-number reply other than "true" fails at once, without
                        // contacting the gateway.
                        callback.getFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed random-number request only shows a toast; the callback is not called.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showShort(R.string.server_error);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //拼接缴费地址
    public String getDigitalTvPayUrl( String cusId, String cusName, String needMoney, String radom){
        // Builds the same order JSON as researchDigitalTvPayInfo but returns it as a GET address
        // instead of posting it. The caller supplies the random value, so no network call happens
        // here.
        String cusIds = cusId;
        String cusNames = cusName;
        cusIds = "10069276782";
        cusNames = "张三";
        String clientCode = "630301";
        String areid = "6302";
        String redircUrl = "http://app.example/jmportal/payResult/index.html";
        String noticeActionUrl = "http://gov.example/";
        long times = System.currentTimeMillis();
        String dateStr = MyUtils.datef1(times);
        String reqId = clientCode + dateStr + radom;
        String procuctName = "数字电视缴费";
        String isOrder = "Y";
        String payments = "0404";
        String ordertype = "01";
        String city = "HS";
        String orderInfo = "{\"orderNo\":" + "\"" + reqId + "\"" + ",\"productList\":[{\"productName\":\"" +
                procuctName + "\"" + ",\"fee\":\"" + needMoney + "\"" + "}]}";
        String custInfo = "{\"custname\":" + "\"" + cusNames + "\"" + ",\"custid\":" + "\"" + cusIds + "\"" + ",\"area\":" +
                "\"" + areid + "\"" + ",\"city\":" + "\"" + city + "\"" + "}";
        String content = "{\"orderInfo\":" + orderInfo + ",\"custInfo\":" + custInfo + ",\"totalFee\":" + "\"" + needMoney +
                "\"" + ",\"redirectUrl\":" + "\"" + redircUrl + "\"" + ",\"noticeAction\":" + "\"" + noticeActionUrl +
                "\"" + ",\"orderType\":" + "\"" + ordertype + "\"" + ",\"isOrder\":" + "\"" + isOrder + "\"" +
                ",\"orderNo\":" + "\"" + reqId + "\"" + ",\"payments\":" + "\"" + payments + "\"" + "}";
        String reqContent = content.replaceAll("\\s*", "");
        // URL-encodes the stripped JSON so braces and quotes survive in a query string, e.g.
        // {"a":"b"} becomes %7B%22a%22%3A%22b%22%7D. If encoding throws, the unencoded stripped
        // text from the line before is kept.
        try {
            reqContent = URLEncoder.encode(content.replaceAll("\\s*", ""), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // requestid is appended without encoding; it holds the client code, the date string and
        // the random value.
        String payUrl = "https://203.0.113.10:8081/upg/pay/gateway.do" + "?requestid=" + reqId + "&" + "requestContent=" + reqContent ;
        JLog.i("payment",payUrl);
        return payUrl;
    }


}
