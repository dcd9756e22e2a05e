/*
 * Renders one image-and-title entry of a content module. It picks a round avatar or a plain image
 * based on the push type, and moves the title's 《 》 brackets out into separate side labels.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.FriendModuleContentList;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;

public class FriendModuleImageTextHolder extends BaseViewHolder {
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.civ_header)
    public CircleImageView civHeader;
    @BindView(R.id.tv_left)
    public TextView tvLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;

    public FriendModuleImageTextHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void recycle() {

    }

    public void bindContent(FriendModuleContentList content, Context context) {
        // The split happens only when both brackets appear, and every occurrence of each is
        // removed from the middle text. For example, "《Book》 notes" shows 《, "Book notes" and 》. A
        // title containing only 《 keeps it inline, and the side labels are cleared.
        if (!TextUtils.isEmpty(content.getTitle()) && content.getTitle().contains("《") && content.getTitle().contains("》")) {
            tvLeft.setText("《");
            tvRight.setText("》");
            tvTitle.setText(content.getTitle().replace("《","").replace("》",""));
        } else {
            tvLeft.setText("");
            tvRight.setText("");
            tvTitle.setText(TextUtils.isEmpty(content.getTitle()) ? "" : content.getTitle());
        }
        // pushType 5 shows the avatar in the circular view; every other value shows the icon. Each
        // branch sets the visibility of both views, so a recycled row never shows both.
        if (content.getPushType() == 5) {
            ivImage.setVisibility(View.GONE);
            civHeader.setVisibility(View.VISIBLE);
            ImageLoader.loadAvatar(context, content.getAvatar(), civHeader);
        } else {
            ivImage.setVisibility(View.VISIBLE);
            civHeader.setVisibility(View.GONE);
            ImageLoader.loadImage(context, content.getIcon(), ivImage);
        }
    }
}
