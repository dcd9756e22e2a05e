/*
 * Measures the current process's CPU usage as a percentage and wraps it in a CpuModel on each
 * getCurrentData call. setup picks the method by API level. From API 26, it runs top once and
 * reads this pid's CPU column, divided by the core count. Below that, it reads /proc/stat and this
 * process's /proc/<pid>/stat and computes the process's share of the CPU ticks used since the
 * previous call. Without setup, the /proc path is always used, and failures are printed and yield
 * 0.
 */
package com.alibaba.ariver.tools.biz.apm.task;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.ariver.tools.biz.apm.bean.ApmModel;
import com.alibaba.ariver.tools.biz.apm.bean.CpuModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

/**
 * @description 配置获取 cpu 使用率
 */
public class CpuCollect implements IApmCollect {

    private final static String TAG = "RVTools_CpuCollect";

    /**
     * Holds the latest computed rate and is overwritten on every getCurrentData call.
     */
    private float mLastCpuRate;

    private boolean mAboveAndroidO;

    /**
     * Opened on the first /proc read, then kept open and rewound with seek(0) so later samples do
     * not reopen the files.
     */
    private RandomAccessFile mProcStatFile;
    private RandomAccessFile mAppStatFile;

    /**
     * Null until the first /proc read. That read only stores a baseline and reports 0, because a
     * rate needs two snapshots.
     */
    private Long mLastCpuTime;
    private Long mLastAppCpuTime;

    @Override
    public void tearDown() {
    }

    private void executeCpuData() {
        // 8.0 之前直接读取 /proc 文件
        if (mAboveAndroidO) {
            // 8.0 及以上通过 shell 命令获取
            mLastCpuRate = getCpuDataForO();
        } else {
            mLastCpuRate = getCPUData();
        }
    }

    @Override
    public void setup() {
        if (Build.VERSION.SDK_INT >= 26) {
            mAboveAndroidO = true;
        }
    }

    @Override
    public ApmModel getCurrentData(Context context, int pid) {
        executeCpuData();
        CpuModel cpuData = new CpuModel(mLastCpuRate);
        return cpuData;
    }

    /**
     * 适用于 Android 8.0 及以上，通过 top 命令获取当前进程的 cpu 使用率
     */
    private float getCpuDataForO() {
        java.lang.Process process = null;
        float cpuRate = 0;
        try {
            // Each call starts a fresh top process for a single iteration, and the finally block
            // destroys it whether parsing succeeds or fails.
            process = Runtime.getRuntime().exec("top -n 1");
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            String line;
            int cpuIndex = -1;
            while ((line = bufferedReader.readLine()) != null) {
                line = line.trim();
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                // A header line containing "CPU" sets which whitespace-separated column holds the
                // CPU value for the rows that follow.
                int tempIndex = getCPUIndex(line);
                if (tempIndex != -1) {
                    cpuIndex = tempIndex;
                    continue;
                }
                if (line.startsWith(String.valueOf(android.os.Process.myPid())) && cpuIndex != -1) {
                    String[] param = line.split("\\s+");
                    if (param.length <= cpuIndex) {
                        continue;
                    }
                    String cpu = param[cpuIndex];
                    if (cpu.endsWith("%")) {
                        cpu = cpu.substring(0, cpu.lastIndexOf("%"));
                    }
                    // The parsed value is divided by the number of available cores: 80 with 8
                    // cores gives 10.
                    float rate = Float.parseFloat(cpu) / Runtime.getRuntime().availableProcessors();
                    cpuRate = rate;
                    break;
                }

            }
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();

        }finally {
            if(process != null) {
                process.destroy();
            }
        }
        return cpuRate;
    }

    /**
     * Returns the index of the first token containing "CPU", or -1 when the line has none, which
     * marks the line as a data row.
     */
    private int getCPUIndex(String line) {
        if (line.contains("CPU")) {
            String[] titles = line.split("\\s+");
            for (int i = 0; i < titles.length; i++) {
                if (titles[i].contains("CPU")) {
                    return i;
                }
            }
        }
        return -1;
    }

    private float getCPUData() {
        float cpuRate = 0;
        try {
            if (mProcStatFile != null && mAppStatFile != null) {
                mProcStatFile.seek(0L);
                mAppStatFile.seek(0L);
            } else {
                mProcStatFile = new RandomAccessFile("/proc/stat", "r");
                mAppStatFile = new RandomAccessFile("/proc/" + android.os.Process.myPid() + "/stat", "r");
            }
            String procStatString = mProcStatFile.readLine();
            String appStatString = mAppStatFile.readLine();
            // The first line of /proc/stat starts with "cpu" followed by two spaces, so splitting
            // on one space leaves an empty token at index 1. Indices 2 to 8 hold user, nice,
            // system, idle, iowait, irq and softirq ticks.
            String procStats[] = procStatString.split(" ");
            // In the process stat line, indices 13 and 14 are the process's user and system times
            // in clock ticks.
            String appStats[] = appStatString.split(" ");
            // 系统总 cpu 使用时间
            long cpuTime =
                    Long.parseLong(procStats[2]) + Long.parseLong(procStats[3]) + Long.parseLong(procStats[4]) + Long.parseLong(procStats[5])
                            + Long.parseLong(procStats[6]) + Long.parseLong(procStats[7]) + Long.parseLong(procStats[8]);

            // 应用使用的 cpu 时间
            long appTime = Long.parseLong(appStats[13]) + Long.parseLong(appStats[14]);
            if (mLastCpuTime == null && mLastAppCpuTime == null) {
                mLastCpuTime = cpuTime;
                mLastAppCpuTime = appTime;
                return cpuRate;
            }
            // Computes the process's tick delta over the total tick delta, times 100: 50 app ticks
            // over 1000 total ticks gives 5.0.
            cpuRate = ((float) (appTime - mLastAppCpuTime) / (float) (cpuTime - mLastCpuTime)) * 100F;
            mLastCpuTime = cpuTime;
            mLastAppCpuTime = appTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cpuRate;
    }
}
