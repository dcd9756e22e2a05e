/*
 * Holds a news row containing a nested RecyclerView. bindPgcNews writes nothing, so this class
 * itself never changes what rcvAD shows.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.PgcNewsBean;

public class PgcNewsADHolder extends BasePgcNewsHolder {
    @BindView(R.id.rcv_ad)
    public RecyclerView rcvAD;

    /**
     * The constructor stores the context, and no method shown here reads it.
     */
    private Context context;

    public PgcNewsADHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void bindPgcNews(PgcNewsBean pgcNewsBean) {
        // Nothing is bound for this item type.
    }
}
