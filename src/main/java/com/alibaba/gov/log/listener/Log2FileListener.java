/*
 * Buffers formatted log lines in memory and appends them in batches to the file at
 * ZWLogUtil.logPath from a background thread. onLogListener runs on the logging thread and only
 * adds a line to the list; a single-thread executor runs a task that drains the list, writes the
 * batch, sleeps and queues itself again. The list is the only state the two threads share.
 */
package com.alibaba.gov.log.listener;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.gov.android.api.log.IZWLogListener;
import com.alibaba.gov.log.ZWLogUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Log2FileListener implements IZWLogListener {
    /**
     * Pause in milliseconds between batches: 5 * 1000 gives five seconds.
     */
    private final static int DEFAULT_WRITE_TO_FILE_INTERVAL = 5 * 1000;

    private long lastTimeWrite2File = 0;

    private LinkedList<String> cacheLogs = new LinkedList<>();

    private ExecutorService mExecutorService;

    public Log2FileListener() {
        lastTimeWrite2File = System.currentTimeMillis();
        mExecutorService = Executors.newSingleThreadExecutor();
        // The first drain runs at once; after that each run sleeps on the executor's only thread
        // and resubmits itself, so batches are about five seconds apart plus the write time.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                writeToFile();
                try {
                    Thread.sleep(DEFAULT_WRITE_TO_FILE_INTERVAL);
                    mExecutorService.submit(this);
                } catch (InterruptedException e) {
                    // An interrupt ends the cycle: the task is not resubmitted, so later lines
                    // stay in memory.
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onLogListener(int priority, String tag, String msg) {
        long currentTimeMills = System.currentTimeMillis();
        // A new SimpleDateFormat per call means that non-thread-safe class is never shared between
        // logging threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(currentTimeMills);
        String priorityString = logPriority2Str(priority);
        // Lines are tab-separated time, priority name, tag and message; tag "Net" and message "ok"
        // at Log.WARN give "<time>\tWARN\tNet\tok\n".
        String log = String.format("%s\t%s\t%s\t%s\n", simpleDateFormat.format(date), priorityString, tag, msg);
        // cacheLogs is a plain LinkedList also read and cleared by the writer thread, so access
        // is synchronised on the list.
        synchronized (cacheLogs) {
            cacheLogs.add(log);
        }
    }

    private void writeToFile() {
        StringBuilder allCacheLogBuilder = new StringBuilder();
        synchronized (cacheLogs) {
            for(String s : cacheLogs){
                allCacheLogBuilder.append(s);
            }
            // The copy and the clear happen under one lock, so no line is lost between them.
            cacheLogs.clear();
        }
        string2File(allCacheLogBuilder.toString());
    }

    private static final int DEFAULT_BUFFER_SIZE = 1024;

    /**
     * Appends res to the log file and returns true on success or when res is null or empty; any
     * exception during the copy is printed and makes the result false.
     */
    public boolean string2File(final String res) {
        boolean flag = true;
        BufferedReader bufferedReader = null;
        BufferedWriter bufferedWriter = null;
        try {
            if (TextUtils.isEmpty(res)) {
                return true;
            }
            File file = new File(ZWLogUtil.logPath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

            bufferedReader = new BufferedReader(new StringReader(res));
            // The true flag opens the file in append mode, so each batch lands after the earlier
            // ones.
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            char buf[] = new char[DEFAULT_BUFFER_SIZE]; // 字符缓冲区
            int len;
            // Copies through the 1024-char buffer; 2500 chars take reads of 1024, 1024 and 452
            // before read returns -1.
            while ((len = bufferedReader.read(buf)) != -1) {
                bufferedWriter.write(buf, 0, len);
            }
            bufferedWriter.flush();
            bufferedReader.close();
            bufferedWriter.close();


        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return flag;
    }

    /**
     * Maps Android log priority constants to names; an unlisted value such as 9 falls to the
     * default and shows as lowercase "debug".
     */
    private String logPriority2Str(int priority) {
        String priorityString;
        switch (priority) {
            case Log.DEBUG:priorityString = "DEBUG";
                break;
            case Log.INFO:priorityString = "INFO";
                break;
            case Log.ERROR:priorityString = "ERROR";
                break;
            case Log.WARN:priorityString = "WARN";
                break;
            case Log.VERBOSE:priorityString = "VERBOSE";
                break;
            case Log.ASSERT:priorityString = "ASSERT";
                break;
            default:priorityString = "debug";
        }
        return priorityString;
    }
}
