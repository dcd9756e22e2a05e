/*
 * Stand-in for uCrop (com.yalantis.ucrop, the PictureSelector fork), which no registry serves: there is no crop
 * screen; start() hands the source image back as the result, uncropped, to the fragment that asked.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class UCrop {
    private final Uri source;

    private UCrop(Uri source) {
        this.source = source;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source);
    }

    public UCrop withOptions(Options options) {
        return this;
    }

    public UCrop setImageEngine(UCropImageEngine engine) {
        return this;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().setData(source));
    }

    /** The crop screen's settings, which have no screen here. */
    public static class Options {
        public void setCircleDimmedLayer(boolean circle) {
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
        }

        public void setMaxScaleMultiplier(float multiplier) {
        }
    }
}
