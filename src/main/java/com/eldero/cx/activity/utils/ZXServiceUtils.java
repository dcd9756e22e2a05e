package com.eldero.cx.activity.utils;

import android.content.Context;

import com.eldero.cx.activity.module.model.SearchNewsBean;
import com.eldero.cx.activity.module.model.ServiceBaseBean;
import com.eldero.cx.activity.module.model.ThemeLabel;

/**
 * Opens a service that a channel label or service item names, the way {@link AdJumpUtils} opens a
 * service (mini program, or web page for a logged-in and, when needed, certified user).
 */
public class ZXServiceUtils {

    public static void openService(Context context, ThemeLabel label) {
        if (label == null) {
            return;
        }
        AdJumpUtils.openService(context, new ServiceBaseBean(label.getId(), label.getTitle(), label.getUrl(),
                label.getNeedRealName(), label.getAppletsSign(), label.getUserName(), label.getPath(), 0));
    }

    public static void openService(Context context, ServiceBaseBean bean) {
        AdJumpUtils.openService(context, bean);
    }

    public static void openService(Context context, SearchNewsBean bean) {
        AdJumpUtils.openService(context, new ServiceBaseBean(bean.getId(), bean.getTitle(), bean.getLink(),
                bean.getNeedRealName(), bean.getAppletsSign(), bean.getUserName(), bean.getPath(), 0));
    }

    public static void open(Context context, ThemeLabel label) {
        openService(context, label);
    }

    public static void clickService(Context context, ServiceBaseBean bean) {
        openService(context, bean);
    }

    public static void clickService(Context context, ThemeLabel label) {
        openService(context, label);
    }
}
