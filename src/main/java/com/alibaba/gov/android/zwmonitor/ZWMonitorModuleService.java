/*
 * Module entry point that creates the MonitorImpl, publishes it on the service bus as IZWMonitor
 * and registers two consumers under the ids "1" and "2"; unloading destroys the monitor.
 */
package com.alibaba.gov.android.zwmonitor;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.zwmonitor.consumer.ATMMonitorConsumer;
import com.alibaba.gov.android.zwmonitor.consumer.DebugToolConsumer;

public class ZWMonitorModuleService implements IModuleService {
    private static final String TAG = "ZWMonitorModuleService";
    private static final String USE_CROSS_PLATFORM_MONITOR = "use_cross_platform_monitor";
    private IZWMonitor monitor;

    @Override
    public void loadModule() {
        // Nothing here calls init, so if nativePtr is still 0 the consumer registrations below are
        // queued by MonitorImpl and replayed when init runs.
        monitor = new MonitorImpl();
        ServiceManager.getInstance().registerService(IZWMonitor.class.getName(), monitor);
        // 注册 consumer
        monitor.registerMonitorConsumer("1", new ATMMonitorConsumer());
        monitor.registerMonitorConsumer("2", new DebugToolConsumer());
    }

    @Override
    public void unloadModule() {
        // Requires a prior loadModule; otherwise monitor is null and this line throws
        // NullPointerException.
        monitor.destroy();
    }

    @Override
    public void loadModuleLazy() {
    }
}
