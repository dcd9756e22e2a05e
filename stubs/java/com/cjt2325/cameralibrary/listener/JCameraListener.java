/* Stand-in for CameraLibrary (com.cjt2325.cameralibrary, cjt2325:cameralibrary), which no registry serves: only the members the publish camera calls, answering as a device without a usable camera (no picture taken, no video recorded). */
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

import java.util.List;

/** Told of the pictures taken (their saved paths) or of a recorded video with its first frame and length. */
public interface JCameraListener {
    void captureSuccess(List<String> paths);

    void recordSuccess(String url, Bitmap firstFrame, long duration);
}
