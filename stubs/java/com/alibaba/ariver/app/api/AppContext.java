// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.app.api;

import androidx.fragment.app.FragmentActivity;

public interface AppContext {
    App getApp();

    FragmentActivity getActivity();
}
