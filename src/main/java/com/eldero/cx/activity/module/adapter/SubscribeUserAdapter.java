/*
 * Shows the user's own subscriptions as name tiles from the item_subscribe_user layout, each with
 * a delete icon that appears in edit mode. convert fills each tile from a ThemeLabel and wires two
 * gestures on its container. A tap reports the label to OnItemClickListener, and a long press
 * hands the holder to StartDragListener so a drag can start. Both listeners are optional and are
 * read at the moment of the gesture.
 */
package com.eldero.cx.activity.module.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.SubscribeBean;
import com.eldero.cx.activity.module.model.ThemeLabel;

import java.util.List;

/**
 * 订阅管理我的订阅适配器
 */
public class SubscribeUserAdapter extends BaseQuickAdapter<ThemeLabel, SubscribeUserAdapter.ViewHolder> {
    public Activity activity;
    public boolean editMode;
    public SubscribeUserAdapter.OnItemClickListener onItemClickListener;
    public SubscribeUserAdapter.StartDragListener dragListener;
    public List<SubscribeBean> subscribes;

    public SubscribeUserAdapter(Activity activity, @Nullable List<ThemeLabel> data, boolean editMode) {
        super(R.layout.item_subscribe_user, data);
        this.activity = activity;
        this.editMode = editMode;

    }

    /**
     * Only tiles bound after the call reflect the new value.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(SubscribeUserAdapter.ViewHolder helper, ThemeLabel item) {
        // Unlike the service grid, the delete icon here depends on edit mode alone, so every tile
        // shows it while editing.
        helper.ivDel.setVisibility(editMode ? View.VISIBLE : View.GONE);
        helper.tvName.setText(item.getTitle());
        helper.rlQuick.setOnClickListener(view -> {
            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(item);
            }
        });

        helper.rlQuick.setOnLongClickListener(view -> {
            if (null != dragListener) {
                dragListener.onStartDrag(helper);
            }
            // Returning false tells the view the long press was not consumed.
            return false;
        });
    }

    /**
     * ButterKnife.bind in the constructor fills these fields, so they are ready before convert
     * uses them.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.rl_quick)
        public RelativeLayout rlQuick;
        @BindView(R.id.iv_del)
        public ImageView ivDel;
        @BindView(R.id.tv_name)
        public TextView tvName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {//条目点击接口回调
        void onItemClick(ThemeLabel themeLabel);
    }

    public void setOnItemClickListener(SubscribeUserAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface StartDragListener {//拖动接口回调
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    public void setDragListener(SubscribeUserAdapter.StartDragListener dragListener) {
        this.dragListener = dragListener;
    }

}
