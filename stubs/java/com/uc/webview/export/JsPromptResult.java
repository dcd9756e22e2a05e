// Stand-in for the UC WebView SDK (com.uc.webview, not served): no UC core here, pages render in android.webkit.WebView.
package com.uc.webview.export;

public class JsPromptResult extends JsResult {
    JsPromptResult(android.webkit.JsPromptResult result) {
        super(result);
    }
}
