package com.alibaba.gov.android.api.face.recognition.ctid;

import android.app.Activity;

import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionService;

/**
 * @deprecated 由 {@link com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService} 替换
 */
@Deprecated
public interface ICtidRecognitionService extends IFaceRecognitionService {

    /**
     * verifyDirectly.
     *
     * @param activity activity
     * @param callback callback
     */
    void verifyDirectly(Activity activity, ICtidRecognitionCallback callback);

}
