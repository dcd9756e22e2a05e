/*
 * Decides whether a load request tied to a Context should still run. The answer is false only when
 * the context is an Activity, or a ContextWrapper whose direct base is an Activity, and that
 * Activity is finishing or destroyed.
 */
package com.eldero.cx.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

    public static  boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            // Only one level of wrapping is removed; if the base context is itself another
            // wrapper, the method falls through and returns true.
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            }
        }
        // 不属于activity类型，按有效处理
        return true;
    }

    private static boolean isDestroy(Activity mActivity) {
        return mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
    }

}
