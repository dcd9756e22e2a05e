/*
 * Holds the process-wide registries that other modules fill through ITesseractExpand: DX views,
 * event handlers and data parsers keyed by number, and event subscribers keyed by tag.
 * BaseSubscribeUtil reads these four maps each time it sets up an instance, so an instance gets
 * only the entries registered before its setup.
 */
package com.alibaba.tesseract.page.manager;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.tesseract.page.inter.ITesseractExpand;
import com.taobao.android.dinamicx.IDXEventHandler;
import com.taobao.android.dinamicx.expression.parser.IDXDataParser;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

import java.util.HashMap;

/*
 * 用来维护tesseract全局扩展参数
 */
class TesseractExpandManager implements ITesseractExpand {
    private TesseractExpandManager() {
    }

    private static TesseractExpandManager mServiceInstance;

    /**
     * Creates the single instance on the first call. TesseractExpandService puts this same object
     * on the service bus.
     */
    public static TesseractExpandManager getInstance() {
        if (mServiceInstance == null) {
            mServiceInstance = new TesseractExpandManager();
        }
        return mServiceInstance;
    }

    /**
     * The maps are package-visible so BaseSubscribeUtil can read them directly. A second
     * registration under the same key replaces the first, as HashMap.put does.
     */
    HashMap<Long, IDXBuilderWidgetNode> mGlobalDXView = new HashMap<>();
    HashMap<Long, IDXEventHandler> mGlobalEventHandler = new HashMap<>();
    HashMap<Long, IDXDataParser> mGlobalParser = new HashMap<>();
    HashMap<String, ISubscriber> mGlobalEventSubscriber = new HashMap<>();

    /**
     * 注册全局的DXView
     */
    @Override
    public void registerGlobalDXView(long dxView, IDXBuilderWidgetNode dxViewImpl) {
        if (mGlobalDXView != null) {
            mGlobalDXView.put(dxView, dxViewImpl);
        }
    }

    /**
     * 注册全局的DXEventHandler
     */
    @Override
    public void registerGlobalDXEventHandler(long eventHandler, IDXEventHandler dxEventHandlerImpl) {
        if (mGlobalEventHandler != null) {
            mGlobalEventHandler.put(eventHandler, dxEventHandlerImpl);
        }
    }

    /**
     * 注册全局的事件订阅扩展api
     */
    @Override
    public void registerGlobalDXEventSubscriber(String subKey, ISubscriber subscriberImpl) {
        if (mGlobalEventSubscriber != null) {
            mGlobalEventSubscriber.put(subKey, subscriberImpl);
        }
    }

    /**
     * 注册全局的解析扩展api
     */
    @Override
    public void registerGlobalDXParser(long parser, IDXDataParser dxDataParserImpl) {
        if (mGlobalParser != null) {
            mGlobalParser.put(parser, dxDataParserImpl);
        }
    }
}
