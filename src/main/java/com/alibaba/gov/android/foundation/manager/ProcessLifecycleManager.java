/*
 * Singleton registry of listeners for the process moving to foreground or background. It only
 * stores them; whoever detects the switch fetches the list with getProcessLifecycles and calls
 * each listener.
 */
package com.alibaba.gov.android.foundation.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * 进程生命周期管理(进程前后台切换)
 */
public class ProcessLifecycleManager {

    private static ProcessLifecycleManager instance;

    /**
     * 进程生命周期的处理类集合
     */
    private List<ProcessLifecycle> processLifecycles = new ArrayList<>();

    private ProcessLifecycleManager() {
    }

    public static ProcessLifecycleManager getInstance() {

        // Double-checked locking: the lock is taken only while the instance is still null.
        if (instance == null) {
            synchronized (ProcessLifecycleManager.class) {
                if (instance == null) {
                    instance = new ProcessLifecycleManager();
                }
            }
        }
        return instance;
    }

    /**
     * 注册进程生命周期监听器
     *
     * @param processLifecycle
     */
    public void registerProcessLifecycle(ProcessLifecycle processLifecycle) {
        // There is no duplicate check, so registering the same listener twice stores it twice.
        processLifecycles.add(processLifecycle);
    }

    /**
     * 进程生命周期的监听器
     */
    public interface ProcessLifecycle {

        /**
         * 进程切到前台
         */
        void foreground();

        /**
         * 进程切到后台
         */
        void background();
    }

    public List<ProcessLifecycle> getProcessLifecycles() {
        // The live list is returned, so changes made by the caller change the registry.
        return processLifecycles;
    }
}
