/*
 * Screens router URLs before navigation by parsing each one with Android's Uri and flagging any
 * whose scheme is missing or that cannot be parsed.
 */
package com.alibaba.gov.android.router.interceptor.internal.pre;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.router.IRouterInterceptor;

/**
 * title: 无效的URL通用处理逻辑 如scheme为空
 */
public class ValidUriInterceptor implements IRouterInterceptor {

    @Override
    public boolean onIntercept(Context context, String url, Bundle param, int requestCode) {
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // A relative string such as "home/detail" parses without error but has no scheme.
            if (TextUtils.isEmpty(scheme)) {
                return true;
            }
        } catch (Exception e) {
            // A null url makes Uri.parse throw, so it is flagged like a schemeless one.
            return true;
        }
        // Only a URL with a non-empty scheme reaches this point.
        return false;
    }
}
