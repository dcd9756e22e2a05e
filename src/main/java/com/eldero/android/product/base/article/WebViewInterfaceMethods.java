package com.eldero.android.product.base.article;

import android.app.Activity;

import com.eldero.android.product.base.photobrowse.activity.PhotoBrowseActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Calls from an article page (js://webview?arg1=&arg2=&arg3=): a tapped picture opens all the
 * page's pictures at that one.
 */
public class WebViewInterfaceMethods {
    private final Activity activity;

    public WebViewInterfaceMethods(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param list    the page's picture URLs, each followed by ';'
     * @param src     the tapped picture
     * @param share   "sub-text;title" of the article
     */
    public void getUrl(String list, String src, String share) {
        ArrayList<String> pics = new ArrayList<>();
        for (String p : Arrays.asList((list == null ? "" : list).split(";"))) {
            if (!p.isEmpty()) {
                pics.add(p);
            }
        }
        String title = share == null ? "" : share.substring(share.indexOf(';') + 1);
        PhotoBrowseActivity.intent(activity, pics, "", title, Math.max(0, pics.indexOf(src)));
    }
}
