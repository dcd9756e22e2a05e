/*
 * Names threads gov-thread-1, gov-thread-2 and so on. The counter is static, so the numbering is
 * shared by all instances of the factory in the process.
 */
package com.alibaba.gov.android.Thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the SDK's worker threads.
 */
public class DefaultThreadFactory implements ThreadFactory {
    private static final AtomicInteger sCount = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "gov-thread-" + sCount.incrementAndGet());
    }
}
