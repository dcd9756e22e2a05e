/*
 * Base activity that owns the camera controller and keeps the newest preview frame for whoever
 * polls it. initCameraView creates the controller, opens it on a CameraPreviewView taken from the
 * layout, and registers an ActivityPreviewCallback built with this activity. The static helpers
 * give code outside an instance access to the lock, the frame buffer and the ready flag.
 * getPreviewData hands out a copy of a frame once per ready mark under previewLock. onPause
 * detaches the callback, and convertResultCode turns SDK ResultCode values into the integer codes
 * declared at the end.
 */
package com.sensetime.senseid.sdk.liveness.silent.common.app;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.sensetime.senseid.sdk.liveness.silent.common.camera.CameraPreviewView;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

import com.sensetime.senseid.sdk.liveness.silent.common.camera.CameraController;
import com.sensetime.senseid.sdk.liveness.silent.common.camera.PreviewCallback;
import com.sensetime.senseid.sdk.liveness.silent.common.type.PreviewSize;

/**
 * <p>Base activity that owns the camera and keeps the latest preview frame.</p>
 */

public abstract class CameraActivity extends Activity {

    /**
     * Stays null until initCameraView runs; getCameraOrientation, getPreviewSize and
     * isUsingFrontCamera return defaults while it is null.
     */
    public CameraController camera = null;

    /**
     * Guards previewData and frameReady; getPreviewData reads and clears them only while holding
     * this lock.
     */
    public final Object previewLock = new Object();
    /**
     * storePreviewData keeps the caller's array by reference, so getPreviewData copies it before
     * handing it out.
     */
    public byte[] previewData = null;
    public boolean frameReady = false;

    public static Object lockOf(CameraActivity activity) {
        return activity.previewLock;
    }

    // Always marks the frame as ready; the flag argument is not used.
    public static boolean markFrameReady(CameraActivity activity, boolean ready) {
        activity.frameReady = true;
        return true;
    }

    public static byte[] storePreviewData(CameraActivity activity, byte[] data) {
        activity.previewData = data;
        return data;
    }

    public static byte[] previewDataOf(CameraActivity activity) {
        return activity.previewData;
    }

    public static boolean isFrameReady(CameraActivity activity) {
        return activity.frameReady;
    }

    /**
     * A null or empty list counts as granted, and so does any list below API 23; otherwise it
     * returns false at the first permission that is not granted.
     */
    public boolean checkPermission(String... permissions) {
        if (permissions != null && permissions.length > 0) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                // Android M 以下直接通过权限
                return true;
            } else {
                for (String p : permissions) {
                    if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                        // 检查到权限尚未开启，需要动态申请权限
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Any value not listed returns -1. Because the switch is on an enum, a null resultCode throws
     * NullPointerException.
     */
    public int convertResultCode(ResultCode resultCode) {
        switch (resultCode) {
            case ERROR_LICENSE_FILE_NOT_FOUND:
                return RESULT_CODE_LICENSE_FILE_NOT_FOUND;
            case ERROR_WRONG_STATE:
                return RESULT_CODE_WRONG_STATE;
            case ERROR_LICENSE_EXPIRE:
                return RESULT_CODE_LICENSE_EXPIRE;
            case ERROR_VERSION_MISMATCH:
                return RESULT_CODE_SDK_VERSION_MISMATCH;
            case ERROR_PLATFORM_NOTSUPPORTED:
                return RESULT_CODE_PLATFORM_NOTSUPPORTED;
            case ERROR_LICENSE_PACKAGE_NAME_MISMATCH:
                return RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH;
            case ERROR_CHECK_LICENSE_FAIL:
                return RESULT_CODE_CHECK_LICENSE_FAIL;
            case ERROR_CHECK_MODEL_FAIL:
                return RESULT_CODE_CHECK_MODEL_FAIL;
            case ERROR_MODEL_FILE_NOT_FOUND:
                return RESULT_CODE_MODEL_FILE_NOT_FOUND;
            case ERROR_API_KEY_SECRET:
                return RESULT_CODE_ERROR_API_KEY_SECRET;
            case ERROR_NO_LISTENER_SET:
                return RESULT_CODE_NO_LISTENER_SET;
            case ERROR_TIMEOUT:
                return RESULT_CODE_TIMEOUT;
            case ERROR_SERVER:
                return RESULT_CODE_SERVER;
            case ERROR_DETECT_FAIL:
                return RESULT_CODE_DETECT_FAIL;
            // Config check failures are reported with the same code as detection failures, 15.
            case ERROR_CHECK_CONFIG_FAIL:
                return RESULT_CODE_DETECT_FAIL;
            case ERROR_FACE_STATE:
                return RESULT_CODE_FACE_STATE;
            default:
                break;
        }
        return -1;
    }

    /**
     * Returns 0 when no camera has been set up yet.
     */
    public int getCameraOrientation() {
        if (camera == null) {
            return 0;
        } else {
            return camera.getOrientation();
        }
    }

    /**
     * Consumes the frame: after one successful call, frameReady is false, so a second call returns
     * null until the frame is marked ready again.
     */
    public byte[] getPreviewData() {
        synchronized (this.previewLock) {
            if (this.previewData == null || !this.frameReady) {
                return null;
            }
            // The copy has the current buffer's length, so the caller's array never changes when a
            // later frame is stored.
            byte[] data = new byte[this.previewData.length];

            if (frameReady) {
                System.arraycopy(this.previewData, 0, data, 0, this.previewData.length);
                frameReady = false;
                return data;
            }

            return null;
        }
    }

    public PreviewSize getPreviewSize() {
        if (camera == null) {
            return null;
        } else {
            return camera.getPreviewSize();
        }
    }

    /**
     * The view found by viewId must be a CameraPreviewView, or the cast throws. The callback is
     * set only after open has been called on the new controller.
     */
    public void initCameraView(int viewId, boolean useFrontCamera, PreviewSize previewSize, PreviewSize maxSize) {
        camera = new CameraController();
        CameraPreviewView cameraPreviewView = (CameraPreviewView) findViewById(viewId);
        // Passes the default display's current rotation so the controller can orient the preview.
        camera.open(cameraPreviewView, useFrontCamera, previewSize, maxSize, getWindowManager().getDefaultDisplay().getRotation());
        camera.setPreviewCallback(new ActivityPreviewCallback(this));
    }

    public boolean isUsingFrontCamera() {
        return camera != null && camera.isFrontCamera();
    }

    /**
     * Only detaches the preview callback; the controller itself is not closed or cleared, so the
     * getters still use it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (camera != null) {
            camera.setPreviewCallback((PreviewCallback) null);
        }
    }

    /**
     * Codes 2 and 3 are never returned by convertResultCode; codes 4 to 18 are its possible
     * results.
     */
    public static final int RESULT_CODE_NO_PERMISSIONS = 2;
    public static final int RESULT_CODE_CAMERA_ERROR = 3;
    public static final int RESULT_CODE_LICENSE_FILE_NOT_FOUND = 4;
    public static final int RESULT_CODE_WRONG_STATE = 5;
    public static final int RESULT_CODE_LICENSE_EXPIRE = 6;
    public static final int RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH = 7;
    public static final int RESULT_CODE_CHECK_LICENSE_FAIL = 8;
    public static final int RESULT_CODE_TIMEOUT = 9;
    public static final int RESULT_CODE_CHECK_MODEL_FAIL = 10;
    public static final int RESULT_CODE_MODEL_FILE_NOT_FOUND = 11;
    public static final int RESULT_CODE_ERROR_API_KEY_SECRET = 12;
    public static final int RESULT_CODE_NO_LISTENER_SET = 13;
    public static final int RESULT_CODE_SERVER = 14;
    public static final int RESULT_CODE_DETECT_FAIL = 15;
    public static final int RESULT_CODE_FACE_STATE = 16;
    public static final int RESULT_CODE_SDK_VERSION_MISMATCH = 17;
    public static final int RESULT_CODE_PLATFORM_NOTSUPPORTED = 18;

}
