/*
 * Shows one entry as a round avatar plus a name. bindZhangXinHao loads the bean's avatar into
 * civHead through ImageLoader and writes its title into tvName. The view fields must already be
 * filled by HomePalmNumberNewHolder_ViewBinding before bind is called.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ZhangXinHaoBean;
import com.eldero.cx.activity.weights.CircleImageView;

import com.eldero.cx.activity.utils.glide.ImageLoader;

public class HomePalmNumberNewHolder extends BaseViewHolder {
    @BindView(R.id.view_head_top)
    public View viewHeadTop;
    @BindView(R.id.view_head_middle)
    public View viewHeadMiddle;
    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;
    @BindView(R.id.civ_head)
    public CircleImageView civHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.rl_foot_middle)
    public RelativeLayout rlFootMiddle;
    @BindView(R.id.view_foot_bottom)
    public View viewFootBottom;

    public HomePalmNumberNewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindZhangXinHao(ZhangXinHaoBean zhangXinHaoBean, Context context) {
        // The test is for null only. A null avatar shows the bundled default head, while an empty
        // string is still handed to ImageLoader.displayAvatar.
        if (zhangXinHaoBean.getAvatar() != null) {
            ImageLoader.displayAvatar(context, zhangXinHaoBean.getAvatar(), civHead);
        } else {
            civHead.setImageResource(R.drawable.icon_default_user_head);
        }
        // A null or empty title becomes "", so a reused row never keeps the previous entry's name.
        tvName.setText(!TextUtils.isEmpty(zhangXinHaoBean.getTitle()) ? zhangXinHaoBean.getTitle() : "");

    }

    /**
     * There is no per-row cleanup, so nothing is released or reset when the row is recycled.
     */
    @Override
    public void onRecycle() {

    }
}
