// Stand-in for the UC WebView SDK (com.uc.webview, not served): no UC core here, pages render in android.webkit.WebView.
package com.uc.webview.export.extension;

import com.uc.webview.export.internal.interfaces.INetworkDelegate;

/** The UC core is not on this device: setup records nothing and startSync loads no core. */
public class UCCore {
    public static class Setup {
        public Setup setup(String key, Object value) {
            return this;
        }

        public void startSync() {
        }
    }

    public static void setPrintLog(boolean print) {
    }

    public static Setup setup(String key, Object value) {
        return new Setup();
    }

    /** Without the UC core no request passes through a delegate. */
    public static void setNetworkDelegate(INetworkDelegate delegate) {
    }
}
