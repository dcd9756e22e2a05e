/*
 * Keeps an ordered queue of app ids taken from portal URLs, so other code can ask which mini app
 * was opened most recently. parseAppId appends one entry per distinct query-less portal URL,
 * removeAppId drops the entries for a URL, and getAppId reads the newest entry. A lifecycle
 * listener registered by init empties the queue whenever the main tab activity starts. The queue
 * is a copy-on-write list shared with that listener, so a loop over it works on a snapshot even
 * while other threads write to it.
 */
package com.ali.zw.jupiter;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.gov.android.api.log.IZWLogUtil;
import com.alibaba.gov.android.api.tab.IMainTabService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 描述：根据url解析出appId
 */
public class JupiterAppIdManager {
    private static final String TAG = "JupiterAppIdManager";
    private List<AppEntity> appEntityList;
    /**
     * Null until init runs. Every log call checks it, so logging is simply skipped before then.
     */
    private IZWLogUtil logUtil;

    private static class SingletonHolder {
        public static final JupiterAppIdManager INSTANCE = new JupiterAppIdManager();
    }

    private JupiterAppIdManager() {
        appEntityList = new CopyOnWriteArrayList<>();
    }

    public void init() {
        logUtil = (IZWLogUtil) ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
        // The listener holds this same list instance, so its clear empties the queue that getAppId
        // reads.
        ApplicationAgent.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks(appEntityList));
    }

    private static final class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        private List<AppEntity> appEntityList;

        public ActivityLifecycleCallbacks(List<AppEntity> appEntityList) {
            this.appEntityList = appEntityList;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            clearQueue(activity);
        }

        private void clearQueue(Activity activity) {
            IMainTabService mainTabService = (IMainTabService) ServiceManager.getInstance().getService(IMainTabService.class.getName());
            if (mainTabService != null){
                //切换到主页时，清空appId队列
                if (activity == mainTabService.getMainTabActivity()) {
                    appEntityList.clear();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }


    public static final JupiterAppIdManager getInstance() {
        return JupiterAppIdManager.SingletonHolder.INSTANCE;
    }

    /**
     * 返回appId
     *
     * @return
     */
    public String getAppId() {
        try {
            // An empty queue gives null, while an unexpected error gives an empty string, so
            // callers see two different "no id" values.
            if (appEntityList.isEmpty()) return null;
            AppEntity entity = appEntityList.get(appEntityList.size() - 1);
            if (entity == null) return null;
            if (logUtil != null) {
                logUtil.info(TAG, "get appId: " + entity.appId);
            }
            return entity.appId;
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 解析出appId，放入appEntityList队列中
     *
     * @param u
     */
    public void parseAppId(String u) {
        // The query string is stripped first, so URLs that differ only in their query map to one
        // entry and are not queued twice.
        String url = resolveUrl(u);
        if (TextUtils.isEmpty(url))
            return;
        if (isAppIdExist(url)) {
            return;
        }
        AppEntity entity = new AppEntity();
        entity.url = url;
        // The app id is empty when the URL lacks the portal host text or has too few path parts;
        // such an entry is still queued.
        entity.appId = getAppIdFromUrl(entity.url);
        if (logUtil != null) {
            logUtil.info(TAG, "parse url: " + entity.url + " ; appId: " + entity.appId);
        }
        appEntityList.add(entity);
    }

    /**
     * 从appEntityList中移除url对应的appId
     *
     * @param u
     */
    public void removeAppId(String u) {
        String url = resolveUrl(u);
        if (TextUtils.isEmpty(url)) return;
        // Keeps the entries that do not match in a separate list, then clears the shared list and
        // refills it, which preserves their order.
        List<AppEntity> temp = new CopyOnWriteArrayList<>();
        for (AppEntity entity : appEntityList) {
            if (entity.url.equals(url)) {
                if (logUtil != null) {
                    logUtil.info(TAG, "remove url: " + entity.url + " ; appId: " + entity.appId);
                }
            } else {
                temp.add(entity);
            }
        }
        appEntityList.clear();
        appEntityList.addAll(temp);
        temp.clear();
    }

    private boolean isAppIdExist(String url) {
        boolean isExist = false;
        for (AppEntity entity : appEntityList) {
            if (entity.url.equals(url)) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * 从url中解析出appId
     *
     * @param url
     * @return
     */
    public String getAppIdFromUrl(String url) {
        try {
            if (!url.contains("mapi.portal.example")) {
                return "";
            }
            String s = url.replaceFirst("://", "");
            String[] strs = s.split("/");
            if (strs.length < 6) return "";
            return strs[5];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private String resolveUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        // Only URLs whose host equals the portal host, ignoring case, pass. Anything else returns
        // null, which parseAppId and removeAppId then ignore.
        if (!"mapi.portal.example".equalsIgnoreCase(uri.getHost())) {
            return null;
        }
        // Keeps the scheme, host, path and fragment; only the query is dropped.
        return uri.buildUpon().clearQuery().toString();
    }

    private static class AppEntity {
        public String url;
        public String appId;
    }
}
