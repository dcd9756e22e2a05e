/*
 * Keeps the older loader entry point: a single instance, created when the class loads and reached
 * through getInstance. Each of its load methods returns a new ZWPicLoaderRequestCreator for a
 * file, string or resource id, and it holds no state of its own.
 */
package com.ali.zw.foundation.picloader;

import android.content.Context;

import com.alibaba.gov.android.api.picLoader.IZWPicLoader;
import com.alibaba.gov.android.api.picLoader.IZWPicLoaderRequestCreator;

import java.io.File;

@Deprecated
public class ZWPicLoader implements IZWPicLoader {
    private static ZWPicLoader zwPicLoader = new ZWPicLoader();

    private ZWPicLoader() {

    }

    /**
     * 获取图片加载器
     */
    public static ZWPicLoader getInstance() {
        return zwPicLoader;
    }

    @Override
    public IZWPicLoaderRequestCreator load(Context context, File file) {
        return new ZWPicLoaderRequestCreator(context, file);
    }

    @Override
    public IZWPicLoaderRequestCreator load(Context context, String url) {
        return new ZWPicLoaderRequestCreator(context, url);
    }

    @Override
    public IZWPicLoaderRequestCreator load(Context context, int resourceId) {
        return new ZWPicLoaderRequestCreator(context, resourceId);
    }

}
