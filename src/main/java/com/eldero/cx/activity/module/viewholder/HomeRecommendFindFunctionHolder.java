/*
 * Shows one image tile from an ADBean. Before the image loads, the view gets rounded corners and a
 * size set by a shared Utils helper. viewLeft and viewRight are public, so code outside the class
 * can change them.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ADBean;
import com.eldero.cx.activity.utils.Utils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.RoundedImageView;

public class HomeRecommendFindFunctionHolder extends BaseViewHolder {
    @BindView(R.id.iv_item)
    RoundedImageView ivItem;
    @BindView(R.id.view_left)
    public View viewLeft;
    @BindView(R.id.view_right)
    public View viewRight;

    public HomeRecommendFindFunctionHolder(View view) {
        super(view);
    }

    @Override
    protected void initView() {

    }

    /**
     * Corners and size are applied on every bind, before the load starts, so a recycled row gets
     * the same setup each time. The picture address comes from getLitpic, and adVo must be
     * non-null.
     */
    public void initData(ADBean adVo, Context context) {
        ivItem.setCornerRadii(4, 4, 4, 4);
        Utils.modifyPictureSizeHomeFindLeader(context,ivItem);
        ImageLoader.loadImage(context, adVo.getLitpic(), ivItem);
    }
}
