/*
 * Sends one MGOP RPC call on a new background thread and reports the result on the main thread.
 * The constructor keeps the params and the login flag and puts non-empty headers on an EGopApi.
 * Execute then picks the proxy interface by that flag and calls getResult with the params. It
 * posts either onSuccess, with the result converted to JSON, or onError.
 */
package com.alibaba.android.tesseract.core.request.mgop;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.tesseract.core.request.IRequestCallback;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.rpc.EGopApi;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.Map;

/**
 * MGOP 请求
 */
public class MgopRequest {

    private Map<String, String> params;

    private boolean needLogin;

    private EGopApi egopApi;

    public MgopRequest(Map<String, String> extraParams, Map<String, String> headers, boolean needLogin) {
        this.params = extraParams;
        this.needLogin = needLogin;
        egopApi = new EGopApi();
        // Null or empty headers leave the EGopApi without a header object.
        if (headers != null && !headers.isEmpty()) {
            egopApi.setHeader((JSONObject) JSONObject.toJSON(headers));
        }
    }

    public void execute(IRequestCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A main-looper Handler makes the callbacks run on the UI thread instead of this
                // worker thread.
                Handler handler = new Handler(Looper.getMainLooper());
                try {
                    ZWRpcService rpcService = (ZWRpcService) ServiceManager.getInstance().getService(ZWRpcService.class.getName());
                    IMgopRequestService service;
                    // needLogin chooses IMgopWithLoginRequestService over IMgopRequestService, and
                    // both are used through the IMgopRequestService type.
                    if (!needLogin) {
                        service = rpcService.getRpcProxy(IMgopRequestService.class, egopApi);
                    } else {
                        service = rpcService.getRpcProxy(IMgopWithLoginRequestService.class, egopApi);
                    }
                    final MgopRequestResult result = service.getResult(params);
                    if (callback != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess((JSONObject) JSONObject.toJSON(result), null);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception becomes onError with code -1 and a fixed message, and the
                    // exception detail is dropped. This covers the lookup, including a missing RPC
                    // service, the proxy creation and the call itself.
                    if (callback != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(-1, "请求失败，请重试~", null);
                            }
                        });
                    }
                }
            }
        }).start();
    }

}
