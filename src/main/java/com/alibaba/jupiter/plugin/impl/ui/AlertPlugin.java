/*
 * Shows a single-button alert with the page's title and message and, once the button is tapped,
 * replies with the position AlertView reports as buttonIndex.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

public class AlertPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject jsonObject, IJSCallback callback) {
        try {
            String message = jsonObject.getString("message");
            String title = jsonObject.getString("title");
            String buttonName = jsonObject.getString("buttonName");
            // An absent or empty buttonName falls back to the label 确定.
            if (TextUtils.isEmpty(buttonName)) {
                buttonName = "确定";
            }
            new AlertView(title, message, buttonName, null, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    JSONObject jo = new JSONObject();
                    jo.put("buttonIndex", position);
                    callback.onSuccess(jo);
                }
            }).show();

        } catch (Exception e) {
            // Failures while reading arguments or building the dialog are reported as code 1 with
            // the exception's message, and no dialog is shown.
            e.printStackTrace();
            callback.onFailure(1, e.getMessage());
        }
    }
}
