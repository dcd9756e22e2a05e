/*
 * Sends a configuration record to a fixed config-portal endpoint, along with the app id and, when
 * known, the signed-in user's id. The public entry point uses the HTTP service from the
 * ServiceManager. The request body is built inside request() from a ConfigRecordParam serialized
 * by fastjson, and the response is only logged. A second path builds the same parameter on a new
 * thread and sends it through an RPC proxy. Neither path reports success or failure back to the
 * caller.
 */
package com.alibaba.gov.android.config.request.rpc.configrecord;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.config.request.common.AppConfigHelper;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.functions.Consumer;

public class UploadConfigRecord {

    private static final String TAG = "UploadConfigRecord";

    /**
     * This URL is not formatted by environment, unlike the config loaders, so every build posts to
     * the same host.
     */
    private static final String path = "https://bops.config-portal.example/wireless/endpoint/portal/config/insertConfigRecord";

    /**
     * Any Throwable raised while setting up the upload is caught and dropped, so callers never see
     * an exception. Errors emitted by the request itself go to the error consumer in
     * uploadConfigRecordWithHttp.
     */
    public static void uploadConfigRecord(final JSONObject jsonObject) {
        try {
            // 通过http上传配置
            uploadConfigRecordWithHttp(jsonObject);
        } catch (Throwable throwable) {

        }
    }

    private static void uploadConfigRecordWithHttp(final JSONObject jsonObject) {
        // When no HTTP service is registered, the record is not sent and nothing is logged.
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService != null) {
            httpService.execute(new ZWBaseApi<String>() {

                @Override
                public ZWRequest request() {
                    // The app id and user id are read each time request() runs, not when
                    // uploadConfigRecord was called.
                    ZWRequest zwRequest = new ZWRequest.Builder(path)
                            .post().build();
                    ConfigRecordParam param = new ConfigRecordParam();
                    param.setAppId(AppConfigHelper.getAppId());
                    param.setRecord(jsonObject);
                    // The user id is optional: with no user service or no current user, the param
                    // goes out without it.
                    IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
                    if (userManagerService != null) {
                        UserInfo userInfo = userManagerService.getUserInfo();
                        if (userInfo != null) {
                            param.setUserId(userInfo.getUserId());
                        }
                    }
                    String jsonBody = buildJsonBody(param);
                    zwRequest.setRequestBody(new ZWJSONObjectRequestBody(jsonBody));
                    return zwRequest;
                }

            }).subscribe(new Consumer<ZWResponse<?>>() {
                // The response body is ignored; only its arrival is logged.
                @Override
                public void accept(ZWResponse<?> zwResponse) throws Exception {
                    GLog.i(TAG, "uploadConfigRecord response...");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    GLog.e(TAG, throwable.getLocalizedMessage(), throwable);
                }
            });
        }
    }

    /**
     * Serializes the param with fastjson. If that throws, the stack trace is printed and an empty
     * string becomes the request body.
     */
    private static String buildJsonBody(ConfigRecordParam param) {
        try {
            return JSON.toJSONString(param);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return "";
    }

    /**
     * RPC alternative to the HTTP path. It builds the same ConfigRecordParam on a newly started
     * thread, calls recordConfig on the proxy there, and logs any Exception instead of rethrowing
     * it.
     */
    private static void uploadConfigWithMgop(final JSONObject jsonObject) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ZWRpcService zwRpcService = (ZWRpcService) ServiceManager.getInstance().getService(ZWRpcService.class.getName());
                    // Without a registered RPC service, nothing is sent and nothing is logged.
                    if (zwRpcService != null) {
                        IConfigRecordService service =
                                zwRpcService.getRpcProxy(IConfigRecordService.class);
                        ConfigRecordParam param = new ConfigRecordParam();
                        param.setAppId(AppConfigHelper.getAppId());
                        param.setRecord(jsonObject);
                        IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
                        if (userManagerService != null) {
                            UserInfo userInfo = userManagerService.getUserInfo();
                            if (userInfo != null) {
                                param.setUserId(userInfo.getUserId());
                            }
                        }
                        service.recordConfig(param);
                    }
                } catch (Exception e) {
                    GLog.e(TAG, e.getLocalizedMessage(), e);
                }
            }

        }).start();
    }

}
