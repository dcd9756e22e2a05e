/*
 * Estimates the main thread's frame rate by counting Choreographer frame callbacks over windows
 * just longer than mInterval milliseconds. enable posts the callback on the main thread, and the
 * callback re-posts itself on every frame. disable removes it and resets the counters, and
 * getLiteProcessFps returns the value from the latest completed window.
 */
package com.alibaba.ariver.tracedebug.collector;

import android.os.Build;
import android.view.Choreographer;

import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.concurrent.TimeUnit;

public class FpsCollector {

    private static final String TAG = "AriverTraceDebug:" + FpsCollector.class.getSimpleName();
    private long mFrameStartTime = 0;
    private int mFramesRendered = 0;
    /**
     * Volatile because it is written on the main thread and may be read from other threads;
     * reports 60 until the first window completes.
     */
    private volatile int mCurrentFps = 60;
    /**
     * Window length in milliseconds; a rate is computed only once the elapsed span exceeds it.
     */
    private int mInterval = 200;

    Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            long frameTime = TimeUnit.NANOSECONDS.toMillis(frameTimeNanos);
            // The first frame after enabling only sets the window start, since there is no earlier
            // timestamp to measure from.
            if (mFrameStartTime > 0) {
                long timeSpan = frameTime - mFrameStartTime;
                mFramesRendered++;
                if (timeSpan > mInterval) {
                    // Example: 13 frames counted over 216 ms gives 13 * 1000 / 216 = 60.18, stored
                    // as 60 after truncation; the window then restarts at this frame.
                    double fps = (mFramesRendered * 1000) / (double)timeSpan;
                    mCurrentFps = (int)fps;
                    mFrameStartTime = frameTime;
                    mFramesRendered = 0;
                }
            } else {
                mFrameStartTime = frameTime;
            }
            // Choreographer needs API 16, so on older versions the callback is not re-posted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                return;
            }
            try {
                Choreographer.getInstance().postFrameCallback(this);
            } catch (Throwable e) {
                RVLogger.e(TAG, e.toString());
            }
        }
    };

    public int getLiteProcessFps(){
        return mCurrentFps;
    }

    public void enable() {

        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    return;
                }
                try {
                    Choreographer.getInstance().postFrameCallback(frameCallback);
                } catch (Throwable e) {
                    RVLogger.e(TAG, e.toString());
                }
            }
        });
    }

    public void disable() {

        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Clearing the start time makes the next enable begin a fresh window rather than
                // measure across the disabled gap.
                mFrameStartTime = 0;
                mFramesRendered = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    try {
                        Choreographer.getInstance().removeFrameCallback(frameCallback);
                    } catch (Throwable e) {
                        RVLogger.e(TAG, e);
                    }
                }
            }
        });

    }

}
