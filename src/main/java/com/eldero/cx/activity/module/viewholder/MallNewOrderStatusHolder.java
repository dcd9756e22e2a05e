/*
 * Draws one order-status tab. bindData adjusts the tab container through the app's Utils and
 * writes the title in a selected or normal text color. It then matches the title against a fixed
 * set of labels to choose the pressed or normal icon and the count shown in the badge. ThemeLabel
 * supplies the title and the selection flag, and OrderStatusCount supplies the count for each
 * status.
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
import com.eldero.cx.activity.module.model.OrderStatusCount;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.utils.Utils;

public class MallNewOrderStatusHolder extends BaseViewHolder {

    @BindView(R.id.rl_status)
    public RelativeLayout rlStatus;
    @BindView(R.id.iv_status)
    public ImageView ivStatus;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.tv_notify_num)
    public TextView tvNotifyNum;

    public MallNewOrderStatusHolder(@NonNull View itemView) {
        super(itemView);
    }
    public void bindData(ThemeLabel bean, final Context context, OrderStatusCount statusCount) {
        // This Utils is the app's com.eldero.cx.activity.utils.Utils, not the Butter Knife helper
        // with the same simple name.
        Utils.modifyMallNewOrderTitleView(context, rlStatus);
        // A null or empty title is shown as "无状态" and matches none of the branches below, so the
        // icon and badge keep whatever the recycled view showed before.
        tvStatus.setText(!TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "无状态");
        // Only an isSelect value of exactly 1 counts as selected; any other value, such as 0 or 2,
        // uses the normal text color.
        tvStatus.setTextColor(context.getResources().getColor(bean.getIsSelect() == 1 ? R.color.app_top_bg : R.color.core_text_color_primary));
        // Titles are compared by exact text, so a label that differs by even one character falls
        // through every branch. "全部" never shows a badge and is the only branch that does not read
        // statusCount, so a null statusCount fails with a NullPointerException for any other
        // matched label.
        if (TextUtils.equals("全部", bean.getTitle())) {
            ivStatus.setImageResource(bean.getIsSelect() == 1 ? R.drawable.icon_mall_new_order_all_p : R.drawable.icon_mall_new_order_all_n);
            tvNotifyNum.setVisibility(View.GONE);
        } else if (TextUtils.equals("待付款", bean.getTitle())) {
            ivStatus.setImageResource(bean.getIsSelect() == 1 ? R.drawable.icon_mall_new_order_dfk_p : R.drawable.icon_mall_new_order_dfk_n);
            // The badge is shown only for a count above zero, but its text is set either way; for
            // example, an unpaid count of 3 shows "3", while 0 hides the badge and leaves "0" as
            // its text.
            tvNotifyNum.setVisibility(statusCount.getUnPaid() > 0 ? View.VISIBLE : View.GONE);
            tvNotifyNum.setText(String.valueOf(statusCount.getUnPaid()));
        } else if (TextUtils.equals("待核销", bean.getTitle())) {
            ivStatus.setImageResource(bean.getIsSelect() == 1 ? R.drawable.icon_mall_new_order_dhx_p : R.drawable.icon_mall_new_order_dhx_n);
            tvNotifyNum.setVisibility(statusCount.getTake() > 0 ? View.VISIBLE : View.GONE);
            tvNotifyNum.setText(String.valueOf(statusCount.getTake()));
        } else if (TextUtils.equals("待自提", bean.getTitle())) {
            ivStatus.setImageResource(bean.getIsSelect() == 1 ? R.drawable.icon_mall_new_order_dzt_p : R.drawable.icon_mall_new_order_dzt_n);
            tvNotifyNum.setVisibility(statusCount.getUnSelfLifting() > 0 ? View.VISIBLE : View.GONE);
            tvNotifyNum.setText(String.valueOf(statusCount.getUnSelfLifting()));
        } else if (TextUtils.equals("待发货", bean.getTitle())) {
            ivStatus.setImageResource(bean.getIsSelect() == 1 ? R.drawable.icon_mall_new_order_dfh_p : R.drawable.icon_mall_new_order_dfh_n);
            tvNotifyNum.setVisibility(statusCount.getUnDelivered() > 0 ? View.VISIBLE : View.GONE);
            tvNotifyNum.setText(String.valueOf(statusCount.getUnDelivered()));
        } else if (TextUtils.equals("待评价", bean.getTitle())) {
            ivStatus.setImageResource(bean.getIsSelect() == 1 ? R.drawable.icon_mall_new_order_dpj_p : R.drawable.icon_mall_new_order_dpj_n);
            tvNotifyNum.setVisibility(statusCount.getUnEvaluate() > 0 ? View.VISIBLE : View.GONE);
            tvNotifyNum.setText(String.valueOf(statusCount.getUnEvaluate()));
        } else if (TextUtils.equals("待收货", bean.getTitle())) {
            ivStatus.setImageResource(bean.getIsSelect() == 1 ? R.drawable.icon_mall_new_order_dsh_p : R.drawable.icon_mall_new_order_dsh_n);
            tvNotifyNum.setVisibility(statusCount.getUnReceived() > 0 ? View.VISIBLE : View.GONE);
            tvNotifyNum.setText(String.valueOf(statusCount.getUnReceived()));
        } else if (TextUtils.equals("退款/售后", bean.getTitle())) {
            ivStatus.setImageResource(bean.getIsSelect() == 1 ? R.drawable.icon_mall_new_order_tksh_p : R.drawable.icon_mall_new_order_tksh_n);
            tvNotifyNum.setVisibility(statusCount.getAfterSale() > 0 ? View.VISIBLE : View.GONE);
            tvNotifyNum.setText(String.valueOf(statusCount.getAfterSale()));
        }
    }

    @Override
    public void onRecycle() {

    }
}
