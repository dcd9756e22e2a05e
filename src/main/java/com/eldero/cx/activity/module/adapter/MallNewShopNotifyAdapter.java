/*
 * Binds MallShopNotify items to rows built by MallNewShopNotifyHolder, which takes a context when
 * created and the item plus its position when bound. Each row also shows or hides its divider
 * depending on whether it is the last entry of the data list. With a header view set, position 0
 * gets view type 0 and an empty holder, and every other position is type 1.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallShopNotify;
import com.eldero.cx.activity.module.viewholder.MallNewShopNotifyHolder;

import java.util.List;

public class MallNewShopNotifyAdapter extends BaseRvAdapter<MallShopNotify> {

    /**
     * Declared here, this field hides any inherited field named context inside this class; the
     * constructor fills it from the same argument it passes to super.
     */
    private Context context;

    public MallNewShopNotifyAdapter(Context context, List<MallShopNotify> datas) {
        super(context, datas);
        this.context = context;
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
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_new_shop_notify;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == 1) {
            // The holder gets the context captured in the constructor, not context.
            viewHolder = new MallNewShopNotifyHolder(context, view);
        } else if (viewType == 0) {
            viewHolder = new BaseViewHolder(view) {
                @Override
                protected void initView() {

                }
            };
        }

        return viewHolder;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallShopNotify data) {
        MallNewShopNotifyHolder mallNewShopNotifyHolder = (MallNewShopNotifyHolder) holder;

        mallNewShopNotifyHolder.initData(data, position);

        // The divider is hidden only where position equals the last data index: with 5 items,
        // position 4 has none and positions 0 to 3 keep it.
        mallNewShopNotifyHolder.viewDivider.setVisibility(
                (getData().size() - 1) == position ? View.GONE : View.VISIBLE
        );
    }
}
