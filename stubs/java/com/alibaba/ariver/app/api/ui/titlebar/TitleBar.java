// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.app.api.ui.titlebar;

import android.view.View;

/** The bar above a page: its view. */
public interface TitleBar {
    View getContent();
}
