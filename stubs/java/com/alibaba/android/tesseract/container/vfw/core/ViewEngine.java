package com.alibaba.android.tesseract.container.vfw.core;

/** Stand-in for a vendor SDK that no registry serves: only the members the project calls; it answers as a device without that service would. */
public class ViewEngine {
    public com.alibaba.android.tesseract.container.vfw.event.OnDynamicEventListener getService(Class a0) { return null; }
    public android.view.View getContext() { return null; }
    public boolean getContainerRefreshType() { return false; }
    public void rebuild(int a0) {}
    public Object getDinamicXEngineManager() { return null; }
    public String getPageName() { return null; }
    public void setMarkType(int a0) {}
    public void setUseRenderErrorAlert(boolean a0) {}
    public void registerDynamicEventListener(com.alibaba.android.tesseract.core.event.base.TesseractEventHandler a0) {}
    public void registerStickTopVisibilityListener(Object a0) {}
    public void setStickTopVisibleHeight(float a0) {}
    public Object setComponentLifecycleCallback(Object a0) { return null; }
    public void setDataSource(com.alibaba.android.tesseract.container.vfw.core.DataSource a0) {}
    public com.alibaba.android.tesseract.container.vfw.core.DataSource getDataSource() { return null; }
    public void bindViewTree(android.widget.LinearLayout a0, androidx.recyclerview.widget.RecyclerView a1, android.widget.LinearLayout a2) {}
    public void bindSticky(android.widget.LinearLayout a0, android.widget.LinearLayout a1) {}
    public androidx.recyclerview.widget.RecyclerView getRecyclerView() { return null; }
    public void refresh(int a0) {}
    public void registerNativeViewHolderCreator(String a0, com.alibaba.android.tesseract.container.vfw.viewholder.IViewHolderCreator a1) {}
    public void destroy() {}
    public void addDinamicContextData(String a0, java.util.Map a1) {}
    public com.alibaba.android.tesseract.sdk.message.MessageManager getMessageManager() { return null; }
    public void refreshComponents(java.util.List a0) {}
    public void removeComponents(java.util.List a0) {}
    public void insertComponents(java.util.List a0, com.alibaba.android.tesseract.sdk.common.model.IDMComponent a1) {}
    public void insertComponent(com.alibaba.android.tesseract.sdk.common.model.IDMComponent a0, int a1) {}
    public void scrollToPosition(int a0) {}
    public void addViewHolderProvider(String a0, com.alibaba.android.tesseract.container.vfw.viewholder.IViewHolderProvider a1) {}
    public void setHeaderStickyStateSwtich(int a0) {}
}
