/*
 * Front end for a native monitoring library that also mirrors property and account updates to
 * ATMHelper. init builds a host bridge (a default one if none is given), starts ATM, calls
 * native_init with the two sub-APIs and the bridge, then replays queued calls. Until nativePtr is
 * non-zero, setGlobalProperty, removeGlobalProperty, registerMonitorConsumer, updateUserAccount
 * and destroy queue a RollbackModel instead of acting. rollback later re-issues those calls in
 * arrival order through the same public methods.
 */
package com.alibaba.gov.android.zwmonitor;

import android.util.Log;

import com.alibaba.gov.android.api.log.IZWLogUtil;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.api.zwmonitor.IAppMonitorApi;
import com.alibaba.gov.android.api.zwmonitor.IHostApplication;
import com.alibaba.gov.android.api.zwmonitor.IMonitorConsumer;
import com.alibaba.gov.android.api.zwmonitor.IUserOperationApi;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.DeviceInfoUtil;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MonitorImpl implements IZWMonitor {
    private static final String TAG = "MonitorImpl";

    static {
        // Without the library every call stays queued (nativePtr stays 0).
        try {
            System.loadLibrary("zwmonitor");
        } catch (Exception | UnsatisfiedLinkError exception) {
            exception.printStackTrace();
        }
    }

    /**
     * No Java code in this class assigns it; every choice between queueing a call and running it
     * depends on whether it is 0.
     */
    private long nativePtr = 0;
    /**
     * This is a copy-on-write list, so rollback iterates a snapshot. Entries appended during a
     * replay, for example when nativePtr is still 0 and a replayed call queues itself again, are
     * not visited in that pass. No code removes entries.
     */
    private List<RollbackModel> rollbackModels = new CopyOnWriteArrayList<>();
    /**
     * Created together with the monitor and handed to native_init, so getUserOperationApi returns
     * the same instance the native side received.
     */
    private IUserOperationApi userOperationApi = new UserOperationApiImpl();
    private IAppMonitorApi appMonitorApi = new AppMonitorApiImpl();
    /**
     * This is the shared ATMHelper singleton; UserOperationApiImpl holds the same one.
     */
    private ATMHelper atmHelper = ATMHelper.getInstance();

    private native void native_init(IUserOperationApi userOperationApi,
                                    IAppMonitorApi appMonitorApi,
                                    IHostApplication hostApplication);

    private native void native_setGlobalProperty(long nativePtr, String key, String value);

    private native void native_removeGlobalProperty(long nativePtr, String key);

    private native void native_registerMonitorConsumer(long nativePtr, String serviceUri,
                                                       IMonitorConsumer monitorConsumer);

    private native void native_updateUserAccount(long nativePtr, String userId, String account);

    private native void native_destroy(long nativePtr);

    private boolean checkNativePtr() {
        if (nativePtr == 0) {
            Log.e(TAG, "nativePtr == 0, return");
            return false;
        }
        return true;
    }

    @Override
    public void init(IHostApplication hostApplication) {

        // A null hostApplication is replaced by this bridge, which answers the native side's
        // queries from app config, device utilities and package utilities.
        IHostApplication nativeHostApplication = hostApplication == null ? new IHostApplication() {
            @Override
            public String getAppKey() {
                return AppConfig.getString("appKey");
            }

            @Override
            public String getDeviceId() {
                return DeviceInfoUtil.getDeviceId();
            }

            @Override
            public String getAppVersion() {
                return PackageInfoUtil.getVersionName();
            }

            @Override
            public String getOSVersion() {
                return DeviceInfoUtil.getOsVersion();
            }

            @Override
            public String getDeviceModel() {
                return DeviceInfoUtil.getDeviceModel();
            }

            @Override
            public void log(int level, String tag, String content) {
                String zwTag = "[monitor-jni]" + tag;
                IZWLogUtil log = (IZWLogUtil) ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
                if (log != null) {
                    switch (level) {
                        case 1:
                            log.debug(zwTag, content);
                            break;
                        case 2:
                            log.info(zwTag, content);
                            break;
                        case 3:
                            log.error(zwTag, content);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public long getTimeStamp() {
                return System.currentTimeMillis();
            }

            @Override
            public String getConfig(String serviceId) {
                try {
                    IConfigService configService = (IConfigService) ServiceManager.getInstance()
                            .getService(IConfigService.class.getName());
                    if (configService != null) {
                        return configService.getConfig(serviceId);
                    }
                } catch (Exception e) {
                    Log.e("MonitorHostApplication", Log.getStackTraceString(e));
                }
                return null;
            }
        } : hostApplication;
        // ATM is started before the replay, so the ATM calls inside replayed operations are not
        // dropped by ATMHelper's init check. rollback comes after native_init, so replayed calls
        // see whatever nativePtr the init left.
        atmHelper.initATM();
        native_init(userOperationApi, appMonitorApi, nativeHostApplication);
        rollback();
    }

    @Override
    public void setGlobalProperty(String key, String value) {
        // While nativePtr is 0 the call is queued, and neither ATM nor the native side sees it
        // until rollback.
        if (!checkNativePtr()) {
            rollbackModels.add(new RollbackModel(RollbackModel.SET_GLOBAL_PROPERTY, key, value));
            return;
        }
        // ATM is updated before the native call, and ATMHelper itself ignores empty keys or
        // values.
        atmHelper.setGlobalProperty(key, value);
        native_setGlobalProperty(this.nativePtr, key, value);
    }

    @Override
    public void removeGlobalProperty(String key) {
        if (!checkNativePtr()) {
            rollbackModels.add(new RollbackModel(RollbackModel.REMOVE_GLOBAL_PROPERTY, key));
            return;
        }
        atmHelper.removeGlobalProperty(key);
        native_removeGlobalProperty(this.nativePtr, key);
    }

    @Override
    public IUserOperationApi getUserOperationApi() {
        return userOperationApi;
    }

    @Override
    public IAppMonitorApi getAppMonitorApi() {
        return appMonitorApi;
    }

    @Override
    public void registerMonitorConsumer(String serviceUri, IMonitorConsumer monitorConsumer) {
        // Consumers are handed only to the native side; nothing goes to ATM.
        if (!checkNativePtr()) {
            rollbackModels.add(new RollbackModel(RollbackModel.REGISTER_CONSUMER, serviceUri, monitorConsumer));
            return;
        }
        native_registerMonitorConsumer(this.nativePtr, serviceUri, monitorConsumer);
    }

    @Override
    public void traceCustomEvent(String module, String eventName, Map<String, String> eventArgs) {
        // Goes straight to ATM with no nativePtr check and is never queued, so events sent before
        // a successful initATM are lost.
        ATMHelper.getInstance().traceCustomEvent(module, eventName, eventArgs);
    }


    @Override
    public void updateUserAccount(String userId, String account) {
        if (!checkNativePtr()) {
            rollbackModels.add(new RollbackModel(RollbackModel.UPDATE_USER_ACCOUNT, userId, account));
            return;
        }
        atmHelper.updateUserAccount(userId, account);
        native_updateUserAccount(this.nativePtr, userId, account);
    }

    @Override
    public void destroy() {
        if (!checkNativePtr()) {
            // Queued with a null parameter. The replay calls destroy again, which queues it once
            // more if nativePtr is still 0.
            rollbackModels.add(new RollbackModel(RollbackModel.DESTROY, null));
            return;
        }
        native_destroy(nativePtr);
    }

    /**
     * Replays each queued call through its public method, so a call that still finds nativePtr 0
     * is appended to the list again rather than lost.
     */
    private void rollback() {
        if (rollbackModels.size() > 0) {
            for (RollbackModel model : rollbackModels) {
                // Each cast matches what the public method stored when it queued the entry;
                // unknown types are skipped.
                switch (model.type) {
                    case RollbackModel.SET_GLOBAL_PROPERTY:
                        setGlobalProperty((String) model.param1, (String) model.param2);
                        break;
                    case RollbackModel.REMOVE_GLOBAL_PROPERTY:
                        removeGlobalProperty((String) model.param1);
                        break;
                    case RollbackModel.REGISTER_CONSUMER:
                        registerMonitorConsumer((String) model.param1, (IMonitorConsumer) model.param2);
                        break;
                    case RollbackModel.UPDATE_USER_ACCOUNT:
                        updateUserAccount((String) model.param1, (String) model.param2);
                        break;
                    case RollbackModel.DESTROY:
                        destroy();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * One deferred call: type selects the method in rollback, and param1 and param2 hold its
     * arguments in call order.
     */
    private static class RollbackModel {
        static final int SET_GLOBAL_PROPERTY = 0;
        static final int REMOVE_GLOBAL_PROPERTY = 1;
        static final int REGISTER_CONSUMER = 2;
        static final int UPDATE_USER_ACCOUNT = 3;
        static final int DESTROY = 4;
        int type;
        Object param1;
        Object param2;
        Object param3;

        RollbackModel(int type, Object param1) {
            this.type = type;
            this.param1 = param1;
        }

        RollbackModel(int type, Object param1, Object param2) {
            this.type = type;
            this.param1 = param1;
            this.param2 = param2;
        }

        RollbackModel(int type, Object param1, Object param2, Object param3) {
            this.type = type;
            this.param1 = param1;
            this.param2 = param2;
            this.param3 = param3;
        }
    }
}
