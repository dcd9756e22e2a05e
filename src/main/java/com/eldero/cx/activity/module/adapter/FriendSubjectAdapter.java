/*
 * Shows FriendSubjectRecommendBean titles in a RecyclerView that folds down to four rows when
 * there are more than four entries. getItemCount and getItemViewType both work out the rows from
 * the list size and the expanded flag. onBindViewHolder turns each row into either a title row or
 * a toggle row, and a tap on the toggle flips expanded and refreshes the whole list. All rows
 * share one layout whose content and toggle sections are shown or hidden by type, and title taps
 * go to an OnItemClick listener that must be set before rows are bound.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.FriendSubjectRecommendBean;

import java.util.List;

public class FriendSubjectAdapter extends RecyclerView.Adapter<FriendSubjectAdapter.FriendSubjectViewHolder> {

    /**
     * setDatas replaces this without notifying the RecyclerView, so callers must refresh the list
     * themselves.
     */
    public List<FriendSubjectRecommendBean> datas;

    public OnItemClick itemClickListener;

    public static final int TYPE_ESSENCE = 0;
    public static final int TYPE_EXPAND = 1;
    public static final int TYPE_COLLAPSE = 2;

    /**
     * False shows at most four rows, with the fourth acting as the expand toggle; true shows every
     * entry plus a trailing collapse toggle.
     */
    public boolean expanded = false;

    public FriendSubjectAdapter(Context context, List<FriendSubjectRecommendBean> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public FriendSubjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves all three types; onBindViewHolder hides the section a row does not
        // use.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_subject, parent, false);
        return new FriendSubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FriendSubjectViewHolder holder, int position) {

        // Only the first row has no divider above it.
        holder.viewDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // Clearing expanded and calling notifyDataSetChanged makes the RecyclerView ask
        // getItemCount and getItemViewType again, so the list shrinks back to four rows.
        if (getItemViewType(position) == TYPE_COLLAPSE) {
            holder.rlContent.setVisibility(View.GONE);
            holder.rlUp.setVisibility(View.VISIBLE);
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.ivUp.setImageResource(R.drawable.icon_friend_subject_up);
            holder.rlUp.setOnClickListener(v -> {
                expanded = false;
                notifyDataSetChanged();
            });
        } else if (getItemViewType(position) == TYPE_EXPAND) {
            holder.rlContent.setVisibility(View.GONE);
            holder.rlUp.setVisibility(View.VISIBLE);
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.ivUp.setImageResource(R.drawable.icon_friend_subject_down);
            holder.rlUp.setOnClickListener(v -> {
                expanded = true;
                notifyDataSetChanged();
            });
        } else {
            holder.rlContent.setVisibility(View.VISIBLE);
            holder.rlUp.setVisibility(View.GONE);
            // The bottom line appears on the last title row only when there are four or fewer
            // entries; in longer lists the toggle row shows it instead.
            holder.viewLine.setVisibility((datas.size() <= 4 && datas.size() == position + 1) ? View.VISIBLE : View.GONE);
            holder.ivTag.setImageResource(R.drawable.icon_friend_essence);
            // A null or empty title becomes an empty string, so a recycled row never keeps a
            // previous title.
            holder.tvTitle.setText(!TextUtils.isEmpty(datas.get(position).getTitle()) ? datas.get(position).getTitle() : "");
            // The null check runs at bind time, so a listener set later reaches only rows bound
            // after it; the lambda reports the position captured at that bind.
            if (itemClickListener != null) {
                holder.rlItem.setOnClickListener(v -> {
                    itemClickListener.onItemClick(position);
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty data gives 0 rows and up to four entries give one row each; more than four
        // give 4 rows collapsed and size + 1 expanded, so 6 entries yield 4 or 7.
        return (datas != null && datas.size() != 0) ? (datas.size() > 4 ? (expanded ? (datas.size() + 1) : 4) : datas.size()) : 0;
    }

    public List<FriendSubjectRecommendBean> getDatas() {
        return datas;
    }

    public void setDatas(List<FriendSubjectRecommendBean> datas) {
        this.datas = datas;
    }

    public class FriendSubjectViewHolder extends RecyclerView.ViewHolder {

        //根节点布局
        public RelativeLayout rlItem;

        public View viewDivider;

        public RelativeLayout rlContent;

        public ImageView ivTag;

        public TextView tvTitle;

        public RelativeLayout rlUp;

        public ImageView ivUp;

        public View viewLine;

        public FriendSubjectViewHolder(@NonNull View itemView) {
            super(itemView);
            rlItem = itemView.findViewById(R.id.rl_item);
            viewDivider = itemView.findViewById(R.id.view_divider);
            rlContent = itemView.findViewById(R.id.rl_content);
            ivTag = itemView.findViewById(R.id.iv_tag);
            tvTitle = itemView.findViewById(R.id.tv_title);
            rlUp = itemView.findViewById(R.id.rl_up);
            ivUp = itemView.findViewById(R.id.iv_up);
            viewLine = itemView.findViewById(R.id.view_line);
        }
    }

    public void setOnItemClickListener(OnItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // With 6 entries collapsed, positions 0 to 2 are TYPE_ESSENCE and 3 is TYPE_EXPAND;
        // expanded, 0 to 5 are TYPE_ESSENCE and 6, equal to the size, is TYPE_COLLAPSE.
        if(!(datas.size() > 4)){
            return TYPE_ESSENCE;
        }else{
            if(expanded){
                if(position == datas.size()){
                    return TYPE_COLLAPSE;
                }else{
                    return TYPE_ESSENCE;
                }
            }else{
                if(position == 3){
                    return TYPE_EXPAND;
                }else{
                    return TYPE_ESSENCE;
                }
            }
        }
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }
}
