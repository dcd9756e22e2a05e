/*
 * Builds a one-shot Glide image request for an ImageView from a Uri, file, string or resource id.
 * Each constructor sets up the shared options and picks the Glide source. The chained setters add
 * placeholders, cropping, rounded corners, a size and a callback. into is the last call: it merges
 * the options into the builder and starts the load. With no callback Glide fills the view itself;
 * with one, an anonymous view target reports success or failure and sets the image by hand.
 */
package com.ali.zw.foundation.picloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ali.zw.foundation.picloader.utils.BitmapUtils;
import com.alibaba.gov.android.api.picLoader.IPictureLoaderRequestCreator;
import com.alibaba.gov.android.api.picLoader.OnPictureLoaderCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class PictureLoaderRequestCreator extends IPictureLoaderRequestCreator {
    /**
     * Options that the setters add to; they reach the builder only when into runs, so setters
     * called after into change nothing.
     */
    private RequestOptions requestOptions;
    /**
     * Glide request for the source chosen in the constructor, made once per creator.
     */
    private RequestBuilder requestBuilder;
    /**
     * Stays null unless onLoadCallback was called; into reads it once to choose between the plain
     * path and the callback path.
     */
    private OnPictureLoaderCallback onPicloaderCallback;

    public PictureLoaderRequestCreator(Context context, Uri uri) {
        initRequestOptions();
        requestBuilder = Glide.with(context).load(uri);
    }

    public PictureLoaderRequestCreator(Context context, File file) {
        initRequestOptions();
        requestBuilder = Glide.with(context).load(file);
    }

    public PictureLoaderRequestCreator(Context context, String url) {
        initRequestOptions();

        // Any string starting with "http", https included, is wrapped in a GlideUrl with a Referer
        // header. Null, empty or other strings, such as local paths, go to Glide unchanged.
        if(!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))){
            GlideUrl glideUrl = new GlideUrl(url,new LazyHeaders.Builder().addHeader("Referer", "https://portal.example").build());
            requestBuilder = Glide.with(context).load(glideUrl);
        }else{
            requestBuilder = Glide.with(context).load(url);
        }
    }

    public PictureLoaderRequestCreator(Context context, int resourceId) {
        initRequestOptions();
        requestBuilder = Glide.with(context).load(resourceId);
    }

    private void initRequestOptions() {
        // Results skip Glide's memory cache but are kept on disk as both source and transformed
        // data, at low priority, so a repeat request for the same image is read from disk rather
        // than memory.
        requestOptions = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.LOW);
    }

    /**
     * 加载错误时的占位图
     */
    @Override
    public PictureLoaderRequestCreator errorPlaceHolder(int res) {
        // The returned options are ignored, so this setter relies on the options object being
        // changed in place.
        requestOptions.error(res);
        return this;
    }

    /**
     * 缺省情况下的占位图,加载中时的占位图
     */
    @Override
    public PictureLoaderRequestCreator loadingPlaceHolder(int res) {
        requestOptions.placeholder(res);
        return this;
    }

    /**
     * 中心裁剪
     */
    @Override
    public PictureLoaderRequestCreator centerCrop() {
        requestOptions.centerCrop();
        return this;
    }

    /**
     * 圆角裁剪
     */
    @Override
    public PictureLoaderRequestCreator round(float leftTop, float rightTop, float leftBottom, float rightBottom) {
        requestOptions.apply(RequestOptions.bitmapTransform(new RoundBitmapTransformation(leftTop, rightTop, leftBottom, rightBottom)));
        return this;
    }

    @Override
    public IPictureLoaderRequestCreator onLoadCallback(OnPictureLoaderCallback onPicloaderCallback) {
        // Must be set before into, because into checks the field only when the request starts.
        this.onPicloaderCallback = onPicloaderCallback;
        return this;
    }

    @Override
    public IPictureLoaderRequestCreator resize(int targetWidth, int targetHeight) {
        // Applied to the builder at once, unlike the other setters, which wait in the options
        // until into.
        requestBuilder.override(targetWidth,targetHeight);
        return this;
    }

    @Override
    public void into(ImageView imageView) {
        // Without a callback, Glide's own ImageView target handles the placeholders, the error
        // image and GIF playback.
        if(onPicloaderCallback==null){
            requestBuilder.apply(requestOptions).into(imageView);
            return;
        }

        // With a callback, a CustomViewTarget bound to the view receives the result, so this code
        // must put the image into the view itself.
        requestBuilder.apply(requestOptions).into(new CustomViewTarget<ImageView, Drawable>(imageView) {

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // The callback runs before the view is updated, so it still gets the drawable if
                // setting the image below throws.
                onPicloaderCallback.onSuccess(resource);
                try {
                    if(resource instanceof BitmapDrawable){
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        // Bitmap results go through BitmapUtils.getScaledBitmap before display,
                        // while the callback above got the original drawable.
                        bitmap = BitmapUtils.getScaledBitmap(bitmap);
                        imageView.setImageBitmap(bitmap);
                    }else{
                        imageView.setImageDrawable(resource);
                    }

                    // A GIF set through a CustomViewTarget does not play on its own, so it is started
                    // here.
                    if (resource instanceof GifDrawable) {
                        ((GifDrawable) resource).start();
                    }
                } catch (Throwable throwable){
                    // Failures while filling the view are only printed, since the caller has
                    // already been told of success.
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // The error drawable is neither shown here nor passed on; the caller only gets an
                // exception with a fixed message.
                onPicloaderCallback.onFail(new Exception("图片加载失败"));
            }

            // When the request is released, the view falls back to the placeholder.
            @Override
            protected void onResourceCleared(Drawable placeholder) {
                imageView.setImageDrawable(placeholder);
            }
        });
    }
}
