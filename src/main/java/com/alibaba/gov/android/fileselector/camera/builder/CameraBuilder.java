/*
 * Puts the camera type, mask and maximum size as extras on an ACTION_IMAGE_CAPTURE intent.
 * getCameraResult reads the bitmap in the result's "data" extra, writes it as a JPEG into the
 * application's cache directory, and returns the file's path.
 */
package com.alibaba.gov.android.fileselector.camera.builder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.alibaba.gov.android.foundation.ApplicationAgent;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Builds the intent that takes a picture with the device's camera, and reads the picture back as
 * a file in the app's cache.
 */
public class CameraBuilder {
    public static final String EXTRA_CAMERA_TYPE = "camera_type";
    public static final String EXTRA_CAMERA_MASK = "camera_mask";
    public static final String EXTRA_MAX_SIZE = "camera_max_size";

    private String mCameraType;
    private String mCameraMask;
    /**
     * The value -1 means no maximum was set; it is passed on as the extra unchanged.
     */
    private int mMaxSize = -1;

    public CameraBuilder setCameraType(String cameraType) {
        mCameraType = cameraType;
        return this;
    }

    public CameraBuilder setCameraMask(String cameraMask) {
        mCameraMask = cameraMask;
        return this;
    }

    public CameraBuilder setMaxSize(int maxSize) {
        mMaxSize = maxSize;
        return this;
    }

    public Intent createIntent(Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(EXTRA_CAMERA_TYPE, mCameraType);
        intent.putExtra(EXTRA_CAMERA_MASK, mCameraMask);
        intent.putExtra(EXTRA_MAX_SIZE, mMaxSize);
        return intent;
    }

    /**
     * The taken picture saved as a JPEG file; null when none was taken.
     */
    public static String getCameraResult(Intent data) {
        // The instanceof check also rejects a missing extra, because null is not a Bitmap.
        if (data == null || !(data.getParcelableExtra("data") instanceof Bitmap)) {
            return null;
        }
        Bitmap bitmap = data.getParcelableExtra("data");
        // System.nanoTime() in the name gives each capture its own file in the cache directory.
        File target = new File(ApplicationAgent.getApplication().getCacheDir(), "camera_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            // The quality is 90 of 100. Any exception while opening or writing the file makes the
            // result null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return target.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
