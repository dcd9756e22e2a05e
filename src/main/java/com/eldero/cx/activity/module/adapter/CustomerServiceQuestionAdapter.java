/*
 * Lists the question groups inside one customer-service card, binding each CustomerQuestionBean
 * through its holder and hiding the divider under the last row. Position 0 gets view type 0 and an
 * empty holder only when a header view is set, and any type other than 0 or 1 produces no holder.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.CustomerQuestionBean;
import com.eldero.cx.activity.module.viewholder.CustomerServiceQuestionHolder;

import java.util.List;

public class CustomerServiceQuestionAdapter extends BaseRvAdapter<CustomerQuestionBean> {
    public CustomerServiceQuestionAdapter(Context context, List<CustomerQuestionBean> data) {
        super(context, data);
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
    public int getItemLayoutId(int viewtype) {
        // The single-question adapter uses this same row layout; the two differ only in holder
        // class and bind method.
        return R.layout.item_customer_service_message;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        if (viewType == 1) {
            return new CustomerServiceQuestionHolder(itemView);
        } else if (viewType == 0) {
            return new BaseViewHolder(itemView) {
                @Override
                public void recycle() {

                }
            };
        } else {
            return null;
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, CustomerQuestionBean model) {
        CustomerServiceQuestionHolder customerServiceHolder = (CustomerServiceQuestionHolder) holder;
        customerServiceHolder.bindQuestion(model, context);
        // For a list of 4 groups only position 3 hides ivDivider, so no line is drawn below the
        // final row.
        customerServiceHolder.ivDivider.setVisibility(getData().size() - 1 == position ? View.GONE : View.VISIBLE);
    }
}
