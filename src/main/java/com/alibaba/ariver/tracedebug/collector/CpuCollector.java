/*
 * Measures the current process's share of device CPU time. It samples the aggregate cpu line of
 * /proc/stat and the process's own /proc/<pid>/stat line, then compares each sample with the
 * previous one. Each getCpuUsage call reads both files into the two "after" snapshots and computes
 * the deltas against the "before" snapshots. It then copies after into before, so the next call
 * measures the following interval. The first call only primes the baselines and returns null, so
 * callers need at least two calls to get a number; isEnableCpu decides once whether /proc/stat can
 * be used and caches that answer.
 */
package com.alibaba.ariver.tracedebug.collector;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicBoolean;

public class CpuCollector {

    public static final String TAG = "AriverTraceDebug:" + CpuCollector.class.getSimpleName();

    /**
     * One reading of cumulative tick counters. The system snapshot fills the first nine /proc/stat
     * fields, the app snapshot fills user, system and the two children fields, and
     * deviceUptimeMillis is set at each read.
     */
    private static class CpuSnapshot {
        public long userTime = 0L; // The amount of time that the device spent in user mode.
        public long systemTime = 0L; // The amount of time that the device spent in system mode.
        public long niceTime = 0L; // The amount of time that the device spent in user mode, with low priority (nice).
        public long idleTime = 0L; // The amount of time that the device spent in the idle task.
        public long iowaitTime = 0L; // The amount of time that the device waited for i/o to complete.
        public long irqTime = 0L; // The amount of time that the device servicing hardware interrupts.
        public long softirqTime = 0L; // The amount of time that the device servicing software interrupts.
        public long stealstolenTime = 0L; // The time spent in other operating systems when running in a virtualized environment.
        public long guestTime = 0L; // The time spent running a virtual CPU for guest operating systems.
        public long guestNiceTime = 0L; // The time spent running a niced Guest.

        /**
         * Cumulative user and system time of waited-for child processes, from /proc/<pid>/stat
         * fields 16 and 17; counted into the app's usage.
         */
        public long childrenUserTime = 0L;
        public long childrenSystemTime = 0L;

        /**
         * Holds the System.currentTimeMillis wall-clock time of the read, not device uptime.
         */
        public long deviceUptimeMillis = 0L;
    }

    /**
     * Cached answer of isEnableCpu; null until the first call, after which the check is never
     * repeated.
     */
    private AtomicBoolean mReadCpuFile;

    /**
     * The before snapshots hold the previous reading and the after snapshots the latest;
     * getCpuUsage copies after into before at the end of every call that does not throw.
     */
    private CpuSnapshot mSystemBefore = new CpuSnapshot();
    private CpuSnapshot mAppBefore = new CpuSnapshot();
    private CpuSnapshot mSystemAfter = new CpuSnapshot();
    private CpuSnapshot mAppAfter = new CpuSnapshot();
    /**
     * True until the first getCpuUsage call has stored a baseline; setting it back to true makes
     * the next call re-prime and return null.
     */
    public boolean mIsFirst = true;

    /**
     * Returns true only when /proc/stat exists and is readable and the SDK is below Android O; the
     * result is cached on the first call. If an exception is thrown after the AtomicBoolean is
     * created, it stays false, so later calls also return false.
     */
    public boolean isEnableCpu() {

        try {
            if (mReadCpuFile != null) {
                return mReadCpuFile.get();
            }

            mReadCpuFile = new AtomicBoolean();
            File path = new File("/proc/stat");
            if (path.exists() && path.canRead() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                mReadCpuFile.set(true);
                return true;
            }
            mReadCpuFile.set(false);
            return false;
        } catch (Throwable e) {
            RVLogger.e(TAG, e);
        }
        return false;
    }

    /**
     * Returns the app's CPU percentage over the interval since the previous call as a decimal
     * string, or null on the first call or if anything throws. Synchronized because it reads and
     * rewrites all four shared snapshots. If a read logs a failure instead of throwing, the after
     * snapshot keeps older values and those fields add nothing to the delta.
     */
    public synchronized String getCpuUsage() {
        try {
            int collectPid = android.os.Process.myPid();
            // First call: take a reading and copy it into the before snapshots without computing
            // anything, since there is no earlier sample to subtract.
            if (mIsFirst) {
                long operationTime = System.currentTimeMillis();
                //采集cpu节点
                readSystemCpuUsage(operationTime);
                //采集app节点
                readAlipayCpuUsage(collectPid, operationTime);

                //上一次的信息保存起来
                mAppBefore.userTime = mAppAfter.userTime;
                mAppBefore.systemTime = mAppAfter.systemTime;
                mAppBefore.niceTime = mAppAfter.niceTime;
                mAppBefore.idleTime = mAppAfter.idleTime;
                mAppBefore.iowaitTime = mAppAfter.iowaitTime;
                mAppBefore.irqTime = mAppAfter.irqTime;
                mAppBefore.softirqTime = mAppAfter.softirqTime;
                mAppBefore.stealstolenTime = mAppAfter.stealstolenTime;
                mAppBefore.guestTime = mAppAfter.guestTime;
                mAppBefore.guestNiceTime = mAppAfter.guestNiceTime;
                mAppBefore.childrenUserTime = mAppAfter.childrenUserTime;
                mAppBefore.childrenSystemTime = mAppAfter.childrenSystemTime;
                mAppBefore.deviceUptimeMillis = mAppAfter.deviceUptimeMillis;

                mSystemBefore.userTime = mSystemAfter.userTime;
                mSystemBefore.systemTime = mSystemAfter.systemTime;
                mSystemBefore.niceTime = mSystemAfter.niceTime;
                mSystemBefore.idleTime = mSystemAfter.idleTime;
                mSystemBefore.iowaitTime = mSystemAfter.iowaitTime;
                mSystemBefore.irqTime = mSystemAfter.irqTime;
                mSystemBefore.softirqTime = mSystemAfter.softirqTime;
                mSystemBefore.stealstolenTime = mSystemAfter.stealstolenTime;
                mSystemBefore.guestTime = mSystemAfter.guestTime;
                mSystemBefore.guestNiceTime = mSystemAfter.guestNiceTime;
                mSystemBefore.childrenUserTime = mSystemAfter.childrenUserTime;
                mSystemBefore.childrenSystemTime = mSystemAfter.childrenSystemTime;
                mSystemBefore.deviceUptimeMillis = mSystemAfter.deviceUptimeMillis;
                mIsFirst = false;
                return null;
            }
            long operationTime = System.currentTimeMillis();
            //采集cpu节点
            readSystemCpuUsage(operationTime);
            //采集app节点
            readAlipayCpuUsage(collectPid, operationTime);

            // Total ticks the device spent in all CPU states during the interval, the sum of each
            // field's delta. Idle and iowait are included, so this is the whole interval and not
            // only busy time.
            long systemCpuUsage = mSystemAfter.userTime - mSystemBefore.userTime + mSystemAfter.niceTime - mSystemBefore.niceTime
                    + mSystemAfter.systemTime - mSystemBefore.systemTime
                    + mSystemAfter.idleTime - mSystemBefore.idleTime + mSystemAfter.iowaitTime - mSystemBefore.iowaitTime
                    + mSystemAfter.irqTime - mSystemBefore.irqTime + mSystemAfter.softirqTime - mSystemBefore.softirqTime
                    + mSystemAfter.stealstolenTime - mSystemBefore.stealstolenTime
                    + mSystemAfter.guestTime - mSystemBefore.guestTime + mSystemAfter.guestNiceTime - mSystemBefore.guestNiceTime;
            // Example: if the app gained 30 ticks while the device gained 600 ticks in total, the
            // result is 30 * 100 / 600 = 5.
            long appCpuUnit = getAlipayCpuUsage(mAppBefore, mAppAfter, systemCpuUsage);

            //上一次的信息保存起来
            mAppBefore.userTime = mAppAfter.userTime;
            mAppBefore.systemTime = mAppAfter.systemTime;
            mAppBefore.niceTime = mAppAfter.niceTime;
            mAppBefore.idleTime = mAppAfter.idleTime;
            mAppBefore.iowaitTime = mAppAfter.iowaitTime;
            mAppBefore.irqTime = mAppAfter.irqTime;
            mAppBefore.softirqTime = mAppAfter.softirqTime;
            mAppBefore.stealstolenTime = mAppAfter.stealstolenTime;
            mAppBefore.guestTime = mAppAfter.guestTime;
            mAppBefore.guestNiceTime = mAppAfter.guestNiceTime;
            mAppBefore.childrenUserTime = mAppAfter.childrenUserTime;
            mAppBefore.childrenSystemTime = mAppAfter.childrenSystemTime;
            mAppBefore.deviceUptimeMillis = mAppAfter.deviceUptimeMillis;

            mSystemBefore.userTime = mSystemAfter.userTime;
            mSystemBefore.systemTime = mSystemAfter.systemTime;
            mSystemBefore.niceTime = mSystemAfter.niceTime;
            mSystemBefore.idleTime = mSystemAfter.idleTime;
            mSystemBefore.iowaitTime = mSystemAfter.iowaitTime;
            mSystemBefore.irqTime = mSystemAfter.irqTime;
            mSystemBefore.softirqTime = mSystemAfter.softirqTime;
            mSystemBefore.stealstolenTime = mSystemAfter.stealstolenTime;
            mSystemBefore.guestTime = mSystemAfter.guestTime;
            mSystemBefore.guestNiceTime = mSystemAfter.guestNiceTime;
            mSystemBefore.childrenUserTime = mSystemAfter.childrenUserTime;
            mSystemBefore.childrenSystemTime = mSystemAfter.childrenSystemTime;
            mSystemBefore.deviceUptimeMillis = mSystemAfter.deviceUptimeMillis;

            // The percentage is an integer truncated toward zero, so a share below 1 percent
            // reports as "0".
            String access = String.valueOf(appCpuUnit);

            return access;
        } catch (Throwable e) {
            RVLogger.e(TAG, e);
        }
        return null;
    }

    /**
     * Reads the whole file line by line and returns it with a newline after each line. An empty
     * file yields an empty string, while an empty path or any read error yields null. The reader
     * is closed in finally whichever way the loop exits.
     */
    private String file2String(final String path) {

        if (TextUtils.isEmpty(path)) {
            return null;
        }

        RandomAccessFile reader = null;
        try {
            reader = new RandomAccessFile(path, "r");
            // result is declared alongside line so it lives for the whole loop; the loop has no
            // condition and ends only through the return at end of file or through an exception.
            for (String line = reader.readLine(), result = ""; ; line = reader.readLine()) {
                if (line == null) {
                    return result;
                }
                result += line;
                result += "\n";
            }
        } catch (Throwable e) {
            RVLogger.e(TAG, "file2String, can't read file, path: " + path, e);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                RVLogger.e(TAG, e);
            }
        }

        return null;
    }

    /**
     * Sums the app's user, system and children deltas and scales them to a percentage of the
     * device's total tick delta. Returns 0 when the device delta is zero or negative, for example
     * two reads within one tick, or when the app delta is negative; this also avoids dividing by
     * zero.
     */
    private long getAlipayCpuUsage(CpuSnapshot before, CpuSnapshot after, long systemCpuUsage) {
        long appCpuUsage = after.userTime - before.userTime + after.systemTime - before.systemTime
                + after.childrenUserTime - before.childrenUserTime + after.childrenSystemTime - before.childrenSystemTime;
        long appCpuUnit = 0;
        if (systemCpuUsage > 0 && appCpuUsage >= 0) {
            appCpuUnit = appCpuUsage * 100 / systemCpuUsage;
        }
        return appCpuUnit;
    }

    /**
     * Parses /proc/<pid>/stat into mAppAfter. On an empty file, too few fields or a non-numeric
     * value it logs and leaves the snapshot wholly or partly at its previous values.
     */
    private void readAlipayCpuUsage(int pid, long operationTime) {
        String content = file2String("/proc/" + pid + "/stat");
        if (!TextUtils.isEmpty(content)) {
            String[] cpuInfo = extractNonDeviceStatFileContent(content);
            // Index 16 is the last field read, so at least 17 fields are required.
            if (cpuInfo == null || cpuInfo.length < 17) {
                RVLogger.e(TAG, "cpu data length exception");
                return;
            }
            try {
                // Zero-based indices 13 to 16 are the standard utime, stime, cutime and cstime
                // fields, counted in clock ticks.
                mAppAfter.userTime = Long.parseLong(cpuInfo[13]);
                mAppAfter.systemTime = Long.parseLong(cpuInfo[14]);
                mAppAfter.childrenUserTime = Long.parseLong(cpuInfo[15]);
                mAppAfter.childrenSystemTime = Long.parseLong(cpuInfo[16]);
                mAppAfter.deviceUptimeMillis = operationTime;
            } catch (NumberFormatException e) {
                RVLogger.e(TAG, "cpu data format exception");
            }
        } else {
            RVLogger.e(TAG, "readCpuStatus, empty alipay cpu usage mStatus");
        }
    }

    /**
     * Fills mSystemAfter from the aggregate cpu line of /proc/stat. On Android O and later it
     * returns at once and the system snapshot never changes, so the device delta is zero and
     * getAlipayCpuUsage reports 0.
     */
    private void readSystemCpuUsage(long operationTime) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        }
        String content = file2String("/proc/stat");
        if (!TextUtils.isEmpty(content)) {
            String[] cpuInfo = extractDeviceStatFileForCpuLine(content);
            if (cpuInfo == null) {
                RVLogger.e(TAG, "readCpuStatus, can't find system cpu usage mStatus");
                return;
            }
            // Indices 1 to 9 are read, so the token array needs at least 10 entries, counting the
            // leading "cpu" label.
            if (cpuInfo.length < 10) {
                RVLogger.e(TAG, "cpu data length exception");
                return;
            }
            try {
                // Field order after the label is user, nice, system, idle, iowait, irq, softirq,
                // steal and guest; guest nice is not read.
                mSystemAfter.userTime = Long.parseLong(cpuInfo[1]);
                mSystemAfter.niceTime = Long.parseLong(cpuInfo[2]);
                mSystemAfter.systemTime = Long.parseLong(cpuInfo[3]);
                mSystemAfter.idleTime = Long.parseLong(cpuInfo[4]);
                mSystemAfter.iowaitTime = Long.parseLong(cpuInfo[5]);
                mSystemAfter.irqTime = Long.parseLong(cpuInfo[6]);
                mSystemAfter.softirqTime = Long.parseLong(cpuInfo[7]);
                mSystemAfter.stealstolenTime = Long.parseLong(cpuInfo[8]);
                mSystemAfter.guestTime = Long.parseLong(cpuInfo[9]);
                mSystemAfter.deviceUptimeMillis = operationTime;
            } catch (NumberFormatException e) {
                RVLogger.e(TAG, "cpu data format exception");
            }
        } else {
            RVLogger.e(TAG, "readCpuStatus, empty system cpu usage mStatus");
        }
    }

    /**
     * Splits a /proc/<pid>/stat line into fields even when the command name in parentheses
     * contains spaces. The name between the first '(' and the last ')' is replaced by a single
     * "X", the line is split on single whitespace characters, and index 1 is then set back to the
     * real name. Example: "123 (my app) S 1 ..." becomes "123 X S 1 ...", which splits to 123, X,
     * S, 1, and index 1 becomes "my app". Without a '(' the substring call throws, and the
     * exception reaches the catch in getCpuUsage.
     */
    private String[] extractNonDeviceStatFileContent(String Content) {
        int bindex = Content.indexOf('(');
        int eindex = Content.lastIndexOf(')');
        String content1 = Content.substring(0, bindex);    //pid
        String content3 = Content.substring(bindex + 1, eindex);    //comm
        String substring = Content.substring(eindex + 1);
        Content = content1 + "X" + substring;   //state	ppid

        String[] vals = Content.split("\\s");
        if (vals.length <= 1) {
            return null;
        }
        vals[1] = content3;   //pid comm state ppid。。。
        return vals;
    }

    /**
     * Returns the tokens of the first line starting with "cpu ", or null if there is none. The
     * trailing space picks the all-CPU total and skips per-core lines such as "cpu0". Splitting on
     * runs of whitespace absorbs the double space after the label, so token 0 is "cpu" and token 1
     * is user time.
     */
    private String[] extractDeviceStatFileForCpuLine(String content) {
        String[] lines = content.split("\\n");
        for (String temp : lines) {
            if (temp.startsWith("cpu ")) {
                String[] cpuInfo = temp.split("\\s+");
                return cpuInfo;
            }
        }
        return null;
    }
}
