/*
 * Java side of a native silent-liveness engine: each LivenessLibraryBase hook forwards its
 * arguments to a matching native method. The static initializer loads the two shared libraries
 * that provide those methods. status is one static value shared by every instance. It starts at
 * IDLE, becomes ERROR if loading fails, and otherwise changes only through setLibraryStatus.
 * Subclasses supply the frame-result and face-state callbacks, and start installs a ResultCallback
 * after the base start runs.
 */
package com.sensetime.senseid.sdk.liveness.silent;

import android.graphics.Rect;

import com.sensetime.senseid.sdk.liveness.silent.common.type.LibraryStatus;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.type.FaceDistance;
import com.sensetime.senseid.sdk.liveness.silent.type.FaceState;

import vendor.liveness.common.core.library.base.FrameData;
import vendor.liveness.common.core.library.base.LivenessLibraryBase;
import vendor.liveness.common.core.library.base.ResultCallback;
import vendor.liveness.common.core.library.base.network.http.HttpHelper;

public abstract class SilentLivenessLibrary extends LivenessLibraryBase {
    /**
     * Native declarations are resolved from the libraries loaded in the static block. If that
     * loading failed, calling any of them throws UnsatisfiedLinkError.
     */
    private native int nativeCreateWrapperHandle(String str);

    private native void nativeDestroyWrapperHandle();

    private native FrameData nativeGetImagesAndFaces();

    private native int nativeInitLicense(String str);

    private native int nativeWrapperAddSequentialInfo(int type, String info);

    private native int nativeWrapperBegin(int motions);

    private native int nativeWrapperEnd();

    private native byte[] nativeWrapperGetResult();

    /**
     * Receives one camera frame buffer with its height, width, pixel format, orientation, camera
     * type and preview scale, and returns the engine's FrameData for that frame.
     */
    private native FrameData nativeWrapperInput(byte[] buf, int height, int width, int nPixelFormat, int orientation, int iCameraType, double dModelPreviewScale);

    private native int nativeWrapperSetStaticInfo(int type, String info);

    /**
     * Public and static, so every instance and any outside code read and write the same value.
     */
    public static LibraryStatus status;

    public abstract void onFrameResult(FrameData frameData, long timestamp, Rect rect);

    public abstract void reportFaceState(FaceState faceState, FaceDistance faceDistance);

    @Override // vendor.liveness.common.core.library.base.LivenessLibraryBase
    public FrameData inputFrame(byte[] inputImage, int height, int width, int pixFormat, int orientation, int iCameraType, double dModelPreviewScale) {
        // Arguments pass through unchanged in the same order, so callers must already use the
        // native layout for the buffer and format code.
        return nativeWrapperInput(inputImage, height, width, pixFormat, orientation, iCameraType, dModelPreviewScale);
    }

    @Override // vendor.liveness.common.core.library.base.LivenessLibraryBase
    public HttpHelper createHttpHelper() {
        return new SilentLivenessHttpUtils();
    }

    @Override // vendor.liveness.common.core.library.base.LivenessLibraryBase
    public void addSequentialInfo(int type, String info) {
        // The native return code is discarded here, so a rejected entry goes unreported to the
        // caller.
        nativeWrapperAddSequentialInfo(type, info);
    }

    @Override // vendor.liveness.common.core.library.base.LivenessLibraryBase
    public void setLibraryStatus(LibraryStatus newStatus) {
        // Writes the shared static, so the change is visible to every instance.
        status = newStatus;
    }

    @Override // vendor.liveness.common.core.library.base.LivenessLibraryBase
    public int beginWrapper(int motions) {
        return nativeWrapperBegin(motions);
    }

    @Override // vendor.liveness.common.core.library.base.LivenessLibraryBase
    public LibraryStatus getLibraryStatus() {
        return status;
    }

    @Override // vendor.liveness.common.core.library.base.LivenessLibraryBase
    public void setStaticInfo(int type, String info) {
        // As with addSequentialInfo, the native int result is dropped.
        nativeWrapperSetStaticInfo(type, info);
    }

    /**
     * No preparation work is done for this engine.
     */
    @Override // vendor.liveness.common.core.library.base.LivenessLibraryBase
    public void onPrepare() {
    }

    @Override // vendor.liveness.common.core.library.base.LivenessLibraryBase
    public int initLicense(String str) {
        return nativeInitLicense(str);
    }

    @Override // vendor.liveness.common.core.library.base.LivenessLibraryBase
    public void destroyWrapperHandle() {
        nativeDestroyWrapperHandle();
    }

    @Override // vendor.liveness.common.core.library.base.LivenessLibraryBase
    public int createWrapperHandle(String str) {
        return nativeCreateWrapperHandle(str);
    }

    @Override // vendor.liveness.common.core.library.base.LivenessLibraryBase
    public String getLibraryVersion() {
        // Fixed string in Java, not read from the loaded native libraries.
        return "1.4";
    }

    @Override // vendor.liveness.common.core.library.base.LivenessLibraryBase
    public int endWrapper() {
        return nativeWrapperEnd();
    }

    @Override // vendor.liveness.common.core.library.base.LivenessLibraryBase
    public FrameData getImagesAndFaces() {
        return nativeGetImagesAndFaces();
    }

    @Override // vendor.liveness.common.core.library.base.LivenessLibraryBase
    public byte[] getWrapperResult() {
        return nativeWrapperGetResult();
    }

    /**
     * The base start runs first, then a fresh ResultCallback bound to this instance is set. The
     * base's code is returned unchanged, and the callback is installed whatever that code is.
     */
    @Override // vendor.liveness.common.core.library.base.LivenessLibraryBase
    public ResultCode start(int silentMode) {
        ResultCode code = super.start(silentMode);
        setResultCallback(new ResultCallback(this, null));
        return code;
    }

    static {
        // IDLE is set before loading, so it stays the value only when both libraries load.
        status = LibraryStatus.IDLE;
        try {
            // Loaded in this order. If the first throws, the second is not attempted.
            System.loadLibrary("stidliveness_silent");
            System.loadLibrary("jni_liveness_silent");
        } catch (UnsatisfiedLinkError error) {
            // Catching the error lets class initialization finish. The failure then shows only as
            // status ERROR, and later native calls throw.
            status = LibraryStatus.ERROR;
            error.printStackTrace();
        }
    }
}
