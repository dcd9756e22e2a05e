/*
 * Sizes and fills one category tile of a four-column grid. bindData reads the screen width from
 * the WindowManager and subtracts a fixed 150 pixels. It gives the image a square size of a
 * quarter of what remains, then rounds the corners and loads the category image.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallNewClassify;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.RoundedImageView;

public class MallHomeSortHolder extends BaseViewHolder {
    @BindView(R.id.iv_item)
    public RoundedImageView ivItem;
    @BindView(R.id.view_right)
    public View viewRight;

    public MallHomeSortHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindData(MallNewClassify classify, final Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        //获取屏幕的宽度
        int deviceWidth = outMetrics.widthPixels;
        //4列
        if (deviceWidth > 0) {
            // The 150 pixels come off the whole width before dividing; for example, a 1080 px
            // screen gives (1080 − 150) / 4 = 232 px per side, because integer division drops the
            // .5.
            deviceWidth -= 150;
            int width = deviceWidth / 4;
            // These fresh RelativeLayout params replace the ones ivItem had from its layout, so
            // any margins or layout rules from XML on this view are not kept.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
            ivItem.setLayoutParams(params);
        }
        ivItem.setCornerRadii(4, 4, 4, 4);
        ImageLoader.loadImage(context, classify.getUrl(), ivItem, R.drawable.icon_mall_goods_default);
    }

    @Override
    public void onRecycle() {

    }
}
