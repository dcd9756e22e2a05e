/*
 * Supplies PictureSelector with one shared engine that loads any image url into an ImageView
 * through Glide.
 */
package com.eldero.cx.activity;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector's image engine: loads the picker's images through Glide.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Created lazily by createGlideEngine on the first request and then returned to every caller.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the load request to the lifecycle of the given context.
        Glide.with(context).load(url).into(imageView);
    }
}
