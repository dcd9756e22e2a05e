/*
 * Base fragment that wraps the subclass layout in a FrameLayout with hidden error and loading
 * overlays stacked above it. The wrapper is built once and reused on later onCreateView calls.
 * After view creation, findViews, initViews, setListeners and requestData run in that order, then
 * optional EventBus registration, which is undone when the view is destroyed. onResume and onPause
 * report page visits for TracePage-annotated fragments, and the first resume triggers lazyLoad.
 */
package com.alibaba.gov.android.foundation.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.R;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.monitor.IPageMonitor;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements IPageMonitor {

    private View mNetErrorView;
    private View mLoadingView;
    /**
     * Kept across onDestroyView, so a fragment returning from the back stack gets the same
     * hierarchy and state.
     */
    private ViewGroup mView;
    /**
     * Cleared on the first onResume, so lazyLoad runs once per fragment instance.
     */
    private boolean isFirstVisible = true;
    private IZWMonitor monitor;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          if (mView== null) {
             mView= (ViewGroup) new FrameLayout(ApplicationAgent.getApplication().getApplicationContext());
            LayoutParams fullLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Passes mView only so layout params are generated. The view is then added explicitly
            // with match-parent params.
            View inflateView = inflater.inflate(getLayoutResId(), mView, false);
            mView.addView(inflateView, fullLayoutParams);
            mNetErrorView = LayoutInflater.from(getContext()).inflate(R.layout.gov_foundation_error_layout, mView, false);
            mNetErrorView.setVisibility(View.GONE);
            // Children are added as content, error, loading, so the loading overlay draws above
            // the error view, and both draw above the content.
            mView.addView(mNetErrorView, fullLayoutParams);

            mLoadingView = LayoutInflater.from(getContext()).inflate(R.layout.gov_foundation_loading_layout, mView, false);
            mLoadingView.setVisibility(View.GONE);
            mView.addView(mLoadingView, fullLayoutParams);
        } else {
            // A reused root may still be attached to the previous container. It is detached first
            // because a view that has a parent cannot be added to another.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }

        return mView;
    }

    public abstract void findViews(View view);

    public abstract int getLayoutResId();

    /**
     * 用于对视图的初始化,此处是只是对视图的初始显示 如果要进行监听事件 Listener 要放到setListener
     *
     */
    public void initViews(View view) {
    }
    /**
     * 设置监听
     */
    public void setListeners() {
    }

    /**
     * 请求数据
     *
     */
    public void requestData() {

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        initViews(view);
        setListeners();
        requestData();
        // Because the root is reused, these hooks run again on the same views each time the view
        // is recreated. EventBus registration is repeated after each unregister in onDestroyView.
        initEventBus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (needEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 是否需要注册 EventBus
     *
     */
    public boolean needEventBus() {
        return false;
    }

    private void initEventBus() {
        if (needEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 首次 onResume 时调用，用于数据懒加载
     */
    public void lazyLoad() {

    }

    protected void showLoading() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.VISIBLE);
                // The empty listener makes the overlay consume taps, so content underneath cannot
                // be clicked while loading.
                mLoadingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 屏蔽点击
                    }
                });
                ImageView imageView=mLoadingView.findViewById(R.id.gov_foundation_loading_iv);
                // Starts the progress animation on every call; hideLoading clears it again.
                imageView.startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.gov_foundation_anim_progress));
            }
        }
    }

    protected void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            ((ImageView) mLoadingView.findViewById(R.id.gov_foundation_loading_iv)).clearAnimation();
        }
    }

    protected void showErrorView(final View.OnClickListener listener) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mNetErrorView != null) {
                mNetErrorView.setVisibility(View.VISIBLE);
                // The listener goes on the reload control inside the error layout and replaces any
                // listener set earlier.
                mNetErrorView.findViewById(R.id.gov_foundation_tv_reload).setOnClickListener(listener);
            }
        }
    }

    protected void hideErrorView() {
        if (mNetErrorView != null) {
            mNetErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * 页面进出统计
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reuses the activity's annotation lookup on this fragment's class and caches the monitor
        // after the first ServiceManager lookup.
        if(BaseActivity.getPageName(this)!=null){
            if(monitor==null){
                monitor= ServiceManager.getInstance().getService(IZWMonitor.class.getName());
            }
            monitor.getUserOperationApi().pageIn(BaseActivity.getPageName(this),null);
        }
        // Runs after the page-in report and only on the first resume. A new fragment instance
        // starts with the flag true again.
        if (isFirstVisible) {
            isFirstVisible = false;
            lazyLoad();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if(BaseActivity.getPageName(this)!=null){
            if(monitor==null){
                monitor= ServiceManager.getInstance().getService(IZWMonitor.class.getName());
            }
            monitor.getUserOperationApi().pageOut(BaseActivity.getPageName(this),null);
        }
    }
}
