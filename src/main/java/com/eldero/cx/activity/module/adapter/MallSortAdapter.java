/*
 * Shows mall category entries through BaseRvAdapter, which calls back into getItemLayoutId,
 * createViewHolder and onBindItem. getItemViewType gives type 0 only to position 0 while a header
 * view is set, and type 1 to every other row. Type 0 gets an empty BaseViewHolder, and type 1 gets
 * a MallSortHolder that onBindItem fills through bindSort.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallCategoryBean;
import com.eldero.cx.activity.module.viewholder.MallSortHolder;

import java.util.List;

/**
 * 分类
 */
public class MallSortAdapter extends BaseRvAdapter<MallCategoryBean> {

    public MallSortAdapter(Context mContext, List<MallCategoryBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // The same layout is inflated for both view types; the type decides only which holder
        // wraps it.
        return R.layout.item_mall_sort;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View inflate, int viewType) {
        if (viewType == 1){
            return new MallSortHolder(inflate);
        }else if (viewType == 0){
            return new BaseViewHolder(inflate) {
                @Override
                public void initView() {

                }
            };
        }
        // Any type other than 0 or 1 yields null, and getItemViewType here returns no such type.
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallCategoryBean mData) {
        // The cast holds for type-1 rows, which are built as MallSortHolder above.
        MallSortHolder sortHolder = (MallSortHolder) holder;
        sortHolder.bindSort(mData,context);
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            return 1;
        } else if (position == 0) {
            return 0;
        }
        return 1;
    }

}
