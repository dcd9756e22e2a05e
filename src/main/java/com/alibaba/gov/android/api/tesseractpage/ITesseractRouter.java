/*
 * Opens an apaas page for a url from a context.
 */
package com.alibaba.gov.android.api.tesseractpage;

import android.content.Context;

public interface ITesseractRouter {
    void gotoApaasPage(Context context, String url);
}
