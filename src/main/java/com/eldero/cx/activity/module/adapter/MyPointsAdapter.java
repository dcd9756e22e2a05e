/*
 * Shows points records and reports taps on each row's operation label. The type picks
 * MyPointsHolder for data rows or an empty holder for a header at position 0; onBindItem fills the
 * row and wires the label to the listener.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MyPoints;
import com.eldero.cx.activity.module.viewholder.MyPointsHolder;

import java.util.List;

/**
 * 我的积分
 */
public class MyPointsAdapter extends BaseRvAdapter<MyPoints> {


  public interface OnPointsClickListener{
    void onOperationClick(MyPoints data, int position);
  }

  /**
   * Looked up at tap time; taps before setListener, or while it is null, are dropped.
   */
  private OnPointsClickListener listener;

  public MyPointsAdapter(Context context, List<MyPoints> list) {
    super(context, list);
  }

  public void setListener(OnPointsClickListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemViewType(int position) {
    // Header present: position 0 gives 0, position 2 gives 1; no header: always 1.
    int type = 1;
    if (getHeaderView() == null){
      type = 1;
    }else {
      if (position == 0){
        type = 0;
      }else {
        type = 1;
      }
    }
    return type;
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_my_points;
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
    if (viewType == 1){
      return new MyPointsHolder(view);
    }else if (viewType == 0){
      return new BaseViewHolder(view) {
        @Override
        public void onRecycle() {
        }
      };
    }else {
      // Not produced by getItemViewType.
      return null;
    }
  }

  @Override
  public void onBindItem(RecyclerView.ViewHolder holder, final int position, final MyPoints data) {
    MyPointsHolder viewHolder = (MyPointsHolder) holder;
    viewHolder.bindPoints(data, context);
    // A new handler is attached on every bind, replacing the one a recycled holder carried, so the
    // callback reports this bind's item and position.
    viewHolder.tvOperation.setOnClickListener(view -> {
      if (listener != null){
        listener.onOperationClick(data, position);
      }
    });
  }
}
