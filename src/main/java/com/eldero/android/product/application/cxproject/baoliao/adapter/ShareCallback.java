/*
 * Handles the server reply after a share is reported, raising the row's share count by one and
 * showing a toast. The row comes from the ShareListener that created this callback. A null or
 * empty label counts as 0, and any other text must parse as an integer. Replies whose result is
 * not "true" change nothing, and onCallBackFail does nothing.
 */
package com.eldero.android.product.application.cxproject.baoliao.adapter;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.product.application.cxproject.baoliao.mvp.MyBLConstract;

import org.json.JSONException;
import org.json.JSONObject;

class ShareCallback implements MyBLConstract.requestCallBack {
    final ShareListener owner;

    ShareCallback(ShareListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCallBackSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String results = json.optString("result");

            String shareNumStr = (String) owner.viewHolder.tv_share.getText();
            Integer shareNo = 0;
            if (shareNumStr != null && !"".equals(shareNumStr)) {
                shareNo = Integer.valueOf(shareNumStr);
            }

            // For example, a true result turns label "7" into "8".
            if ("true".equals(results) && shareNo >= 0) {
                shareNo++;
                owner.viewHolder.tv_share.setText(shareNo + "");
                ToastUtils.showShort("分享成功");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCallBackFail(String msg) {

    }
}
