/*
 * Wraps three subscription requests behind one callback interface: unsubscribe, subscribe and
 * status query. Each method fetches the HTTP service from the ServiceManager registry and runs its
 * API object with the subscription placed on the RxJava IO scheduler. It then parses the response
 * body as JSON and passes the data object to onSuccess when the success flag is true. Every other
 * outcome becomes onFailure with a RuntimeException whose message is meant for display, since the
 * menu processor toasts it. The three methods share this flow and differ only in which API object
 * they send.
 */
package com.alibaba.jupiter.extension.navigation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.navigation.api.ServiceStatusApi;
import com.alibaba.jupiter.extension.navigation.api.SubscribeAppApi;
import com.alibaba.jupiter.extension.navigation.api.UnsubscribeAppApi;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SubscribeController {

    /**
     * Results arrive on the main thread: the HTTP service's execute already observes there, and
     * subscribeOn here does not change that.
     */
    public interface SubscribeCallback {
        /**
         * data is the response's data object, and it is null when that field is absent.
         */
        void onSuccess(JSONObject data);
        void onFailure(Throwable throwable);
    }

    public void unsubscribeApplication(int serviceId, SubscribeCallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        // A missing HTTP service fails synchronously, on the caller's thread, before any request
        // is made.
        if (null == httpService) {
            callback.onFailure(new RuntimeException("网络服务获取失败！"));
            return;
        }
        // No observeOn is applied here, so the callback runs on whichever thread the stream
        // returned by execute emits on.
        httpService.execute(new UnsubscribeAppApi(serviceId))
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ZWResponse<?>>() {
                    @Override
                    public void accept(ZWResponse<?> response) throws Exception {
                        try {
                            JSONObject jsonObject = JSON.parseObject((String) response.getResult());
                            // getBoolean returns null when success is missing. Unboxing that null
                            // throws inside the try, so the case is reported as a parse error
                            // rather than a network error.
                            if(null != jsonObject && jsonObject.getBoolean("success")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // onSuccess runs inside the try, so an exception thrown by the
                                // caller's handler is also caught and turned into onFailure with
                                // the parse-error message.
                                callback.onSuccess(data);
                            }else {
                                callback.onFailure(new RuntimeException("网络错误！"));
                            }
                        }catch (Exception e) {
                            //解析错误
                            callback.onFailure(new RuntimeException("数据解析错误！"));
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //网络错误
                        callback.onFailure(new RuntimeException("网络错误！"));
                        // Transport or stream errors reach here. The user sees only the fixed
                        // message, while the original throwable is logged under the Subscribe tag.
                        GLog.e("Subscribe", throwable.getMessage(), throwable);
                    }
                });
    }

    /**
     * Same flow as unsubscribeApplication, sending serviceId together with serviceImg through
     * SubscribeAppApi.
     */
    public void subscribeApplication(int serviceId, String serviceImg, SubscribeCallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (null == httpService) {
            callback.onFailure(new RuntimeException("网络服务获取失败！"));
            return;
        }
        httpService.execute(new SubscribeAppApi(serviceId, serviceImg))
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ZWResponse<?>>() {
                    @Override
                    public void accept(ZWResponse<?> response) throws Exception {
                        try {
                            JSONObject jsonObject = JSON.parseObject((String) response.getResult());
                            // Parse errors, failure flags and the callback's own exceptions are
                            // handled exactly as in unsubscribeApplication.
                            if(null != jsonObject && jsonObject.getBoolean("success")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                callback.onSuccess(data);
                            }else {
                                callback.onFailure(new RuntimeException("网络错误！"));
                            }
                        }catch (Exception e) {
                            //解析错误
                            callback.onFailure(new RuntimeException("数据解析错误！"));
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //网络错误
                        callback.onFailure(new RuntimeException("网络错误！"));
                        GLog.e("Subscribe", throwable.getMessage(), throwable);
                    }
                });
    }

    /**
     * Same flow, querying status for servicePath and serviceId; SubscribeMenuProcessor passes its
     * page URL as servicePath.
     */
    public void queryServiceStatus(String servicePath, int serviceId, SubscribeCallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (null == httpService) {
            callback.onFailure(new RuntimeException("网络服务获取失败！"));
            return;
        }
        httpService.execute(new ServiceStatusApi(servicePath, serviceId))
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ZWResponse<?>>() {
                    @Override
                    public void accept(ZWResponse<?> response) throws Exception {
                        try {
                            JSONObject jsonObject = JSON.parseObject((String) response.getResult());
                            // Same success, null-flag and callback-exception handling as the other
                            // two methods.
                            if(null != jsonObject && jsonObject.getBoolean("success")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                callback.onSuccess(data);
                            }else {
                                callback.onFailure(new RuntimeException("网络错误！"));
                            }
                        }catch (Exception e) {
                            //解析错误
                            callback.onFailure(new RuntimeException("数据解析错误！"));
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //网络错误
                        callback.onFailure(new RuntimeException("网络错误！"));
                        GLog.e("Subscribe", throwable.getMessage(), throwable);
                    }
                });
    }
}
