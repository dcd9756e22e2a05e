package com.alibaba.android.tesseract.container.vfw.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.tesseract.container.vfw.adapter.RecyclerViewAdapter;
import com.alibaba.android.tesseract.container.vfw.event.ComponentLifecycleCallback;
import com.alibaba.android.tesseract.container.vfw.event.OnDynamicEventListener;
import com.alibaba.android.tesseract.container.vfw.template.TemplateProviderManager;
import com.alibaba.android.tesseract.container.vfw.viewholder.IViewHolderCreator;
import com.alibaba.android.tesseract.container.vfw.viewholder.IViewHolderProvider;
import com.alibaba.android.tesseract.container.vfw.viewholder.NativeViewHolderProvider;
import com.alibaba.android.tesseract.container.vfw.viewholder.RecyclerViewHolder;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.android.tesseract.sdk.message.MessageManager;
import com.taobao.android.dinamicx.DXRootView;
import com.taobao.android.dinamicx.DinamicXEngineRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the Ultron view framework that the tree lacks (no registry serves it), written from its callers:
 * it lays the data source's components out (header and footer in their bars, the body in the list),
 * each through the view holder provider of its type, the native ones registered by type and the rest
 * as DinamicX views (the DinamicX stand-in renders no template).
 */
public class ViewEngine {
    private static final int TYPE_DINAMICX = -1;

    private final Context mContext;
    private final String mPageName;
    private final Map<Class<?>, Object> mServices = new HashMap<>();
    private final NativeViewHolderProvider mNativeProvider;
    private final Map<String, IViewHolderProvider> mProviders = new HashMap<>();
    private final DinamicXEngineManager mDxManager = new DinamicXEngineManager();
    private final Map<String, Object> mDinamicContext = new HashMap<>();
    private final MessageManager mMessageManager = new MessageManager();
    private final TemplateProviderManager mTemplateProviderManager;
    private ComponentLifecycleCallback mLifecycleCallback;
    private DataSource mDataSource = new DataSource();
    private LinearLayout mHeader;
    private LinearLayout mFooter;
    private LinearLayout mStickyTop;
    private LinearLayout mStickyBottom;
    private RecyclerView mRecyclerView;
    private RecyclerViewAdapter mAdapter;
    private int mMarkType;

    public ViewEngine(Context context, String pageName) {
        mContext = context;
        mPageName = pageName;
        mNativeProvider = new NativeViewHolderProvider(this);
        mTemplateProviderManager = new TemplateProviderManager(this);
    }

    public Context getContext() {
        return mContext;
    }

    public String getPageName() {
        return mPageName;
    }

    public void setMarkType(int markType) {
        mMarkType = markType;
    }

    public void setUseRenderErrorAlert(boolean useRenderErrorAlert) {
    }

    public void registerDynamicEventListener(OnDynamicEventListener listener) {
        mServices.put(OnDynamicEventListener.class, listener);
    }

    public void registerStickTopVisibilityListener(Object listener) {
    }

    public void setStickTopVisibleHeight(float height) {
    }

    public void setHeaderStickyStateSwtich(int position) {
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> type) {
        return (T) mServices.get(type);
    }

    public void setComponentLifecycleCallback(ComponentLifecycleCallback callback) {
        mLifecycleCallback = callback;
    }

    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    public void bindViewTree(LinearLayout header, RecyclerView recyclerView, LinearLayout footer) {
        mHeader = header;
        mRecyclerView = recyclerView;
        mFooter = footer;
    }

    public void bindSticky(LinearLayout stickyTop, LinearLayout stickyBottom) {
        mStickyTop = stickyTop;
        mStickyBottom = stickyBottom;
    }

    public void setAdapter(RecyclerViewAdapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public int getContainerRefreshType() {
        return 2;
    }

    /** Lays the data source out again: the regions of the mask (1 header, 2 body, 4 footer; 31 all). */
    public void rebuild(int type) {
        mTemplateProviderManager.downloadTemplates("dinamicx", mDataSource.getDynamicTemplateList(), null);
        if ((type & 1) != 0) {
            fill(mHeader, mDataSource.getHeaderList());
            fill(mStickyTop, mDataSource.getStickyTopList());
        }
        if ((type & 4) != 0) {
            fill(mFooter, mDataSource.getFooterList());
            fill(mStickyBottom, mDataSource.getStickyBottomList());
        }
        if ((type & 2) != 0) {
            mAdapter.setData(mDataSource.getBodyList());
            mAdapter.notifyDataSetChanged();
        }
    }

    public void refresh(int type) {
        rebuild(type);
    }

    private void fill(LinearLayout layout, List<IDMComponent> components) {
        if (layout == null) {
            return;
        }
        layout.removeAllViews();
        for (IDMComponent component : components) {
            RecyclerViewHolder holder = createViewHolder(layout, getItemViewType(component));
            bindData(holder, component);
            layout.addView(holder.itemView);
        }
    }

    public int getItemViewType(IDMComponent component) {
        int type = mNativeProvider.getItemViewType(component);
        return type >= 0 ? type : TYPE_DINAMICX;
    }

    public RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
        if (mLifecycleCallback != null) {
            mLifecycleCallback.onCreateViewHolder(parent, viewType, null);
        }
        if (viewType == TYPE_DINAMICX) {
            DXRootView rootView = mDxManager.getDxEngine().createView(mContext, null);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerViewHolder(rootView);
        }
        return mNativeProvider.createViewHolder(parent, viewType);
    }

    public void bindData(RecyclerViewHolder holder, IDMComponent component) {
        holder.itemView.setTag(component.getKey());
        mNativeProvider.bindData(holder, component);
        if (mLifecycleCallback != null) {
            mLifecycleCallback.onBindData(holder, component, holder.rebindComponentDataMap(component));
        }
    }

    public void registerNativeViewHolderCreator(String type, IViewHolderCreator creator) {
        mNativeProvider.register(type, creator);
    }

    public void addViewHolderProvider(String type, IViewHolderProvider provider) {
        mProviders.put(type, provider);
    }

    public void addDinamicContextData(String key, Object value) {
        mDinamicContext.put(key, value);
    }

    public DinamicXEngineManager getDinamicXEngineManager() {
        return mDxManager;
    }

    public MessageManager getMessageManager() {
        return mMessageManager;
    }

    public void refreshComponents(List<IDMComponent> components) {
        rebuild(2);
    }

    public void removeComponents(List<IDMComponent> components) {
        mDataSource.getBodyList().removeAll(components);
        rebuild(2);
    }

    public void insertComponents(List<IDMComponent> components, IDMComponent position) {
        List<IDMComponent> body = mDataSource.getBodyList();
        body.addAll(body.indexOf(position) + 1, components);
        rebuild(2);
    }

    public void insertComponent(IDMComponent component, int index) {
        mDataSource.getBodyList().add(index, component);
        rebuild(2);
    }

    public void scrollToPosition(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    public void scrollToPosition(IDMComponent component) {
        scrollToPosition(mDataSource.getBodyList().indexOf(component));
    }

    public void destroy() {
        mNativeProvider.destroy();
        for (IViewHolderProvider provider : new ArrayList<>(mProviders.values())) {
            provider.destroy();
        }
    }

    public static class DinamicXEngineManager {
        private final DinamicXEngineRouter mRouter = new DinamicXEngineRouter();

        public DinamicXEngineRouter getDxEngine() {
            return mRouter;
        }
    }
}
