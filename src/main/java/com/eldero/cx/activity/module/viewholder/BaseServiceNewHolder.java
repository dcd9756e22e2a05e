/*
 * Abstract row holder whose subclasses implement bindService, which receives a ServiceItemBean
 * together with a Context; init is left empty, so subclasses only need to bind.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ServiceItemBean;

/**
 * 描述：base ServiceHolder
 */
public abstract class BaseServiceNewHolder extends BaseViewHolder {


    public BaseServiceNewHolder(@NonNull View itemView) {
        super(itemView);
    }


    public abstract void bindService(ServiceItemBean newsBean, Context context);

    @Override
    public void init() {

    }
}
