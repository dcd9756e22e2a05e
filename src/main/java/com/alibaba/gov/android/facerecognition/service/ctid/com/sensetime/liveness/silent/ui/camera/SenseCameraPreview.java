/*
 * The camera starts only after both start(camera) has been called and the surface exists,
 * whichever happens last: start() opens it at once if the surface is already up, otherwise
 * surfaceCreated() does. A failure inside start() is thrown to its caller, while a failure inside
 * surfaceCreated() goes only to the StartListener. Destroying the surface stops the preview but
 * keeps the camera until release().
 */
package com.alibaba.gov.android.facerecognition.service.ctid.com.sensetime.liveness.silent.ui.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Shows a SenseCamera's preview: the camera starts once both start() was called and the surface
 * exists; a camera that fails to start is told to the StartListener.
 */
public class SenseCameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public interface StartListener {
        void onFail();
    }

    private SenseCamera mCamera;
    private StartListener mStartListener;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed, so start() never binds a surface that
     * is gone.
     */
    private boolean mSurfaceAvailable;

    public SenseCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setStartListener(StartListener listener) {
        mStartListener = listener;
    }

    public void start(SenseCamera camera) throws Exception {
        mCamera = camera;
        if (mSurfaceAvailable) {
            mCamera.start(getHolder());
        }
    }

    public void stop() {
        if (mCamera != null) {
            mCamera.stop();
        }
    }

    public void release() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceAvailable = true;
        if (mCamera != null) {
            try {
                mCamera.start(holder);
            } catch (Exception e) {
                if (mStartListener != null) {
                    mStartListener.onFail();
                }
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceAvailable = false;
        stop();
    }
}
