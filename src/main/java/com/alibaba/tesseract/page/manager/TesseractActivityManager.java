/*
 * Builds an intent for TesseractActivity that carries the page path as its data uri and any
 * initial params as extras, then starts it. The url-only overload forwards to the full one with no
 * params.
 */
package com.alibaba.tesseract.page.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.gov.android.api.tesseractpage.ITesseractActivity;
import com.alibaba.tesseract.page.activity.TesseractActivity;

/**
 * Opens a tesseract page: TesseractActivity with the page's link as its data.
 */
public class TesseractActivityManager implements ITesseractActivity {
    @Override
    public void startTesseractActivity(Context context, Bundle initParams, String relativePath) {
        Intent intent = new Intent(context, TesseractActivity.class);
        intent.setData(Uri.parse(relativePath));
        if (initParams != null) {
            intent.putExtras(initParams);
        }
        // Starting an activity from a context that is not an activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void startTesseractActivity(Context context, String url) {
        startTesseractActivity(context, null, url);
    }
}
