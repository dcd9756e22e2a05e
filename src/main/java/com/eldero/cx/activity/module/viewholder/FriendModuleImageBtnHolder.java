/*
 * Shows one image button inside a grid module and sizes its container from the screen width and
 * the column count fixed at construction. bindContent loads the icon and then replaces rlItem's
 * layout params.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.FriendModuleContentList;
import com.eldero.cx.activity.utils.glide.ImageLoader;

public class FriendModuleImageBtnHolder extends BaseViewHolder {
    @BindView(R.id.rl_item)
    public RelativeLayout rlItem;
    @BindView(R.id.iv_bg)
    public ImageView ivBg;

    /**
     * A value of 2 selects the two-column sizes; any other value, such as 1 or 4, uses the
     * three-column sizes.
     */
    public int columnCount;

    public FriendModuleImageBtnHolder(@NonNull View itemView, int columnCount) {
        super(itemView);
        this.columnCount = columnCount;
    }

    @Override
    public void recycle() {

    }

    public void bindContent(FriendModuleContentList content, Context context) {
        ImageLoader.loadImage(context, content.getIcon(), ivBg);

        //根据列数动态设置item的宽高
        RelativeLayout.LayoutParams linLayoutParam = null;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // Example on a 1080 px wide screen where 15 dp is 45 px. Two columns give a width of
        // (1080-45)/2 = 517 and a height of 517*65/170 = 197. Three columns give 345 and
        // 345*70/105 = 230. Integer division truncates at each step.
        if (columnCount == 2) {
            int img_width = (screenWidth - SizeUtils.dp2px(15.0F)) / 2;
            int img_height = img_width * 65 / 170;
            linLayoutParam = new RelativeLayout.LayoutParams(img_width,img_height);
        } else {
            int img_width = (screenWidth - SizeUtils.dp2px(15.0F)) / 3;
            int img_height = img_width * 70 / 105;
            linLayoutParam = new RelativeLayout.LayoutParams(img_width,img_height);
        }

        // The new params carry only width and height, so they replace any margins or layout rules
        // set on rlItem in XML.
        rlItem.setLayoutParams(linLayoutParam);
    }
}
