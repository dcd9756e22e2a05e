/*
 * Binds MineListHolder's title and nested list from the row layout, and clears both on unbind.
 * Each binding object can be unbound once; a second call throws.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class MineListHolder_ViewBinding implements Unbinder {
    private MineListHolder target;

    public MineListHolder_ViewBinding(MineListHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Throws if rcv_list is missing under source or is not a RecyclerView.
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class); }

    @Override
    public void unbind() {
        // Nulling the target first is what lets a repeated call be caught.
        MineListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rcvList = null;
    }
}
