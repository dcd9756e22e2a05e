package com.eldero.cx.activity.utils;

import com.eldero.cx.activity.module.model.HomepageStartBean;

/**
 * The skin that the boot data names: type 1 is the party-building theme (red tabs and title), type
 * 2 shows the skin's link image in the home title, -1 greys the app out.
 */
public class ThemeUtils {

    public static final int SKIN_PARTY_BUILDING = 1;
    public static final int SKIN_URL = 2;

    public static int getSkinType() {
        HomepageStartBean config = AdCache.getAppConfig();
        return config == null || config.getSkin() == null ? 0 : config.getSkin().getSkinType();
    }

    public static boolean isPartyBuilding() {
        return getSkinType() == SKIN_PARTY_BUILDING;
    }
}
