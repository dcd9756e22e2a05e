/*
 * Wraps an android.hardware.Camera for the liveness screen. The Builder writes the facing and the
 * requested size into one instance. start() opens the first camera of that facing, picks the
 * nearest supported preview size, and previews to the surface with the stored frame callback.
 * stop() halts the preview but keeps the camera, and release() frees it so that a later start()
 * opens a camera again.
 */
package com.alibaba.gov.android.facerecognition.service.ctid.com.sensetime.liveness.silent.ui.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The liveness screen's camera: opens the camera of the built facing, previews on the given
 * surface at the supported size nearest the requested one and hands each frame to the callback.
 */
public class SenseCamera {
    private int mFacing;
    private int mRequestedWidth;
    private int mRequestedHeight;
    private Camera mCamera;
    private Camera.PreviewCallback mPreviewCallback;

    /**
     * The callback is stored for the next start() and is also applied at once if a camera is
     * already open.
     */
    public void setOnPreviewFrameCallback(Camera.PreviewCallback callback) {
        mPreviewCallback = callback;
        if (mCamera != null) {
            mCamera.setPreviewCallback(callback);
        }
    }

    /** Throws when the device has no camera of this facing or it can't be opened. */
    public void start(SurfaceHolder holder) throws IOException {
        // A second start() while a camera is held does nothing, so the first surface and preview
        // size stay in use.
        if (mCamera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The loop ends at the first camera whose facing matches, because mCamera is then no
        // longer null.
        for (int id = 0; id < Camera.getNumberOfCameras() && mCamera == null; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == mFacing) {
                mCamera = Camera.open(id);
            }
        }
        if (mCamera == null) {
            throw new IOException("no camera facing " + mFacing);
        }
        Camera.Parameters parameters = mCamera.getParameters();
        Camera.Size best = null;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            // Nearest means the smallest sum of width and height differences, and a tie keeps the
            // earlier size. Example: for a request of 640x480, 720x480 scores 80 and 800x600
            // scores 160+120=280, so 720x480 wins.
            if (best == null || Math.abs(size.width - mRequestedWidth) + Math.abs(size.height - mRequestedHeight)
                    < Math.abs(best.width - mRequestedWidth) + Math.abs(best.height - mRequestedHeight)) {
                best = size;
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
            mCamera.setParameters(parameters);
        }
        // The preview is bound to the given holder; the frames then go to mPreviewCallback, which
        // may still be null here.
        mCamera.setPreviewDisplay(holder);
        mCamera.setPreviewCallback(mPreviewCallback);
        mCamera.startPreview();
    }

    /**
     * Clears the callback before stopping, so no frame reaches the listener after stop().
     */
    public void stop() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
        }
    }

    public void release() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    public static class Builder {
        private final SenseCamera mCamera = new SenseCamera();

        public Builder(Context context) {
        }

        public Builder setFacing(int facing) {
            mCamera.mFacing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            mCamera.mRequestedWidth = width;
            mCamera.mRequestedHeight = height;
            return this;
        }

        public SenseCamera build() {
            return mCamera;
        }
    }
}
