/*
 * Periodically samples memory and CPU usage for the running process and sends each batch to the
 * tools server. The constructor builds one collector per supported type and an empty buffer list
 * per type. startRecord posts a self-rescheduling runnable to ApmHandlerThread's default handler;
 * each run asks every collector for a sample, appends it to the buffer keyed by type name, and
 * calls flushToServer, which copies the buffers into a JSON payload, clears them and dispatches
 * the request. stopRecord, onAppPause and onAppResume start and stop the loop through the shared
 * isRunning flag, and tearDown removes the runnable for good.
 */
package com.alibaba.ariver.tools.biz.apm.task;

import android.app.ActivityManager;
import android.content.Context;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.RVTools;
import com.alibaba.ariver.tools.biz.apm.ApmHandlerThread;
import com.alibaba.ariver.tools.biz.apm.bean.ApmModel;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.ariver.tools.utils.RVToolsConfigHelper;
import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description APM 任务维护类
 */
public class ApmMonitorTaskManager implements IApmTaskManager {

    public static final String TAG = "RVTools_ApmTaskManager";

    private static final String RVTOOLS_CONFIG_KEY_APM = "rvtools_config_apm";

    private final static String KEY_SAMPLING = "sampling";
    private final static boolean ENABLE = true;

    private final static int SAMPLING_TIME_MIN = 500;

    /**
     * 弱引用持有 Context 对象，防止内存泄漏
     */
    private WeakReference<Context> mContextRef;

    /**
     * Shared between the runnable and the start and stop paths. The runnable reposts itself only
     * while this is true, so after it is cleared the next run returns without rescheduling, even
     * if a run was already executing.
     */
    private boolean isRunning;

    /**
     * 运行方法句柄
     */
    private Runnable mRunningTask;

    /**
     * 需要采集的 APM 监控项
     */
    private List<ApmModel.TYPE> mApmTypes;

    /**
     * 采集对象集合
     */
    private List<IApmCollect> mApmCollectList;

    /**
     * 数据缓存
     */
    private Map<String, List<ApmModel>> mApmDataMap;

    /**
     * 每个周期间隔时间 1s(1000ms)，最小采集周期 SAMPLING_TIME_MIN = 500ms
     */
    private int SAMPLING_TIME = 1000;

    /**
     * Zero means no pid has been found yet. Once getRunningAppProcessPid stores a nonzero pid, it
     * is reused for the life of this manager.
     */
    private int mPidCache = 0;

    /**
     * A type whose factory returns null gets no collector and stays out of mApmTypes, but it still
     * gets an empty buffer list. This means mApmDataMap holds a list for both type names.
     */
    public ApmMonitorTaskManager(Context context) {
        mContextRef = new WeakReference<>(context);
        mApmTypes = Collections.synchronizedList(new ArrayList<>());
        mApmCollectList = Collections.synchronizedList(new ArrayList<>());
        mApmDataMap = Collections.synchronizedMap(new HashMap<>());
        ApmModel.TYPE[] types = {ApmModel.TYPE.MEMORY, ApmModel.TYPE.CPU};
        for (ApmModel.TYPE type : types) {
            IApmCollect collect = createApmCollectObj(type);
            if (collect != null) {
                mApmTypes.add(type);
                mApmCollectList.add(collect);
                // Collectors are set up once, before any sampling. CpuCollect relies on this call
                // to choose between the top command and reading /proc.
                collect.setup();
            }
            mApmDataMap.put(type.getName(), new ArrayList<>());
        }
    }

    @Override
    public void setup() {

    }

    @Override
    public void tearDown() {
        cleanRecords();
        // Nulling the handle also keeps onAppResume from restarting sampling, because it requires
        // a non-null mRunningTask.
        ApmHandlerThread.getDefaultHandler().removeCallbacks(mRunningTask);
        mRunningTask = null;
    }


    @Override
    public void startRecord() {
        if (!RVTools.hasRun()) {
            return;
        }
        if (!isEnable()) {
            return;
        }
        isRunning = true;
        // The pid is resolved once per start and captured by the runnable, so every sample in this
        // run uses the same value.
        final int pid = getPid(mContextRef.get());
        mRunningTask = new Runnable() {
            @Override
            public void run() {
                Context context = mContextRef.get();
                // The context is held weakly; once it has been collected, the runnable returns
                // without reposting, which ends the loop.
                if (context == null) {
                    return;
                }
                if (!isRunning) {
                    return;
                }
                for (IApmCollect collect : mApmCollectList) {
                    ApmModel data = collect.getCurrentData(context, pid);
                    mApmDataMap.get(data.getModelType().getName()).add(data);
                    RVLogger.d(TAG, "startRecord: " + data.toString() + ", pid=" + pid);
                }
                // Flushing on every tick means each payload normally holds one sample per
                // collector, because flushToServer clears the buffers after copying them.
                flushToServer();
                // SAMPLING_TIME is read again on each repost, so an interval updated by isEnable
                // takes effect on the next delay.
                ApmHandlerThread.getDefaultHandler().postDelayed(this, SAMPLING_TIME);
            }
        };
        ApmHandlerThread.getDefaultHandler().post(mRunningTask);
    }

    @Override
    public void stopRecord() {
        if (!RVTools.hasRun()) {
            return;
        }
        if (!isEnable()) {
            return;
        }
        isRunning = false;
        ApmHandlerThread.getDefaultHandler().removeCallbacks(mRunningTask);
    }

    @Override
    public void flushToServer() {
        if (!RVTools.hasRun()) {
            return;
        }
        if (!isEnable()) {
            return;
        }
        RVLogger.d(TAG, "mApmDataMap: " + mApmDataMap);
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        JSONObject apmData = new JSONObject();
        // The payload is keyed by the current app id and holds a copy of the buffers, so the
        // cleanRecords call just after does not empty the lists placed in the JSON.
        apmData.put(rvToolsManager.getCurrentAppId(), cloneAmpDataMap());
        cleanRecords();

        OperationRequest request = OperationRequest.obtain(MessageType.APM, apmData);
        RVLogger.d(TAG, "resource request: " + request.toJSONString());
        // Outside network mode, the request is built and logged but not dispatched, and the
        // samples are gone because the buffers were already cleared.
        if (rvToolsManager.getContext().isNetWorkMode()) {
            rvToolsManager.dispatchOperationMessage(request);
        }
    }

    /**
     * Builds a new HashMap with a new ArrayList per type; the ApmModel objects inside are shared,
     * not copied.
     */
    private Map<String, List<ApmModel>> cloneAmpDataMap() {
        Map<String, List<ApmModel>> apmDataMap = new HashMap<>();
        for (Map.Entry<String, List<ApmModel>> entry : mApmDataMap.entrySet()) {
            apmDataMap.put(entry.getKey(), new ArrayList<>());
            apmDataMap.get(entry.getKey()).addAll(entry.getValue());
        }
        return apmDataMap;
    }

    @Override
    public void cleanRecords() {
        for (ApmModel.TYPE type : mApmTypes) {
            mApmDataMap.get(type.getName()).clear();
        }
    }

    @Override
    public void onAppPause() {
        if (isRunning) {
            stopRecord();
        }
    }

    @Override
    public void onAppResume() {
        if (!RVTools.hasRun()) {
            return;
        }
        if (!isEnable()) {
            return;
        }
        // Sampling restarts only if it was started earlier and has not been torn down. startRecord
        // then creates a new runnable and resolves the pid again.
        if (!isRunning && mRunningTask != null) {
            startRecord();
        }
    }

    /**
     * 工厂创建采集对象
     */
    private IApmCollect createApmCollectObj(ApmModel.TYPE type) {
        switch (type) {
            case MEMORY:
                return new MemoryCollect();
            case CPU:
                return new CpuCollect();
            default:
                return null;
        }
    }

    /**
     * Used only when Process.myPid() returns 0. It takes the pid of the first entry from
     * getRunningAppProcesses and caches it; it returns 0 when the context is null or the list is
     * null or empty.
     */
    private int getRunningAppProcessPid(Context context) {
        if (context == null) {
            return 0;
        }

        if (mPidCache != 0) {
            return mPidCache;
        }

        ActivityManager am = (ActivityManager) (context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> runningProcess = am.getRunningAppProcesses();
        if (runningProcess == null || runningProcess.isEmpty()) {
            return mPidCache;
        }

        mPidCache = runningProcess.get(0).pid;
        return mPidCache;
    }

    private int getPid(Context context) {
        int pid = android.os.Process.myPid();
        if (pid == 0) {
            pid = getRunningAppProcessPid(context);
        }
        return pid;
    }

    /**
     * The APM config is read on every call, and a missing config disables everything. As a side
     * effect, initConfig updates the sampling interval before the final per-app enable check.
     */
    private boolean isEnable() {
        JSONObject config = RVToolsConfigHelper.getCommonConfig(RVTOOLS_CONFIG_KEY_APM);
        if (config == null) {
            return false;
        }
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        RVToolsConfigHelper.isEnable(config, rvToolsManager.getCurrentAppId());

        initConfig(config);

        return RVToolsConfigHelper.isEnable(RVTOOLS_CONFIG_KEY_APM, rvToolsManager.getCurrentAppId());
    }

    /**
     * A missing or non-positive value keeps the current interval, and anything below 500 ms is
     * raised to 500. For example, 0 keeps 1000, 200 becomes 500, and 2000 stays 2000.
     */
    private void initConfig(JSONObject config) {
        int samplingTime = config.getIntValue(KEY_SAMPLING);
        SAMPLING_TIME = samplingTime <= 0 ? SAMPLING_TIME : (samplingTime < SAMPLING_TIME_MIN ? SAMPLING_TIME_MIN : samplingTime);
    }
}
