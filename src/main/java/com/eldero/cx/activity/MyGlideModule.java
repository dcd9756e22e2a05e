/*
 * Sets up Glide's caches and decoding once for the whole app. The disk cache sits under internal
 * storage in "glide_image_cache". Memory cache size comes from the device's memory class, while
 * the bitmap pool uses Glide's own computed default. Every request decodes to ARGB_8888.
 */
package com.eldero.cx.activity;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;

@GlideModule
public class MyGlideModule extends AppGlideModule {

    /**
     * 获取内存缓存大小，返回应用可用内存上限的八分之一
     */
    private long getMemoryCacheSize(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Example: a memory class of 256 gives 268435456 bytes, and dividing by 8 leaves 33554432
        // bytes, which is 32 MB.
        long standardMemorySize = activityManager.getMemoryClass() * 1024L * 1024L;
        return standardMemorySize / 8;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 为Glide指定专用的View tag id，避免与View自身的setTag冲突
        ViewTarget.setTagId(R.id.glide_tag);
        // Glide's own default, built from the device's screen and memory; it sizes the bitmap
        // pool, not the memory cache.
        int defaultMemoryCacheSize = new MemorySizeCalculator.Builder(context).build().getMemoryCacheSize();
        // 磁盘缓存大小为300MB
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "glide_image_cache", 314572800L))
                .setMemoryCache(new LruResourceCache(getMemoryCacheSize(context)))
                .setBitmapPool(new LruBitmapPool(defaultMemoryCacheSize))
                .setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)); // 解码到 ARGB8888
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest for older-style modules, so only
        // this annotated module applies.
        return false;
    }
}
