/*
 * Fills the container, indicator and label fields of a MallSortHolder from its item view. unbind
 * releases them and throws once the binding has already been cleared.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class MallSortHolder_ViewBinding implements Unbinder {
    public MallSortHolder target;

    @UiThread
    public MallSortHolder_ViewBinding(MallSortHolder target, View source) {
        this.target = target;

        // ll_quick must be a LinearLayout and iv_select an ImageView. A missing id or another
        // class throws IllegalStateException here, when the row is bound, rather than later in
        // bindSort.
        target.llQuick = Utils.findRequiredViewAsType(source, R.id.ll_quick, "field 'llQuick'", LinearLayout.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallSortHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llQuick = null;
        target.ivSelect = null;
        target.tvSort = null;
    }
}
