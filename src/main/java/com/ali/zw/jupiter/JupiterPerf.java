/*
 * Collects named timestamps between start and print, then logs how long each step took until the
 * next record.
 */
package com.ali.zw.jupiter;

import com.alibaba.gov.android.foundation.utils.GLog;

import java.util.ArrayList;
import java.util.List;

public class JupiterPerf {

    /**
     * A plain static list with no synchronisation. start clears it to begin a new run.
     */
    static List<TimeRecord> timeList = new ArrayList<>();

    public static void start() {
        timeList.clear();
    }

    public static void record(String name, long currentTime) {
        TimeRecord timeRecord = new TimeRecord();
        timeRecord.name = name;
        timeRecord.currentTime = currentTime;
        timeList.add(timeRecord);
    }

    public static void print() {
        for (int i = 0; i < timeList.size(); i++) {
            if (i > 0) {
                TimeRecord currentRecord = timeList.get(i);
                TimeRecord lastRecord = timeList.get(i - 1);
                // Each cost is the gap to the following record: records at 100, 130 and 180 give
                // costs 30, 50 and 0, since the last one keeps its default.
                lastRecord.cost = currentRecord.currentTime - lastRecord.currentTime;
            }
        }
        for (TimeRecord record : timeList) {
            GLog.i("[jupiter_perf]" + record.name + ", " + record.cost);
        }
    }

    static class TimeRecord {
        public String name;
        public long currentTime;
        public long cost;
    }
}
