package com.alibaba.tesseract.page.inter;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.taobao.android.dinamicx.IDXEventHandler;
import com.taobao.android.dinamicx.expression.parser.IDXDataParser;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

/*
 * 预留tesseract高级扩展【存在一定的风险性】
 */
public interface ITesseractExpand {
    // 注册全局的视图扩展api
    void registerGlobalDXView(long dxView, IDXBuilderWidgetNode dxViewImpl);

    // 注册全局的事件扩展api
    void registerGlobalDXEventHandler(long eventHandler, IDXEventHandler dxEventHandlerImpl);

    // 注册全局的事件订阅扩展api
    void registerGlobalDXEventSubscriber(String subKey, ISubscriber subscriberImpl);

    // 注册全局的解析扩展api
    void registerGlobalDXParser(long parser, IDXDataParser dxDataParserImpl);
}
