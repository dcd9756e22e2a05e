/*
 * Shows subscribable resources in a RecyclerView, one row per bean, each with a title, an icon
 * loaded from the network and a subscribe or cancel button drawn from the bean's subscribed flag.
 * Tapping the button area swaps the button for a spinner and passes the resource id, an action
 * type and the row position to the ListItemListener. The caller then calls changeItem to apply
 * that type or reserItem to set the opposite state, and the rebind brings the button back.
 */
package com.eldero.android.product.base.subscribe.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.utils.XImageUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.base.subscribe.mvp.SubscribeEntity;

import java.util.ArrayList;
import java.util.List;

public class SubscribeListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference from changeList, so changeItem and reserItem change the caller's own
     * beans.
     */
    private List<SubscribeEntity.ResourceBean> list;
    private ListItemListener mListItemListener;

    public interface ListItemListener {
        void OnItemClickListener(View view, int position);

        void OnAddBtnClick(String resourceid,int btnType,int position);
    }

    public SubscribeListAdapter() {
        list = new ArrayList<>();
    }

    /**
     * Replaces every row at once; the list must not be null because getItemCount calls size on it.
     */
    public void changeList(List<SubscribeEntity.ResourceBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Type 1 marks the row subscribed, type 2 unsubscribed, and any other type only rebinds.
     * Example: after OnAddBtnClick(id, 1, 3), changeItem(3, 1) gives row 3 the cancel image.
     */
    public void changeItem(int position,int type) {
        if (type == 1) {
            list.get(position).setSubscribed(true);
        }else if (type == 2) {
            list.get(position).setSubscribed(false);
        }
        notifyItemChanged(position);
    }

    /**
     * Sets the state the row had before the action, so reserItem(3, 1) leaves row 3 unsubscribed
     * with the add button showing.
     */
    public void reserItem(int position,int type) {
        if (type == 1) {
            list.get(position).setSubscribed(false);
        }else if (type == 2) {
            list.get(position).setSubscribed(true);
        }
        notifyItemChanged(position);
    }

    public void setListener(ListItemListener listener) {
        mListItemListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscribe_infolist_item, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubscribeEntity.ResourceBean entity = list.get(position);
        final ListViewHolder listViewHolder = (ListViewHolder) holder;
        listViewHolder.sub_title.setText(entity.getResourcename());
        XImageUtils.loadNetImage(entity.getCateimgurl(),listViewHolder.sub_icon );
        if (entity.isSubscribed()) {
            listViewHolder.sub_add.setBackgroundResource(R.drawable.subscribe_cancel);
        } else {
            listViewHolder.sub_add.setBackgroundResource(R.drawable.subscribe_addbtn_selector);
        }
        // Reset on every bind because a recycled holder may still show the spinner from an earlier
        // click.
        listViewHolder.sub_add.setVisibility(View.VISIBLE);
        listViewHolder.sub_progress.setVisibility(View.GONE);
        listViewHolder.itemView.setOnClickListener(v -> {
            if (mListItemListener != null) {
                mListItemListener.OnItemClickListener(v,listViewHolder.getLayoutPosition());
            }
        });
        listViewHolder.sub_rl.setOnClickListener(v -> {
            listViewHolder.sub_add.setVisibility(View.GONE);
            listViewHolder.sub_progress.setVisibility(View.VISIBLE);
            if (mListItemListener != null) {
                // Type comes from the flag at click time: 1 to subscribe an unsubscribed row, 2 to
                // cancel a subscribed one, the same codes changeItem and reserItem read.
                int type = 1;
                if (entity.isSubscribed()) {
                    type = 2;
                }
                mListItemListener.OnAddBtnClick(entity.getResourceid(),type,listViewHolder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private static class ListViewHolder extends RecyclerView.ViewHolder {

        private TextView sub_title;
        private ImageView sub_add,sub_icon;
        private ProgressBar sub_progress;
        private RelativeLayout sub_rl;

        ListViewHolder(View itemView) {
            super(itemView);
            sub_title = (TextView) itemView.findViewById(R.id.subscribe_title);
            sub_add = (ImageView) itemView.findViewById(R.id.subscribe_add);
            sub_icon = (ImageView) itemView.findViewById(R.id.subscribe_icon);
            sub_progress = (ProgressBar) itemView.findViewById(R.id.subscribe_progressbar);
            sub_rl = (RelativeLayout) itemView.findViewById(R.id.subscribe_rl);
        }
    }
}
