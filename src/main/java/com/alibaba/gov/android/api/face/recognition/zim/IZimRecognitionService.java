/*
 * Starts face verification from an activity, either from init parameters or directly from a url
 * and certify id, reports the outcome through a face recognition callback, and can be stopped.
 */
package com.alibaba.gov.android.api.face.recognition.zim;

import android.app.Activity;
import com.alibaba.gov.android.api.face.recognition.FaceRecognitionInitParam;
import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionCallback;

public interface IZimRecognitionService {
    void verify(Activity activity, FaceRecognitionInitParam param, IFaceRecognitionCallback callback);
    void stop();
    void verifyDirectly(Activity activity, String url, String certifyId, IFaceRecognitionCallback faceRecognitionCallback);
}
