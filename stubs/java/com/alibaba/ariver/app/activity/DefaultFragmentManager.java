// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.app.activity;

import androidx.fragment.app.Fragment;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.ui.fragment.IFragmentManager;

public class DefaultFragmentManager implements IFragmentManager {
    public DefaultFragmentManager(App app, int containerId, Fragment host) {
    }
}
