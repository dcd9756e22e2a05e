/*
 * Sends http or https URLs whose text ends in a document or archive extension to a new
 * DefaultInterceptor and returns its result; all other URLs return false.
 */
package com.alibaba.gov.android.router.interceptor.internal.post;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alibaba.gov.android.api.router.IRouterInterceptor;

public class FileUrlInterceptor implements IRouterInterceptor {
    @Override
    public boolean onIntercept(Context context, String url, Bundle bundle, int requestCode) {

        if (isFileUrl(url)) {
            return new DefaultInterceptor().onIntercept(context, url, bundle, requestCode);
        }
        return false;
    }

    private boolean isFileUrl(String url) {
        if (!TextUtils.isEmpty(url)
                // 必须为Http/https协议
                && (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url))
        ) {

            return (url.endsWith("pdf")
                    || url.endsWith("doc")
                    || url.endsWith("docx")
                    || url.endsWith("xlsx")
                    || url.endsWith("xls")
                    || url.endsWith("rar")
                    || url.endsWith("zip")
            );
        }
        return false;
    }
}
