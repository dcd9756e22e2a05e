// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.kernel.common.utils;

import android.net.Uri;

public class UrlUtils {
    /** scheme://host[:port] of the url, the origin a CORS header names. */
    public static String getCORSUrl(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getAuthority();
    }
}
