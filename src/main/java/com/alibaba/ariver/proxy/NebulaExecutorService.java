/*
 * Hands out an Executor for each ExecutorType. SYNC, UI and IDLE map to three fixed executors,
 * while every other type gets a dedicated pool, created on first request and then reused from a
 * map. A single 20-thread scheduled pool serves all delayed work.
 */
package com.alibaba.ariver.proxy;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NebulaExecutorService  implements RVExecutorService {
    /**
     * Bound to the main looper, so posted tasks run on the Android UI thread.
     */
    private Handler mHandler=new Handler(Looper.getMainLooper());

    /**
     * Twenty core threads, shared by every caller of getScheduledExecutor.
     */
    private ScheduledThreadPoolExecutor mScheduledThreadPoolExecutor=new ScheduledThreadPoolExecutor(20);

    //同步的线程池
    private Executor mSyncExecutor =new Executor() {
        @Override
        public void execute(Runnable command) {
            // Runs the task on the calling thread before execute returns.
            command.run();
        }
    };

    //UI线程池
    private Executor mUiExecutor =new Executor() {
        @Override
        public void execute(Runnable command) {
            // Queues the task for the main thread; execute returns at once.
            mHandler.post(command);
        }
    };

    //空闲线程池，延迟1秒后在新线程中执行
    private Executor mIdleExecutor =new Executor() {
        @Override
        public void execute(final Runnable command) {
            // Each task gets its own new thread, so there is no pooling and no limit on thread
            // count.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The task starts after about one second. If the sleep is interrupted, the
                        // trace is printed and the task runs at once.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    command.run();
                }
            }).start();
        }
    };
    /**
     * Holds the per-type pools for types without a fixed executor.
     */
    private Map<ExecutorType,Executor> mTypeExecutorMap=new ConcurrentHashMap<>();

    @Override
    public Executor getExecutor(final ExecutorType type) {
        switch (type){
            case SYNC:
                return mSyncExecutor;
            case UI:
                return mUiExecutor;
            case IDLE:
                return mIdleExecutor;
            default:
                // A type that is already in the map reuses its pool, so each type keeps one pool.
                Executor executor=mTypeExecutorMap.get(type);
                if (executor==null){
                    // Up to 10 threads, and threads stop after 1 idle hour. The queue is
                    // unbounded, so tasks beyond 10 running wait their turn. Threads are named after the type.
                    ThreadPoolExecutor pool=new ThreadPoolExecutor(10, 10, 1, TimeUnit.HOURS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            return new Thread(r,type.name());
                        }
                    });
                    // Lets even the ten core threads end after the idle hour, so an unused pool
                    // keeps no threads.
                    pool.allowCoreThreadTimeOut(true);
                    executor=pool;
                    mTypeExecutorMap.put(type,executor);
                }
                return executor;
        }
    }

    @Override
    public ScheduledThreadPoolExecutor getScheduledExecutor() {
        return mScheduledThreadPoolExecutor;
    }


    @Override
    public String getCurrentScheduleType() {
        // Reports "UI" on the main thread and "UNKNOW" on any other thread.
        return ExecutorUtils.isMainThread()?"UI":"UNKNOW";
    }


}
