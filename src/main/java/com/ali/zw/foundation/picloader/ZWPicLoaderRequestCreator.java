/*
 * Builds a one-shot Glide request for an ImageView from a Uri, file, string or resource id, behind
 * the older creator interface. Constructors set up the shared options and pick the Glide source.
 * Chained setters add placeholders, cropping, rounded corners and a callback. into, called last,
 * merges the options and starts the load. Without a callback Glide fills the view; with one, an
 * anonymous view target reports the outcome and sets the image itself.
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
import com.alibaba.gov.android.api.picLoader.IZWPicLoaderRequestCreator;
import com.alibaba.gov.android.api.picLoader.OnPicLoaderCallback;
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

@Deprecated
public class ZWPicLoaderRequestCreator implements IZWPicLoaderRequestCreator {
    /**
     * Collects what the setters ask for; merged into the builder only in into, so later setter
     * calls have no effect.
     */
    private RequestOptions requestOptions;
    /**
     * Glide request for the source picked by whichever constructor ran.
     */
    private RequestBuilder requestBuilder;
    /**
     * Null until onLoadCallback is called; into decides its path from this field when it starts
     * the load.
     */
    private OnPicLoaderCallback onPicloaderCallback;

    public ZWPicLoaderRequestCreator(Context context, Uri uri) {
        initRequestOptions();
        requestBuilder = Glide.with(context).load(uri);
    }

    public ZWPicLoaderRequestCreator(Context context, File file) {
        initRequestOptions();
        requestBuilder = Glide.with(context).load(file);
    }

    public ZWPicLoaderRequestCreator(Context context, String url) {
        initRequestOptions();

        // Strings beginning with "http", which includes https, get a GlideUrl carrying a Referer
        // header. Everything else, including null or empty strings, is passed to Glide as it is.
        if(!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))){
            GlideUrl glideUrl = new GlideUrl(url,new LazyHeaders.Builder().addHeader("Referer", "https://portal.example").build());
            requestBuilder = Glide.with(context).load(glideUrl);
        }else{
            requestBuilder = Glide.with(context).load(url);
        }
    }

    public ZWPicLoaderRequestCreator(Context context, int resourceId) {
        initRequestOptions();
        requestBuilder = Glide.with(context).load(resourceId);
    }

    private void initRequestOptions() {
        // Memory caching is skipped while both source and transformed data are cached on disk, and
        // the request runs at low priority.
        requestOptions = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.LOW);
    }

    /**
     * 加载错误时的占位图
     */
    @Override
    public IZWPicLoaderRequestCreator errorPlaceHolder(int res) {
        // The result of error is discarded, so this depends on the options being changed in place.
        requestOptions.error(res);
        return this;
    }

    /**
     * 缺省情况下的占位图,加载中时的占位图
     */
    @Override
    public IZWPicLoaderRequestCreator loadingPlaceHolder(int res) {
        requestOptions.placeholder(res);
        return this;
    }

    /**
     * 中心裁剪
     */
    @Override
    public IZWPicLoaderRequestCreator centerCrop() {
        requestOptions.centerCrop();
        return this;
    }

    /**
     * 圆角裁剪
     */
    @Override
    public IZWPicLoaderRequestCreator round(float leftTop, float rightTop, float leftBottom, float rightBottom) {
        requestOptions.apply(RequestOptions.bitmapTransform(new RoundBitmapTransformation(leftTop, rightTop, leftBottom, rightBottom)));
        return this;
    }

    @Override
    public IZWPicLoaderRequestCreator onLoadCallback(OnPicLoaderCallback onPicloaderCallback) {
        // Only takes effect if set before into, which reads the field when the request starts.
        this.onPicloaderCallback = onPicloaderCallback;
        return this;
    }

    @Override
    public IZWPicLoaderRequestCreator resize(int targetWidth, int targetHeight) {
        return this;
    }

    @Override
    public void into(ImageView imageView) {
        // With no callback, Glide's default ImageView target shows the placeholders, the error
        // image and animated results.
        if(onPicloaderCallback==null){
            requestBuilder.apply(requestOptions).into(imageView);
            return;
        }

        // With a callback, a CustomViewTarget bound to the view receives the drawable and fills
        // the view by hand.
        requestBuilder.apply(requestOptions).into(new CustomViewTarget<ImageView, Drawable>(imageView) {

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // The callback gets the original drawable first, before any scaling or view update
                // below.
                onPicloaderCallback.onSuccess(resource);
                try {
                    if(resource instanceof BitmapDrawable){
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        // A bitmap is passed through BitmapUtils.getScaledBitmap before it is set
                        // on the view; other drawables are set as delivered.
                        bitmap = BitmapUtils.getScaledBitmap(bitmap);
                        imageView.setImageBitmap(bitmap);
                    }else{
                        imageView.setImageDrawable(resource);
                    }

                    // GIFs delivered to a CustomViewTarget must be started manually.
                    if (resource instanceof GifDrawable) {
                        ((GifDrawable) resource).start();
                    }
                } catch (Throwable throwable){
                    // Exceptions from updating the view are printed and swallowed, since success
                    // was already reported.
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // The caller gets a generic exception with a fixed message, and the error drawable
                // is not applied to the view here.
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
