// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.app.api.ui;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.ariver.app.api.Page;

/** Holds a page's render view. */
public interface PageContainer {
    void addRenderView(View view);

    ViewGroup getView();

    void attachPage(Page page);
}
