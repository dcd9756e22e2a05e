/*
 * Stand-in for the SenseTime silent-liveness SDK's listener (vendor liveness engine, not served):
 * the engine's verdict on the frames it was given, or the error that stopped it.
 */
package com.sensetime.senseid.sdk.liveness.silent;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

public interface OnLivenessListener {

    void onDetectOver(ResultCode resultCode, byte[] faceImage);

    void onError(ResultCode resultCode);
}
