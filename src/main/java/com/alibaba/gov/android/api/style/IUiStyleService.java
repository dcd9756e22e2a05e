package com.alibaba.gov.android.api.style;

import android.view.View;

/**
 * getUiStyle reports the current style; adjustElderStyle restyles a view tree starting at root.
 */
public interface IUiStyleService {

    /**
     *
     * @return 当前的UI样式
     */
    String getUiStyle();

    /**
     * 调整View的样式
     * @param root 需要调整样式的View
     */
    void adjustElderStyle(View root);
}
