/*
 * Starts a picture request from a file, a url or a resource id; the returned creator sets options
 * and loads.
 */
package com.alibaba.gov.android.api.picLoader;

import android.content.Context;
import java.io.File;

public interface IZWPicLoader {
    IZWPicLoaderRequestCreator load(Context context, File file);

    IZWPicLoaderRequestCreator load(Context context, String url);

    IZWPicLoaderRequestCreator load(Context context, int resourceId);
}
