/*
 * Binds T to a BasePageResponse subtype, so ApiCallback reads the code and messages from the page
 * wrapper.
 */
package com.eldero.cx.activity.network.callback;

import android.content.Context;

import com.eldero.cx.activity.network.system.BasePageResponse;

/**
 * 分页接口的回调, 结果外壳为 {@link BasePageResponse}.
 */
public abstract class PageApiCallback<T extends BasePageResponse> extends ApiCallback<T> {

    public PageApiCallback(Context context) {
        super(context);
    }
}
