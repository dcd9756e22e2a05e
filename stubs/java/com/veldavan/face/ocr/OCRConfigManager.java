/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.ocr;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.veldavan.face.ocr.ui.custom.DocConfig;

/**
 * The host's OCR customisation: colours (DocConfig), pictures and the screen's fragments. The host set
 * none, so every picture is null (the layout's own is kept) and the SDK's fragments are used.
 */
public class OCRConfigManager {
    private static final OCRConfigManager INSTANCE = new OCRConfigManager();
    private static DocConfig docConfig = new DocConfig();

    public static OCRConfigManager getInstance() {
        return INSTANCE;
    }

    public static DocConfig getDocConfig() {
        return docConfig;
    }

    public static DocConfig getUiConfig() {
        return docConfig;
    }

    public static OCRConfigManager getFragmentConfig() {
        return INSTANCE;
    }

    public Class<? extends Fragment> getContentFragmentClass() {
        return null;
    }

    public Class<? extends Fragment> getTakePhotoFragmentClass() {
        return null;
    }

    /** The host's text for an error code: none. */
    public static String getErrorMessage(Context context, String code) {
        return null;
    }

    /** Drops the customisation when the OCR screen closes. */
    public void release() {
        docConfig = new DocConfig();
    }

    public static Drawable getTakePhotoDrawable() { return null; }
    public static Drawable getConfirmDrawable() { return null; }
    public static Drawable getRetakeDrawable() { return null; }
    public static Drawable getCloseDrawable() { return null; }
    public static Drawable getFlashCloseDrawable() { return null; }
    public static Drawable getFlashOpenDrawable() { return null; }
    public static Drawable getCleanDrawable() { return null; }
    public static Drawable getNoticeIconDrawable() { return null; }
    public static Drawable getStageActiveDrawable() { return null; }
    public static Drawable getStageIdleDrawable() { return null; }
    public static Drawable getStageDoneDrawable() { return null; }
    public static Drawable getFrontDefaultDrawable() { return null; }
    public static Drawable getBackDefaultDrawable() { return null; }
    public static Bitmap getTakeButtonImage() { return null; }
    public static Bitmap getBackIconBitmap() { return null; }
    public static Bitmap getLivenessGuideImage() { return null; }
    public static Bitmap getIdentityFailImage() { return null; }
    public static Bitmap getIdentityFailCloseImage() { return null; }
    public static Bitmap getTakeRequireImage() { return null; }
    public static Bitmap getTakeRequireCloseImage() { return null; }
}
