package com.alibaba.gov.android.api.facerecognation.service.base;

import android.content.Context;

import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceCaptureCallback;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceDetectCallback;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;

import java.util.Map;

/**
 * Current face service, replacing the deprecated face.recognition interfaces; each call reports
 * asynchronously through its own callback type.
 */
public interface IEPFaceRecognitionService {

    /**
     * 需要FaceCapture最后设置的策略参数
            *           live :活动检测类型：1、表示无动作；2、表示张嘴；3、表示眨眼；4、表示摇头；
             * 			5、两步式，无动作＋张嘴；6、两步式：无动作+眨眼；7、两步式，无动作+摇头；8、两步式，无动作＋眨眼＋张嘴；
             * 			9、两步式，无动作+张嘴＋眨眼；
             * 			10、三步式，无动作＋张嘴＋眨眼；11、三步式，无动作+眨眼＋张嘴；
             * 			12三步式，无动作+张嘴＋摇头；13三步式，无动作＋摇头＋张嘴；
             * 			14三步式，无动作+眨眼＋摇头；15三步式，无动作＋摇头＋眨眼；
     * 人脸识别
     * @param context
     * @param param 人脸识别参数，SDK 需要用到的一些值，可以为 nil
     * @param callback  识别结果回调
     */
    void faceDetect(Context context, Map<String, Object> param, IEPFaceDetectCallback callback);

    /**
     * 人脸识别
     * @param context
     * @param param  人脸识别参数，SDK 需要用到的一些值，可以为 nil
     * @param callback  识别结果回调
     */
    void faceRecognition(Context context, Map<String, Object> param, IEPFaceRecognitionCallback callback);

    /**
     * 人脸采集
     * @param context
     * @param param SDK 需要用到的一些值，详见后续文档，可以为 nil
     * @param callback 识别结果回调
     */
    void faceCapture(Context context, Map<String, Object> param, IEPFaceCaptureCallback callback);

    /**
     * Stops the ongoing detection, recognition or capture.
     */
    void stop();
}
