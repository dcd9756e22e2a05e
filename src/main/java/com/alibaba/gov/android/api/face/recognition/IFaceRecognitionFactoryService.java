/*
 * Deprecated factory that returns an IFaceRecognitionService for a service ID, and shows a choice
 * on an Activity that reports back through OnFaceRecognitionItemSelectListener.
 */
package com.alibaba.gov.android.api.face.recognition;

import android.app.Activity;

/**
 * @deprecated 由 {@link com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService} 替换
 */
@Deprecated
public interface IFaceRecognitionFactoryService {

    IFaceRecognitionService getRecognitionService(String serviceId);

    void show(Activity activity, OnFaceRecognitionItemSelectListener listener);

}
