/*
 * Callback reporting a finished detection as a code, a message and the captured image bytes.
 */
package com.alibaba.gov.android.facerecognition.service.ctid;

public interface IDetectOverListener {

    void onDetectResult(int fCode, String fMessage, byte[] fImageBytes);
}
