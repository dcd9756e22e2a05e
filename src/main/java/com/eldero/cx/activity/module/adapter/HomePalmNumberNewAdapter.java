/*
 * Turns a list of ZhangXinHaoBean entries into rows drawn as one continuous block: the first row
 * uses a top cap, the last uses a bottom cap, and rows between them use middle pieces. onBindItem
 * lets the holder fill the row, switches those edge views by position and data size, and sends
 * content taps to the single optional OnPalmNumberActionListener.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ZhangXinHaoBean;
import com.eldero.cx.activity.module.viewholder.HomePalmNumberNewHolder;

import java.util.List;

public class HomePalmNumberNewAdapter extends BaseRvAdapter<ZhangXinHaoBean> {
    /**
     * Receives taps on a row's content area; with no listener set, taps are ignored.
     */
    private OnPalmNumberActionListener listener;

    public HomePalmNumberNewAdapter(Context context, List<ZhangXinHaoBean> data) {
        super(context, data);
    }

    // view type 0 is the header, 1 a normal item
    @Override
    public int getItemViewType(int position) {
        // With no header view set, position 0 is an ordinary row rather than a header.
        if (getHeaderView() == null) {
            return 1;
        }

        if (position == 0) {
            return 0;
        }

        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) {
            return new HomePalmNumberNewHolder(view);
        } else if (viewType == 0) {
            // The header view brings its own content, so this holder's initView does nothing.
            return new BaseViewHolder(view) {
                @Override
                public void initView() {
                }
            };
        }
        return null;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_palm_number_new;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, ZhangXinHaoBean zhangXinHaoBean) {
        HomePalmNumberNewHolder homePalmNumberNewHolder = (HomePalmNumberNewHolder) holder;
        homePalmNumberNewHolder.bindZhangXinHao(zhangXinHaoBean, context);
        // The top and middle head pieces are mutually exclusive; with 3 items, only position 0
        // shows viewHeadTop.
        homePalmNumberNewHolder.viewHeadTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        homePalmNumberNewHolder.viewHeadMiddle.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // Only the last data index shows viewFootBottom in place of rlFootMiddle; a one-item list
        // shows the top cap and the bottom cap on the same row.
        homePalmNumberNewHolder.rlFootMiddle.setVisibility(getData().size() - 1 == position ? View.GONE : View.VISIBLE);
        homePalmNumberNewHolder.viewFootBottom.setVisibility(getData().size() - 1 == position ? View.VISIBLE : View.GONE);
        // The position is the one captured at bind time.
        homePalmNumberNewHolder.rlContent.setOnClickListener(v -> notifyItemClick(zhangXinHaoBean, position, v));
    }

    private void notifyItemClick(ZhangXinHaoBean zhangXinHaoBean, int position, View v) {
        if (listener != null) {
            listener.onItemClick(zhangXinHaoBean, position);
        }
    }

    public void setListener(OnPalmNumberActionListener listener) {
        this.listener = listener;
    }

    /**
     * Tap callback with the bound entry and its bind-time position.
     */
    public interface OnPalmNumberActionListener {
        void onItemClick(ZhangXinHaoBean zhangXinHaoBean, int position);
    }


}
