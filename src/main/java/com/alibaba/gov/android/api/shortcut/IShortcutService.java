package com.alibaba.gov.android.api.shortcut;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Desktop shortcut operations; the same shortcutId is used to create a shortcut and to check
 * whether it exists.
 */
public interface IShortcutService {

    /**
     * 判断桌面有无shortcutId为shortcutId的快捷方式
     */
    boolean isShortcutExist(Context context, String shortcutId);

    /**
     * 判断是否有创建桌面快捷方式权限
     */
    boolean hasPermission(Context context);

    /**
     * 创建桌面快捷方式
     *
     * @param activity
     * @param shortcutId  快捷方式id
     * @param shortcutShortName 快捷方式名称
     * @param shortcutBitmap 快捷方式icon
     * @param shortcutIntent intent
     */
    void createShortcut(Context activity, String shortcutId, String shortcutShortName, Bitmap shortcutBitmap, Intent shortcutIntent);
}
