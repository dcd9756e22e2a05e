package com.taobao.android.dinamicx.widget;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for the DinamicX renderer, which no registry serves: only the members the project calls. It renders no template (a renderer is not rebuilt); it keeps what is registered with it. */
public interface IDXWebImageInterface {
    ImageView buildView(Context context);

    void setImage(ImageView view, String url, DXImageWidgetNode.ImageOption option);
}
