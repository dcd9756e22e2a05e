/*
 * Bridges the container's dynamic template declarations to the DX engine and keeps a name-to-item
 * map of the templates to render with. downloadTemplates converts each declaration, asks the
 * engine for its local copy, records found copies in mTemplateMap and sends missing or
 * version-mismatched items to the engine for download. The engine reports back later through the
 * notification listener registered in the constructor. That listener reports code-1000 update
 * requests as render errors, forwards converted results to the stored download listener, and
 * merges finished items into the map. When config allows, it also re-fetches code-1000 items, and
 * it triggers a rebuild after either kind of map change.
 */
package com.alibaba.android.tesseract.container.vfw.template;

import com.alibaba.android.tesseract.container.vfw.convert.TemplateEntityConvert;
import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.container.vfw.event.ViewRenderErrorListener;
import com.alibaba.android.tesseract.container.vfw.util.ConfigUtils;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.android.tesseract.core.utils.MonitorUtils;
import com.alibaba.android.tesseract.sdk.common.model.DynamicTemplate;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.taobao.android.dinamicx.DinamicXEngineRouter;
import com.taobao.android.dinamicx.notification.DXNotificationResult;
import com.taobao.android.dinamicx.notification.DXTemplateUpdateRequest;
import com.taobao.android.dinamicx.notification.IDXNotificationListener;
import com.taobao.android.dinamicx.template.download.DXTemplateItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DinamicXTemplateProvider implements ITemplateProvider {
    private static final String TAG = "DinamicXTemplateProvider";

    /**
     * Taken once in the constructor; every later notification, fetch and download call goes
     * through this same router.
     */
    private ViewEngine mViewEngine;

    private DinamicXEngineRouter mDxEngineRouter;

    /**
     * 下载的监听回调
     */
    private TemplateDownloadListener mDownloadListener;

    /**
     * 保存模板信息, key值为模板name，value值是 DXTemplateItem 信息
     */
    private Map<String, DXTemplateItem> mTemplateMap = new HashMap<>();

    /**
     * 模板下载的监听，该监听是 DX 模板下载的监听
     * 后续无论发生降级还是重新下载、还是模板下载结束，都能够通过这个listener收到信息变更回调
     */
    private IDXNotificationListener mNotificationListener = new IDXNotificationListener() {
        // Runs for every notification from the router, not only for ones caused by this provider's
        // own download requests.
        @Override
        public void onNotificationListener(DXNotificationResult dxNotificationResult) {
            if (dxNotificationResult == null) {
                return;
            }

            // 检查是否有渲染失败，模板降级的
            // 如果有，则回调通知前端
            try {
                // The first pass only reports render errors; any Throwable in it is logged and
                // swallowed so the result forwarding and map updates below still run.
                final List<DXTemplateUpdateRequest> updateRequestList = dxNotificationResult.templateUpdateRequestList;
                if (updateRequestList != null) {
                    for (DXTemplateUpdateRequest request : updateRequestList) {
                        if (request == null) {
                            continue;
                        }
                        // 检测结果，如果没通过渲染，则降级使用预置模板
                        final int reason = request.reason;
                        // Only reason 1000 is reported; a request whose item is null is still
                        // reported, with an empty name.
                        if (reason == 1000) {
                            // 回调通知
                            componentRenderError(
                                request.item != null ? request.item.name : "",
                                "componentRenderError",
                                String.valueOf(reason));
                        }
                    }
                }
            } catch (Throwable e) {
                LogUtils.e(TAG, "之前的注册", e.getMessage());
            }

            // 收到回调，获取执行结果信息
            List<DXTemplateItem> finishedTemplateItems = dxNotificationResult.finishedTemplateItems;
            List<DXTemplateItem> failedTemplateItems = dxNotificationResult.failedTemplateItems;
            // Read again because the earlier variable is scoped to the try block.
            List<DXTemplateUpdateRequest> updateRequestList = dxNotificationResult.templateUpdateRequestList;

            // 主动调用下载时的回调监听
            if (mDownloadListener != null) {
                // mDownloadListener holds whichever listener was passed last, so it also receives
                // results from notifications triggered by other requests.
                TemplateDownloadResult downloadResult = new TemplateDownloadResult();
                downloadResult.finishedTemplates = TemplateEntityConvert.convertToDynamicTemplateList(finishedTemplateItems);
                downloadResult.failedTemplates = TemplateEntityConvert.convertToDynamicTemplateList(failedTemplateItems);
                mDownloadListener.onFinished(downloadResult);
            }
            // The finished items are merged and the view rebuilt only when the container refresh
            // type is 2; with any other type the map keeps its earlier entries for those names.
            if (finishedTemplateItems != null && finishedTemplateItems.size() > 0 && mViewEngine.getContainerRefreshType() == 2) {
                updateFinishedTemplateMap(finishedTemplateItems);

                // 使用下载到的最新模板，重新构建界面
                mViewEngine.rebuild(31);
            }

            // The rest of the method runs only when the downgrade config is enabled for this
            // context and at least one update request arrived.
            if (!ConfigUtils.dxDowngrade2Preset(mViewEngine.getContext())) {
                return;
            }
            if (updateRequestList == null || updateRequestList.size() == 0) {
                return;
            }
            // Rebuilds only when at least one map entry was replaced, so a notification that
            // changes nothing does not redraw the view.
            if (updateTemplateMap(updateRequestList)) {
                mViewEngine.rebuild(31);
            }
        }
    };

    /**
     * Registers the listener as soon as the provider is constructed, so results can arrive before
     * any downloadTemplates call has stored a download listener.
     */
    public DinamicXTemplateProvider(ViewEngine viewEngine) {
        mViewEngine = viewEngine;
        mDxEngineRouter = viewEngine.getDinamicXEngineManager().getDxEngine();
        // 设置模板下载过程的监听回调
        mDxEngineRouter.registerNotificationListener(mNotificationListener);
    }

    /**
     * 回调触发: 模板渲染失败
     */
    private void componentRenderError(String name, String callbackType, String errorParams) {
        LogUtils.e(TAG, "componenet render error, name: ", name, "reason", errorParams);
        // Without a registered ViewRenderErrorListener the monitor commit is skipped too, so only
        // the log line records the error.
        ViewRenderErrorListener listener = mViewEngine.getService(ViewRenderErrorListener.class);
        if (listener == null) {
            return;
        }
        listener.onError(name, callbackType, errorParams);
        HashMap<String, String> customInfo = new HashMap<>();
        MonitorUtils.commit("componentRender", customInfo);
    }

    /**
     * 模板下载中转
     */
    @Override
    public void downloadTemplates(List<DynamicTemplate> newTemplates, TemplateDownloadListener listener) {
        // A null list returns before mDownloadListener is replaced, so the previous listener keeps
        // receiving results.
        List<DynamicTemplate> downloadTemplates = newTemplates;
        if (downloadTemplates == null) {
            return;
        }

        // 保存listener
        mDownloadListener = listener;

        // 进行模板下载
        List<DXTemplateItem> needDownloadList = new ArrayList<>();
        // 遍历所有的模板
        for (DynamicTemplate template : downloadTemplates) {
            // 转换
            DXTemplateItem item = TemplateEntityConvert.convertToDXTemplateItem(template);
            // Templates with a version of zero or less are skipped completely: they are neither
            // downloaded nor stored in the map.
            if (item.version <= 0) {
                continue;
            }

            // DX引擎：先根据 name 获取对应模板信息
            DXTemplateItem resultItem = mDxEngineRouter.fetchTemplate(item);
            // A null result means the engine has no local copy under this name, so the item is
            // queued for download.
            if (resultItem == null) {
                needDownloadList.add(item);
            } else {
                // 版本号不一致，则进行下载
                if (item.version != resultItem.version) {
                    // For example, a template declared at version 3 while the engine holds version
                    // 2 is queued for download and traced as a page load failure, while the held
                    // version-2 item is still stored below.
                    needDownloadList.add(item);
                    // 上报监控
                    HashMap<String, String> customInfo = new HashMap<>();
                    customInfo.put("name", item.name);
                    customInfo.put("version", String.valueOf(item.version));
                    customInfo.put("url", item.templateUrl);
                    String reason = String.valueOf(1000);
                    MonitorUtils.tracePageLoadFail(mViewEngine.getPageName(), "TEMPLATE_RENDER_DOWNGRAD", reason, customInfo);
                }
                // Inserts only when the name is absent, so an entry already written by a finished
                // download or a re-fetch is not replaced by this lookup.
                synchronized (this) {
                    // 访问结果保存
                    if (!mTemplateMap.containsKey(resultItem.name)) {
                        mTemplateMap.put(resultItem.name, resultItem);
                    }
                }
            }
        }

        // With nothing queued no download starts, and the listener is only called if some other
        // notification arrives.
        if (needDownloadList.size() > 0) {
            // 下载结果通过 mNotificationListener 回调
            mDxEngineRouter.downLoadTemplates(needDownloadList);
        }
    }

    public DXTemplateItem getDinamicTemplate(String templateName) {
        // Returns null for a name that was never fetched or downloaded.
        return mTemplateMap.get(templateName);
    }

    /**
     * 更新最新下载完成的模板(合并)
     */
    private void updateFinishedTemplateMap(List<DXTemplateItem> list) {
        LogUtils.e(TAG, "更新下载完成模板信息");
        for (DXTemplateItem item : list) {
            if (item == null) {
                continue;
            }
            LogUtils.e(TAG, "updata: name "+item.name+", version " + item.version);
            // Overwrites any existing entry unconditionally; if the list holds the same name
            // twice, the later item wins.
            mTemplateMap.put(item.name, item);
        }
    }

    /**
     * 更新模板map信息
     *
     * @param updateRequestList 检测失败，需要更新的模板
     */
    private boolean updateTemplateMap(List<DXTemplateUpdateRequest> updateRequestList) {
        LogUtils.e(TAG, "更新需要更新的模板");

        boolean hasChanged = false;
        // 遍历渲染失败的模板，挨个获取
        for (DXTemplateUpdateRequest request : updateRequestList) {
            if (request == null || request.item == null) {
                continue;
            }
            LogUtils.e(TAG, "DXTemplateUpdateRequest: " + request.toString());
            // 检测结果，如果没通过渲染，则降级使用预置模板
            final int reason = request.reason;
            // Only reason 1000 leads to a re-fetch; other requests are ignored here.
            if (reason != 1000) {
                continue;
            }

            // 如果DX内部发现模板渲染失败，则进行重新获取模板，该模板就是降级使用的预置模板
            DXTemplateItem item = mDxEngineRouter.fetchTemplate(request.item);
            if (item == null) {
                continue;
            }
            LogUtils.e(TAG, "重新fetch，DXTemplateItem: " + item.toString());
            // 判定是否已是最新的
            DXTemplateItem item1 = mTemplateMap.get(item.name);
            // An unchanged item is skipped so it does not mark the map as changed.
            if (item.equals(item1)) {
                continue;
            }
            // 获取预置模板成功，保存预置模板
            mTemplateMap.put(item.name, item);
            hasChanged = true;
        }
        return hasChanged;
    }

    public Map<String, DXTemplateItem> getTemplateMap() {
        // Returns the map field itself, so callers see later updates made by the notification
        // listener.
        return mTemplateMap;
    }

    @Override
    public boolean checkTemplate(IDMComponent component) {
        // This provider accepts every component.
        return true;
    }
}
