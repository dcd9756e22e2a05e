package com.eldero.cx.activity.module.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.PgcNewsBean;

/**
 * 描述：base NewsHolder
 */
public abstract class BaseNewsHolder extends BaseViewHolder {


    public BaseNewsHolder(@NonNull View itemView) {
        super(itemView);
    }


    /**
     * Called to fill this row with one news item.
     */
    public void bindNews(PgcNewsBean newsBean) {
    }

    /**
     * Called to fill this row with one news item of the old feed (NewsNewAdapter).
     */
    public void initData(NewsBean newsBean) {
    }

    @Override
    public void init() {

    }
}
