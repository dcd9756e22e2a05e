/*
 * Shows an action sheet built from the page's title, cancel label and list of other button labels,
 * and reports the tapped entry as buttonIndex. The success callback fires from the click listener
 * after execute has returned, not during it.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

public class ActionSheetPlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject jsonObject, final IJSCallback callback) {
        try {
            String title = jsonObject.getString("title");
            String cancelButton = jsonObject.getString("cancelButton");
            // A missing otherButtons array makes size() throw, which the catch below turns into
            // failure code 1.
            JSONArray otherButtons = jsonObject.getJSONArray("otherButtons");
            // Labels keep their JSON order when copied into the array.
            String[] otherButtonArr = new String[otherButtons.size()];
            for (int i = 0; i < otherButtons.size(); i++) {
                otherButtonArr[i] = otherButtons.getString(i);
            }

            final AlertView mAlertView = new AlertView(title, null, cancelButton, null, otherButtonArr, mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // buttonIndex is the position AlertView passes for the tapped item.
                    JSONObject jo = new JSONObject();
                    jo.put("buttonIndex", position);
                    callback.onSuccess(jo);
                }

            });
            mAlertView.show();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(1, e.getMessage());
        }
    }

}
