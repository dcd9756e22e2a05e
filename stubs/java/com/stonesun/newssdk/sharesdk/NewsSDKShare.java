/*
 * Stand-in for the Stonesun news SDK (com.stonesun), which no registry serves: the members the older
 * shell calls. Without the vendor's recommendation service, its feed fragment shows no articles.
 */
package com.stonesun.newssdk.sharesdk;

import android.content.Context;

/** Share handler the host registers; the feed calls showShare with the article as JSON. */
public class NewsSDKShare {
    public void showShare(String json, Context context) {
    }
}
