/*
 * Pacaya is a process-wide singleton that holds the network API config and the Application and
 * hands out PacayaRequest objects for an Activity, Fragment, View or Context. init must receive a
 * non-null Application. It stores it, initialises ZxingActivityHelper, registers
 * LifeCycleManager's activity callbacks and installs a LogPrinter. The setters write through to
 * the shared config and return this, so calls can be chained. getRequest(Context) unwraps
 * ContextWrapper layers until it reaches an Activity, and falls back to RequestManager's default
 * request otherwise.
 */
package com.fenvilin.library.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvilin.library.gazxing.activity.ZxingActivityHelper;
import com.fenvilin.library.provider.exception.Preconditions;
import com.fenvilin.library.provider.net.api.ApiConfig;
import com.fenvilin.library.provider.net.api.DefaultApiConfig;
import com.fenvilin.library.provider.net.api.life.FragmentLifeManager;
import com.fenvilin.library.provider.net.api.life.LifeCycleManager;
import com.fenvilin.library.provider.net.api.life.PacayaRequest;
import com.fenvilin.library.provider.net.api.life.RequestManager;
import com.fenvilin.library.utils.log.LogUtils;

public class Pacaya {

    /**
     * Starts as a DefaultApiConfig. Because the field is public and not final, it can be
     * reassigned, and every getter and setter below reads and writes whichever object is current.
     */
    public ApiConfig config = new DefaultApiConfig();

    /**
     * Stays null until init runs; getApplication returns this field as is.
     */
    public Application application = null;

    public static Pacaya getInstance() {
        return InstanceHolder.getInstance();
    }

    public void init(Application application) {
        Preconditions.checkNotNull(application, "Application must not be null");
        this.application = application;
        ZxingActivityHelper.init(application);
        // Gives the Application LifeCycleManager's callbacks object, so activity lifecycle events
        // reach that manager from now on.
        this.application.registerActivityLifecycleCallbacks(com.fenvilin.library.provider.net.api.life.LifeCycleManager.getInstance().callbacks);
        LogUtils.setPrinter(new com.fenvilin.library.utils.log.LogPrinter());
    }

    public String getAppKey() {
        return config.getAppKey();
    }

    public Pacaya setAppKey(String appKey) {
        config.setAppKey(appKey);
        return this;
    }

    public String getToken() {
        return config.getToken();
    }

    public Pacaya setToken(String token) {
        config.setToken(token);
        return this;
    }

    /**
     * A private constructor leaves InstanceHolder.INSTANCE as the only object, so getInstance() in
     * the methods below is always this same object.
     */
    private Pacaya() {

    }

    public Pacaya setChannel(String channel) {
        config.setChannel(channel);
        return this;
    }

    public Pacaya setUserAgent(String userAgent) {
        config.setUserAgent(userAgent);
        return this;
    }

    public String getUserAgent() {
        return config.getUserAgent();
    }

    public String getChannel() {
        return config.getChannel();
    }

    public int getTimeout() {
        return config.getTimeout();
    }

    public Pacaya setRetryCount(int count) {
        config.setRetryCount(count);
        return this;
    }

    public PacayaRequest getRequest(Activity activity) {
        Preconditions.checkNotNull(activity, "activity must not be null");
        return getInstance().requestFromActivity(activity);
    }

    public PacayaRequest getRequest(Fragment fragment) {
        Preconditions.checkNotNull(fragment, "fragment must not be null");
        return getInstance().requestFromFragment(fragment);
    }

    /**
     * Delegates through the view's context, so the result follows the getRequest(Context) rules.
     */
    public PacayaRequest getRequest(View view) {
        Preconditions.checkNotNull(view, "view must not be null");
        return getRequest(view.getContext());
    }

    /**
     * This is the fallback that getRequest(Context) uses for a context that is neither an Activity
     * nor a ContextWrapper.
     */
    @Deprecated
    private PacayaRequest buildDefaultRequest() {
        return RequestManager.getInstance().getRequest();
    }

    private PacayaRequest requestFromActivity(Activity activity) {
        return LifeCycleManager.getInstance().getRequest(activity);
    }


    private PacayaRequest requestFromFragment(Fragment fragment) {
        return FragmentLifeManager.getInstance().getRequest(fragment);
    }

    @Nullable
    public PacayaRequest getRequest(Context context) {
        Preconditions.checkNotNull(context, "context must not be null");
        // A FragmentActivity is also an Activity, so the first two branches reach the same
        // requestFromActivity call. Example: a wrapper around an Activity is not itself an
        // Activity, so it takes the ContextWrapper branch and is unwrapped once. The recursion
        // then lands in an Activity branch. An Application is a ContextWrapper, so it is unwrapped
        // too, and recursion stops at the first context that is neither type.
        if (context instanceof FragmentActivity) {
            return getInstance().requestFromActivity((FragmentActivity) context);
        } else if (context instanceof Activity) {
            return getInstance().requestFromActivity((Activity) context);
        } else if (context instanceof ContextWrapper) {
            return getInstance().getRequest(((ContextWrapper) context).getBaseContext());
        }
        return getInstance().buildDefaultRequest();
    }

    @NonNull
    public Application getApplication() {
        return this.application;
    }

    /**
     * The JVM creates INSTANCE when this holder class is first initialised, which gives lazy
     * creation and thread-safe initialisation without locking.
     */
    public static class InstanceHolder {
        public static final Pacaya INSTANCE = new Pacaya();

        public static Pacaya getInstance() {
            return INSTANCE;
        }
    }
}
