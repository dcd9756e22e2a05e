/*
 * Wraps one BaseTesseractFragment, created together with the manager, and forwards each
 * ITesseractFragment call to it. Settings such as listeners, request headers, caching or
 * background color can be applied before or after createFragment. They all act on the same object
 * that createFragment fills with the page name, request URL and optional header and bottom views,
 * and then returns.
 */
package com.alibaba.tesseract.page.manager;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.tesseract.page.activity.BaseTesseractFragment;
import com.alibaba.tesseract.page.inter.ILifecycleCallback;
import com.alibaba.tesseract.page.inter.ILoadMoreListener;
import com.alibaba.tesseract.page.inter.IRefreshListener;
import com.alibaba.tesseract.page.inter.ITesseractFragment;

import java.util.Map;

public final class TesseractFragmentManager implements ITesseractFragment {
    /**
     * This is set only in the constructor, so each manager drives exactly one page fragment.
     */
    private BaseTesseractFragment mFragment = null;

    public TesseractFragmentManager() {
        mFragment = new BaseTesseractFragment();
    }

    // 刷新页面
    @Override
    public void refresh() {
        if (mFragment != null) {
            mFragment.refresh();
        }
    }

    // 刷新页面回传数据
    public void refresh(JSONObject data) {
        if (mFragment != null) {
            mFragment.refresh(data);
        }
    }

    // 加载更多
    public void loadMore(JSONObject data) {
        if (mFragment != null) {
            mFragment.loadMore(data);
        }
    }

    // 注册加载更多事件监听
    public void registerLoadMoreListener(ILoadMoreListener loadMore) {
        if (mFragment != null) {
            mFragment.setLoadMoreListener(loadMore);
        }
    }

    // 注册刷新事件监听
    public void registerRefreshListener(IRefreshListener refresher) {
        if (mFragment != null) {
            mFragment.setRefreshListener(refresher);
        }
    }

    // 支持下拉刷新
    public void setEnablePullRefresh(boolean enablePullRefresh) {
        if (mFragment != null) {
            mFragment.setEnablePullRefresh(enablePullRefresh);
        }
    }

    // 支持允许加载更多
    public void setEnableLoadMore(boolean enableLoadMore) {
        if (mFragment != null) {
            mFragment.setEnableLoadMore(enableLoadMore);
        }
    }

    // 设置外部事件map
    public void setEventSubscriberMap(Map<String, ISubscriber> eventSubscriberMap) {
        if (mFragment != null) {
            mFragment.setEventSubscriberMap(eventSubscriberMap);
        }
    }

    // 设置请求头
    public void setRequestHeader(Map<String, String> header) {
        if (mFragment != null) {
            mFragment.setRequestHeader(header);
        }
    }

    // 生命周期回调
    public void registerLifecycle(ILifecycleCallback callback) {
        if (mFragment != null) {
            mFragment.registerLifecycle(callback);
        }
    }

    // 隐藏主页面的头部信息
    public void hideHeaderView(boolean hidePageHeader) {
        if (mFragment != null) {
            mFragment.hideHeaderView(hidePageHeader);
        }
    }

    // 创建完整的Fragment
    public Fragment createFragment(String pageName, String requestUrl) {
        // Missing header and bottom views are passed on as null to the four-argument form.
        return createFragment(pageName, requestUrl, null, null);
    }

    public Fragment createFragment(String pageName, String requestUrl, View headerView) {
        return createFragment(pageName, requestUrl, headerView, null);
    }

    // 创建完整的Fragment
    public Fragment createFragment(String pageName, String requestUrl, View headerView, View bottomview) {
        // This writes straight into the held fragment. Calling it again overwrites the earlier
        // name, URL and views and returns the same instance, not a new fragment.
        mFragment.setPageName(pageName);
        mFragment.setRequestUrl(requestUrl);
        mFragment.setHeaderView(headerView);
        mFragment.setBottomView(bottomview);
        return mFragment;
    }

    // 页面框架启用缓存机制
    @Override
    public void enablePageCache() {
        if (mFragment != null) {
            // Caching is switched on through the fragment's enableCache, and no call on this
            // manager switches it off.
            mFragment.enableCache();
        }
    }

    @Override
    public void mgopRequestNeedLogin(boolean needLogin) {
        if (mFragment != null) {
            // Passes on whether mgop network requests must carry the login state.
            mFragment.mgopRequestNeedLogin(needLogin);
        }
    }

    @Override
    public void setMultiPageRequestApi(String multiTabApi) {
        if (mFragment != null) {
            // The interface's multi-tab API value is stored as the fragment's multi-page request
            // URL.
            mFragment.setMultiPageRequestUrl(multiTabApi);
        }
    }

    @Override
    public void setPageBackgroundCorlor(String color) {
        if (mFragment != null) {
            // The color string is passed on without parsing, so the fragment decides which formats
            // it accepts.
            mFragment.setPageBackgroundColor(color);
        }
    }
}
