/*
 * Base for component views used by the view engine: createView builds the root view through the
 * subclass's onCreateView and keeps it, and bindData hands a component to onBindData.
 */
package com.alibaba.android.tesseract.container.vfw.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

public abstract class AbsViewHolder {
    protected ViewEngine mEngine;
    protected IDMComponent mComponent;

    protected View mRootView;

    public AbsViewHolder(ViewEngine engine) {
        this.mEngine = engine;
    }

    public final View createView(ViewGroup parent) {
        // The stored view is what getRootView returns, so getRootView gives null until createView
        // has run.
        mRootView = onCreateView(parent);
        return mRootView;
    }

    public final void bindData(IDMComponent component) {
        onBindData(component);
    }

    public final View getRootView(){
        return mRootView;
    }

    protected abstract View onCreateView(ViewGroup parent);

    protected abstract void onBindData(IDMComponent component);
}
