package com.alibaba.tesseract.page;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Keeps the last answer of each page, by page name, so that a page shows it before its request
 * comes back.
 */
public class PageCache {
    private static final String NAME = "tesseract_page_cache";

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public JSONObject getCacheData(Context context, String pageName) {
        String json = preferences(context).getString(pageName, null);
        return json == null ? null : JSON.parseObject(json);
    }

    public void saveCache(Context context, String pageName, JSONObject data) {
        preferences(context).edit().putString(pageName, data.toJSONString()).apply();
    }

    public void cleanCache(Context context, String pageName) {
        preferences(context).edit().remove(pageName).apply();
    }
}
