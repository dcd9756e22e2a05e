package com.alibaba.gov.android.api.facerecognation.callback;

import java.util.Map;

/**
 * 人脸识别回调通知接口， 识别失败/取消/成功回调。
 */
public interface IEPFaceDetectCallback {

    /**
     * 人脸检测成功
     *
     * @param map 其中包含人脸照片的信息。 可能为 ：{
     * "image3D":"base64++原始人脸照片","imageRGB":"base64++根据设定进行裁剪的原始图像"}
     */
    void onSuccess(Map<String, Object> map);


    /**
     * 人脸检测失败
     *
     * @param map 其中包含错误信息，可以为 ：{error:string“错误原因描述”}
     */
    void onFail(Map<String, Object> map);


    /**
     * 人脸检测是被取消
     */
    void onCancel(Map<String, Object> map);
}
