/*
 * Binds one PgcNewsBean video card: it rounds the cover image, sizes the rlContent container,
 * loads the first picture, and writes the title, view count and praise count. Unlike the two other
 * video holders, it accepts only PgcNewsBean, and all work happens inline in bindData.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.weights.RoundedImageView;

import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.LayoutUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

public class HomeVideoHotListHolder extends BaseViewHolder {

    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;
    @BindView(R.id.riv_image)
    public RoundedImageView rivImage;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_views)
    public TextView tvViews;
    @BindView(R.id.tv_praise_num)
    public TextView tvPraiseNum;
    @BindView(R.id.view_top)
    public View viewTop;

    public HomeVideoHotListHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void recycle() {

    }

    public void bindData(PgcNewsBean pgcMainInfo, Context context) {
        rivImage.setCornerRadii(4, 4, 4, 4);
        // The arguments match HomeVideoHotHolder's call except the third value, which is 40 here
        // and 100 there.
        LayoutUtils.setRatioSize(context, rlContent, 40, 2, 166, 222);

        // getPicList is read twice and only element 0 is used; an empty list gives a null URL.
        ImageLoader.loadImage(context, CollectionUtils.isEmpty(pgcMainInfo.getPicList()) ? null : pgcMainInfo.getPicList().get(0), rivImage);
        tvTitle.setText(pgcMainInfo.getTitle());
        tvViews.setText(pgcMainInfo.getClick() + "");
        // The praise count comes from getZan and is shown as plain decimal text.
        tvPraiseNum.setText(pgcMainInfo.getZan() + "");
    }
}
