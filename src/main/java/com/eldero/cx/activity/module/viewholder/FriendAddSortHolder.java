/*
 * Holder for a selectable label chip, built from a ThemeLabel. bindLabel fills the icon and title,
 * then picks the background shape and title colour from the label's selection flag. The @BindView
 * fields are assigned by FriendAddSortHolder_ViewBinding, so they must be bound before bindLabel
 * runs.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.weights.CircleImageView;

import com.eldero.cx.activity.utils.glide.ImageLoader;

public class FriendAddSortHolder extends BaseViewHolder {

    @BindView(R.id.view_left)
    public View viewLeft;
    @BindView(R.id.view_right)
    public View viewRight;
    @BindView(R.id.rl_item)
    public RelativeLayout rlItem;
    @BindView(R.id.civ_image)
    public CircleImageView civImage;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public FriendAddSortHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void recycle() {

    }

    public void bindLabel(ThemeLabel label, Context context) {
        // Only a null icon falls back to the bundled default drawable; an empty but non-null icon
        // string still goes to the image loader.
        if (label.getIcon() != null) {
            ImageLoader.loadCircleImage(context, label.getIcon(), civImage);
        } else {
            civImage.setImageResource(R.drawable.app_icon_default);
        }
        // A null or empty title becomes an empty string, which clears text left from a recycled
        // row.
        tvTitle.setText(!TextUtils.isEmpty(label.getTitle()) ? label.getTitle() : "");
        // Only an isSelect value of exactly 1 counts as selected: 1 gives the blue background and
        // white text, while 0, 2 or any other value gives the grey background and app_top_bg text
        // colour.
        rlItem.setBackgroundResource(label.getIsSelect() == 1 ? R.drawable.shape_bg_solid_blue_friend : R.drawable.shape_bg_solid_grey_friend);
        tvTitle.setTextColor(label.getIsSelect() == 1 ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.app_top_bg));
    }
}
