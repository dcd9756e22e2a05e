package com.taobao.android.dinamicx;

import android.content.Context;

import com.taobao.android.dinamicx.expression.parser.IDXDataParser;
import com.taobao.android.dinamicx.notification.IDXNotificationListener;
import com.taobao.android.dinamicx.template.download.DXTemplateItem;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the DinamicX renderer, which no registry serves: only the members the project calls. It renders no template (a renderer is not rebuilt); it keeps what is registered with it. */
public class DinamicXEngineRouter {
    private final DinamicXEngine engine = new DinamicXEngine();
    public final Map<Long, IDXEventHandler> eventHandlers = new HashMap<>();
    public final Map<Long, IDXDataParser> dataParsers = new HashMap<>();
    public final Map<Long, IDXBuilderWidgetNode> widgets = new HashMap<>();

    public DinamicXEngine getEngine() {
        return engine;
    }

    public void registerEventHandler(long id, IDXEventHandler handler) {
        eventHandlers.put(id, handler);
    }

    public void registerDataParser(long id, IDXDataParser parser) {
        dataParsers.put(id, parser);
    }

    public void registerWidget(long id, IDXBuilderWidgetNode widget) {
        widgets.put(id, widget);
    }

    public void registerNotificationListener(IDXNotificationListener listener) {
    }

    /** No template is stored on this device. */
    public DXTemplateItem fetchTemplate(DXTemplateItem item) {
        return null;
    }

    /** Nothing is downloaded. */
    public void downLoadTemplates(List<DXTemplateItem> items) {
    }

    /** The view a template renders into: empty, as no template is rendered. */
    public DXRootView createView(Context context, DXTemplateItem item) {
        return new DXRootView(context);
    }
}
