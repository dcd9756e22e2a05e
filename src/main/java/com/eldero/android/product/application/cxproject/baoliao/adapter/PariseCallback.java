/*
 * Applies the server reply to a praise toggle on one list row, reaching that row's view holder
 * through the PariseListener passed in. The current count is read back from tv_parise: a null or
 * empty label counts as 0, and any other text must parse as an integer. A true result with the
 * exact success message sets the done icon and adds one. Any other message subtracts one when the
 * count is at least 1 and restores the plain icon. A result other than "true" shows the server
 * message as a toast.
 */
package com.eldero.android.product.application.cxproject.baoliao.adapter;

import android.annotation.SuppressLint;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.baoliao.mvp.MyBLConstract;

import org.json.JSONException;
import org.json.JSONObject;

class PariseCallback implements MyBLConstract.requestCallBack {
    final PariseListener owner;

    PariseCallback(PariseListener owner) {
        this.owner = owner;
    }

    @SuppressLint("NewApi")
    @Override
    public void onCallBackSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);

            String results = json.optString("result");
            String message = json.optString("message");

            String pariseNumStr = (String) owner.viewHolder.tv_parise.getText();
            Integer pariseNo = 0;
            if (pariseNumStr != null && !"".equals(pariseNumStr)) {
                pariseNo = Integer.valueOf(pariseNumStr);
            }

            if ("true".equals(results)) {
                // Label "3" becomes "4" here, or "2" in the else branch; "0" stays "0" there
                // though the icon still changes.
                if ("点赞成功".equals(message)) {
                    owner.viewHolder.iv_parise.setImageResource(R.drawable.comment_item_parise_support_done);
                    if (pariseNo >= 0) {
                        pariseNo++;
                        owner.viewHolder.tv_parise.setText(pariseNo + "");
                    }
                } else {
                    if (pariseNo >= 1) {
                        pariseNo--;
                        owner.viewHolder.tv_parise.setText(pariseNo + "");
                    }
                    owner.viewHolder.iv_parise.setImageResource(R.drawable.comment_item_parise_support);
                }
            } else {
                ToastUtils.showShort(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCallBackFail(String msg) {

    }
}
