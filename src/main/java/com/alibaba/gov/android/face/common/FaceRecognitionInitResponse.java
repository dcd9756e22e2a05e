package com.alibaba.gov.android.face.common;

/**
 * The result type of the face recognition init requests; their callers read the answer's JSON
 * (url, bizNo) from the raw result.
 */
public class FaceRecognitionInitResponse {
}
