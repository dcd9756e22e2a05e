/*
 * Holds a row with two images and, on every bind, passes each one with the stored context to the
 * project's Utils.modifyPictureSizeMedia; no data from the news entry is passed to that call.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.utils.Utils;

public class NewsTVHolder extends BaseNewsHolder {

    @BindView(R.id.iv_tv)
    public ImageView ivTV;
    @BindView(R.id.iv_broadcast)
    public ImageView ivBroadcast;

    public Context context;

    public NewsTVHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void initData(NewsBean newsBean) {
        Utils.modifyPictureSizeMedia(context,ivTV);
        Utils.modifyPictureSizeMedia(context,ivBroadcast);
    }
}
