package com.jude.swipbackhelper;

import android.app.Activity;

/**
 * Stand-in for SwipeBackHelper (com.jude:swipebackhelper), which no registry serves. The pages only
 * switch the swipe-back gesture off, so a page here just records that switch; no gesture is drawn.
 */
public class SwipeBackHelper {

    public static SwipeBackPage getCurrentPage(Activity activity) {
        return new SwipeBackPage(activity);
    }
}
