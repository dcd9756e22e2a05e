/*
 * Holds a circular avatar and two plain views for a friend-module row.
 * FriendModuleUserHolder_ViewBinding assigns the annotated fields by resource id, and that must
 * happen before loadAvatar touches civHeader.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.FriendModuleContentList;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;

/**
 * 朋友圈用户头像Holder
 */

public class FriendModuleUserHolder extends BaseViewHolder {

    @BindView(R.id.civ_header) public CircleImageView civHeader;
    @BindView(R.id.view_start) public View viewStart;
    @BindView(R.id.view_end) public View viewEnd;

    public FriendModuleUserHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Nothing is reset on recycle, so the avatar stays until the next loadAvatar call replaces it.
     */
    @Override
    public void onRecycle() {
    }

    /**
     * data must be non-null. Its avatar URL goes to ImageLoader without any check, so ImageLoader
     * decides what an empty or null URL does.
     */
    public void loadAvatar(FriendModuleContentList data, Context context) {
        ImageLoader.loadCircleImage(context, data.getAvatar(), civHeader);
    }
}
