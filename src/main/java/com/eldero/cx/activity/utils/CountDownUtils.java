package com.eldero.cx.activity.utils;

/**
 * Which title the home page shows for the current skin (see {@link ThemeUtils}).
 */
public class CountDownUtils {

    public static boolean isPartyBuildingShow() {
        return ThemeUtils.getSkinType() == ThemeUtils.SKIN_PARTY_BUILDING;
    }

    public static boolean isUrlShow() {
        return ThemeUtils.getSkinType() == ThemeUtils.SKIN_URL;
    }
}
