/*
 * Navigates to a uri from a context, optionally with extras in a Bundle; the WithResult forms also
 * carry a request code.
 */
package com.alibaba.gov.android.api.router;

import android.content.Context;
import android.os.Bundle;

public interface IRouterService {
    void goToUri(Context context, String uri);
    void goToUri(Context context, String uri, Bundle extras);
    void goToUriWithResult(Context context, String uri, int requestCode);
    void goToUriWithResult(Context context, String uri, int requestCode, Bundle extras);
}
