/*
 * Lists points rules, one MallPointRules per row, with an optional header slot at position 0. Rule
 * rows are view type 1 and get a MallPointRulesHolder, whose bindPointRules does all the filling.
 * The header is type 0 and gets an empty holder with nothing to bind.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallPointRules;
import com.eldero.cx.activity.module.viewholder.MallPointRulesHolder;

import java.util.List;

/**
 * 积分规则的适配器
 */
public class MallPointRulesAdapter extends BaseRvAdapter<MallPointRules> {

    public MallPointRulesAdapter(Context context, List<MallPointRules> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, position 0 is a rule row as well.
        if (getHeaderView() == null){
            return 1;
        }
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        // Any view type other than 0 or 1 yields a null holder.
        if(viewType == 1){
            return new MallPointRulesHolder(itemView);
        }else if(viewType == 0){
            return new BaseViewHolder(itemView) {
                @Override
                public void initView() {
                }
            };
        }
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallPointRules data) {
        MallPointRulesHolder viewHolder = (MallPointRulesHolder) holder;
        viewHolder.bindPointRules(data, context);
    }


    @Override
    public int getItemLayoutId(int pos) {
        return R.layout.item_mall_point_rules;
    }
}
