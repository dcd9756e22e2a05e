/*
 * Extends LottieAnimationView to show a cover image from a URL with an infinitely repeating
 * animation, also loaded from a URL, on top of it. refresh loads the cover through the picture
 * loader service found in ServiceManager, then starts the animation download. The cover bitmap is
 * also set as the view's image, but only while no composition is cached. The static isColdStart
 * flag is shared by all instances. While it is set, loaded compositions are shown without playing.
 * Attaching a view during cold start queues a message that starts playback 2000 ms later and
 * clears the flag for every instance.
 */
package com.alibaba.tesseract.page.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.alibaba.gov.android.api.picLoader.IPictureLoaderService;
import com.alibaba.gov.android.api.picLoader.OnPictureLoaderCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class SlideLottieView extends LottieAnimationView {

    /**
     * The composition currently set on the view. null means none, which lets setDefaultPlaceHolder
     * put the cover bitmap in as the image.
     */
    private LottieComposition cachedComposition = null;

    /**
     * URL of the latest refreshLottie request; results from older requests are compared against it
     * and dropped.
     */
    private String currentLottieUrl = null;

    /**
     * Static, so it is shared by every instance; once any instance's handler clears it, cold start
     * has ended for all.
     */
    private static boolean isColdStart = true;

    public SlideLottieView(Context context) {
        super(context);
        init(context);
    }

    public SlideLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlideLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Images referenced by compositions are looked up under this assets folder; the animation
        // repeats forever and is stretched to fill the view.
        setImageAssetsFolder("home/");
        setRepeatCount(LottieDrawable.INFINITE);
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    private void refreshCover(String url) {
        // An empty cover URL removes the background drawable and returns without loading anything.
        if (TextUtils.isEmpty(url)) {
            setBackgroundDrawable(null);
            setDefaultPlaceHolder(null);
            return;
        }
        try {
            IPictureLoaderService serviceProvider = (IPictureLoaderService) ServiceManager.getInstance().getService(IPictureLoaderService.class.getName());
            if (serviceProvider != null) {
                // The result is applied through the callback. The background is set for any
                // drawable, while the placeholder image is set only for a BitmapDrawable. The new
                // ImageView passed to into serves only as the load target.
                serviceProvider.load(getContext(), url).onLoadCallback(new OnPictureLoaderCallback() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        if (drawable != null) {
                            setBackgroundDrawable(drawable);
                            if (drawable instanceof BitmapDrawable) {
                                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                                setDefaultPlaceHolder(bitmapDrawable.getBitmap());
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception exception) {
                        //do nothing
                    }
                }).into(new ImageView(getContext()));
            }
        } catch (Throwable throwable) {
            // Any failure in the service lookup or when starting the load is printed, and the
            // current cover stays unchanged.
            throwable.printStackTrace();
        }
    }

    private void refreshLottie(String url) {
        // Recorded before the empty check, so an empty refresh also makes any pending download
        // stale.
        currentLottieUrl = url;
        if (TextUtils.isEmpty(url)) {
            Drawable drawable = getDrawable();
            if (drawable != null && drawable instanceof LottieDrawable) {
                LottieDrawable lottieDrawable = (LottieDrawable) drawable;
                // Clearing the composition and the cache lets a later cover bitmap be set as the
                // image again.
                lottieDrawable.clearComposition();
            }
            cachedComposition = null;
            return;
        }
        try {
            final String requestUrl = url;
            // Example: calling refresh with A and then B before A finishes leaves currentLottieUrl
            // as B, so A's result is dropped and only B's composition is set.
            LottieCompositionFactory.fromUrl(getContext(), url).addListener(new LottieListener<LottieComposition>() {

                @Override
                public void onResult(LottieComposition composition) {
                    if (composition == null) {
                        return;
                    }
                    // A result for a URL that is no longer current is ignored.
                    if (!TextUtils.equals(requestUrl, currentLottieUrl)) {
                        return;
                    }
                    // Skips a result that is the very same composition object already shown, as a
                    // repeated request can return, so the running animation is not set again.
                    if (composition == cachedComposition) {
                        return;
                    }
                    cachedComposition = composition;
                    setComposition(cachedComposition);
                    // During cold start the composition is only set; the delayed handler message
                    // starts the animation.
                    if (!isColdStart) {
                        playAnimation();
                    }
                }
            });
        } catch (Throwable throwable) {
            // If starting the download throws, both the cached composition and Lottie's
            // composition cache are cleared.
            cachedComposition = null;
            LottieCompositionFactory.clearCache(getContext());
        }
    }

    public void refresh(String lottieUrl, String coverUrl) {
        refreshCover(coverUrl);
        refreshLottie(lottieUrl);
    }

    /**
     * Each instance has its own handler on the main looper, so callbacks touch the view on the UI
     * thread.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // Starts playback if it is not already running, then ends cold start for all
            // instances.
            if (msg.what == 101) {
                if (!isAnimating()) {
                    playAnimation();
                }
                isColdStart = false;
            }

        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs only during cold start. Removing the pending message first keeps a single timer per
        // view, restarted at 2000 ms from the latest attach.
        if (isColdStart) {
            uiHandler.removeMessages(101);
            Message message = Message.obtain();
            message.what = 101;
            uiHandler.sendMessageDelayed(message, 2000);
        }
    }

    /** Shows the cover while no animation is loaded. */
    private void setDefaultPlaceHolder(Bitmap placeHolder) {
        // Both conditions must hold: a cached composition takes precedence, and a null bitmap
        // leaves the current image as it is.
        if (cachedComposition == null && placeHolder != null) {
            setImageBitmap(placeHolder);
        }
    }
}
