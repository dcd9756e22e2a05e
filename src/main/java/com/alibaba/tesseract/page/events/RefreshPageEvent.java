package com.alibaba.tesseract.page.events;

import com.alibaba.fastjson.JSONObject;

/**
 * Asks the page with the given tag to request its data again (refreshType), with the params the
 * event carries (a "url" to request instead).
 */
public class RefreshPageEvent {
    public String tag;
    public String refreshType;
    public JSONObject params;

    public RefreshPageEvent(String tag, String refreshType, JSONObject params) {
        this.tag = tag;
        this.refreshType = refreshType;
        this.params = params;
    }
}
