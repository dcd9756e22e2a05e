package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.WeakHashMap;

/**
 * Stand-in for SwipeBackHelper (com.jude:swipebackhelper), which no registry serves. The pages only
 * switch the swipe-back gesture off, so a page here just records that switch; no gesture is drawn.
 */
public class SwipeBackHelper {

    private static final WeakHashMap<Activity, SwipeBackPage> PAGES = new WeakHashMap<>();

    public static void onCreate(Activity activity) {
        PAGES.put(activity, new SwipeBackPage(activity));
    }

    public static void onPostCreate(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
        PAGES.remove(activity);
    }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page = PAGES.get(activity);
        if (page == null) {
            page = new SwipeBackPage(activity);
            PAGES.put(activity, page);
        }
        return page;
    }
}
