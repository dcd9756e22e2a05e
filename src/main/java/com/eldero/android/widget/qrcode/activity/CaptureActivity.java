/*
 * Shows a full-screen camera preview and tries to decode a code in each preview frame with ZXing,
 * finishing with the decoded text as soon as one frame succeeds. The camera is opened once the
 * surface exists and released when the surface is destroyed or the activity pauses. If the camera
 * can't be opened or started, the activity finishes without setting a result.
 */
package com.eldero.android.widget.qrcode.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * Scans a QR code with the back camera: each preview frame is decoded with ZXing, and the first
 * code read is returned as the "SCAN_RESULT" extra with RESULT_OK.
 */
@SuppressWarnings("deprecation")
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private Camera camera;
    /**
     * One reader serves every frame. decodeWithState reuses the state it has already set up
     * instead of rebuilding it for each frame.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView preview = new SurfaceView(this);
        setContentView(preview);
        preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() with no argument opens the first back-facing camera and returns null
            // when the device has none, a case the next check handles.
            camera = Camera.open();
            if (camera == null) {
                finish();
                return;
            }
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // The crop is the full preview size, so the whole frame is searched. The first
        // width×height bytes of the default YUV preview format are its luminance plane.
        Camera.Size size = cam.getParameters().getPreviewSize();
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", result.getText()));
            // finish leads to onPause, which releases the camera and clears this callback.
            finish();
        } catch (NotFoundException ignored) {
            // no code in this frame
        } finally {
            // Runs whether or not a code was found, so each frame starts from a fresh decode
            // state.
            reader.reset();
        }
    }

    /**
     * Nulling camera makes repeat calls do nothing, so onPause and surfaceDestroyed can both call
     * this in either order. The callback is cleared before the camera is released.
     */
    private void release() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        release();
    }
}
