/*
 * Holds the views of one row in a list of collected goods and fills them from a
 * MallCollectionBean. The view fields are assigned by MallCollectionHolder_ViewBinding from the
 * ids in their annotations. bindData then reads the bean and, based on the manage flag, either
 * lets the row swipe or shows its selection mark instead.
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
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallCollectionBean;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class MallCollectionHolder extends BaseViewHolder {
    @BindView(R.id.layout_swipe)
    public SwipeMenuLayout layoutSwipe;
    @BindView(R.id.rl_item)
    public RelativeLayout rlItem;
    @BindView(R.id.rl_del)
    public RelativeLayout rlDel;
    @BindView(R.id.iv_select)
    public ImageView ivSelect;
    @BindView(R.id.iv_goods)
    public RoundedImageView ivGoods;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.view_bottom)
    public View viewBottom;

    public MallCollectionHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onRecycle() {

    }

    /**
     * In manage mode swiping is turned off and the select icon is shown. Otherwise the row can
     * swipe and the icon is gone. The icon drawable is set from isSelect in both modes, so it is
     * already correct when manage mode turns on. tvType, rlItem, rlDel and viewBottom are not
     * changed here.
     */
    public void bindData(boolean manage, MallCollectionBean bean, Context context) {
        layoutSwipe.setSwipeEnable(!manage);
        if (bean.isSelect()) {
            ivSelect.setImageResource(R.drawable.icon_mall_select_p);
        } else {
            ivSelect.setImageResource(R.drawable.icon_mall_select_grey_n);
        }
        ivSelect.setVisibility(manage ? View.VISIBLE : View.GONE);
        ivGoods.setCornerRadii(6, 6, 6, 6);
        ImageLoader.loadImage(context, bean.getMainImage(), ivGoods, R.drawable.icon_mall_goods_default);
        // A null or empty name is replaced by an empty string, so a recycled row never keeps the
        // title of the item it showed before.
        tvTitle.setText(TextUtils.isEmpty(bean.getItemName()) ? "" : bean.getItemName());
        // The yuan sign is joined with no space, unlike the goods row, which puts a space after
        // it.
        tvPrice.setText("¥" + StringUtils.formatPrice(bean.getNormalPrice()));
    }
}
