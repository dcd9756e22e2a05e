/*
 * Assigns the nested RecyclerView of an advert row to a PgcNewsADHolder and nulls it on unbind.
 * The first unbind clears the holder reference, so a second one throws.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class PgcNewsADHolder_ViewBinding implements Unbinder {
    /**
     * This is null after unbind, which is what the guard below checks.
     */
    private PgcNewsADHolder holder;

    @UiThread
    public PgcNewsADHolder_ViewBinding(PgcNewsADHolder viewHolder, View view) {
        this.holder = viewHolder;
        
        // The lookup throws if rcv_ad is missing or is not a RecyclerView.
        viewHolder.rcvAD = Utils.findRequiredViewAsType(view, R.id.rcv_ad, "field 'rcvAD'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PgcNewsADHolder viewHolder = this.holder;
        if (viewHolder == null) {
            // This is reached only on a repeated unbind.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        
        viewHolder.rcvAD = null;
    }
}
