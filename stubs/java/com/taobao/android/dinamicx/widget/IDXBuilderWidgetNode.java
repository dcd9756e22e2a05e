package com.taobao.android.dinamicx.widget;

/** Stand-in for the DinamicX renderer, which no registry serves: only the members the project calls. It renders no template (a renderer is not rebuilt); it keeps what is registered with it. */
public interface IDXBuilderWidgetNode {
    DXWidgetNode build(Object o);
}
