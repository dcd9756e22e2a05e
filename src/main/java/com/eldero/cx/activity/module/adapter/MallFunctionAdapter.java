/*
 * Renders MallSpikeBean goods cards through the BaseQuickAdapter library, with an int mode
 * choosing between two presentations. In mode 1 the card shows the item name and a discount row
 * with both normal and spike prices. In any other mode it shows the plain name and one normal
 * price, and in mode 2 a top overlay image appears while TimeUtils.isInTimeRange() holds. Spacer
 * views pad the first and last positions, and a tap on the card sends the bean to one
 * OnItemClickListener. ButterKnife fills the ViewHolder fields when each holder is built.
 */
package com.eldero.cx.activity.module.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.MallSpikeBean;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.TimeUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.RoundedImageView;

import java.util.List;

public class MallFunctionAdapter extends BaseQuickAdapter<MallSpikeBean, MallFunctionAdapter.ViewHolder> {
    public OnItemClickListener listener;
    /**
     * Passed as the context for image loading.
     */
    public Activity activity;
    /**
     * 1 selects the discount layout and 2 enables the time-limited overlay; any other value gets
     * the plain layout with no overlay.
     */
    public int mode;

    public MallFunctionAdapter(Activity activity, int mode, int layoutResId, @Nullable List<MallSpikeBean> data) {
        super(layoutResId, data);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void convert(ViewHolder holder, final MallSpikeBean bean) {
        // Corners are set on every bind, before the image load is requested.
        holder.ivImage.setCornerRadii(6, 6, 6, 6);
        ImageLoader.loadImage(activity, bean.getMainImage(), holder.ivImage, R.drawable.icon_mall_goods_default);

        holder.ivImageTop.setCornerRadii(6, 6, 6, 6);
        // Both conditions are required: in mode 2 outside the time range the overlay is hidden,
        // and in mode 1 it is never shown.
        holder.ivImageTop.setVisibility(TimeUtils.isInTimeRange() && mode == 2 ? View.VISIBLE : View.GONE);

        // Mode 1 reads itemName and other modes read name. A null or empty value becomes an empty
        // string before reaching setText.
        holder.tvName.setText(
                mode == 1 ? (TextUtils.isEmpty(bean.getItemName()) ? "" : bean.getItemName()) :
                        (TextUtils.isEmpty(bean.getName()) ? "" : bean.getName()));

        if(mode == 1){
            holder.llDiscount.setVisibility(View.VISIBLE);
            holder.tvPrice.setVisibility(View.GONE);
            // Both prices pass through StringUtils.formatPrice and get a "¥ " prefix;
            // tvDiscountPrice holds the normal price and tvDiscount_PriceN holds the spike price.
            holder.tvDiscountPrice.setText("¥ " + StringUtils.formatPrice(bean.getNormalPrice()));
            holder.tvDiscount_PriceN.setText("¥ " + StringUtils.formatPrice(bean.getSpikePrice()));
        }else {
            // Both visibilities are set on every bind, so each card shows exactly one price area.
            holder.llDiscount.setVisibility(View.GONE);
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.tvPrice.setText("¥ " + StringUtils.formatPrice(bean.getNormalPrice()));
        }

        // For example, with 3 items, position 0 shows viewStart and position 2 shows viewEnd (2 +
        // 1 == 3). A single item shows both.
        holder.viewStart.setVisibility(holder.getPosition() == 0 ? View.VISIBLE : View.GONE);
        holder.viewEnd.setVisibility(holder.getPosition() + 1 == getData().size() ? View.VISIBLE : View.GONE);

        holder.llQuick.setOnClickListener(v -> {
            if(listener != null){
                listener.onItemClick(bean);
            }
        });
    }

    public void setListener(MallFunctionAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(MallSpikeBean bean);
    }

    /**
     * The fields are public so the binding class can assign them.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ll_quick)
        public LinearLayout llQuick;
        @BindView(R.id.iv_image)
        public RoundedImageView ivImage;
        @BindView(R.id.iv_image_top)
        public RoundedImageView ivImageTop;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.ll_discount)
        public LinearLayout llDiscount;
        @BindView(R.id.tv_discount_price)
        public TextView tvDiscountPrice;
        @BindView(R.id.tv_discount_price_n)
        public TextView tvDiscount_PriceN;
        @BindView(R.id.tv_price)
        public TextView tvPrice;
        @BindView(R.id.view_start)
        public View viewStart;
        @BindView(R.id.view_end)
        public View viewEnd;

        public ViewHolder(View view) {
            super(view);
            // Runs in the constructor so the fields are filled before convert uses them.
            ButterKnife.bind(this, view);
        }
    }
}
