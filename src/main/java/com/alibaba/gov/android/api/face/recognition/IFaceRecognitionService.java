package com.alibaba.gov.android.api.face.recognition;

import android.app.Activity;

/**
 * @deprecated 由 {@link com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService} 替换
 */
@Deprecated
public interface IFaceRecognitionService {

    /**
     * verify.
     *
     * @param activity activity
     * @param param    param
     * @param callback callback
     */
    void verify(Activity activity, FaceRecognitionInitParam param, IFaceRecognitionCallback callback);

    /**
     * stop.
     */
    void stop();
}
