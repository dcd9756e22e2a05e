/*
 * Reports the current process's memory use as total PSS in megabytes, together with the per-app
 * memory class from ActivityManager. It returns zeros for both when the service is missing or any
 * step throws.
 */
package com.alibaba.ariver.tools.biz.apm.task;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;

import com.alibaba.ariver.tools.biz.apm.bean.ApmModel;
import com.alibaba.ariver.tools.biz.apm.bean.MemoryModel;

/**
 * @description 获取内存使用情况
 */
public class MemoryCollect implements IApmCollect {

    public MemoryCollect() {

    }

    @Override
    public void setup() {

    }

    @Override
    public void tearDown() {

    }

    @Override
    public ApmModel getCurrentData(Context context, int pid) {
        return getMemoryData(context, pid);
    }

    private MemoryModel getMemoryData(Context context, int pid) {
        float totalSize = 0;
        float perMemory = 0;
        try {
            ActivityManager activityManager =
                    (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return new MemoryModel(totalSize, perMemory);
            }

            Debug.MemoryInfo[] memoryInfo = null;
            Debug.MemoryInfo targetMemoryInfo = null;
            // Above Android P, the current process is measured directly with Debug.getMemoryInfo
            // and the pid argument is not used. Older versions query ActivityManager for that pid.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                targetMemoryInfo = new Debug.MemoryInfo();
                Debug.getMemoryInfo(targetMemoryInfo);
            } else {
                memoryInfo = activityManager.getProcessMemoryInfo(new int[] {pid});
                if (memoryInfo != null && memoryInfo.length > 0) {
                    targetMemoryInfo = memoryInfo[0];
                }
            }
            // getMemoryClass gives the per-app heap limit in megabytes.
            perMemory = activityManager.getMemoryClass();
            int buff = targetMemoryInfo.getTotalPss();
            if (buff >=0 ) {
                // getTotalPss is in kilobytes, so 204800 becomes 200.0.
                totalSize = buff / 1024f;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new MemoryModel(totalSize, perMemory);
    }
}
