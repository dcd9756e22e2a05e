package com.eldero.cx.activity.module.dialog;

import android.content.Context;

/**
 * Builder of the app's alert dialog; see {@link CommonDialog.AlertBuilder}.
 */
public class AlertBuilder extends CommonDialog.AlertBuilder {

    public AlertBuilder(Context context) {
        super(context);
    }
}
