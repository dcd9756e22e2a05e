/*
 * Declares two ways to open the page container: with initial parameters and a relative path, or
 * with a link.
 */
package com.alibaba.gov.android.api.tesseractpage;

import android.content.Context;
import android.os.Bundle;

public interface ITesseractActivity {

    void startTesseractActivity(Context context, Bundle initParams, String relativePath);

    /**
     * 启动h5页容器
     *
     * @param context context
     * @param url     h5链接
     */
    void startTesseractActivity(Context context, String url);

}
