/*
 * Generic RecyclerView adapter over a caller-supplied list, with an optional header view at
 * position 0. Positions after the header map to list indices by subtracting one, and bound rows
 * forward clicks with their list index to an OnItemClickListener. setData and addData report list
 * sizes to an OnLoadListener so callers can finish a refresh or load-more.
 */
package com.eldero.cx.activity.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.enums.LoadType;


import java.util.List;

/**
 * 封装了点击、header 和加载回调
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Also used as the adapter position of the header when notifying insert, remove or change.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public Context context;
    private List<T> data;
    private View headerView;
    private OnItemClickListener itemClickListener;

    private OnLoadListener loadListener;
    /**
     * The list is stored as given, so addData appends to the caller's own list.
     */
    public BaseRvAdapter(Context context, List<T> data) {
        super();
        this.context = context;
        this.data = data;
    }

    // header View 占用一个item, 因此需要用真实位置获取 item
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Example: with a header, layout position 3 maps to list index 2; without one, it stays 3.
        int position = holder.getLayoutPosition();
        return headerView == null ? position : position - 1;
    }

    public abstract RecyclerView.ViewHolder createViewHolder(View view, int viewType);

    public abstract void onBindItem(RecyclerView.ViewHolder holder, int position, T item);

    public abstract int getItemLayoutId(int viewType);

    private void dispatchItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
    }

    public void addData(List<T> data) {
        // The parameter shadows the field, so data.size() below is the size of the added batch:
        // adding 20 items to 15 reports (LOAD, 20, 35).
        this.data.addAll(data);
        if (loadListener != null) {
            loadListener.onLoad(LoadType.LOAD, data.size(), getData().size());
        }
    }

    public List<T> getData() {
        return data;
    }

    public View getHeaderView() {
        return headerView;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header when it is present.
        return headerView == null ? data.size() : data.size() + 1;
    }

    public void setData(List<T> data) {
        // Both sizes passed to the listener equal the size of the new list.
        this.data = data;
        if (loadListener != null) {
            loadListener.onLoad(LoadType.REFRESH, getData().size(), getData().size());
        }
    }

    public void setHeaderView(View headerView) {
        View oldHeaderView = this.headerView;
        this.headerView = headerView;
        // Position 0 is inserted when a header is added, removed when it is cleared and changed
        // when another header replaces it.
        if (oldHeaderView == null && headerView != null) {
            notifyItemInserted(TYPE_HEADER);
        } else if (oldHeaderView != null && headerView == null) {
            notifyItemRemoved(TYPE_HEADER);
        } else if (oldHeaderView != headerView) {
            notifyItemChanged(TYPE_HEADER);
        }
    }

    public void setLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header rows have no list item to bind. getItemViewType is not overridden here, and the
        // inherited default of 0 equals TYPE_HEADER, so subclasses must return TYPE_ITEM for item
        // rows to be bound.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        int realPosition = getRealPosition(holder);
        onBindItem(holder, realPosition, data.get(realPosition));
        // The index is captured at bind time, so a click reports the position the row had when it
        // was last bound.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(realPosition, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // HeaderView  占用一个位置, 如果设置了HeaderView那么就会有第二个ViewHolder
        // 需要先判断后生成
        if (headerView != null && viewType == TYPE_HEADER) {
            // The header holder wraps the single headerView instance; every other view type
            // inflates getItemLayoutId(viewType).
            return createViewHolder(headerView, viewType);
        } else {
            return createViewHolder(LayoutInflater.from(context).inflate(getItemLayoutId(viewType), parent, false), viewType);
        }
    }

    /**
     * dataSize is the added batch size on load and the full size on refresh; dataSizeAfter is the
     * total list size after the change.
     */
    public interface OnLoadListener {
        void onLoad(LoadType loadType, int dataSize, int dataSizeAfter);
    }

}
