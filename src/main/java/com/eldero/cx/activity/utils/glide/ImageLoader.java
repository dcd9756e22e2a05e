/*
 * Wraps Glide in one-line helpers: every load runs through Glide.with(context) into the given
 * ImageView, with options from holder, round or circleCropTransform. Most public methods are
 * aliases that forward to load, loadRoundImage or loadAvatar, so a change to one of those three
 * reaches all of its aliases. Options are built fresh on every call.
 */
package com.eldero.cx.activity.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.cx.activity.R;

/**
 * The app's image loading through Glide: plain images, images with a placeholder (shown while
 * loading and when the url fails), round-cornered images and round avatars with the default head.
 */
public class ImageLoader {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    /**
     * True for a null, finishing or destroyed activity; callers can check it before loading, since
     * Glide.with rejects a destroyed activity.
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static void loadResource(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        // Loads with Glide's defaults: no placeholder, error or fallback drawable is set here.
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView, int placeholder) {
        // One drawable serves as placeholder, error and fallback (see holder), so a null url shows
        // it too instead of an empty view.
        Glide.with(context).load(url).apply(holder(placeholder)).into(imageView);
    }

    /**
     * This and the aliases below, up to the four-argument loadWithPlaceholder, forward unchanged
     * to one of the two load overloads.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        load(context, url, imageView, placeholder);
    }

    public static void display(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadInto(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadDefaultImage(Context context, String url, ImageView imageView, int placeholder) {
        load(context, url, imageView, placeholder);
    }

    public static void loadImageWithDefault(Context context, String url, ImageView imageView, int placeholder) {
        load(context, url, imageView, placeholder);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        load(context, url, imageView, placeholder);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        load(context, url, imageView, placeholder);
    }

    /**
     * Unlike the four-argument overload, this one gives a round-cornered image; radius comes
     * before placeholder, in the same order as loadRoundImage.
     */
    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, int radius, int placeholder) {
        loadRoundImage(context, url, imageView, radius, placeholder);
    }

    public static void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        // Rounding only: no placeholder, error or fallback drawable is set.
        Glide.with(context).load(url).apply(round(radius)).into(imageView);
    }

    public static void loadRoundImage(Context context, String url, ImageView imageView, int radius, int placeholder) {
        // The placeholder doubles as the error drawable, but no fallback is set here, unlike
        // holder.
        Glide.with(context).load(url).apply(round(radius).placeholder(placeholder).error(placeholder)).into(imageView);
    }

    /**
     * This and the aliases below, up to loadDefaultImageRound, forward to loadRoundImage with
     * their arguments in the same order.
     */
    public static void loadRoundedImage(Context context, String url, ImageView imageView, int radius) {
        loadRoundImage(context, url, imageView, radius);
    }

    public static void loadRoundedImage(Context context, String url, ImageView imageView, int radius, int placeholder) {
        loadRoundImage(context, url, imageView, radius, placeholder);
    }

    public static void loadRound(Context context, String url, ImageView imageView, int radius, int placeholder) {
        loadRoundImage(context, url, imageView, radius, placeholder);
    }

    public static void loadDefaultImageRound(Context context, String url, ImageView imageView, int radius, int placeholder) {
        loadRoundImage(context, url, imageView, radius, placeholder);
    }

    /** Round avatar; the default head shows while loading and when there is no picture. */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        // circleCropTransform crops to a circle whatever the view's shape; the fallback drawable
        // covers a null url.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()
                .placeholder(R.drawable.icon_default_user_head).error(R.drawable.icon_default_user_head)
                .fallback(R.drawable.icon_default_user_head)).into(imageView);
    }

    /**
     * This and the avatar aliases below all forward to loadAvatar unchanged.
     */
    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        loadAvatar(context, url, imageView);
    }

    public static void loadHead(Context context, String url, ImageView imageView) {
        loadAvatar(context, url, imageView);
    }

    public static void loadImageDefaulUser(Context context, String url, ImageView imageView) {
        loadAvatar(context, url, imageView);
    }

    public static void displayAvatar(Context context, String url, ImageView imageView) {
        loadAvatar(context, url, imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        loadAvatar(context, url, imageView);
    }

    public static void loadCircle(Context context, String url, ImageView imageView) {
        loadAvatar(context, url, imageView);
    }

    private static RequestOptions holder(int placeholder) {
        // Sets one drawable for all three states: while loading, after a failed load, and for a
        // null url.
        return new RequestOptions().placeholder(placeholder).error(placeholder).fallback(placeholder);
    }

    private static RequestOptions round(int radius) {
        // CenterCrop runs first, so the image fills the view's box before the corners are cut;
        // Math.max keeps the radius at least 1 pixel (0 or -5 becomes 1), as RoundedCorners
        // requires a positive radius.
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)));
    }
}
