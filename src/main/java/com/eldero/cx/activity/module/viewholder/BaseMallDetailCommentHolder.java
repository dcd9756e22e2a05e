/*
 * Abstract row holder for mall detail comments. Subclasses supply bindComment to fill the row from
 * a MallDetailComment, and init is an empty default.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallDetailComment;

public abstract class BaseMallDetailCommentHolder extends BaseViewHolder {

    public BaseMallDetailCommentHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bindComment(MallDetailComment mallDetailComment);

    @Override
    public void init() {

    }
}
