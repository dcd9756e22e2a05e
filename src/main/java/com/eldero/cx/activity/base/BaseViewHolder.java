package com.eldero.cx.activity.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * List row holder: binds the subclass's @BindView fields to the row view. Each holder overrides one
 * of the hooks below (the names differ between the holders); none of them needs to do anything here.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    protected void initView() {
    }

    protected void init() {
    }

    protected void bind() {
    }

    protected void bindView() {
    }

    protected void recycle() {
    }

    protected void onRecycle() {
    }

    protected void onRecycled() {
    }

    protected void release() {
    }
}
