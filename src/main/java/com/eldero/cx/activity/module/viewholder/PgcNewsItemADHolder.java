/*
 * Shows one advertisement image with rounded corners. Its size depends on a style fixed at
 * construction, and the picture comes from an AppAdBean. PgcNewsItemADHolder_ViewBinding sets
 * rivImage before bindAd can run.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.AppAdBean;
import com.eldero.cx.activity.weights.RoundedImageView;

import com.eldero.cx.activity.utils.LayoutUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

public class PgcNewsItemADHolder extends BaseViewHolder {

    @BindView(R.id.riv_image)
    public RoundedImageView rivImage;

    private Context context;
    // Selects the image height used in bindAd
    private int style=0;

    public PgcNewsItemADHolder(Context context, @NonNull View itemView,int style) {
        super(itemView);
        this.context = context;
        this.style = style;
    }

    public void bindAd(AppAdBean appAdBean,Context context){
        // The corner radii are set again on every bind, before the view is sized.
        rivImage.setCornerRadii(6, 6, 6, 6);
        // Styles 1 and 2 pass 62 and 52 as the last argument. Every other style, including the
        // default 0, passes 80. The remaining arguments are the same in all three branches.
        if (style == 1) {
            LayoutUtils.adaptSize(context, rivImage, 25, 2, 175, 62);
        }else if (style == 2) {
            LayoutUtils.adaptSize(context, rivImage, 25, 2, 175, 52);
        }else{
            LayoutUtils.adaptSize(context, rivImage, 25, 2, 175, 80);
        }
        // The context passed to bindAd is used here, not the one stored by the constructor.
        ImageLoader.loadImage(context,appAdBean.getPic(),rivImage);
    }
    @Override
    public void recycle() {

    }
}
