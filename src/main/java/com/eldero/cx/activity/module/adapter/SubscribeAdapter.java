/*
 * Shows subscription topics as tappable name tiles from the item_subscribe layout. convert writes
 * each ThemeLabel's title, marks it with a plus sign in edit mode, and passes taps on the tile to
 * the OnItemClickListener with that label.
 */
package com.eldero.cx.activity.module.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.ThemeLabel;

import java.util.List;

/**
 * 订阅管理适配器
 */
public class SubscribeAdapter extends BaseQuickAdapter<ThemeLabel, SubscribeAdapter.ViewHolder> {
    public Activity activity;
    public SubscribeAdapter.OnItemClickListener onItemClickListener;
    public boolean editMode;

    public SubscribeAdapter(Activity activity, @Nullable List<ThemeLabel> data) {
        super(R.layout.item_subscribe, data);
        this.activity = activity;
    }

    /**
     * Takes effect only for tiles bound after the call.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void convert(SubscribeAdapter.ViewHolder helper, ThemeLabel item) {
        // In edit mode the title gets a "+ " prefix, so "Sports" shows as "+ Sports"; otherwise it
        // shows unchanged.
        helper.tvName.setText(
                editMode? "+ " + item.getTitle() : item.getTitle());

        // The listener is checked at tap time, so it may be set after the tiles are bound. With
        // none set, taps do nothing.
        helper.rlQuick.setOnClickListener(view -> {
            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(item);
            }
        });
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.rl_quick)
        public RelativeLayout rlQuick;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {//条目点击接口回调
        void onItemClick(ThemeLabel themeLabel);
    }

    public void setOnItemClickListener(SubscribeAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
