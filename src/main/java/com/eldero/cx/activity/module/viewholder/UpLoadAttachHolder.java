/*
 * Holds the views of one attachment item (a FrameLayout, a NineGridViewWrapper image, a delete
 * view and a play view), which UpLoadAttachHolder_ViewBinding assigns by id.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.ninegrid.NineGridViewWrapper;
import com.luck.picture.lib.entity.LocalMedia;

public class UpLoadAttachHolder extends BaseViewHolder {
    @BindView(R.id.rl_image)
    public FrameLayout rlImage;
    @BindView(R.id.square_image_view)
    public NineGridViewWrapper remoteImageView;
    /**
     * Declared as plain View, so any view class may carry this id in the layout. The same holds
     * for ivPlay.
     */
    @BindView(R.id.fl_delete)
    public View delete;
    @BindView(R.id.iv_play)
    public View ivPlay;

    public UpLoadAttachHolder(@NonNull View itemView) {
        super(itemView);
    }


    public void bindData(LocalMedia media, final Context context) {
    }

    @Override
    public void recycle() {

    }
}
