/*
 * Container activity that passes each lifecycle step, key presses and user hints to an
 * ActivityHelper whose app context is a JupiterAppContext. The helper is set up from the launch
 * intent and created in onCreate, because the lifecycle callback, result delivery and event
 * handling all read mActivityHelper.getApp(). While alive, the activity is registered on the
 * default EventBus and acts on JupiterEvent orders addressed to it. An activity result goes to the
 * app's ActivityResultPoint extensions, then the plugin manager, then the optional callback.
 */
package com.ali.zw.jupiter.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ali.zw.jupiter.JupiterCallbackManager;
import com.ali.zw.jupiter.message.JupiterEvent;
import com.ali.zw.jupiter.view.NebulaTitleBar;
import com.alibaba.ariver.app.activity.ActivityHelper;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.point.activity.ActivityResultPoint;
import com.alibaba.ariver.integration.RVInitializer;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.point.NavigationBarUiPoint;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.jupiter.plugin.core.EGPluginManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The container screen: runs the started app through ActivityHelper with JupiterAppContext, and
 * tells the activity lifecycle callback and the app's ActivityResultPoint extensions.
 */
public class JupiterBaseActivity extends FragmentActivity {

    /**
     * Assigned in onCreate; every other override assumes it is set.
     */
    protected ActivityHelper mActivityHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RVInitializer.setupProxy(this);
        mActivityHelper = new ActivityHelper(this) {
            @Override
            protected AppContext createAppContext(App app, FragmentActivity activity) {
                return new JupiterAppContext(app, activity);
            }
        };
        mActivityHelper.setupParams(getIntent());
        mActivityHelper.onCreate();
        // Registration comes after the helper exists, so an order delivered later can read the
        // app; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // The callback is optional and is looked up again at each step, so one registered late
        // still gets later steps.
        JupiterCallbackManager.ActivityLifecycleCallback callback = JupiterCallbackManager.getInstance().getActivityLifecycleCallback();
        if (callback != null) {
            callback.onCreate(this, mActivityHelper.getApp());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActivityHelper.onResume();
        JupiterCallbackManager.ActivityLifecycleCallback callback = JupiterCallbackManager.getInstance().getActivityLifecycleCallback();
        if (callback != null) {
            callback.onResume(this, mActivityHelper.getApp());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mActivityHelper.onPause();
        JupiterCallbackManager.ActivityLifecycleCallback callback = JupiterCallbackManager.getInstance().getActivityLifecycleCallback();
        if (callback != null) {
            callback.onPause(this, mActivityHelper.getApp());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mActivityHelper.onStop();
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in reverse order: the callback sees the app before the helper is
        // destroyed, and the activity leaves the EventBus so no order reaches it after that.
        JupiterCallbackManager.ActivityLifecycleCallback callback = JupiterCallbackManager.getInstance().getActivityLifecycleCallback();
        if (callback != null) {
            callback.onDestroy(this, mActivityHelper.getApp());
        }
        EventBus.getDefault().unregister(this);
        mActivityHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        mActivityHelper.onUserLeaveHint();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        mActivityHelper.onUserInteraction();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The helper sees the key first; the default Activity handling runs only when the helper
        // returns false.
        return mActivityHelper.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ExtensionPoint.as(ActivityResultPoint.class).node(mActivityHelper.getApp()).create().onActivityResult(requestCode, resultCode, data);
        EGPluginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        JupiterCallbackManager.ActivityLifecycleCallback callback = JupiterCallbackManager.getInstance().getActivityLifecycleCallback();
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Orders from the JSAPI plugins called from this screen: close it, or set its title; and the
     * menu items for this screen's page (id: the page's KEY_PAGE_ID).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJupiterEvent(JupiterEvent event) {
        // Type 11001 is matched against the page id in the app's start params instead of hashCode,
        // and it returns early. data must be a List<View> and the title bar a NebulaTitleBar, or
        // the casts throw.
        if (event.type == 11001 && event.id == mActivityHelper.getApp().getStartParams().getLong("KEY_PAGE_ID")) {
            ((NebulaTitleBar) mActivityHelper.getTitleBar()).setOptionMenu((List<View>) event.data);
            return;
        }
        // Other orders are addressed by this activity's hashCode, widened to long. For example,
        // JupiterEvent(10010, hashCode(), null) finishes this screen, and an order for any other
        // screen is ignored.
        if (event.id != hashCode()) {
            return;
        }
        if (event.type == 10010) {
            finish();
        } else if (event.type == 10011) {
            // For 10011, data must be a JSONObject; a missing title or type reaches setMainTitle
            // as null.
            JSONObject params = (JSONObject) event.data;
            ExtensionPoint.as(NavigationBarUiPoint.class).node(mActivityHelper.getApp()).create()
                    .setMainTitle(params.getString("title"), params.getString("type"));
        }
    }

    /** The container in the app's own process. */
    public static class Main extends JupiterBaseActivity {
    }

    /** The container when the app runs with multi-process support. */
    public static class Lite extends JupiterBaseActivity {
    }
}
