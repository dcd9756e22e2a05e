/*
 * Renders PgcNewsBean posts in the premium row layout and forwards a tap on the area under the
 * head to a FriendHomePremiumListener with the post and its bind position. The click listener is
 * reset on every bind with that bind's model and position, and does nothing until setListener
 * supplies a listener. View types follow the shared pattern: type 0 for position 0 only when a
 * header view exists, type 1 otherwise.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.viewholder.FriendHomePremiumHolder;

import java.util.List;

public class FriendHomePremiumAdapter extends BaseRvAdapter<PgcNewsBean> {

    /**
     * The single receiver for head-bottom taps; setListener replaces it, and null disables
     * forwarding.
     */
    private FriendHomePremiumListener listener;

    public FriendHomePremiumAdapter(Context context, List<PgcNewsBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewtype) {
        return R.layout.item_friend_home_premium;
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            return 1;
        } else {
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        if (viewType == 1) {
            return new FriendHomePremiumHolder(itemView);
        } else if (viewType == 0) {
            return new BaseViewHolder(itemView) {
                @Override
                public void recycle() {

                }
            };
        }
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, PgcNewsBean model) {
        FriendHomePremiumHolder premiumHolder = (FriendHomePremiumHolder) holder;
        premiumHolder.bindNews(model, context);
        // Only rlHeadBottom gets a click listener in this adapter, and it captures this bind's
        // model and position.
        premiumHolder.rlHeadBottom.setOnClickListener(v -> onHeadBottomClick(model, position, v));
    }


    /**
     * 点击点击头像下的内容
     *
     * @param model    数据
     * @param position 位置
     * @param v        点击view
     */
    private void onHeadBottomClick(PgcNewsBean model, int position, View v) {
        // The tapped view is dropped; the listener gets just the post and its position.
        if (listener != null) {
            listener.onHeadBottomClick(model, position);
        }
    }

    public void setListener(FriendHomePremiumListener listener) {
        this.listener = listener;
    }

    public interface FriendHomePremiumListener {
        void onHeadBottomClick(PgcNewsBean bean, int position);
    }
}
