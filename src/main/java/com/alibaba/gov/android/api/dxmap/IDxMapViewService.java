package com.alibaba.gov.android.api.dxmap;

import android.util.Pair;

import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

/**
 * IDxMapViewService
 */
public interface IDxMapViewService {

    /**
     * 获取地图组件 .
     * @return 第一个返回值是地图业务ID；第二个返回值是地图控件虚拟节点
     */
    public Pair<Long, IDXBuilderWidgetNode> getDxMapWidgetNode();
}
