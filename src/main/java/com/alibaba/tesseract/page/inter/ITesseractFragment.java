package com.alibaba.tesseract.page.inter;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/*
 * tesseract页面内容【fragment】的动作控制
 */

public interface ITesseractFragment {

    // 刷新页面
    void refresh();

    // 刷新页面回传数据
    void refresh(JSONObject data);

    // 加载更多
    void loadMore(JSONObject data);

    // 注册加载更多事件监听
    void registerLoadMoreListener(ILoadMoreListener loadMore);

    // 注册刷新事件监听
    void registerRefreshListener(IRefreshListener refresher);

    // 支持下拉刷新
    void setEnablePullRefresh(boolean enablePullRefresh);

    // 支持允许加载更多
    void setEnableLoadMore(boolean enableLoadMore);

    // 设置外部事件map
    void setEventSubscriberMap(Map<String, ISubscriber> eventSubscriberMap);

    // 设置请求头
    void setRequestHeader(Map<String, String> header);

    // 生命周期回调
    void registerLifecycle(ILifecycleCallback callback);

    // 隐藏主页面的头部信息
    void hideHeaderView(boolean hidePageHeader);

    // 创建完整的Fragment
    Fragment createFragment(String pageName, String requestUrl);

    // 创建完整的Fragment
    Fragment createFragment(String pageName, String requestUrl, View headerView);

    // 创建完整的Fragment
    Fragment createFragment(String pageName, String requestUrl, View headerView, View bottomview);

    // 页面框架启用缓存机制
    void enablePageCache();

    // 是否强制mgop网络请求使用登录态
    void mgopRequestNeedLogin(boolean needLogin);

    // 设置多页面列表页的请求URL
    void setMultiPageRequestApi(String multiTabApi);

    // 修改背景颜色
    void setPageBackgroundCorlor(String color);
}
