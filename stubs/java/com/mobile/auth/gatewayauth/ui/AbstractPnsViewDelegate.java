package com.mobile.auth.gatewayauth.ui;

import android.view.View;

/** Stand-in for the Aliyun number-auth SDK (not served): a custom view placed on the authorization page. */
public abstract class AbstractPnsViewDelegate {
    private View view;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return view.findViewById(id);
    }
}
