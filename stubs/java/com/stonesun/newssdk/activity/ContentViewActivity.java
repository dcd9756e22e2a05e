/*
 * Stand-in for the Stonesun news SDK (com.stonesun), which no registry serves: the members the older
 * shell calls. Without the vendor's recommendation service, its feed fragment shows no articles.
 */
package com.stonesun.newssdk.activity;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Article page the host registers; the feed opens it with the article as JSON ("json" extra,
 * its link in "uri").
 */
public class ContentViewActivity extends Activity {
    private final String contentName;

    public ContentViewActivity(String contentName) {
        this.contentName = contentName;
    }

    public String getJson() {
        String json = getIntent().getStringExtra("json");
        return json == null ? "{}" : json;
    }

    public String getUrl() {
        try {
            return new JSONObject(getJson()).optString("uri");
        } catch (Exception e) {
            return "";
        }
    }

    /** The feed's own article view: none without the service. */
    public void showView() {
    }
}
