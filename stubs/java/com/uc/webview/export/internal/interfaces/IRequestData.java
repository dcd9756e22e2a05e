// Stand-in for the UC WebView SDK (com.uc.webview, not served): no UC core here, pages render in android.webkit.WebView.
package com.uc.webview.export.internal.interfaces;

import java.util.Map;

public interface IRequestData {
    String getUrl();

    String getMethod();

    Map<String, String> getHeaders();
}
