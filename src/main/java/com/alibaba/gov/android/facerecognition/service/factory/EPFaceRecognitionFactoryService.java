/*
 * Singleton entry point for choosing and obtaining face-recognition services. show() lets the user
 * pick a channel in a dialog and reports the choice to a listener. getRecognitionService() maps a
 * type string to a service through EPFaceRecognitionFactoryHelper.
 */
package com.alibaba.gov.android.facerecognition.service.factory;

import android.app.Activity;

import com.alibaba.gov.android.api.facerecognation.callback.OnItemSelectListener;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.facerecognition.ui.EPFaceRecognitionDialog;
import com.alibaba.gov.android.facerecognition.util.EPFaceRecognitionFactoryHelper;

/**
 * 人脸识别工厂类
 */
public class EPFaceRecognitionFactoryService implements IEPFaceRecognitionFactoryService {

    /**
     * Private so that the holder's instance is the only one created.
     */
    private EPFaceRecognitionFactoryService() {

    }

    public static EPFaceRecognitionFactoryService getInstance() {
        return EPFaceRecognitionFactoryService.EPFaceRecognitionFactoryServiceHolder.sInstance;
    }

    @Override
    public void show(Activity activity, OnItemSelectListener listener) {
        EPFaceRecognitionDialog.Builder dialog = new EPFaceRecognitionDialog.Builder(activity);
        // The chosen channel is delivered when the dialog is dismissed; with a null listener the
        // choice is dropped.
        dialog.setOnDismissListener(new EPFaceRecognitionDialog.OnDialogDismissListener() {
            @Override
            public void onDismiss(String channel) {
                if (listener != null) {
                    listener.onItemSelected(channel);
                }
            }
        });
        dialog.build().show();
    }

    @Override
    public IEPFaceRecognitionService getRecognitionService(String localType) {
        return EPFaceRecognitionFactoryHelper.getFaceRecognitionService(localType);
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, when the JVM
     * initializes this nested class, and class initialization runs once.
     */
    private static class EPFaceRecognitionFactoryServiceHolder {
        private final static EPFaceRecognitionFactoryService sInstance = new EPFaceRecognitionFactoryService();
    }
}
