package com.chad.library.adapter.base.viewholder;

import android.view.View;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x's BaseViewHolder (its home moved to this package): the same
 * holder as the 2.x stand-in's.
 */
public class BaseViewHolder extends com.chad.library.adapter.base.BaseViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
