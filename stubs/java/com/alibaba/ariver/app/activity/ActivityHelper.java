// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.AppNode;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.ui.PageContainer;
import com.alibaba.ariver.app.api.ui.RVViewFactory;
import com.alibaba.ariver.app.api.ui.titlebar.TitleBar;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;

/**
 * Runs a started app in an activity: title bar and page container from the view factory, the start url as first page.
 * A title bar that is an extension serves the app's points (its title).
 */
public class ActivityHelper {
    private final FragmentActivity mActivity;
    private AppNode mApp;
    private AppContext mAppContext;
    private TitleBar mTitleBar;

    public ActivityHelper(FragmentActivity activity) {
        mActivity = activity;
    }

    public App getApp() {
        return mApp;
    }

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    public AppContext getAppContext() {
        return mAppContext;
    }

    public void setupParams(Intent intent) {
        Bundle startParams = intent.getBundleExtra("startParams");
        if (startParams == null) {
            startParams = intent.getExtras();
        }
        mApp = new AppNode(intent.getStringExtra("appId"), startParams, intent.getLongExtra("startToken", 0));
    }

    public void onCreate() {
        mAppContext = createAppContext(mApp, mActivity);
        RVViewFactory factory = RVProxy.get(RVViewFactory.class);
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBar titleBar = factory.createTitleBar(mActivity, mApp);
        mTitleBar = titleBar;
        if (titleBar != null) {
            if (titleBar instanceof Extension) {
                RVProxy.get(RVExtensionService.class).getExtensionManager().registerExtensionByPoint(mApp, null, (Extension) titleBar);
            }
            root.addView(titleBar.getContent(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        PageContainer container = factory.createPageContainer(mActivity, mApp, root);
        root.addView(container.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mActivity.setContentView(root);
        mApp.pushPage(mActivity, container);
    }

    protected AppContext createAppContext(App app, FragmentActivity activity) {
        return null;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        if (mApp != null) {
            mApp.exit();
        }
    }

    public void onUserLeaveHint() {
    }

    public void onUserInteraction() {
    }

    /** Back goes back in the page's history while it has one. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        View view = mApp == null || mApp.getActivePage() == null ? null : mApp.getActivePage().getRender().getView();
        if (keyCode == KeyEvent.KEYCODE_BACK && view instanceof android.webkit.WebView && ((android.webkit.WebView) view).canGoBack()) {
            ((android.webkit.WebView) view).goBack();
            return true;
        }
        return false;
    }
}
