// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.app.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.app.api.ui.PageContainer;

/** Where an embedded app's page draws. */
public abstract class EmbedPageContext implements PageContext, PageContainer {
    private final FragmentActivity mActivity;

    public EmbedPageContext(FragmentActivity activity) {
        mActivity = activity;
    }

    @Override
    public FragmentActivity getActivity() {
        return mActivity;
    }

    public abstract ViewGroup getContentView();

    @Override
    public abstract void addRenderView(View view);

    @Override
    public abstract void attachPage(Page page);
}
