/*
 * Draws one coupon card from a MallCouponBean. Its look depends on an int state that is fixed when
 * the holder is built. States 1 and 2 get the _n background, a corner stamp and dark text. States
 * 0, 3 and 4 get the first background and white text. State 3 turns the action text into a claim
 * button driven by hasReceived and availableCount. The bean's isSelect flag turns the arrow and
 * shows the detail text.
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
import com.eldero.cx.activity.module.model.MallCouponBean;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.weights.RoundedImageView;

public class MallCouponHolder extends BaseViewHolder {
    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;
    @BindView(R.id.iv_start)
    public RoundedImageView ivStart;
    @BindView(R.id.tv_rmb)
    public TextView tvRmb;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.rl_check_detail)
    public RelativeLayout rlCheckDetail;
    @BindView(R.id.tv_detail_title)
    public TextView tvDetailTitle;
    @BindView(R.id.iv_arrow)
    public ImageView ivArrow;
    @BindView(R.id.tv_use)
    public TextView tvUse;
    @BindView(R.id.tv_detail)
    public TextView tvDetail;
    @BindView(R.id.view_bottom)
    public View viewBottom;

    /**
     * Set once by the constructor and read on every bind. The code tests values 0 to 4. Any other
     * value takes the else branches: the _n background, no stamp, white text, a visible outlined
     * button labelled 去使用, and the _n arrows.
     */
    public int state;

    public MallCouponHolder(@NonNull View itemView, int state) {
        super(itemView);
        this.state = state;
    }

    @Override
    public void onRecycle() {

    }

    public void bindData(MallCouponBean bean, Context context) {
        // States 0, 3 and 4 use the first background. States 1, 2 and every other value use the _n
        // one.
        rlContent.setBackgroundResource(state == 0 || state == 3 || state == 4 ?
                R.drawable.shape_mall_coupon_item_bg : R.drawable.shape_mall_coupon_item_bg_n);
        ivStart.setCornerRadii(0, 6, 0, 0);
        ivStart.setVisibility(state == 1 ||
                state == 2 ? View.VISIBLE : View.GONE);
        // The drawable is set even when the stamp is hidden. State 1 gets the used stamp and every
        // other state gets the invalid one, but it is only visible for state 2.
        ivStart.setImageResource(state == 1 ? R.drawable.icon_mall_coupon_used
                : R.drawable.icon_mall_coupon_invalid);
        // In states 1 and 2 the amount, number and detail texts use the primary colour, and the
        // name and time use the third colour. Every other state draws them white.
        tvRmb.setTextColor(state == 1 ||
                state == 2 ? context.getResources().getColor(R.color.core_text_color_primary)
                : context.getResources().getColor(R.color.white));
        tvNum.setTextColor(state == 1 ||
                state == 2 ? context.getResources().getColor(R.color.core_text_color_primary)
                : context.getResources().getColor(R.color.white));
        tvType.setTextColor(state == 1 ||
                state == 2 ? context.getResources().getColor(R.color.core_text_color_third)
                : context.getResources().getColor(R.color.white));
        tvTime.setTextColor(state == 1 ||
                state == 2 ? context.getResources().getColor(R.color.core_text_color_third)
                : context.getResources().getColor(R.color.white));
        tvDetailTitle.setTextColor(state == 1 ||
                state == 2 ? context.getResources().getColor(R.color.core_text_color_primary)
                : context.getResources().getColor(R.color.white));
        tvDetail.setTextColor(state == 1 ||
                state == 2 ? context.getResources().getColor(R.color.core_text_color_primary)
                : context.getResources().getColor(R.color.white));
        // The button is hidden for states 1, 2 and 4 and shown for every other state.
        tvUse.setVisibility(state == 1 ||
                state == 2 || state == 4 ? View.GONE : View.VISIBLE);
        // The button gets a solid white background and the start colour for its text only when
        // state is 3, hasReceived is 0 and availableCount is above 0. Every other visible case
        // gets the white outline and white text.
        tvUse.setBackgroundResource(state == 3 && bean.getHasReceived() == 0 &&
                bean.getAvailableCount() > 0 ?
                R.drawable.shape_bg_solid_white_radius
                : R.drawable.shape_bg_stroke_white);
        tvUse.setTextColor(state == 3 && bean.getHasReceived() == 0 &&
                bean.getAvailableCount() > 0 ?
                context.getResources().getColor(R.color.mall_start_color)
                : context.getResources().getColor(R.color.white));
        // The default label covers every state except 3. In state 3 a hasReceived of 1 is checked
        // before the count. Otherwise a count above 0 gives 领取, and 0 or less gives 已领完. For
        // example, hasReceived 0 with availableCount 0 gives 已领完 with the outlined style.
        String strUse = "去使用";
        if (state == 3) {
            if (bean.getHasReceived() == 1) {
                strUse = "已领取";
            } else if (bean.getAvailableCount() > 0) {
                strUse = "领取";
            } else {
                strUse = "已领完";
            }
        }
        tvUse.setText(strUse);
        tvNum.setText(StringUtils.formatPrice(bean.getDiscountedPrice()));
        tvType.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
        // Start and end times are joined by a spaced 至 and a line break, so the end time sits on a
        // second line. Both times are printed as the bean returns them.
        tvTime.setText(bean.getLimitedStartTime() + "  至\n" + bean.getLimitedEndTime());
        // States 0 and 4 use the plain arrow icons and all other states use the _n icons. The
        // arrow points up when isSelect is true, which is also when tvDetail below is shown.
        ivArrow.setImageResource(state == 0 || state == 4 ? bean.isSelect() ?
                R.drawable.icon_mall_coupon_up : R.drawable.icon_mall_coupon_down
                : bean.isSelect() ?
                R.drawable.icon_mall_coupon_up_n : R.drawable.icon_mall_coupon_down_n);
        tvDetail.setVisibility(bean.isSelect() ? View.VISIBLE : View.GONE);
        tvDetail.setText(TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent());
    }
}
