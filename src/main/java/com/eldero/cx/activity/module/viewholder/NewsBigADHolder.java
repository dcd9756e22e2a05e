/*
 * Shows a large-picture item in the news list, filled by initData from a NewsBean. The context
 * passed to the constructor is kept and used by both the size helper and the image loader. The ad
 * sign decides which of two overlays is shown, and the ad title falls back to a fixed text when it
 * is empty.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.Utils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

public class NewsBigADHolder extends BaseNewsHolder {
    @BindView(R.id.iv_big_ad)
    public ImageView ivBigAD;
    @BindView(R.id.v_ad_no)
    public View vADNo;
    @BindView(R.id.rl_ad)
    public RelativeLayout rlAD;
    @BindView(R.id.tv_advert_title_big_ad)
    public TextView tvAdvertTitleBigAD;
    @BindView(R.id.iv_advert_close_big_ad)
    public ImageView ivAdvertCloseBigAD;
    @BindView(R.id.v_line_big_ad)
    public View vLineBigAD;
    @BindView(R.id.v_space_big_ad)
    public View vSpaceBigAD;
    @BindView(R.id.v_bg_big_ad)
    public View vBGBigAD;
    /**
     * Set once in the constructor and read by initData for the size helper and the image loads.
     */
    public Context context;

    public NewsBigADHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void initData(NewsBean bean) {
        // Called with the stored context before any image is requested for ivBigAD.
        Utils.modifyPictureSizeNewsBigAD(context, ivBigAD);
        // prefer the icon, fall back to the first litpic
        if (CollectionUtils.isEmpty(bean.getIcon())) {

            // Reached only when there is no icon. With no litpic either, the loader is given null.
            if (CollectionUtils.isEmpty(bean.getLitpic())) {
                ImageLoader.loadImage(context, null, ivBigAD);
            } else {
                ImageLoader.loadImage(context, bean.getLitpic().get(0), ivBigAD);
            }

        } else {
            ImageLoader.loadImage(context, bean.getIcon().get(0), ivBigAD);
        }
        // getADSign() of -1 shows vADNo and hides rlAD; 0, 1 or any other value does the reverse,
        // so exactly one of the two is visible.
        vADNo.setVisibility(bean.getADSign() == -1 ? View.VISIBLE : View.GONE);
        rlAD.setVisibility(bean.getADSign() == -1 ? View.GONE : View.VISIBLE);
        tvAdvertTitleBigAD.setText(!TextUtils.isEmpty(bean.getADTitle()) ? bean.getADTitle() : "广告");
    }
}
