/*
 * Renders one theme entry in the topic-square list from a FriendTopic, showing it as selected when
 * isSelect is 1. The background colour, the selection marker and the title text are each set on
 * every bind, so reused rows carry no state from an earlier item.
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
import com.eldero.cx.activity.module.model.FriendTopic;

public class FriendTopicSquareThemeHolder extends BaseViewHolder {

    @BindView(R.id.rl_quick)
    public RelativeLayout rlQuick;
    @BindView(R.id.view_select)
    public View viewSelect;
    @BindView(R.id.tv_sort)
    public TextView tvSort;

    public FriendTopicSquareThemeHolder(@NonNull View v) {
        super(v);
    }

    public void bindData(FriendTopic bean, Context context){
        // Only isSelect == 1 counts as selected: white background and a visible marker. Any other
        // value, such as 0, gives the friend_topic_square_theme_bg colour and an INVISIBLE marker,
        // which keeps its space so the row layout does not shift.
        rlQuick.setBackgroundColor(context.getResources().getColor(bean.getIsSelect() == 1 ? R.color.white : R.color.friend_topic_square_theme_bg));
        viewSelect.setVisibility(bean.getIsSelect() == 1 ? View.VISIBLE: View.INVISIBLE);
        // A null or empty title clears the text to an empty string.
        tvSort.setText(!TextUtils.isEmpty(bean.getTitle())? bean.getTitle() : "");
    }

    @Override
    public void initView() {

    }
}
