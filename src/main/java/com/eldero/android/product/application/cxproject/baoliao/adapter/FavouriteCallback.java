/*
 * Applies the server reply to a favourite toggle for one list row, changing that row's favourite
 * icon and count in place. The constructor binds the adapter and the row's view holder, so the
 * callback must be built for the row whose button was pressed. Nothing changes unless the JSON
 * result field is the string "true"; onCallBackFail does nothing.
 */
package com.eldero.android.product.application.cxproject.baoliao.adapter;

import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.baoliao.mvp.MyBLConstract;

import org.json.JSONException;
import org.json.JSONObject;

class FavouriteCallback implements MyBLConstract.requestCallBack {
    final MyBaoliaoListAdapter adapter;
    final MyBaoliaoListAdapter.ViewHolder_MyBaoLiao viewHolder;

    FavouriteCallback(MyBaoliaoListAdapter adapter, MyBaoliaoListAdapter.ViewHolder_MyBaoLiao viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onCallBackSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String results = json.optString("result");
            String message = json.optString("message");

            // The count is read back from the label, not the entity, so repeated toggles build on
            // what is shown. A null or empty label counts as 0; any other text must parse as an
            // integer.
            String favouriteNumStr = (String) viewHolder.tv_favorite.getText();
            Integer favouriteNo = 0;
            if (favouriteNumStr != null && !"".equals(favouriteNumStr)) {
                favouriteNo = Integer.valueOf(favouriteNumStr);
            }
            if ("true".equals(results)) {
                // Only this exact message marks the item as favourited, so label "5" becomes "6".
                // Any other message under a true result is treated as un-favouriting: "5" becomes
                // "4", and "0" stays "0" though the icon still switches.
                if ("收藏成功".equals(message)) {
                    viewHolder.iv_favorite.setImageResource(R.drawable.article_collectbtn_checked);
                    if (favouriteNo >= 0) {
                        favouriteNo++;
                        viewHolder.tv_favorite.setText(favouriteNo + "");
                    }
                } else {
                    if (favouriteNo >= 1) {
                        favouriteNo--;
                        viewHolder.tv_favorite.setText(favouriteNo + "");
                    }
                    viewHolder.iv_favorite.setImageResource(R.drawable.article_collectbtn_press);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCallBackFail(String msg) {

    }
}
