/*
 * Reports the option type the user picked in the face recognition choice.
 */
package com.alibaba.gov.android.api.face.recognition;

public interface OnFaceRecognitionItemSelectListener {
    void onItemSelected(String type);
}
