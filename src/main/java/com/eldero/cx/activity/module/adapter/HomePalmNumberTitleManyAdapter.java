/*
 * Turns a list of AccountListBean entries into rows for the long-title layout through
 * HomePalmNumberTitleManyHolder, with an optional header slot in front. getItemViewType chooses
 * header or item, createViewHolder wraps the inflated view, and onBindItem passes each account and
 * the context to bindAccount.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.AccountListBean;
import com.eldero.cx.activity.module.viewholder.HomePalmNumberTitleManyHolder;

import java.util.List;

public class HomePalmNumberTitleManyAdapter extends BaseRvAdapter<AccountListBean> {
    public HomePalmNumberTitleManyAdapter(Context context, List<AccountListBean> data) {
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
            return new HomePalmNumberTitleManyHolder(view);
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
        // viewType is ignored, so the header type maps to this item layout too.
        return R.layout.item_home_palm_number_title_many;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, AccountListBean accountListBean) {
        // The cast succeeds only for holders made for view type 1; the position is not used.
        HomePalmNumberTitleManyHolder homePalmNumberTitleManyHolder = (HomePalmNumberTitleManyHolder) holder;
        homePalmNumberTitleManyHolder.bindAccount(accountListBean, context);
    }
}
