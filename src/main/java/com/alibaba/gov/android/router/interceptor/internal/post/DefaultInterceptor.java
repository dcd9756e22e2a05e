/*
 * Turns a router URL into an Intent and starts it. A registered page gets an explicit intent with
 * the query parameters as string extras; otherwise the intent is ACTION_VIEW. It returns true in
 * every case, so it ends the chain even when the start fails, which is only logged.
 */
package com.alibaba.gov.android.router.interceptor.internal.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.eppbkit.EPPBKitPageManager;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.router.helper.GovRouterHelper;

/**
 * The last interceptor: opens the page registered for the URI (scheme://host/path), passing the
 * query parameters as extras, or else hands the URI to the system as a VIEW intent.
 */
public class DefaultInterceptor implements IRouterInterceptor {

    @Override
    public boolean onIntercept(Context context, String url, Bundle bundle, int requestCode) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        String page = EPPBKitPageManager.INSTANCE().getPageClassName(uri.getScheme() + "://" + uri.getHost() + uri.getPath());
        if (!TextUtils.isEmpty(page)) {
            intent.setClassName(context, page);
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
        }
        if (bundle != null) {
            // Caller extras are added last, so they overwrite query extras with the same name.
            intent.putExtras(bundle);
        }
        try {
            // A negative requestCode, or a context that isn't an Activity, starts the page without
            // a result; a non-Activity context also needs NEW_TASK to start an activity.
            if (context instanceof Activity && requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        } catch (Exception e) {
            GLog.e(GovRouterHelper.TAG, "no page for " + url, e);
        }
        return true;
    }
}
