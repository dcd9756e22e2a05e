/*
 * Holds the DX root view a UI ability runs against through a weak reference, so this context does
 * not keep the view alive, and derives the root's runtime context from it. getDXRootView returns
 * null until setDXRootView is called or once the view has been collected.
 * getDXRootViewRuntimeContext goes from root view to expanded widget node to runtime context and
 * returns null at the first missing link.
 */
package com.taobao.android.dinamicx.eventchain;

import com.taobao.android.abilitykit.AKUIAbilityRuntimeContext;
import com.taobao.android.dinamicx.DXRootView;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.widget.DXWidgetNode;

import java.lang.ref.WeakReference;

/**
 * UIAbility 的运行时上下文，用来存放 UIAbility 运行时数据如当前页面数据等。
 */
public class DXUIAbilityRuntimeContext<T> extends AKUIAbilityRuntimeContext<T> {

    public WeakReference<DXRootView> rootViewWeakReference;

    public DXRootView getDXRootView(){
        if(rootViewWeakReference != null && rootViewWeakReference.get() != null){
            return rootViewWeakReference.get();
        }
        return null;
    }

    /**
     * 获取rootView的runtimecontext
     */
    public DXRuntimeContext getDXRootViewRuntimeContext(){
        DXRootView rootView = getDXRootView();
        if (rootView == null) {
            return null;
        }
        DXWidgetNode dxWidgetNode = rootView.getExpandWidgetNode();
        if (dxWidgetNode == null) {
            return null;
        }
        return dxWidgetNode.getDXRuntimeContext();
    }

    public  void setDXRootView(DXRootView dxRootView){
        this.rootViewWeakReference = new WeakReference<>(dxRootView);
    }
}
