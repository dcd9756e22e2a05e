/*
 * Stand-in for the Stonesun news SDK (com.stonesun), which no registry serves: the members the older
 * shell calls. Without the vendor's recommendation service, its feed fragment shows no articles.
 */
package com.stonesun.newssdk;

import android.content.Context;

import com.stonesun.newssdk.activity.ContentViewActivity;
import com.stonesun.newssdk.fragment.NewsAFragment;
import com.stonesun.newssdk.sharesdk.NewsSDKShare;

import java.util.HashMap;
import java.util.Map;

public class NewsAgent {
    private static final Map<String, NewsAFragment> fragments = new HashMap<>();

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setShowShare(NewsSDKShare share, String name) {
    }

    public static void setContentViewActivity(ContentViewActivity activity, String name) {
    }

    public static void createDefaultRecomFragment(String name, String appId, String contentName) {
        fragments.put(name, new NewsAFragment());
    }

    public static NewsAFragment getDefaultRecomFragment(String name) {
        return fragments.get(name);
    }
}
