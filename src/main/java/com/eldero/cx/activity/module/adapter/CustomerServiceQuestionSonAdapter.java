/*
 * Lists single questions inside one customer-service card; each QuestionBean is bound by its
 * holder, and every row except the last shows a divider. View types follow the shared pattern, 0
 * for position 0 when a header view exists and 1 otherwise, and any other type produces no holder.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.QuestionBean;
import com.eldero.cx.activity.module.viewholder.CustomerServiceQuestionSonHolder;

import java.util.List;

public class CustomerServiceQuestionSonAdapter extends BaseRvAdapter<QuestionBean> {

    public CustomerServiceQuestionSonAdapter(Context context, List<QuestionBean> data) {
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
        // Same layout as the group adapter, so both inner lists look alike and differ only in the
        // holder's bind method.
        return R.layout.item_customer_service_message;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        if (viewType == 1) {
            return new CustomerServiceQuestionSonHolder(itemView);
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
    public void onBindItem(RecyclerView.ViewHolder holder, int position, QuestionBean model) {
        CustomerServiceQuestionSonHolder customerServiceHolder = (CustomerServiceQuestionSonHolder) holder;
        customerServiceHolder.bindQuestionSon(model, context);
        // With one question, position 0 is also the last position, so its divider is hidden.
        customerServiceHolder.ivDivider.setVisibility(getData().size() - 1 == position ? View.GONE : View.VISIBLE);
    }
}
