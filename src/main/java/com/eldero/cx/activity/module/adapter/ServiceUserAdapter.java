/*
 * Shows one service as an icon and a name inside a grid cell, with a delete icon that can appear
 * in edit mode. convert fills each cell from a ThemeLabel and wires two gestures on the container.
 * A tap goes to OnItemClickListener with the label, and a long press goes to StartDragListener
 * with the holder so a drag can begin. Both listeners are optional and are looked up when the
 * gesture happens.
 */
package com.eldero.cx.activity.module.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.ServiceFunctionBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.List;

/**
 * 服务详情我的服务
 */
public class ServiceUserAdapter extends BaseQuickAdapter<ThemeLabel, ServiceUserAdapter.ViewHolder> {
    public Activity activity;
    public boolean editMode;
    public ServiceUserAdapter.OnItemClickListener onItemClickListener;
    public ServiceUserAdapter.StartDragListener dragListener;
    public List<ServiceFunctionBean> functions;

    public ServiceUserAdapter(Activity activity, int layoutResId, @Nullable List<ThemeLabel> data, boolean editMode) {
        super(layoutResId, data);
        this.activity = activity;
        this.editMode = editMode;

    }

    /**
     * Affects only cells bound after the call, as convert reads the flag at bind time.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(ServiceUserAdapter.ViewHolder helper, ThemeLabel item) {
        // The delete icon needs both edit mode and getResident() == 0. For example, a label with
        // resident 1 keeps it hidden even while editing.
        helper.ivDel.setVisibility(editMode && item.getResident() == 0 ? View.VISIBLE : View.GONE);
        ImageLoader.load(activity,item.getIcon(),helper.ivImage);
        helper.tvName.setText(item.getTitle());

        helper.llQuick.setOnClickListener(view -> {
            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(item);
            }
        });

        helper.llQuick.setOnLongClickListener(view -> {
            if (null != dragListener) {
                dragListener.onStartDrag(helper);
            }
            // Returning false reports the long press to the view as not consumed.
            return false;
        });
    }

    /**
     * ButterKnife.bind in the constructor fills these fields, so they are set before convert uses
     * them.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_del)
        public ImageView ivDel;
        @BindView(R.id.iv_image)
        public ImageView ivImage;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.ll_quick)
        public LinearLayout llQuick;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {//条目点击接口回调
        void onItemClick(ThemeLabel themeLabel);
    }

    public void setOnItemClickListener(ServiceUserAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface StartDragListener {//拖动接口回调
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    public void setDragListener(ServiceUserAdapter.StartDragListener dragListener) {
        this.dragListener = dragListener;
    }

}
