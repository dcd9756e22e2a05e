/*
 * Fills a row for one store's conversation summary from a MallShopNotify: picture, unread badge,
 * name, last time and last message. The Context passed to the constructor is stored and reused on
 * every bind for image loading.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallShopNotify;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.RoundedImageView;

public class MallNewShopNotifyHolder extends BaseViewHolder {
    @BindView(R.id.riv_image)
    RoundedImageView rivImage;
    @BindView(R.id.tv_notify_num)
    TextView tvNotifyNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.view_divider)
    public View viewDivider;
    /**
     * Kept from construction because initData receives a position rather than a Context.
     */
    private Context context;
    public MallNewShopNotifyHolder(Context context,View view) {
        super(view);
        this.context = context;
    }

    @Override
    protected void initView() {

    }
    /**
     * position is not read here, and notify must be non-null.
     */
    public void initData(MallShopNotify notify, int position){
        rivImage.setCornerRadii(4,4,4,4);
        ImageLoader.loadDefaultImage(context,notify.getStorePic(),rivImage,R.drawable.icon_mall_goods_default);
        // The badge shows only when the count is above zero, so a count of 0 or below hides it.
        // The text is still set every time; for example, 3 becomes "3". A later non-zero bind
        // therefore needs no extra step.
        tvNotifyNum.setVisibility(notify.getUnReadNum() > 0 ? View.VISIBLE : View.GONE);
        tvNotifyNum.setText(String.valueOf(notify.getUnReadNum()));
        // Each text field falls back to an empty string, so a recycled row never keeps the
        // previous store's text.
        tvName.setText(!TextUtils.isEmpty(notify.getStoreName()) ? notify.getStoreName() : "");
        tvTime.setText(!TextUtils.isEmpty(notify.getLastTalkTime()) ? notify.getLastTalkTime() : "");
        tvNotify.setText(!TextUtils.isEmpty(notify.getLastMessage()) ? notify.getLastMessage() : "");
    }
}
