/*
 * Fetches client configuration over HTTP from two endpoints and stores each result separately.
 * loadConfig posts a ConfigParam (app, device, network, version, platform and optional user id) to
 * the legacy getAllConfig path and saves the returned data through ConfigUtil. It then calls
 * loadNewConfig, which posts to the clientConfig path and saves through NewConfigUtil. Both hosts
 * depend on EnvUtil.isRelease, and both requests need an IZWHttpService registered in the
 * ServiceManager; without one, neither is sent. Failures are only logged, and the matching save is
 * then not called.
 */
package com.alibaba.gov.android.config.request.rpc.loadconfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.config.manager.ConfigUtil;
import com.alibaba.gov.android.config.manager.NewConfigUtil;
import com.alibaba.gov.android.config.request.common.AppConfigHelper;
import com.alibaba.gov.android.config.request.common.ILoadConfig;
import com.alibaba.gov.android.foundation.env.EnvUtil;
import com.alibaba.gov.android.foundation.utils.DeviceInfoUtil;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.NetworkInfoUtil;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.functions.Consumer;

public class HttpLoadConfig implements ILoadConfig {
    private static final String TAG = "HttpLoadConfig";
    private static String newConfigPath = "https://%s.config-portal.example/portal/clientConfig/getAllConfig";
    private static String path = "https://%s.config-portal.example/wireless/endpoint/portal/config/getAllConfig";

    @Override
    public void loadConfig() {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService != null) {
            httpService.execute(new ZWBaseApi<String>() {
                @Override
                public ZWRequest request() {
                    // The environment is checked when request() runs, not when the class loads.
                    String url = String.format(path, EnvUtil.isRelease() ? "bops" : "pre-bops2");
                    ZWRequest zwRequest = new ZWRequest.Builder(url).post().build();
                    ConfigParam configParam = new ConfigParam();
                    configParam.setAppId(AppConfigHelper.getAppId());
                    configParam.setDeviceId(DeviceInfoUtil.getDeviceId());
                    configParam.setNetworkInfo(NetworkInfoUtil.getNetworkState());
                    configParam.setVersion(PackageInfoUtil.getVersionName());
                    configParam.setPlatform(2);
                    IUserManagerService iUserManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
                    if (iUserManagerService != null) {
                        UserInfo userInfo = iUserManagerService.getUserInfo();
                        if (userInfo != null) {
                            configParam.setUserId(userInfo.getUserId());
                        }
                    }
                    // fastjson leaves out null fields by default, so the user id is absent from
                    // the body when no user is known.
                    zwRequest.setRequestBody(new ZWJSONObjectRequestBody(JSON.toJSONString(configParam)));
                    return zwRequest;
                }

            }).subscribe(new Consumer<ZWResponse<?>>() {
                @Override
                public void accept(ZWResponse<?> zwResponse) throws Exception {
                    // The result is turned back into text and reparsed into a JSONObject before
                    // the success flag is read. A response whose success is false is skipped
                    // without a log line; only a null response or result logs the failure in the
                    // else branch.
                    if (zwResponse != null && zwResponse.getResult() != null) {
                        JSONObject jsonObject = JSONObject.parseObject(zwResponse.getResult().toString());
                        if (jsonObject != null && jsonObject.getBoolean("success")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // Re-serializing means a missing data field is handed to ConfigUtil as
                            // the string null.
                            String dataString = JSONObject.toJSONString(data);
                            if (EnvUtil.isDebug()) {
                                GLog.e(TAG, "config loading sucess: " + dataString);
                            }
                            ConfigUtil.saveConfig(dataString);
                        }
                    } else {
                        GLog.e(TAG, "config loading fail...");
                    }
                }
            }, new Consumer<Throwable>() {
                // Network and request errors end here and are only logged, so ConfigUtil is not
                // called.
                @Override
                public void accept(Throwable throwable) throws Exception {
                    GLog.e(TAG, "config loading fail: " + throwable.getLocalizedMessage());
                }
            });

            // 同时请求两套配置
            loadNewConfig(httpService);
        }
    }

    /**
     * Posts to the newer endpoint, passing null as the body content instead of a ConfigParam. A
     * successful response has its data saved through NewConfigUtil, whatever happened to the
     * legacy request.
     */
    private void loadNewConfig(IZWHttpService httpService) {
        httpService.execute(new ZWBaseApi<String>() {
            @Override
            public ZWRequest request() {
                String url = String.format(newConfigPath, EnvUtil.isRelease() ? "portal" : "pre-portal");
                ZWRequest zwRequest = new ZWRequest.Builder(url).post().build();
                zwRequest.setRequestBody(new ZWJSONObjectRequestBody(null));
                return zwRequest;
            }

        }).subscribe(new Consumer<ZWResponse<?>>() {
            @Override
            public void accept(ZWResponse<?> zwResponse) throws Exception {
                if (zwResponse != null && zwResponse.getResult() != null) {
                    JSONObject jsonObject = JSONObject.parseObject(zwResponse.getResult().toString());
                    // getBooleanValue treats a missing success field as false, so such a response
                    // is skipped rather than saved.
                    if (jsonObject != null && jsonObject.getBooleanValue("success")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String dataString = JSONObject.toJSONString(data);
                        if (EnvUtil.isDebug()) {
                            GLog.e(TAG, "newconfig loading sucess: " + dataString);
                        }
                        NewConfigUtil.saveConfig(dataString);
                    }
                } else {
                    GLog.e(TAG, "newconfig loading fail...");
                }
            }
        }, new Consumer<Throwable>() {
            // Errors here affect only the new config; the legacy request's outcome is handled
            // separately above.
            @Override
            public void accept(Throwable throwable) throws Exception {
                GLog.e(TAG, "newconfig loading fail: " + throwable.getLocalizedMessage());
            }
        });
    }

}
