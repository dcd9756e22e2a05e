/*
 * Fills a three-image ad block in a service list. bindService rounds the corners of the three
 * images and sizes the first through LayoutUtils. It then loads each ad's picture into the slot
 * chosen by that ad's position. The image fields are set by ServiceNewHotHolder_ViewBinding, which
 * must run before bindService or the fields are still null.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.AppAdBean;
import com.eldero.cx.activity.module.model.ServiceItemBean;
import com.eldero.cx.activity.weights.RoundedImageView;

import com.eldero.cx.activity.utils.LayoutUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

public class ServiceNewHotHolder extends BaseServiceNewHolder {

    @BindView(R.id.iv_zj)
    public RoundedImageView ivZJ;
    @BindView(R.id.iv_dc)
    public RoundedImageView ivDC;
    @BindView(R.id.iv_gh)
    public RoundedImageView ivGH;

    public ServiceNewHotHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindService(ServiceItemBean serviceItemBean, Context context) {
        ivZJ.setCornerRadii(10, 10, 10, 10);
        ivDC.setCornerRadii(10, 10, 10, 10);
        ivGH.setCornerRadii(10, 10, 10, 10);

        LayoutUtils.setViewSize(context, ivZJ, 26, 2, 180, 136);
        // each ad goes to the image slot given by its position
        for (AppAdBean bean : serviceItemBean.getServiceAdBeans()) {
            // Positions other than 1, 2 and 3 are skipped, and if two ads share a position, the
            // later one in the list loads into that slot last. An empty ad list loads nothing, so
            // a reused row keeps the images it showed before.
            if (bean.getPosition() == 1) {
                ImageLoader.loadImage(context, bean.getPic(), ivZJ);
            } else if (bean.getPosition() == 2) {
                ImageLoader.loadImage(context, bean.getPic(), ivDC);
            } else if (bean.getPosition() == 3) {
                ImageLoader.loadImage(context, bean.getPic(), ivGH);
            }
        }

    }

    @Override
    public void recycle() {

    }
}
