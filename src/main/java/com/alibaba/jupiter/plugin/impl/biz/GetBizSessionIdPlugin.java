/*
 * Returns the saved biz_session_id preference to the page under the key biz_sessionId. The default
 * is null, so the key holds null when nothing was saved. Any exception is passed to onFailure with
 * its message.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;

public class GetBizSessionIdPlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject param, IJSCallback callback) {

        try {
            String biz_sessionId = SharedPreferencesUtil.getString("biz_session_id", null);
            JSONObject result = new JSONObject();
            result.put("biz_sessionId", biz_sessionId);
            callback.onSuccess(result);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }

    }
}
