/*
 * Provides one shared factory service. It lets a caller pick a face-recognition method from a
 * bottom dialog and then get a service object for the chosen type. show builds a
 * FaceRecognitionFactoryDialog and passes the type picked, when the dialog closes, to the caller's
 * listener. getRecognitionService hands the type to FaceRecognitionFactoryHelper, which creates
 * the matching implementation.
 */
package com.alibaba.gov.android.face.common;

import android.app.Activity;

import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionService;
import com.alibaba.gov.android.api.face.recognition.OnFaceRecognitionItemSelectListener;
import com.alibaba.gov.android.face.common.uikit.FaceRecognitionFactoryDialog;
import com.alibaba.gov.android.face.common.util.FaceRecognitionFactoryHelper;

public class ZWFaceRecognitionFactory implements IFaceRecognitionFactoryService {

    private ZWFaceRecognitionFactory() {
    }

    /**
     * Holder class delays creating the instance until getInstance first touches it; JVM class
     * initialization makes that creation happen once, even with concurrent callers.
     */
    private static class ZWFaceRecognitionFactoryHolder {

        private static final ZWFaceRecognitionFactory sInstance = new ZWFaceRecognitionFactory();
    }

    public static ZWFaceRecognitionFactory getInstance() {

        return ZWFaceRecognitionFactoryHolder.sInstance;
    }

    @Override
    public void show(Activity activity, OnFaceRecognitionItemSelectListener listener) {

        FaceRecognitionFactoryDialog.Builder builder = new FaceRecognitionFactoryDialog.Builder(activity);
        // Runs on every dismissal, including back-press or outside taps, so payType is null when
        // no item was clicked, and the caller's listener receives that null.
        builder.setOnDismissListener(new FaceRecognitionFactoryDialog.OnDialogDismissListener() {
            @Override
            public void onDismiss(String payType) {
                if (listener != null) {
                    listener.onItemSelected(payType);
                }
            }
        });
        // A new dialog is built on each show call, so no selection carries over from an earlier
        // one.
        FaceRecognitionFactoryDialog dialog = builder.build();
        dialog.show();
    }

    @Override
    public IFaceRecognitionService getRecognitionService(String type) {

        // A fresh helper per call; it keeps no fields, so the result depends only on the type and
        // the cached item list.
        return new FaceRecognitionFactoryHelper()
                .getFaceRecognitionService(type);
    }
}
