/*
 * Acts as one shared entry point that hands out a new PictureLoaderRequestCreator for a file,
 * string or resource id. The single instance is created eagerly when the class loads and is
 * reached through getInstance. It keeps no state, so each load call starts an independent request.
 */
package com.ali.zw.foundation.picloader;

import android.content.Context;

import com.alibaba.gov.android.api.picLoader.IPictureLoaderService;

import java.io.File;

public class PictureLoaderServiceImpl implements IPictureLoaderService {
    private static PictureLoaderServiceImpl zwPicLoader = new PictureLoaderServiceImpl();

    private PictureLoaderServiceImpl() {

    }

    /**
     * 获取图片加载器
     */
    public static PictureLoaderServiceImpl getInstance() {
        return zwPicLoader;
    }

    @Override
    public PictureLoaderRequestCreator load(Context context, File file) {
        return new PictureLoaderRequestCreator(context, file);
    }

    @Override
    public PictureLoaderRequestCreator load(Context context, String url) {
        return new PictureLoaderRequestCreator(context, url);
    }

    @Override
    public PictureLoaderRequestCreator load(Context context, int resourceId) {
        return new PictureLoaderRequestCreator(context, resourceId);
    }
}
