package com.alibaba.gov.android.face.service.ctid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;

import com.alibaba.gov.android.facerecognition.service.ctid.com.sensetime.liveness.silent.AbstractSilentLivenessActivity;
import com.sensetime.senseid.sdk.liveness.silent.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

import java.io.File;

/**
 * The silent liveness screen of the CTID verification: the SenseTime engine, given the licence and
 * models that the base screen copied out, judges the front camera's frames. Its verdict goes once
 * to the listener that CtidRecognitionService set: -1 passed, 0 left before a verdict, 2 no camera
 * permission, 15 not passed (SlientLivenessResults).
 */
public class SilentLivenessActivity extends AbstractSilentLivenessActivity {
    private static final int RESULT_NOT_PASSED = 15;
    private static IDetectOverListener sDetectOverListener;

    public static void setOnDetectOverListener(IDetectOverListener listener) {
        sDetectOverListener = listener;
    }

    public static Intent intentFor(Context context) {
        return new Intent(context, SilentLivenessActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            // the base screen found the camera or storage permission missing
            detectOver(2, null);
            return;
        }
        String dir = new File(getFilesDir(), "assets").getAbsolutePath() + File.separator;
        mStartInputData = true;
        SilentLivenessApi.init(this, dir + LICENSE_FILE_NAME, dir + DETECTION_MODEL_FILE_NAME,
                dir + ALIGNMENT_MODEL_FILE_NAME, dir + QUALITY_MODEL_FILE_NAME, dir + FRAME_SELECTOR_MODEL_FILE_NAME,
                dir + ANTI_SPOOFING_MODEL_FILE_NAME, new OnLivenessListener() {
                    @Override
                    public void onDetectOver(ResultCode resultCode, byte[] faceImage) {
                        if (resultCode == ResultCode.OK && faceImage != null) {
                            detectOver(-1, BitmapFactory.decodeByteArray(faceImage, 0, faceImage.length));
                        } else {
                            reBegin(resultCode);
                        }
                    }

                    @Override
                    public void onError(ResultCode resultCode) {
                        reBegin(resultCode);
                    }
                });
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mStartInputData) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            SilentLivenessApi.inputData(data, size.width, size.height);
        }
    }

    /** The engine stopped without a pass: its reason is shown and the verdict is not passed. */
    @Override
    public void reBegin(ResultCode errorCode) {
        mStartInputData = false;
        String notice = getErrorNotice(errorCode);
        if (notice != null) {
            mTipsView.setText(notice);
        }
        showError(notice);
        detectOver(RESULT_NOT_PASSED, null);
    }

    @Override
    public void onPause() {
        boolean canceled = mIsCanceled;
        super.onPause();
        if (canceled && sDetectOverListener != null) {
            sDetectOverListener.onDetectResult(0, null);
        }
    }

    /** Tells the first verdict only; a screen that left first was cancelled (onPause). */
    private void detectOver(int result, Bitmap face) {
        if (!mIsCanceled) {
            return;
        }
        mIsCanceled = false;
        if (!isFinishing()) {
            finish();
        }
        if (sDetectOverListener != null) {
            sDetectOverListener.onDetectResult(result, face);
        }
    }
}
