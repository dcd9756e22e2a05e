/*
 * Hands non-hierarchical URLs, such as a mailto: address with no slash after the scheme, to the
 * system as a view intent and stops the chain; hierarchical URLs pass on to later interceptors.
 */
package com.alibaba.gov.android.router.interceptor.internal.pre;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.gov.android.api.router.IRouterInterceptor;

/**
 * title: 非层次化的URL(非http url)在这里做处理
 */
public class NonHierarchicalUriInterceptor implements IRouterInterceptor {
    @Override
    public boolean onIntercept(Context context, String url, Bundle param, int requestCode) {
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical()) {
            // 非层次化url 需要交给系统打开
            openTargetUri(context, url, param);
            // True is returned even if no app could open the URL, so the router does nothing more
            // with it.
            return true;
        }
        return false;
    }

    private void openTargetUri(Context context, String url, Bundle param) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setAction(Intent.ACTION_VIEW);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With no matching app, the exception is printed and the caller never learns of it.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
