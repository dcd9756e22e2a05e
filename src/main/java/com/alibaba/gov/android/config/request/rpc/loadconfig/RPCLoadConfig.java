/*
 * Loads client configuration through an RPC proxy on a new background thread and hands successful
 * data to ConfigUtil. It fills a ConfigParam with app id, device id, network state, version name,
 * platform and an optional user id, then calls getConfig on the proxy from that thread. A null
 * result, an unsuccessful result and a thrown exception are all logged, and in each case nothing
 * is saved.
 */
package com.alibaba.gov.android.config.request.rpc.loadconfig;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.config.manager.ConfigUtil;
import com.alibaba.gov.android.config.request.common.AppConfigHelper;
import com.alibaba.gov.android.config.request.common.ILoadConfig;
import com.alibaba.gov.android.foundation.env.EnvUtil;
import com.alibaba.gov.android.foundation.utils.DeviceInfoUtil;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.NetworkInfoUtil;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class RPCLoadConfig implements ILoadConfig {
    private static final String TAG = RPCLoadConfig.class.getName();

    @Override
    public void loadConfig() {
        // Returns at once; the work runs on the thread started in loadConfigInternal, so the
        // caller cannot tell when or whether the config was saved.
        this.loadConfigInternal();
    }

    private void loadConfigInternal() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ZWRpcService zwRpcService = (ZWRpcService) ServiceManager.getInstance().getService(ZWRpcService.class.getName());
                    // Exceptions thrown from the lookup through the save are caught and logged
                    // below, so the thread ends without propagating them.
                    IGetConfigService configService = zwRpcService.getRpcProxy(IGetConfigService.class);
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
                    // The proxy call runs on this background thread. The result counts only when
                    // it is non-null and isSuccess is true, and its data is re-serialized to a
                    // string before saving, as the HTTP loader does.
                    ConfigResult result = configService.getConfig(configParam);
                    if (result != null) {
                        if (result.isSuccess()) {
                            JSONObject jsonObject = result.getData();
                            String dataString = JSONObject.toJSONString(jsonObject);
                            if (EnvUtil.isDebug()) {
                                GLog.e(TAG, "config loading sucess: " + dataString);
                            }
                            ConfigUtil.saveConfig(dataString);
                        } else {
                            GLog.e(TAG, "config loading fail...");
                        }
                    } else {
                        GLog.e(TAG, "config loading fail...");
                    }
                } catch (Exception ex) {
                    GLog.e(TAG, "config loading fail...", ex);
                }
            }
        }).start();
    }
}
