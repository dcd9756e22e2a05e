/*
 * Stand-in for the Stonesun news SDK (com.stonesun), which no registry serves: the members the older
 * shell calls. Without the vendor's recommendation service, its feed fragment shows no articles.
 */
package com.stonesun.newssdk.activity;

import android.app.Activity;

/** Article page the host registers; the feed opens it for an article. */
public class ContentViewActivity extends Activity {
    private final String contentName;

    public ContentViewActivity(String contentName) {
        this.contentName = contentName;
    }
}
