// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.app.view;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.AppNode;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareController;

/** Renders an app into the page context that its app context makes. */
public class EmbedViewHelper {
    private final FragmentActivity mActivity;
    private AppNode mApp;

    public EmbedViewHelper(FragmentActivity activity) {
        mActivity = activity;
    }

    protected EmbedAppContext createAppContext(App app, FragmentActivity activity) {
        return new EmbedAppContext(app, activity);
    }

    protected PrepareController createPrepareController(PrepareContext prepareContext, PrepareCallback prepareCallback) {
        return null;
    }

    public void renderView(String appId, Bundle startParams, Bundle sceneParams) {
        mApp = new AppNode(appId, startParams, System.currentTimeMillis());
        EmbedPageContext pageContext = createAppContext(mApp, mActivity).pageContext();
        if (pageContext != null) {
            mApp.pushPage(mActivity, pageContext);
        }
    }

    public void onDestroy() {
        if (mApp != null) {
            mApp.exit();
        }
    }

    public void onStop() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onUserLeaveHint() {
    }

    public void onUserInteraction() {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
