package com.alibaba.gov.android.face.service.ctid;

import android.graphics.Bitmap;

/**
 * The liveness screen's verdict: -1 passed (with the face picture), 0 cancelled, 2 no camera
 * permission, any other code failed (SlientLivenessResults).
 */
public interface IDetectOverListener {

    void onDetectResult(int result, Bitmap bitmap);
}
