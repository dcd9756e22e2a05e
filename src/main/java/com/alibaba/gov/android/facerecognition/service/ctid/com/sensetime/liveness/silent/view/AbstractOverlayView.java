package com.alibaba.gov.android.facerecognition.service.ctid.com.sensetime.liveness.silent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The layer that the liveness layout lays over the camera preview. */
public class AbstractOverlayView extends View {

    public AbstractOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
