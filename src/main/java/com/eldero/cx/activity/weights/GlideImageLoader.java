/*
 * Loads images for NineGridView with Glide and shows a default icon while loading and on error.
 * onDisplayImage hands the view to Glide and returns at once. onDisplayImageSync waits for a
 * decoded drawable in RGB_565 without hardware bitmaps, then posts it to the view. getCacheImage
 * reports no cached bitmap.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.cx.activity.GlideApp;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.ninegrid.NineGridView;

import java.util.concurrent.ExecutionException;

public class GlideImageLoader implements NineGridView.ImageLoader {

    @Override
    public void onDisplayImage(Context context, RoundedImageView imageView, String url) {
        // Glide fills the view itself, so this call returns before the image arrives, and
        // dontAnimate skips the fade into the final image.
        GlideApp.with(context).load(url).placeholder(R.drawable.app_icon_default)
                .error(R.drawable.app_icon_default).dontAnimate().into(imageView);
    }

    @Override
    public void onDisplayImageSync(Context context, RoundedImageView imageView, String path) {
        try {
            // The default icon is posted first, so the view shows it during the blocking load and
            // keeps it if the load throws.
            imageView.post(() -> imageView.setImageResource(R.drawable.app_icon_default));
            // submit().get() blocks the calling thread until decoding finishes, so this method
            // must not run on the main thread; the view is set through post, on its own thread.
            Drawable drawable =
                    GlideApp.with(context)
                            .load(path)
                            .placeholder(R.drawable.app_icon_default)
                            .error(R.drawable.app_icon_default)
                            .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565)
                                    .disallowHardwareConfig())
                            .submit()
                            .get();
            if (drawable != null) {
                imageView.post(() -> imageView.setImageDrawable(drawable));
            }
        } catch (InterruptedException e) {
            // An interrupted or failed load is only printed, and the view keeps the default icon.
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Bitmap getCacheImage(String url) {
        // Always null, so callers never get a cached bitmap from this loader.
        return null;
    }

}
