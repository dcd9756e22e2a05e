package com.alibaba.gov.android.face.common.data;

import com.alibaba.gov.android.facerecognition.data.EPFaceRecognitionItem;

/**
 * One way to verify a face from the module config's "faceRecognition" items (label, type, service
 * class): the same item as the facerecognition module's.
 */
public class FaceRecognitionItem extends EPFaceRecognitionItem {
}
