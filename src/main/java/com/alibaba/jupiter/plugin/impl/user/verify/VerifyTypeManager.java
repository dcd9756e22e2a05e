/*
 * Drives one verification run for a page. addParams stores the request parameters and page
 * callback, then startVerify builds a VerifyChain from the chosen VerifyType's types on a
 * background thread and starts it on the UI thread. For a face type it first asks the server,
 * through a synchronous GainFaceTypeApi call, which face service and bizNo to use.
 * notifyUserCancel replaces the pending steps with a callback step and reports a cancel.
 */
package com.alibaba.jupiter.plugin.impl.user.verify;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Pair;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.HandlerUtils;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.impl.user.VerifyTypeResult;
import com.alibaba.jupiter.plugin.impl.user.api.GainFaceTypeApi;

import java.util.HashMap;
import java.util.Map;

public class VerifyTypeManager {


    private static VerifyTypeManager verifyTypeManager;

    public static final String VERIFY_FINISH_EVENT = "verify_finish";

    private VerifyTypeManager() {
    }

    public static VerifyTypeManager getInstance() {
        if (verifyTypeManager == null) {
            verifyTypeManager = new VerifyTypeManager();
        }
        return verifyTypeManager;
    }

    private JSONObject params;
    private IJSCallback ijsCallback;
    private VerifyChain verifyChain;
    /**
     * Set false by each startVerify and true by notifyUserCancel; the posted start checks it, so a
     * cancel made while the chain is still being built stops it from starting.
     */
    private volatile boolean cancelled;


    /**
     * 添加参数
     */
    public void addParams(JSONObject params, IJSCallback ijsCallback) {
        this.params = params;
        this.ijsCallback = ijsCallback;
        // An empty chain here lets notifyUserCancel work before any startVerify; addParams must be
        // called before either.
        verifyChain = new VerifyChain();
    }

    public void startVerify(Context context, VerifyTypeResult.VerifyType verifyType, boolean userSelect) {
        cancelled = false;
        // Off the UI thread because getFaceType makes a blocking network call.
        new Thread(() -> {
            VerifyChain chain = new VerifyChain();
            for (String type : verifyType.types) {
                if (VerifyTypeEnum.VERIFY_TYPE_SMS.equals(type)) {
                    chain.addInterceptor(new SmsVerifyInterceptor(context, userSelect));
                }
                if ("face".equals(type)) {
                    Pair bizNo = getFaceType(params);
                    // With the callback step alone, process gives it the empty map; its missing
                    // resultCode fails parseInt, so the page gets code 1.
                    if (bizNo == null) {
                        // If the face type lookup fails, no step runs: only the final callback
                        // step is kept, which reports the failure.
                        chain.clearInterceptors();
                        // The break also skips types after face, so a later sms entry is never
                        // added.
                        break;
                    }
                    // passport and kexin both use the kexin service; any other face type adds no
                    // face step.
                    switch ((String) bizNo.first) {
                        case VerifyTypeEnum.VERIFY_TYPE_PASSPORT:
                        case VerifyTypeEnum.VERIFY_TYPE_KEXIN:
                            chain.addInterceptor(new KexinVerifyInterceptor(context, (String) bizNo.second, userSelect));
                            break;
                        case VerifyTypeEnum.VERIFY_TYPE_ALIPAY:
                            chain.addInterceptor(new AlipayVerifyInterceptor(context, (String) bizNo.second, userSelect));
                            break;
                        default:
                            break;
                    }
                }
            }
            // Added last every time, so processLast from any step lands here.
            chain.addInterceptor(new JSCallbackInterceptor());

            // The chain starts on the UI thread with an empty result map, unless the user has cancelled.
            HandlerUtils.getUiThreadHandler().post(() -> {
                if (cancelled) {
                    return;
                }
                // Stored only now, so a cancel during the build acts on the chain from addParams
                // or the previous run.
                verifyChain = chain;
                chain.process(params, new HashMap<>(), ijsCallback);
            });
        }).start();

    }

    public void notifyUserCancel() {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("resultCode", String.valueOf(-1));
        dataMap.put("failMessage", "用户已取消");
        cancelled = true;
        // Dropping the pending steps and adding a fresh callback step makes processLast report
        // code -1 at once.
        verifyChain.clearInterceptors();
        verifyChain.addInterceptor(new JSCallbackInterceptor());
        verifyChain.processLast(params, dataMap, ijsCallback);
    }


    /**
     * Returns (verifyType, bizNo) from a reply like {success: true, data: {verifyType: "kexin",
     * bizNo: ...}}, or null when success is false, data is absent or anything throws. A missing
     * success value fails the Boolean unboxing and also yields null. On failure, a non-empty
     * errorMsg is shown as a toast.
     */
    public Pair<String, String> getFaceType(JSONObject params) {
        Pair pair = null;
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        ZWResponse execute = httpService.executeSync(new GainFaceTypeApi(params));
        try {
            JSONObject resultObject = (JSONObject) JSONObject.parse((String) execute.getResult());
            if (resultObject != null && (Boolean) resultObject.get("success")) {
                JSONObject resultObj = resultObject.getJSONObject("data");
                if (resultObj != null) {
                    pair = new Pair<>(resultObj.getString("verifyType"), resultObj.getString("bizNo"));
                }
            } else {
                String errorMsg = resultObject.getString("errorMsg");
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showToast(errorMsg);
                }
            }
        } catch (Throwable throwable) {
            GLog.e("VerifyTypeManager", Log.getStackTraceString(throwable));
        }
        return pair;
    }

    public interface VerifyTypeEnum {
        String VERIFY_TYPE_ALIPAY = "alipay";
        String VERIFY_TYPE_KEXIN = "kexin";
        String VERIFY_TYPE_NETIDCARD_ALIPAY = "netIdCardWithAlipay";
        String VERIFY_TYPE_NETIDCARD_KEXIN = "netIdCardWithKeXin";
        String VERIFY_TYPE_PASSPORT = "passport";
        String VERIFY_TYPE_SMS = "sms";
        String VERIFY_TYPE_WEIXIN = "weixin";
    }
}
