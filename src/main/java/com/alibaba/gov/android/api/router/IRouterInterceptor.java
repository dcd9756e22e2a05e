/*
 * Gets a navigation's context, uri, bundle and request code and returns a boolean.
 */
package com.alibaba.gov.android.api.router;

import android.content.Context;
import android.os.Bundle;

public interface IRouterInterceptor {
    boolean onIntercept(Context context, String uri, Bundle bundle, int requestCode);
}
