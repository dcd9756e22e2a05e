/* Stand-in for CameraLibrary (com.cjt2325.cameralibrary, cjt2325:cameralibrary), which no registry serves: only the members the publish camera calls, answering as a device without a usable camera (no picture taken, no video recorded). */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

/**
 * The camera preview with its capture and close buttons. Here no camera can be opened: when the
 * preview resumes, the error listener is told, and no picture or video is ever handed to the
 * camera listener. The close button still reaches its listener.
 */
public class JCameraView extends FrameLayout {
    private String saveVideoPath;
    private String saveImagePath;
    private int maxDuration = 10 * 1000;
    private int mediaQuality;
    private int remainPicNumber;
    private int features;
    private ErrorListener errorListener;
    private JCameraListener cameraListener;
    private ClickListener closeListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.onClick();
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    public void setSaveImagePath(String path) {
        saveImagePath = path;
    }

    public void setMaxduration(int seconds) {
        maxDuration = seconds * 1000;
    }

    public void setMediaQuality(int quality) {
        mediaQuality = quality;
    }

    public void setRemainPicNumber(int number) {
        remainPicNumber = number;
    }

    public void setFeatures(int state) {
        features = state;
    }

    public void setErrorLisenter(ErrorListener listener) {
        errorListener = listener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        cameraListener = listener;
    }

    public void setCloseImageClickListener(ClickListener listener) {
        closeListener = listener;
    }

    /** Opens the camera for the preview: there is none, so the error listener is told. */
    public void onResume() {
        post(() -> {
            if (errorListener != null) {
                errorListener.onError();
            }
        });
    }

    public void onPause() {
    }

    public void ondestroy() {
        errorListener = null;
        cameraListener = null;
        closeListener = null;
    }
}
