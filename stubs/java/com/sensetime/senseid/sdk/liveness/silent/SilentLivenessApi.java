/*
 * Stand-in for the SenseTime silent-liveness SDK (a vendor liveness engine with native libraries,
 * licence and models; not served). It answers as a device without that engine: init reports
 * STID_E_CAPABILITY_NOT_SUPPORTED, so no face ever passes.
 */
package com.sensetime.senseid.sdk.liveness.silent;

import android.content.Context;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

public final class SilentLivenessApi {
    private SilentLivenessApi() {
    }

    public static void init(Context context, String licensePath, String detectionModelPath,
            String alignmentModelPath, String qualityModelPath, String frameSelectorModelPath,
            String antiSpoofingModelPath, OnLivenessListener listener) {
        listener.onError(ResultCode.STID_E_CAPABILITY_NOT_SUPPORTED);
    }

    /** Frames reach no engine here. */
    public static void inputData(byte[] image, int width, int height) {
    }

    public static void release() {
    }
}
