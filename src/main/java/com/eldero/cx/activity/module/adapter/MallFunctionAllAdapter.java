/*
 * Shows MallNewClassify entries in a RecyclerView through MallFunctionAllHolder. The adapter keeps
 * its own reference to the Context and passes it into each holder's constructor as well as into
 * bindData.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallNewClassify;
import com.eldero.cx.activity.module.viewholder.MallFunctionAllHolder;

import java.util.List;

public class MallFunctionAllAdapter extends BaseRvAdapter<MallNewClassify> {
    /**
     * Holds the Context given to the constructor; both createViewHolder and onBindItem read this
     * field.
     */
    private Context context;
    public MallFunctionAllAdapter(Context context, List<MallNewClassify> list) {
        super(context, list);
        this.context = context;
    }

    // view type 0 is the header, 1 a normal item
    @Override
    public int getItemViewType(int position) {
        // Position 0 counts as a header only if a header view exists.
        if (getHeaderView() == null) return 1;
        if (position == 0) return 0;
        return 1;
    }

    /**
     * The holder receives the Context at construction, before any bind happens.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) return new MallFunctionAllHolder(context,view);
        if (viewType == 0) return new BaseViewHolder(view) {
            @Override
            public void bindView() {

            }
        };
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MallNewClassify obj) {
        MallFunctionAllHolder allHolder = (MallFunctionAllHolder) holder;
        allHolder.bindData(obj,context);
    }

    /**
     * The layout id does not depend on viewType.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_function_all;
    }

}
