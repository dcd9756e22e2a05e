/*
 * Base activity that builds every page the same way. onCreate can switch to fullscreen, installs a
 * shared shell layout with a title bar and content frame, then runs the subclass hooks in a fixed
 * order, ending with optional EventBus registration. A loading dialog is created once per activity
 * and shown or hidden through guarded calls. On resume and pause, classes annotated with TracePage
 * report page-in and page-out to a monitor service that is fetched lazily.
 */
package com.alibaba.gov.android.foundation.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.common.view.BaseTitleBar;
import com.alibaba.gov.android.foundation.R;
import com.alibaba.gov.android.foundation.base.loading.PageLoading;
import com.alibaba.gov.android.foundation.monitor.IPageMonitor;
import com.alibaba.gov.android.foundation.monitor.TracePage;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends FragmentActivity implements IPageMonitor
{
    private BaseTitleBar mBaseTitleBar;
    private PageLoading mLoadingDialog;
    private IZWMonitor monitor;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Must run before super.onCreate and setContentView, because requestWindowFeature is
        // rejected once content has been added.
        checkIfFullscreen();
        super.onCreate(savedInstanceState);
        init();
    }

    private void checkIfFullscreen()
    {
        if (needFullScreen())
        {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 不建议重写
     */
    private void init()
    {
        initBaseView();
        initLoadingDialog();
        // The title bar starts hidden; a subclass calls showTitleBar from a later hook to reveal
        // it.
        hideTitleBar();
        initData(getIntent());
        findViews();
        initViews();
        setListeners();
        requestData();
        // Registering last means subscriber methods receive events only after the earlier hooks
        // have set up data and views.
        initEventBus();
    }

    private void initBaseView()
    {
        setContentView(R.layout.gov_foundation_activity_base_layout);
        // With a zero id the shell's own content frame is left as is. Otherwise its children are
        // cleared and the subclass layout is inflated and attached into it.
        if (getLayoutResId() != 0)
        {
            FrameLayout frameLayout=findViewById(R.id.gov_foundation_fl_content);
            frameLayout.removeAllViews();
            LayoutInflater.from(this).inflate(getLayoutResId(), frameLayout, true);

        }
        mBaseTitleBar=findViewById(R.id.gov_foundation_base_title_bar);
        // pageTitle returns an empty string unless overridden.
        mBaseTitleBar.setTitle(pageTitle());
    }

    private void initLoadingDialog()
    {
        mLoadingDialog = new PageLoading(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Also checks isRegistered, so unregister is called only for a subscriber that was
        // actually registered.
        if (needEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initEventBus()
    {
        if (needEventBus())
        {
            EventBus.getDefault().register(this);
        }
    }

    protected BaseTitleBar getTitleBar()
    {
        return mBaseTitleBar;
    }

    protected abstract int getLayoutResId();

    protected abstract void findViews();

    protected String pageTitle()
    {
        return "";
    }

    protected boolean needFullScreen()
    {
        return false;
    }

    protected void initData(Intent intent)
    {

    }

    protected void initViews()
    {
    }

    protected void setListeners()
    {
    }

    protected void requestData()
    {
    }

    protected boolean needEventBus()
    {
        return false;
    }

    protected void hideTitleBar()
    {
        if (mBaseTitleBar != null)
        {
            mBaseTitleBar.hideTitleBar();
        }
    }

    protected void showTitleBar()
    {
        if (mBaseTitleBar != null)
        {
            mBaseTitleBar.showTitleBar(true);
        }
    }

    protected void showTitleBar(boolean showLeftBack)
    {
        if (mBaseTitleBar != null)
        {
            mBaseTitleBar.showTitleBar(showLeftBack);
        }
    }

    public void showLoading()
    {
        try
        {
            // Does nothing while finishing. Any Throwable from showing or dismissing is swallowed,
            // so the loading indicator cannot crash the page.
            if (isFinishing())
            {
                return;
            }
            if (mLoadingDialog != null)
            {
                mLoadingDialog.show();
            }
        }
        catch (Throwable ignore)
        {

        }
    }

    public void hideLoading()
    {
        try
        {
            if (isFinishing())
            {
                return;
            }
            if (mLoadingDialog != null)
            {
                mLoadingDialog.dismiss();
            }
        }
        catch (Throwable ignore)
        {

        }
    }

    /**
     * 页面进出统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Only classes carrying TracePage are reported. The monitor is looked up in ServiceManager
        // on first need and cached for later calls.
        if(getPageName(this)!=null){
            if(monitor==null){
                monitor= ServiceManager.getInstance().getService(IZWMonitor.class.getName());
            }
            monitor.getUserOperationApi().pageIn(getPageName(this),null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(getPageName(this)!=null){
            if(monitor==null){
                monitor= ServiceManager.getInstance().getService(IZWMonitor.class.getName());
            }
            monitor.getUserOperationApi().pageOut(getPageName(this),null);
        }
    }

    /**
     * Reads TracePage from the runtime class of any object, so activities and fragments share it.
     * Returns the annotation's name, or null when the annotation is absent or reading fails.
     */
    public static String getPageName(Object  clazz){
         try {
             TracePage page= clazz.getClass().getAnnotation(TracePage.class);

             if(page!=null){
                  return page.name();
              }
         }catch (Exception e){
             Log.e("ZWMonitorService",e.getMessage());
         }

        return null;

    }


}
