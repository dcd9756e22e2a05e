/*
 * Renders customer-service cards, each of which may hold two nested lists, question groups and
 * single questions, each in its own inner RecyclerView with its own adapter. Taps on inner rows
 * and on the card's more area go through private handlers to one CustomerServiceListener supplied
 * by setListener; while no listener is set, every tap is dropped. Outer view types follow the same
 * scheme as the inner adapters: type 0 only at position 0 when a header view exists, type 1
 * otherwise.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.CustomerQuestionBean;
import com.eldero.cx.activity.module.model.CustomerServiceBean;
import com.eldero.cx.activity.module.model.QuestionBean;
import com.eldero.cx.activity.module.viewholder.CustomerServiceHolder;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.List;

public class CustomerServiceAdapter extends BaseRvAdapter<CustomerServiceBean> {
    //监听
    private CustomerServiceListener listener;

    public CustomerServiceAdapter(Context context, List<CustomerServiceBean> data) {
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
        return R.layout.item_customer_service;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        if (viewType == 1) {
            return new CustomerServiceHolder(itemView);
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
    public void onBindItem(RecyclerView.ViewHolder holder, int position, CustomerServiceBean model) {
        CustomerServiceHolder customerServiceHolder = (CustomerServiceHolder) holder;
        customerServiceHolder.bindCustomerService(model, context);
        // When a list is empty, the nested adapter is cleared so a recycled holder does not
        // show the nested list from the row it was bound to before.
        if (!CollectionUtils.isEmpty(model.getCustomerQuestionBeanList())) {
            // A new inner adapter and layout manager are made on every bind, so the inner list
            // shows exactly the bound model's current group list.
            CustomerServiceQuestionAdapter customerServiceQuestionAdapter = new CustomerServiceQuestionAdapter(context, model.getCustomerQuestionBeanList());
            customerServiceHolder.rcvListQuestion.setLayoutManager(new LinearLayoutManager(context));
            customerServiceHolder.rcvListQuestion.setAdapter(customerServiceQuestionAdapter);
            // The lambda captures this inner adapter, so the handler reads the tapped item from
            // the same list that was displayed.
            customerServiceQuestionAdapter.setOnItemClickListener((view, position1) -> onQuestionClick(customerServiceQuestionAdapter, view, position1));
        } else {
            customerServiceHolder.rcvListQuestion.setAdapter(null);
        }
        // Single questions get the same treatment as groups above, with their own inner adapter
        // type and click handler.
        if (!CollectionUtils.isEmpty(model.getQuestionList())) {
            CustomerServiceQuestionSonAdapter customerServiceQuestionSonAdapter = new CustomerServiceQuestionSonAdapter(context, model.getQuestionList());
            customerServiceHolder.rcvListQuestionSon.setLayoutManager(new LinearLayoutManager(context));
            customerServiceHolder.rcvListQuestionSon.setAdapter(customerServiceQuestionSonAdapter);
            customerServiceQuestionSonAdapter.setOnItemClickListener((view, position1) -> onQuestionSonClick(customerServiceQuestionSonAdapter, view, position1));
        } else {
            customerServiceHolder.rcvListQuestionSon.setAdapter(null);
        }
        // Every card gets the same more handler, and it forwards nothing about which card was
        // tapped.
        customerServiceHolder.rlQuestionMore.setOnClickListener(this::onMoreClick);
    }

    /**
     * 点击点击获取结果
     *
     * @param view adapter
     * @param v    点击view
     */
    private void onQuestionClick(CustomerServiceQuestionAdapter view, View v, int position) {
        // The tapped group is read from the inner adapter's own data by the position it reports,
        // not from this adapter's cards.
        CustomerQuestionBean bean = view.getData().get(position);
        if (listener != null) {
            // Passes the group'CollectionUtils name and its questions so the receiver can show that group'CollectionUtils
            // list.
            listener.onQuestionGroupSelected(bean.getName(), bean.getQuestionList());
        }
    }


    /**
     * 点击点击获取结果
     *
     * @param view adapter
     * @param v    点击view
     */
    private void onQuestionSonClick(CustomerServiceQuestionSonAdapter view, View v, int position) {
        // The question is passed on whole, whereas a group tap passes only its name and question
        // list.
        QuestionBean bean = view.getData().get(position);
        if (listener != null) {
            listener.onQuestionSelected(bean);
        }
    }

    /**
     * 点击更多
     *
     * @param view 点击view
     */
    private void onMoreClick(View view) {
        // A more tap carries no data, so the listener decides on its own what to open.
        if (listener != null) {
            listener.onMoreClick();
        }
    }

    /**
     * Replaces any earlier listener; passing null turns all forwarding off.
     */
    public void setListener(CustomerServiceListener listener) {
        this.listener = listener;
    }

    /**
     * Each method is called only when a listener is set and the matching view is tapped: a single
     * question, a group with its name and questions, or the more area.
     */
    public interface CustomerServiceListener {
        void onQuestionSelected(QuestionBean question);

        void onQuestionGroupSelected(String groupName, List<QuestionBean> questions);

        void onMoreClick();
    }
}
