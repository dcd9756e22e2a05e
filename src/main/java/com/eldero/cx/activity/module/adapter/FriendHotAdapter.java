/*
 * Renders a ranked list of FriendTopic items in which rows 0 to 2 and rows from 3 onward form two
 * separately framed groups. onBindItem uses the position alone to pick rank badges, titles, top
 * and bottom framing and dividers, and reads getData().size() to close the last group. Taps on a
 * row's container report the topic and its position to the listener set with setOnAdapterClick.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.viewholder.FriendHotHolder;

import java.util.List;

public class FriendHotAdapter  extends BaseRvAdapter<FriendTopic> {

    private OnAdapterClick adapterClickListener;

    public FriendHotAdapter(Context context, List<FriendTopic> list) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        if (getHeaderView()==null){
            viewType = 1;
        }else{
            if (position == 0){
                viewType = 0;
            }else{
                viewType = 1;
            }
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int i) {
        RecyclerView.ViewHolder viewHolder = null;

        if (i == 1){
            viewHolder = new FriendHotHolder(view);
        }else if (i == 0){
            viewHolder = new BaseViewHolder(view) {
                @Override
                protected void initView() {

                }
            };
        }
        return viewHolder;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, int i, FriendTopic friendTopic) {
        FriendHotHolder hotHolder = (FriendHotHolder) viewHolder;
        hotHolder.initData(friendTopic,context);

        // Only the first row carries the background image and logo.
        hotHolder.ivBg.setVisibility(i == 0?View.VISIBLE:View.GONE);
        hotHolder.ivLogo.setVisibility(i == 0?View.VISIBLE:View.GONE);

        // Rows 0 and 3 open a group with a rounded top; every other row shows the plain top view
        // instead.
        hotHolder.viewTopRadius.setVisibility(i == 0 || i == 3?View.VISIBLE:View.GONE);
        hotHolder.viewTop.setVisibility(i == 0 || i== 3?View.GONE:View.VISIBLE);

        // Ranks 1 to 3 show an image badge and a bold title; later rows show the number as text
        // with the regular title.
        hotHolder.ivNum.setVisibility(i < 3?View.VISIBLE:View.GONE);
        hotHolder.tvNum.setVisibility(i<3?View.GONE:View.VISIBLE);
        hotHolder.tvTitleBold.setVisibility(i < 3?View.VISIBLE:View.GONE);
        hotHolder.tvTitle.setVisibility(i < 3?View.GONE:View.VISIBLE);


        if (i == 0){
            hotHolder.ivNum.setImageResource(R.drawable.icon_home_friend_one);
        }else if (i == 1){
            hotHolder.ivNum.setImageResource(R.drawable.icon_home_friend_two);
        }else if (i == 2){
            hotHolder.ivNum.setImageResource(R.drawable.icon_home_friend_three);
        }
        // Set on every row though visible only from the fourth; position 3 shows "4".
        hotHolder.tvNum.setText(String.valueOf(i+1));

        // Row 2 and the last row close a group: line and plain bottom hidden, rounded bottom and
        // divider shown. With 5 items, rows 2 and 4 close groups while rows 0 and 3 open them.
        hotHolder.rlListLine.setVisibility(getData().size()-1 == i || i == 2?View.GONE:View.VISIBLE);
        hotHolder.viewBottom.setVisibility(getData().size()-1 == i || i == 2?View.GONE:View.VISIBLE);
        hotHolder.viewBottomRadius.setVisibility(getData().size()-1 == i || i == 2?View.VISIBLE:View.GONE);
        hotHolder.viewDivider.setVisibility(i == 2 ||getData().size()-1 == i?View.VISIBLE:View.GONE);

        hotHolder.llItem.setOnClickListener(v -> {
            // friendTopic and i are the values captured at bind time.
            if (adapterClickListener!=null)adapterClickListener.onItemClick(friendTopic,i);
        });


    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_friend_hot;
    }

    public void setOnAdapterClick(OnAdapterClick adapterClickListener){
        this.adapterClickListener = adapterClickListener;
    }

    public interface OnAdapterClick{
        void onItemClick(FriendTopic topic,int pos);
    }
}
