/*
 * Holds the views of one topic row and fills its title text from a FriendTopic. The constructor
 * passes the row view to BaseViewHolder, and FriendHotHolder_ViewBinding assigns every field, so
 * binding must happen before initData runs. All the view fields are public, so code outside the
 * class can show, hide or restyle them directly.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.FriendTopic;

public class FriendHotHolder extends BaseViewHolder {
    @BindView(R.id.iv_bg)
    public ImageView ivBg;
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.ll_item)
    public LinearLayout llItem;
    @BindView(R.id.view_top_radius)
    public View viewTopRadius;
    @BindView(R.id.iv_num)
    public ImageView ivNum;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_title_bold)
    public TextView tvTitleBold;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rl_list_line)
    public RelativeLayout rlListLine;
    @BindView(R.id.view_bottom)
    public View viewBottom;
    @BindView(R.id.view_bottom_radius)
    public View viewBottomRadius;
    @BindView(R.id.view_divider)
    public View viewDivider;
    @BindView(R.id.view_top)
    public View viewTop;
    @BindView(R.id.iv_more)
    public ImageView ivMore;

    public FriendHotHolder(View view) {
        super(view);
    }

    @Override
    protected void initView() {

    }
    /**
     * Writes the same text into both title views. A title such as "Tea" becomes "#Tea", and a null
     * or empty title leaves both blank rather than showing a lone "#". topic must be non-null, and
     * context is not read.
     */
    public void initData(FriendTopic topic, Context context){
        tvTitleBold.setText(!TextUtils.isEmpty(topic.getTitle()) ? "#"+topic.getTitle() : "");
        tvTitle.setText(!TextUtils.isEmpty(topic.getTitle()) ? "#"+topic.getTitle() : "");
    }
}
