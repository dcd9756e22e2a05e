/*
 * Carries one trace record (tag, name, start and end offsets, detail) and reuses instances through
 * a small synchronized free list. obtain turns absolute times into offsets from a startup base
 * time held by the engine's reporter, then takes a pooled instance or allocates a new one. recycle
 * hands the instance back to the pool. toString renders the record as one comma-separated line.
 */
package com.alibaba.ariver.tracedebug.bean;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tracedebug.core.TraceDataReporter;
import com.alibaba.ariver.tracedebug.core.TraceDebugEngine;

import java.net.URLEncoder;

public class TraceDataBean {
    /**
     * At most ten idle instances are kept; any recycled beyond that are left to the garbage
     * collector.
     */
    private static final int MAX_POOL_SIZE = 10;

    /**
     * Head of a singly linked stack of idle instances chained through mNext; sPool and sPoolSize
     * change only while sPoolSync is held.
     */
    private static TraceDataBean sPool;
    private static int sPoolSize;
    private static final Object sPoolSync = new Object();

    private static final int FLAG_IN_POOL = 1;

    /**
     * Holds FLAG_IN_POOL once recycle has run, which makes a second recycle a no-op until obtain
     * clears it.
     */
    private int mFlags;
    private TraceDataBean mNext;

    private String mTag;
    private String mName;
    private long mStartTime;
    private long mEndTime;
    private String mDetail;

    /**
     * Point event: endTime equals startTime, so both offsets are equal, and the client type comes
     * from the trace engine.
     */
    public static TraceDataBean obtain(String tag, String option, long startTime, String detail) {
        return obtain(RVProxy.get(TraceDebugEngine.class).getClientType(), tag, option, startTime, startTime, detail);
    }

    public static TraceDataBean obtain(String tag, String option, long startTime, long endTime, String detail) {
        return obtain(RVProxy.get(TraceDebugEngine.class).getClientType(), tag, option, startTime, endTime, detail);
    }

    public static TraceDataBean obtain(String clientType, String tag, String option, long startTime, String detail) {
        return obtain(clientType, tag, option, startTime, startTime, detail);
    }

    public static TraceDataBean obtain(String clientType, String tag, String option, long startTime, long endTime, String detail) {
        TraceDataReporter reporter = RVProxy.get(TraceDebugEngine.class).getReporter();
        long appxStartupBaseTime = reporter.getAppxStartupBaseTime();
        long tinyStartupBaseTime = reporter.getTinyAppStartupBaseTime();

        // 根据 clientType 计算不同的时间
        long startTimeDelta;
        long endTimeDelta;
        // An empty clientType measures from the appx base and any other from the tiny app base;
        // for example, startTime 1500 with base 1000 stores 500.
        if (TextUtils.isEmpty(clientType)) {
            startTimeDelta = startTime - appxStartupBaseTime;
            endTimeDelta = endTime - appxStartupBaseTime;
        } else {
            startTimeDelta = startTime - tinyStartupBaseTime;
            endTimeDelta = endTime - tinyStartupBaseTime;
        }

        synchronized (sPoolSync) {
            // Pops the stack head and clears its link and flags so it can be recycled again later.
            if (sPool != null) {
                TraceDataBean b = sPool;
                sPool = sPool.mNext;
                b.mNext = null;
                b.mFlags = 0;  // clear the flags.

                // 使用 trace type 来区分 appx/tiny
                if (TextUtils.isEmpty(clientType)) {
                    b.mTag = tag;
                } else {
                    // A non-empty client type prefixes the tag, so client x with tag load becomes
                    // x_load.
                    b.mTag = String.format("%s_%s", clientType, tag);
                }

                b.mName = option;
                b.mStartTime = startTimeDelta;
                b.mEndTime = endTimeDelta;
                b.mDetail = detail;
                sPoolSize--;
                return b;
            }
        }
        return new TraceDataBean(clientType, tag, option, startTimeDelta, endTimeDelta, detail);
    }

    private TraceDataBean(String clientType, String tag, String option, long startTime, long endTime, String detail) {
        if (TextUtils.isEmpty(clientType)) {
            mTag = tag;
        } else {
            mTag = String.format("%s_%s", clientType, tag);  // use trace type to differ appx/tiny
        }
        mName    = option;
        mStartTime = startTime;
        mEndTime   = endTime;
        mDetail  = detail;
    }

    public int getFlags() {
        return mFlags;
    }

    public void recycle() {
        // Already flagged means already recycled, so the instance is never pushed twice.
        if ((mFlags & FLAG_IN_POOL) != 0) {
            return;

        } else {
            // The flag is set before the size check, so even when the pool is full the instance is
            // marked and later recycle calls do nothing.
            mFlags = FLAG_IN_POOL;

            // Add the object back into the pool.
            synchronized (sPoolSync) {
                if (sPoolSize < MAX_POOL_SIZE) {
                    mNext = sPool;
                    sPool = this;
                    sPoolSize++;
                }
            }
        }
    }

    @Override
    public String toString() {
        // Field order is tag, name, start offset, end offset, detail; detail is URL-encoded so its
        // commas or line breaks cannot split the line.
        return   mTag + ","
               + mName + ","
               + mStartTime + ","
               + mEndTime + ","
               + toURLEncoded(mDetail);
    }

    private String toURLEncoded(String sourceText) {
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        try {
            // Null or empty detail gives an empty string, and any exception is logged and also
            // gives an empty string.
            String strUtf8 = new String(sourceText.getBytes(), "UTF-8");
            String encodeStr = URLEncoder.encode(strUtf8);
            result.append(encodeStr);
            return result.toString();
        } catch (Exception e) {
            RVLogger.e(e.toString());
            return "";
        }
    }
}
