// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.engine.api;

import android.app.Activity;
import android.view.View;

/** Draws one page: its view, and the url it shows. */
public interface Render {
    Activity getActivity();

    View getView();

    String getCurrentUri();

    void load(String url);
}
