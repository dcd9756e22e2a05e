/*
 * Builds the title bar style settings once per process from the dynamic resource service and hands
 * them out through null-safe getters. On the first getInstance call, the constructor looks up
 * IDynamicResourceService on the ServiceManager and requests the resource for the
 * universal_navigation module and page. It then converts that resource's "foundation" object into
 * a TitleBarConfigBean. Every getter forwards to that bean, or returns null when the service was
 * absent or any step of the lookup threw. The bean is only assigned in the constructor, so later
 * changes to the resource are not picked up.
 */
package com.alibaba.gov.android.common.view.titleconfig;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.dynamicres.Coordinate;
import com.alibaba.gov.android.api.dynamicres.IDynamicResourceService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class TitleBarConfig {
    private static TitleBarConfig instance;
    private TitleBarConfigBean titleBarConfigBean;

    public static TitleBarConfig getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer check from each building one.
        if (instance == null) {
            synchronized (TitleBarConfig.class) {
                if (instance == null) {
                    instance = new TitleBarConfig();
                }
            }
        }
        return instance;
    }

    private TitleBarConfig() {
        // Any exception, such as a null resource or a missing "foundation" object, is caught here
        // and leaves titleBarConfigBean null, which the getters then report as null values.
        try {
            IDynamicResourceService dynamicResourceService = (IDynamicResourceService) ServiceManager.getInstance().getService(IDynamicResourceService.class.getName());
            if (dynamicResourceService != null) {
                Coordinate coordinate = new Coordinate();
                coordinate.moduleId = "universal_navigation";
                coordinate.pageId = "epgov://universal_navigation";
                final JSONObject dynamicResource = dynamicResourceService.getDynamicResource(coordinate);
                final JSONObject foundation = dynamicResource.getJSONObject("foundation");
                // fastjson fills bean properties whose names match keys in "foundation"; keys that
                // are not present leave the matching fields null.
                titleBarConfigBean = foundation.toJavaObject(TitleBarConfigBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getBackgroundColor() {
        // Each getter repeats this null guard, so callers must handle null both for a missing bean
        // and for a missing single field.
        return titleBarConfigBean == null ? null : titleBarConfigBean.getBackgroundColor();
    }

    public String getBackIcon() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getBackIcon();
    }

    public String getCloseIcon() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getCloseIcon();
    }

    public String getTitleSize() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getTitleSize();
    }

    public String getTitleColor() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getTitleColor();
    }

    public TitleBarConfigBean.MenuBean getComment() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getComment();
    }

    public TitleBarConfigBean.MenuBean getSubscribe() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getSubscribe();
    }

    public TitleBarConfigBean.MenuBean getShare() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getShare();
    }

    public TitleBarConfigBean.MenuBean getFavorite() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getFavorite();
    }

    public TitleBarConfigBean.MenuBean getMore() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getMore();
    }
}
