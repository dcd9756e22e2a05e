package com.eldero.cx.activity.network.callback;

import android.content.Context;

/**
 * {@link ApiCallback} under the name that the topic and weather requests use.
 */
public abstract class ResponseCallback<T> extends ApiCallback<T> {

    public ResponseCallback(Context context) {
        super(context);
    }
}
