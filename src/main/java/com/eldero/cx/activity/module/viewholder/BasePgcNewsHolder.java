/*
 * Abstract row holder whose subclasses implement bindPgcNews to fill their views from a
 * PgcNewsBean; the inherited init is overridden to do nothing.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.PgcNewsBean;

/**
 * 描述：base PgcNewsHolder
 */
public abstract class BasePgcNewsHolder extends BaseViewHolder {


    public BasePgcNewsHolder(@NonNull View itemView) {
        super(itemView);
    }


    public abstract void bindPgcNews(PgcNewsBean newsBean);

    @Override
    public void init() {

    }
}
