package com.alibaba.gov.android.api.picLoader;

import android.content.Context;

import java.io.File;

/**
 * Loads a picture from a file, a url or a resource into a view.
 */
public interface IPictureLoaderService {
    IPictureLoaderRequestCreator load(Context context, File file);

    IPictureLoaderRequestCreator load(Context context, String url);

    IPictureLoaderRequestCreator load(Context context, int resourceId);
}
