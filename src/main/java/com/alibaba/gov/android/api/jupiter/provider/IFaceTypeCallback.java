package com.alibaba.gov.android.api.jupiter.provider;

/**
 * Receives the result of checkFaceType.
 */
public interface IFaceTypeCallback {
    /**
     * 返回默看页面设置的人脸识别模式
     *
     * @param faceType 人脸识别模式
     */
    void onFaceType(String faceType);
}
