package com.alibaba.android.tesseract.core.instance;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.tesseract.container.vfw.viewholder.IViewHolderCreator;
import com.alibaba.android.tesseract.core.event.base.CustomLoadRenderParser;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.core.event.base.TesseractEventHandler;
import com.alibaba.android.tesseract.core.request.IRequestCallback;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.android.tesseract.sdk.datamodel.IDMContext;
import com.alibaba.android.tesseract.sdk.message.MessageManager;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.IDXEventHandler;
import com.taobao.android.dinamicx.expression.parser.IDXDataParser;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

import java.util.List;
import java.util.Map;

/**
 * Contract for one rendered page instance; its methods cover rendering local or remote data,
 * updating components, registering DinamicX handlers and releasing the instance through destroy.
 */
public interface ITesseractInstance {
    /**
     * 销毁
     */
    void destroy();

    /**
     * 渲染接口
     *
     * @param data 数据
     */
    void renderData(JSONObject data);

    /**
     * Renders the given data and reports the outcome through the callback.
     */
    void renderData(JSONObject data, IRequestCallback callback);

    /**
     * Renders the given data and hands the processing of it to the supplied processor.
     */
    void renderData(JSONObject data, IProcessor processor);

    /**
     * Sends the body as a POST to the url and renders the response; the result reaches the
     * callback.
     */
    void renderRemoteDataWithPost(String url, Map<String, String> header, JSONObject body, IRequestCallback callback);

    /**
     * @param url     请求链接
     * @param headers 自定义的headers参数
     * @param callback
     */
    void renderRemoteData(String url, Map<String, String> headers, IRequestCallback callback);

    /**
     * Same as the header variant, with no custom headers.
     */
    void renderRemoteData(String url, IRequestCallback callback);

    /**
     * Takes no url; the headers and extra infos are what describe the request.
     */
    void renderRemoteData(Map<String, String> headers, Map<String, String> extraInfos, IRequestCallback callback);

    /**
     * 获取底层的DataContext
     * 数据使用
     *
     * @return DataContext
     */
    IDMContext getDataContext();

    /**
     * 当前上下文
     *
     * @return
     */
    Context getContext();

    /**
     * 获取当前的请求数据
     *
     * @return
     */
    JSONObject getRenderData();

    /**
     * The view that hosts this instance's content, to be attached by the caller.
     */
    View getRootView();
    /**
     * 隐藏loading
     */
    void hideLoading();
    /**
     * 显示loading
     * @param msg
     */
    void showLoading(String msg);
    /**
     * 刷新当前的数据
     * @param refreshScene 场景值
     */
    void refresh(int refreshScene);

    /**
     * 重建
     * @param rebuildScene 场景值
     */
    void rebuild(int rebuildScene);

    /**
     * Handler that dispatches TesseractEvent objects for this instance.
     */
    TesseractEventHandler getEventHandler();

    /**
     * Map for extra values that callers attach to this instance.
     */
    Map<String, Object> getExtraMap();
    MessageManager getMessageManager();
    /**
     * 获取真实的primaryRecyclerView
     *
     * @return cRecyclerView
     */
    RecyclerView getRecyclerView();

    /**
     * 获取业务名称
     * @return TesseractInstance实例对应的业务名称
     */
    String getBizName();

    // 刷新当前的容器
    void refreshCurrentContainer();

    /**
     * 重新自适应高度
     */
    void autoHeight();

    /**
     * 请求加载更多协议
     *
     * @param subLoadMoreParams 拓展
     */
    void loadMore(JSONObject subLoadMoreParams);

    /**
     * 是否能够加载更多
     *
     * @return boolean
     */
    boolean canLoadMore();

    /**
     * 注册DataParser
     * @param dataParserId 表达式id
     * @param iDXDataParser parser
     */
    void registDXDataParser(long dataParserId, IDXDataParser iDXDataParser);

    /**
     * 注册事件处理，根据EventHandlerId来的
     * @param eventHandlerId
     * @param dxEventHandler
     */
    void registDXEventHanlder(long eventHandlerId, IDXEventHandler dxEventHandler);

    /**
     * 注册处理能够支持的Dx卡片渲染
     * @param dxTemplateId 模版canshu
     * @param dxBuilderWidgetNode dx startWidget
     */
    void registDXView(long dxTemplateId, IDXBuilderWidgetNode dxBuilderWidgetNode);

    /**
     * IViewHolderCreator
     * @param compViewType
     * @param nativeViewHolderCreator
     */
    void registNativeViewHolderCreator(String compViewType, IViewHolderCreator nativeViewHolderCreator);

    /**
     * 获取CustomRdner
     * @param stageCode
     * @return
     */
    CustomLoadRenderParser getCustomLoadRenderParser(String stageCode);

    /**
     * 插入组件
     * @param component
     * @param position
     */
    void insertComponent(IDMComponent component, int position);

    /**
     * 解析加载更多获得的数据
     * @param data
     */
    List<IDMComponent> parseExtraInsertComponent(JSONObject data);

    /**
     * 刷新组件
     * @param components
     */
    void refreshComponents(List<IDMComponent> components);

    /**
     * 滚动到指定位置
     * @param position
     */
    void scrollToPosition(int position);

    /**
     * 滚动到指定组件
     * @param component
     */
    void scrollToPosition(IDMComponent component);

    /**
     * Propagates a change made in the source component to the components linked to it.
     */
    void respondToLinkage(IDMComponent sourceComponent);

    /**
     * Applies the given event to the target component as part of a linkage update.
     */
    void respondToLinkage(IDMComponent targetComponent, TesseractEvent event);
}
