/*
 * Gives the runtime a page container backed by a NebulaRootView created from the given context;
 * render views are added to that root, which is returned as the page's view, and attachPage does
 * nothing.
 */
package com.ali.zw.jupiter.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ali.zw.jupiter.view.NebulaRootView;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.PageContainer;

public class JupiterPageContainer implements PageContainer {
    private Context mContext;
    private NebulaRootView mRootView;
    public JupiterPageContainer(Context context){
        mContext = context;
        mRootView = new NebulaRootView(mContext);
    }

    @Override
    public void addRenderView(View view) {
        // Index 0 puts each new render view beneath any children already there, sized to fill the
        // root.
        mRootView.addView(view,0,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public ViewGroup getView() {
        return mRootView;
    }

    @Override
    public void attachPage(Page page) {

    }
}
