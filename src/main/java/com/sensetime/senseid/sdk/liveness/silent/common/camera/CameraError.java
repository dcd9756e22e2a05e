/*
 * Lists the kinds of camera failure; failing to open the camera is the only one.
 */
package com.sensetime.senseid.sdk.liveness.silent.common.camera;

public enum CameraError {
    OPEN_CAMERA // 打开摄像头失败
}
