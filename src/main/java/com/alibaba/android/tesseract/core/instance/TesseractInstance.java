/*
 * Builds a page container that inflates a layout with header, footer, sticky and RecyclerView
 * regions, binds them to a ViewEngine, and renders JSON responses into components there. A
 * response arrives through renderData, a GET or POST sent through Request, or an MgopRequest.
 * Successful responses reach doRender, which parses on an AsyncTask into the shared DMContext
 * through ParseResponseHelper. It then builds a new DataSource with an IProcessor, or applies
 * parsed diffs in renderDeltaComponents, before rebuilding the views on the main thread. Setting a
 * DataSource also recomputes the load-more flag and links message channels between components that
 * listen to one another. Instances come only from createInstance, because init must build the
 * engine, event handler and views before any other call.
 */
package com.alibaba.android.tesseract.core.instance;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.tesseract.R;
import com.alibaba.android.tesseract.container.vfw.adapter.RecyclerViewAdapter;
import com.alibaba.android.tesseract.container.vfw.core.DataSource;
import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.container.vfw.event.ComponentLifecycleCallback;
import com.alibaba.android.tesseract.container.vfw.util.IDMComponentUtils;
import com.alibaba.android.tesseract.container.vfw.viewholder.IViewHolderCreator;
import com.alibaba.android.tesseract.container.vfw.viewholder.IViewHolderProvider;
import com.alibaba.android.tesseract.container.vfw.viewholder.RecyclerViewHolder;
import com.alibaba.android.tesseract.container.vfw.viewholder.ViewHolderProviderCreator;
import com.alibaba.android.tesseract.core.event.base.BaseEventSubscribeUtil;
import com.alibaba.android.tesseract.core.event.base.CustomLoadRenderParser;
import com.alibaba.android.tesseract.core.event.base.CustomSubscriberParser;
import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.core.event.base.TesseractEventHandler;
import com.alibaba.android.tesseract.core.event.oldEvent.BaseEventReisteUtil;
import com.alibaba.android.tesseract.core.event.popupwindow.DXZwPopupWindowEventHandler;
import com.alibaba.android.tesseract.core.request.IRequestCallback;
import com.alibaba.gov.android.login.LoadingDialog;
import com.alibaba.android.tesseract.core.request.Request;
import com.alibaba.android.tesseract.core.request.RequestBuilder;
import com.alibaba.android.tesseract.core.request.mgop.MgopRequest;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.android.tesseract.core.utils.MonitorUtils;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.android.tesseract.sdk.common.model.IDMEvent;
import com.alibaba.android.tesseract.sdk.datamodel.IDMContext;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMContext;
import com.alibaba.android.tesseract.sdk.datamodel.imp.ParseModule;
import com.alibaba.android.tesseract.sdk.datamodel.imp.ParseResponseHelper;
import com.alibaba.android.tesseract.sdk.datamodel.imp.diff.ComponentDiffInfo;
import com.alibaba.android.tesseract.sdk.datamodel.imp.diff.DeleteDiffInfo;
import com.alibaba.android.tesseract.sdk.datamodel.imp.diff.InsertDiffInfo;
import com.alibaba.android.tesseract.sdk.datamodel.imp.diff.ReplaceDiffInfo;
import com.alibaba.android.tesseract.sdk.message.MessageManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.taobao.android.dinamicx.IDXEventHandler;
import com.taobao.android.dinamicx.expression.parser.IDXDataParser;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class TesseractInstance implements ITesseractInstance {

    private static final String TAG = "TesseractInstance";
    /**
     * Region flags for rebuild and refresh combine with bitwise OR. ALL is 31, the five lowest
     * bits, so it covers HEADER (1), BODY (2), FOOTER (4) and two further bits.
     */
    public static final int HEADER = 1;
    public static final int BODY = 2;
    public static final int FOOTER = 0x4;
    public static final int ALL = 31;

    // 水印类型，支持 waterMark 和 dialogMark
    public static final int TYPE_NONE_MARK = 0;
    public static final int TYPE_WATER_MARK = 1001;
    public static final int TYPE_DIALOG_MARK = 1002;

    /**
     * Key in a component's event map whose events are dispatched from onBindData in the default
     * lifecycle callback. The same string is set as the trigger area of each dispatched event.
     */
    private static final String KEY_EXPOSURE_ITEM = "exposureItem";

    /**
     * Recomputed in setDataSource from the body list and returned by canLoadMore. When
     * setDataSource gets a null DataSource, this keeps its previous value.
     */
    private boolean mCanLoadMore;

    private Context mContext;
    private TesseractInstanceConfig mTesseractInstanceConfig;
    /**
     * Parse state shared between the background parse task and the main-thread diff handling.
     * resetDMContext replaces this together with mResponseHelper, which is built around it.
     */
    private DMContext mDMContext;
    private ViewEngine mViewEngine;
    private ParseResponseHelper mResponseHelper;
    private TesseractEventHandler mEventHandler;
    private View mRootView;

    /**
     * Created lazily by the first showLoading call and reused afterwards.
     */
    private LoadingDialog mLoadingDialog;
    //用于绑定自定义事件的数据处理
    private Map<String, CustomSubscriberParser> mCustomSubscriberParsers = new HashMap<>();
    private Map<String, CustomLoadRenderParser> mCustomLoadRenderParsers = new HashMap<>();
    // 临时存储接口返回的目标json
    private JSONObject mRawResponse;
    /**
     * getExtraMap returns this very map, so every caller reads and writes the same entries.
     */
    private final Map<String, Object> extraMap = new HashMap<>();
    //私有数据
    private Map<String, Object> bizDXContextMap = new HashMap<>();

    /**
     * Most recent render task. onPostExecute compares itself with this field, so a task that a
     * newer doRender call has replaced skips its view rebuild.
     */
    private AsyncTask<Object, Integer, Integer> parseDataAsyncTask;


    /**
     * The only way to obtain an instance, since the constructor is private. A null context throws,
     * and a null config is replaced by a default one. An empty page name is filled in on the
     * config object itself with the context's simple class name, so an Activity class named
     * MainActivity yields the page name "MainActivity". init runs last because it reads the
     * finished config.
     */
    public static TesseractInstance createInstance(Context context, TesseractInstanceConfig tesseractInstanceConfig) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        TesseractInstance tesseractInstance = new TesseractInstance();
        tesseractInstance.mContext = context;
        if (tesseractInstanceConfig == null) {
            tesseractInstanceConfig = new TesseractInstanceConfig();
        }
        if (TextUtils.isEmpty(tesseractInstanceConfig.getPageName())) {
            tesseractInstanceConfig.pageName(context.getClass().getSimpleName());
        }
        tesseractInstance.mTesseractInstanceConfig = tesseractInstanceConfig;
        tesseractInstance.init();
        return tesseractInstance;
    }

    private TesseractInstance() {

    }

    /**
     * The order matters. The event handler must exist before it is registered on the engine, the
     * engine's DX engine must exist before initEventSubsriber registers the popup handler, and
     * initView binds the inflated views to the engine built first.
     */
    private void init() {
        mViewEngine = new ViewEngine(mContext, mTesseractInstanceConfig.getPageName());

        mEventHandler = new TesseractEventHandler(this);
        mDMContext = new DMContext(mTesseractInstanceConfig.getGzip(), mContext, mTesseractInstanceConfig.getPageName());
        mResponseHelper = new ParseResponseHelper(mDMContext);
        mViewEngine.setMarkType(mTesseractInstanceConfig.getComponentDebugMark());
        mViewEngine.setUseRenderErrorAlert(mTesseractInstanceConfig.isUseRenderErrorAlert());
        mViewEngine.registerDynamicEventListener(mEventHandler);
        mViewEngine.registerStickTopVisibilityListener(mTesseractInstanceConfig.getStickTopVisibilityListener());
        mViewEngine.setStickTopVisibleHeight(mTesseractInstanceConfig.getStickTopVisibleHeight());
        BaseEventReisteUtil.registCommonViewAndEvent(this);
        initEventSubsriber();
        initLifecycleCallback();
        initView();
    }

    /**
     * 默认监听容器生命周期接口，用于处理dinamicX 曝光事件
     */
    private void initLifecycleCallback() {
        mViewEngine.setComponentLifecycleCallback(new ComponentLifecycleCallback() {
            @Override
            public void onCreateViewHolder(ViewGroup parent, int position, Map<String, Object> dmViewInfoMap) {

            }

            // Runs each time the engine binds a component. Every non-null event with a non-empty
            // type under the exposure key becomes a TesseractEvent carrying the component, the
            // view info map as extra data and the IDMEvent as params. For example, two exposure
            // events on one component give two dispatches per bind.
            @Override
            public void onBindData(RecyclerViewHolder holder, IDMComponent component, Map<String, Object> dmViewInfoMap) {
                if (component == null) {
                    return;
                }
                Map<String, List<IDMEvent>> eventMap = component.getEventMap();
                if (eventMap == null) {
                    return;
                }
                List<IDMEvent> idmEventList = eventMap.get(KEY_EXPOSURE_ITEM);
                if (idmEventList == null) {
                    return;
                }
                TesseractEventHandler eventHandler = getEventHandler();
                for (int i = 0; i < idmEventList.size(); i++) {
                    IDMEvent idmEvent = idmEventList.get(i);
                    if (idmEvent == null) {
                        continue;
                    }
                    String eventType = idmEvent.getType();
                    if (TextUtils.isEmpty(eventType)) {
                        continue;
                    }
                    TesseractEvent event = eventHandler.buildTesseractEvent()
                            .setEventType(eventType);

                    event.setComponent(component);
                    event.setExtraData(dmViewInfoMap);
                    event.setTriggerArea(KEY_EXPOSURE_ITEM);
                    event.setEventParams(idmEvent);
                    eventHandler.dispatchEvent(event);
                }
            }
        });
    }

    /**
     * 订阅eventType 事件时绑定订阅类
     */
    private void initEventSubsriber() {
        // Each subscriber class is created with its no-argument newInstance and added under its
        // event type. Because the try wraps the whole loop, an exception from one entry ends
        // registration of the remaining entries. The popup window handler below is still
        // registered under its fixed event id.
        Map<String, Class<? extends ISubscriber>> eventsToSubscribe = BaseEventSubscribeUtil.getEventsToSubscribe();
        if (eventsToSubscribe == null || eventsToSubscribe.isEmpty()) {
            return;
        }
        // 非oldevent
        try {
            for (Map.Entry<String, Class<? extends ISubscriber>> entry : eventsToSubscribe.entrySet()) {
                mEventHandler.addSubscriber(entry.getKey(), entry.getValue().newInstance());
            }
        } catch (Throwable e) {
        }
        //popupWindow 事件，需要内部注册
        registDXEventHanlder(6199677203176551818l, new DXZwPopupWindowEventHandler());
    }

    /**
     * Hands the new DataSource to the engine, recomputes mCanLoadMore from the body components
     * only, and links message channels across every component in the source.
     */
    private void setDataSource(DataSource dataSource) {
        mViewEngine.setDataSource(dataSource);
        //检查当前数据是否还有更多
        if (dataSource != null) {
            mCanLoadMore = dealComponentHasMore(dataSource.getBodyList());
        }
        setupMessageChannel(dataSource.getAllList());
    }

    // 根据子元素的高度自适应
    @Override
    public void autoHeight() {
        // The root is inflated with a null parent, so it has no layout params until a container
        // adds it; in that case this returns without changing anything.
        ViewGroup.LayoutParams params = getRootView().getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // recyclerView高度也要自适应
        getRecyclerView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Returns true as soon as any non-null component reports hasMore. A null or empty list, or a
     * list where no component has more, gives false.
     */
    private boolean dealComponentHasMore(List<IDMComponent> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (IDMComponent component : list) {
            if (component == null) {
                continue;
            }
            if (component.hasMore()) {
                return true;
            }
        }
        return false;
    }

    public DataSource getDataSource() {
        return mViewEngine.getDataSource();
    }

    private void initView() {
        // A null parent means the inflated root carries no LayoutParams, which is the case
        // autoHeight checks for. LinearLayoutManager with only a context lays out items
        // vertically.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.tesseract_layout, null);
        LinearLayout headerView = mRootView.findViewById(R.id.tesseract_top_layout);
        LinearLayout footerView = mRootView.findViewById(R.id.tesseract_bottom_layout);
        RecyclerView recyclerView = mRootView.findViewById(R.id.tesseract_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 设置默认背景色
        recyclerView.setBackgroundColor(mTesseractInstanceConfig.getBackgroundColor());
        // The regions are bound to the engine before the adapter is set, and the adapter is built
        // around the same engine.
        mViewEngine.bindViewTree(headerView, recyclerView, footerView);
        LinearLayout stickyTopview = mRootView.findViewById(R.id.tesseract_sticky_top_layout);
        LinearLayout stickyBottomView = mRootView.findViewById(R.id.tesseract_sticky_bottom_layout);
        mViewEngine.bindSticky(stickyTopview, stickyBottomView);
        mViewEngine.setAdapter(new RecyclerViewAdapter(mViewEngine));
    }


    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mViewEngine.getRecyclerView();
    }

    @Override
    public void rebuild(int componentType) {
        mViewEngine.rebuild(componentType);
    }

    @Override
    public void refresh(int componentType) {
        mViewEngine.refresh(componentType);
    }


    /**
     * 注册native view
     *
     * @param viewType
     * @param viewHolderCreator
     */
    @Override
    public void registNativeViewHolderCreator(String viewType, IViewHolderCreator viewHolderCreator) {
        mViewEngine.registerNativeViewHolderCreator(viewType, viewHolderCreator);
    }

    @Override
    public void destroy() {
        mViewEngine.destroy();
    }

    /**
     * 业务扩展参数, 会通过DXContext传递
     */
    public void setBizDXParams(String key, Object object) {
        // The whole map is registered again after each put, so every key set so far reaches the DX
        // context. Putting an existing key overwrites its value.
        bizDXContextMap.put(key, object);
        mViewEngine.addDinamicContextData("bizParams", bizDXContextMap);
    }

    @Override
    public void registDXEventHanlder(long eventId, IDXEventHandler iDXEventHandler) {
        // The three registration methods delegate to the DinamicX engine held by the view engine's
        // manager, keyed by the given id or token.
        mViewEngine.getDinamicXEngineManager().getDxEngine().registerEventHandler(eventId, iDXEventHandler);
    }

    @Override
    public void registDXDataParser(final long token, final IDXDataParser builderInterface) {
        mViewEngine.getDinamicXEngineManager().getDxEngine().registerDataParser(token, builderInterface);
    }

    @Override
    public void registDXView(final long token, final IDXBuilderWidgetNode builderInterface) {
        mViewEngine.getDinamicXEngineManager().getDxEngine().registerWidget(token, builderInterface);
    }

    public void setMarkType(int type) {
        mViewEngine.setMarkType(type);
    }

    /**
     * 设置生命周期监听
     *
     * @param lifecycleCallback
     */
    public void setComponentLifecycleCallback(ComponentLifecycleCallback lifecycleCallback) {
        mViewEngine.setComponentLifecycleCallback(lifecycleCallback);
    }

    /**
     * 重置DMContext
     */
    public void resetDMContext() {
        // The helper is rebuilt because it wraps the context passed to its constructor. Tasks that
        // have not run yet read these fields when they run, so they use the new pair.
        mDMContext = new DMContext(mTesseractInstanceConfig.getGzip(), mContext, mTesseractInstanceConfig.getPageName());
        mResponseHelper = new ParseResponseHelper(mDMContext);
    }

    @Override
    public void renderData(final JSONObject response, final IRequestCallback requestCallback) {
        doRender(requestCallback, response, null, false);
    }

    @Override
    public void renderRemoteData(final String url, final IRequestCallback requestCallback) {
        // Delegates with an empty header map, so the request carries no extra headers.
        renderRemoteData(url, new HashMap<String, String>(), requestCallback);
    }

    @Override
    public void renderRemoteData(String url, Map<String, String> headers, final IRequestCallback requestCallback) {
        // Null headers leave the builder's headers untouched; the request is then sent as a GET.
        RequestBuilder requestBuilder = new RequestBuilder(url);
        if (null != headers) {
            requestBuilder.setHeaders(headers);
        }
        doRequest(requestBuilder.requestGet(), requestCallback);
    }

    @Override
    public void renderRemoteData(final Map<String, String> params, final Map<String, String> headers, final IRequestCallback requestCallback) {
        // The config decides whether the gateway request requires login. On failure, the headers
        // and params are serialized to JSON strings and passed with the error for failure
        // tracking.
        MgopRequest mgopRequest = new MgopRequest(params, headers,mTesseractInstanceConfig.isRequestNeedLogin());
        mgopRequest.execute(new IRequestCallback() {
            @Override
            public void onSuccess(JSONObject response, Map<String, ?> extraInfo) {
                dealRequestSuccess(requestCallback, response, extraInfo);
            }

            @Override
            public void onError(int errorCode, String errorMessage, Map<String, ?> extraInfo) {
                Map<String, String> trackMap = new HashMap<>();
                trackMap.put("header", JSON.toJSONString(headers));
                trackMap.put("params", JSON.toJSONString(params));
                dealRequestError(requestCallback, trackMap, errorCode, errorMessage, extraInfo);
            }
        });

    }

    @Override
    public void renderRemoteDataWithPost(String url, Map<String, String> headers, JSONObject postBody, final IRequestCallback requestCallback) {
        RequestBuilder requestBuilder = new RequestBuilder(url);
        if (null != headers) {
            requestBuilder.setHeaders(headers);
        }
        if (null != postBody) {
            // The fastjson object's toString gives its JSON text, which becomes the POST body. A
            // null postBody still sends a POST, just without a body.
            ZWJSONObjectRequestBody body = new ZWJSONObjectRequestBody(postBody.toString());
            requestBuilder.setBody(body);
        }
        doRequest(requestBuilder.requestPost(), requestCallback);
    }

    /**
     * Both GET and POST requests share this path. On error, the header map, url and a String body
     * are collected for tracking. Any exception while collecting them is logged, and the error is
     * still passed on with whatever the map holds so far.
     */
    private void doRequest(final RequestBuilder requestBuilder, final IRequestCallback requestCallback) {
        Request request = new Request();
        request.execute(requestBuilder, new IRequestCallback() {
            @Override
            public void onSuccess(JSONObject response, Map<String, ?> extraInfo) {
                dealRequestSuccess(requestCallback, response, extraInfo);
            }

            @Override
            public void onError(int errorCode, String errorMessage, Map<String, ?> extraInfo) {
                Map<String, String> trackMap = new HashMap<>();
                try {
                    if (requestBuilder.request() != null) {
                        JSONObject jsonHeader = new JSONObject();
                        jsonHeader.putAll(requestBuilder.request().getHeaders());
                        trackMap.put("header", jsonHeader.toJSONString());
                        trackMap.put("url", requestBuilder.request().getUrl());

                        Object objectBody = requestBuilder.request().getRequestBody().body();
                        if (objectBody instanceof String) {
                            trackMap.put("body", (String) objectBody);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, e.getMessage());
                }
                dealRequestError(requestCallback, trackMap, errorCode, errorMessage, extraInfo);
            }
        });
    }

    /**
     * A null response is traced as a format failure with an empty trace id and stops here, so the
     * caller's callback receives neither onSuccess nor onError. Any other response is rendered as
     * a full, not load-more, render.
     */
    private void dealRequestSuccess(IRequestCallback requestCallback, JSONObject response, Map<String, ?> extraInfo) {
        if (response == null) {
            String traceId = "";
            MonitorUtils.tracePageLoadFail(getBizName(), "PARSING_FAILED_FORMAT", traceId, null);
            return;
        }
        doRender(requestCallback, response, null, false);
    }

    /**
     * The callback never receives a null message, because null becomes "". The failure trace gets
     * the message unchanged.
     */
    private void dealRequestError(IRequestCallback requestCallback, Map<String, String> trackMap, int errorCode, String errorMessage, Map<String, ?> extraInfo) {
        LogUtils.e(TAG, errorMessage);
        if (null != requestCallback) {
            requestCallback.onError(errorCode, (null != errorMessage ? errorMessage : ""), extraInfo);
        }
        MonitorUtils.tracePageLoadFail(getBizName(), "NETWORK_LOAD_FAIL", errorMessage, trackMap);
    }

    @Override
    public void renderData(final JSONObject response) {
        // Renders with no callback and the default processor.
        doRender(null, response, null, false);
    }

    @Override
    public void renderData(final JSONObject response, IProcessor processor) {
        // A caller-supplied processor replaces DefaultDataProcessor when building the DataSource.
        doRender(null, response, processor, false);
    }

    @Override
    public JSONObject getRenderData() {
        return mRawResponse;
    }

    @Override
    public Map<String, Object> getExtraMap() {
        return extraMap;
    }

    /**
     * Called on the caller's thread. Unlike dealRequestSuccess, a null response here is traced and
     * then thrown as IllegalArgumentException. fromLoadMore is true only from loadMore.
     */
    private void doRender(final IRequestCallback requestCallback, final JSONObject response, final IProcessor dataProcessor, final boolean fromLoadMore) {
        if (response == null) {
            String traceId = "";
            MonitorUtils.tracePageLoadFail(getBizName(), "PARSING_FAILED_FORMAT", traceId, null);
            throw new IllegalArgumentException("response can not be null");
        }
        mRawResponse = response;
        // Only the assignment and start of the task are synchronized. Tasks run one at a time on
        // the serial executor, and all share mDMContext and mResponseHelper.
        synchronized (this) {
            parseDataAsyncTask = new AsyncTask<Object, Integer, Integer>() {
                @Override
                protected Integer doInBackground(Object... params) {
                    // Parsing and data-source building run off the main thread; only onPostExecute
                    // touches the views. The return value tells a full build (0) from a diff
                    // (-1); a diff is applied in onPostExecute before the rebuild.
                    if (!fromLoadMore) {
                        // A load-more render skips the reset, so its parse runs against the
                        // context state left by earlier responses.
                        mDMContext.reset();
                    }
                    // With fastjson, a missing "isCacheData" key reads as false and a missing
                    // "traceId" reads as null.
                    mDMContext.setCacheData(response.getBooleanValue("isCacheData"));
                    mDMContext.setTraceId(response.getString("traceId"));
                    mResponseHelper.parseResponse(response);
                    // Diff infos come from the parse just run. With none, a complete DataSource is
                    // built here in the background.
                    if (mDMContext.getDiffInfos() == null || mDMContext.getDiffInfos().isEmpty()) {
                        processDataSource(dataProcessor);
                        return 0;
                    } else {
                        return -1;
                    }

                }

                @Override
                protected void onPostExecute(Integer flag) {
                    // The latest task always rebuilds every region (ALL = 31), even after a partial
                    // diff update. The requestCallback gets the raw response with null extra info,
                    // and only after that rebuild.
                    if (parseDataAsyncTask == this) {
                        if (flag == -1) {
                            renderDeltaComponents(mDMContext.getDiffInfos(), dataProcessor);
                        }
                        rebuild(ALL);
                    }
                    // The callback also runs for a superseded task, even though its result was not
                    // rebuilt into the views.
                    if (requestCallback != null) {
                        requestCallback.onSuccess(response, null);
                    }
                }
            };
            parseDataAsyncTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
    }

    // 解析附加的组件
    @Override
    public List<IDMComponent> parseExtraInsertComponent(JSONObject extraInsertComponent) {
        // Uses the current helper, so after resetDMContext components are parsed against the new
        // context.
        return mResponseHelper.parseExtraInsertComponent(extraInsertComponent);
    }


    /**
     * 按差异信息局部刷新，无法局部处理时整体重建
     */
    private void renderDeltaComponents(List<ComponentDiffInfo> diffInfoList, IProcessor processor) {

        // Once set, this flag sends the method down the full rebuild path instead of applying
        // changes piece by piece.
        boolean hasNotSupportDiff = false;

        List<IDMComponent> bodyList = getDataSource().getBodyList();
        List<IDMComponent> headerList = getDataSource().getHeaderList();
        List<IDMComponent> footerList = getDataSource().getFooterList();
        List<IDMComponent> replaceComponents = null;
        List<IDMComponent> deleteComponents = null;
        List<IDMComponent> insertComponents = null;
        IDMComponent insertPosition = null;
        int replacePosition = -1;

        boolean needRebuildHeader = false;
        boolean needRebuildFooter = false;

        for (ComponentDiffInfo diffInfo : diffInfoList) {
            // The diff path handles one kind of change per response: replace, delete or insert.
            // The kind count is taken before each item is processed, so a second kind only trips
            // the check on the next loop pass; the check after the loop catches a second kind
            // in the last item, which falls back to a full rebuild as well.
            int diffCount = (replaceComponents == null ? 0 : 1) + (deleteComponents == null ? 0 : 1) + (insertComponents == null ? 0 : 1);
            if (diffCount > 1) {
                hasNotSupportDiff = true;
                break;
            }

            if (diffInfo instanceof ReplaceDiffInfo) {
                if (replaceComponents == null) {
                    replaceComponents = new ArrayList<>();
                }

                //如果是替换header或者footer，则直接在原来的数据结构中替换
                ReplaceDiffInfo replaceDiffInfo = (ReplaceDiffInfo) diffInfo;
                IDMComponent newComponent = replaceDiffInfo.getComponent();
                IDMComponent oldComponent = replaceDiffInfo.getReplaced();
                // A header or footer replacement swaps the entry in place in the list the
                // DataSource returned. For example, a header of [A, B, C] with B replaced by B2
                // becomes [A, B2, C], and the region is marked for rebuild.
                if (headerList.contains(oldComponent)) {
                    //替换header中的组件
                    int index = headerList.indexOf(oldComponent);
                    headerList.remove(index);
                    headerList.add(index, newComponent);
                    needRebuildHeader = true;

                    // The continue skips the body handling below, so header and footer
                    // replacements are never added to replaceComponents.
                    continue;
                } else if (footerList.contains(oldComponent)) {
                    //替换footer中的组件
                    int index = footerList.indexOf(oldComponent);
                    footerList.remove(index);
                    footerList.add(index, newComponent);
                    needRebuildFooter = true;

                    continue;
                } else {
                    //收集body中替换的新组件
                    if (bodyList.contains(oldComponent)) {
                        // A replaced component found in no region adds nothing. replaceComponents
                        // is still non-null, so the replace kind still counts toward the one-kind
                        // limit.
                        replaceComponents.add(newComponent);
                    }
                }

                //body中替换的组件需相邻，否则整体重建
                if (replacePosition > 0 && replaceComponents.size() > 0) {
                    int curp = bodyList.indexOf(oldComponent);
                    if (Math.abs(curp - replacePosition) > 1) {
                        hasNotSupportDiff = true;
                        break;
                    }
                    replacePosition = curp;
                }
            } else if (diffInfo instanceof DeleteDiffInfo) {
                if (deleteComponents == null) {
                    deleteComponents = new ArrayList<>();
                }
                DeleteDiffInfo deleteDiffInfo = (DeleteDiffInfo) diffInfo;
                // Deleted components are collected in diff order and removed together after the
                // loop.
                deleteComponents.add(deleteDiffInfo.getComponent());
            } else if (diffInfo instanceof InsertDiffInfo) {
                if (insertComponents == null) {
                    insertComponents = new ArrayList<>();
                }
                InsertDiffInfo insertDiffInfo = (InsertDiffInfo) diffInfo;
                // Each insert overwrites insertPosition, so all collected components go to the
                // last insert's position. For example, inserts at P1 and then P2 place every new
                // component at P2.
                insertPosition = insertDiffInfo.getPosition();
                insertComponents.addAll(insertDiffInfo.getComponents());
            }

        }
        if ((replaceComponents == null ? 0 : 1) + (deleteComponents == null ? 0 : 1) + (insertComponents == null ? 0 : 1) > 1) {
            hasNotSupportDiff = true;
        }

        if (hasNotSupportDiff) {
            // The full path rebuilds the DataSource from every component in the context, then
            // rebuilds all regions.
            processDataSource(processor);
            rebuild(ALL);
        } else {

            // Only header and footer bits are set here. Replacing in both header and footer gives
            // 1 | 4 = 5, while body-only changes pass 0.
            int compType = 0;
            compType |= needRebuildFooter ? FOOTER : 0;
            compType |= needRebuildHeader ? HEADER : 0;

            rebuild(compType);

            if (null != replaceComponents) {
                // For a replace, the DataSource is rebuilt from the updated context before the new
                // components are refreshed. Delete and insert leave the DataSource as it is and
                // pass the change straight to the engine.
                processDataSource(processor);
                refreshComponents(replaceComponents);
            } else if (null != deleteComponents) {
                removeComponents(deleteComponents);
            } else if (null != insertComponents) {
                insertComponents(insertComponents, insertPosition);
            }
        }
    }

    private void processDataSource(IProcessor processor) {
        //先解析
        DataSource dataSource = new DataSource();
        // Without a caller processor, DefaultDataProcessor splits the components by position.
        IProcessor dataProcessor = processor == null ? new DefaultDataProcessor() : processor;
        dataProcessor.onProcess(mDMContext.getComponents(), dataSource, mDMContext);
        // Set after onProcess, so the engine gets the context's template list whatever the
        // processor did.
        dataSource.setDynamicTemplateList(mDMContext.getDynamicTemplateList());
        setDataSource(dataSource);
    }


    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public IDMContext getDataContext() {
        return mDMContext;
    }

    @Override
    public String getBizName() {
        // Falls back to "default" only while the engine is still null, that is, before init has
        // run.
        if (null != mViewEngine) {
            return mViewEngine.getPageName();
        }
        return "default";
    }

    @Override
    public MessageManager getMessageManager() {
        return mViewEngine.getMessageManager();
    }

    @Override
    public void refreshCurrentContainer() {
        // Re-renders all regions with the current data, without the rebuild that doRender
        // performs.
        mViewEngine.refresh(ALL);
    }

    @Override
    public TesseractEventHandler getEventHandler() {
        return mEventHandler;
    }

    /**
     * Parsers are keyed by protocol string. Looking up an unregistered protocol gives null, and
     * registering a protocol again replaces the earlier parser.
     */
    public CustomSubscriberParser getCustomSubscriberParser(String protocol) {
        return mCustomSubscriberParsers.get(protocol);
    }

    @Override
    public CustomLoadRenderParser getCustomLoadRenderParser(String protocol) {
        return mCustomLoadRenderParsers.get(protocol);
    }

    public void registCustomSubscriberParser(String protocol, CustomSubscriberParser parser) {
        mCustomSubscriberParsers.put(protocol, parser);
    }

    public void registCustomLoadRenderParser(String protocol, CustomLoadRenderParser parser) {
        mCustomLoadRenderParsers.put(protocol, parser);
    }

    @Override
    public void refreshComponents(List<IDMComponent> components) {
        mViewEngine.refreshComponents(components);
    }

    public void removeComponents(List<IDMComponent> components) {
        mViewEngine.removeComponents(components);
    }

    public void insertComponents(List<IDMComponent> components, IDMComponent position) {
        mViewEngine.insertComponents(components, position);
    }

    @Override
    public void insertComponent(IDMComponent component, int index) {
        mViewEngine.insertComponent(component, index);
    }

    @Override
    public void scrollToPosition(int position) {
        mViewEngine.scrollToPosition(position);
    }

    @Override
    public void scrollToPosition(IDMComponent component) {
        mViewEngine.scrollToPosition(component);
    }

    public void addViewHolderProvider(String type, ViewHolderProviderCreator providerCreator) {
        // The creator gets the engine, so the provider it builds works against the same engine it
        // is added to.
        IViewHolderProvider viewHolderProvider = providerCreator.create(mViewEngine);
        mViewEngine.addViewHolderProvider(type, viewHolderProvider);
    }

    /**
     * Both linkage overloads do nothing in this class.
     */
    @Override
    public void respondToLinkage(IDMComponent component) {
    }

    @Override
    public void respondToLinkage(IDMComponent component, TesseractEvent tesseractEvent) {
    }

    /**
     * 联动
     *
     * @param componentList
     */
    private void setupMessageChannel(List<IDMComponent> componentList) {
        // Each listener key is looked up as a component name in the data context. The listening
        // component's channel is added as an observer on that source component's channel. For
        // example, if A lists "B" and both parsed with channels, B's channel gets A's channel as
        // an observer. Missing components or channels are skipped.
        if (componentList == null) {
            return;
        }
        for (IDMComponent component : componentList) {
            JSONObject listeners = IDMComponentUtils.getListener(component);
            if (listeners == null) {
                continue;
            }
            for (Iterator<String> iterator = listeners.keySet().iterator(); iterator.hasNext(); ) {
                String key = iterator.next();
                IDMComponent component1 = getDataContext().getComponentByName(key);
                // 必须context中的数据和该监听相关的component都成功解析出来才会有效
                if (component1 != null && component1.getMessageChannel() != null && component.getMessageChannel() != null) {
                    component1.getMessageChannel().addObserver(component.getMessageChannel());
                }
            }
        }
    }

    @Override
    public void loadMore(JSONObject response) {
        // Passes fromLoadMore as true, so the context is not reset; no callback is given and the
        // default processor is used.
        doRender(null, response, null, true);
    }

    @Override
    public boolean canLoadMore() {
        return mCanLoadMore;
    }

    @Override
    public void showLoading(String message) {
        try {
            // Any failure while creating or showing the dialog is logged and not rethrown.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(getContext());
            }
            mLoadingDialog.show();
        } catch (Throwable e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    @Override
    public void hideLoading() {
        try {
            // Before the first showLoading, the dialog is null; the resulting exception is caught
            // here and only logged.
            mLoadingDialog.dismiss();
        } catch (Throwable e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Inner class, so it reads the outer mDMContext and mViewEngine rather than only its
     * parameters. It splits components into regions by their position string and keeps input order
     * within each region. Any position other than the four named ones, including null, goes to the
     * body.
     */
    public class DefaultDataProcessor implements IProcessor {

        @Override
        public final void onProcess(List<IDMComponent> components, DataSource dataSource, DMContext dataContext) {
            // Checks the outer context field, not the dataContext argument. If either check fails,
            // dataSource is left without any lists set.
            if (null == mDMContext) {
                return;
            }
            if (components == null) {
                return;
            }
            List<IDMComponent> headerComponents = new ArrayList<>();
            List<IDMComponent> footerComponents = new ArrayList<>();
            List<IDMComponent> stickyTopComponents = new ArrayList<>();
            List<IDMComponent> stickyBottomComponents = new ArrayList<>();
            List<IDMComponent> bodyComponents = new ArrayList<>();
            int stickyTopPos = -1;
            for (int i = 0; i < components.size(); i++) {
                IDMComponent component = components.get(i);
                if (component == null) {
                    continue;
                }
                String position = ParseModule.getComponentPosition(component);
                if ("footer".equals(position)) {
                    footerComponents.add(component);
                } else if ("header".equals(position)) {
                    headerComponents.add(component);
                } else if ("stickyTop".equals(position)) {
                    // stickyTopPos is the index in the full component list, counting null entries
                    // and components of other regions. For [header H, body X, stickyTop S1,
                    // stickyTop S2] it is 2, the index of S1.
                    if (stickyTopPos == -1) {
                        stickyTopPos = i;
                    }
                    stickyTopComponents.add(component);
                } else if ("stickyBottom".equals(position)) {
                    stickyBottomComponents.add(component);
                } else {
                    bodyComponents.add(component);
                }
            }
            dataSource.setHeaderList(headerComponents);
            dataSource.setFooterList(footerComponents);
            dataSource.setStickyTopList(stickyTopComponents);
            if (!stickyTopComponents.isEmpty()) {
                // The engine gets the first sticky-top index only when at least one sticky-top
                // component exists.
                mViewEngine.setHeaderStickyStateSwtich(stickyTopPos);
            }
            dataSource.setStickyBottomList(stickyBottomComponents);
            dataSource.setBodyList(bodyComponents);
        }

    }
}
