// Stand-in for the UC WebView SDK (com.uc.webview, not served): no UC core here, pages render in android.webkit.WebView.
package com.uc.webview.export.internal.interfaces;

import java.util.List;
import java.util.Map;

public interface IResponseData {
    String getUrl();

    int getStatus();

    Map<String, String> getHeaders();

    Map<String, List<String>> getHeadersV2();
}
