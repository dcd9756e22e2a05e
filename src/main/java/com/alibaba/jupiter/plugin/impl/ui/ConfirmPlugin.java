/*
 * Shows an alert whose buttons all come from the page's buttonLabels array, with no separate
 * cancel button, and replies with the tapped position as buttonIndex once the user chooses.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

public class ConfirmPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject jsonObject, IJSCallback callback) {
        try {
            String message = jsonObject.getString("message");
            String title = jsonObject.getString("title");
            // A missing buttonLabels array throws on size(), which the catch below reports as
            // failure code 1.
            JSONArray buttonLabels = jsonObject.getJSONArray("buttonLabels");
            String[] buttons = new String[buttonLabels.size()];
            for (int i = 0; i < buttonLabels.size(); i++) {
                buttons[i] = buttonLabels.getString(i);
            }

            // The cancel slot is null, so every button shown comes from buttonLabels, in their
            // JSON order.
            new AlertView(title, message, null, buttons, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    JSONObject jo = new JSONObject();
                    jo.put("buttonIndex", position);
                    callback.onSuccess(jo);
                }
            }).show();

        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(1, e.getMessage());
        }
    }
}
