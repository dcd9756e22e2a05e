package com.alibaba.tesseract.page.inter;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.tesseractpage.ITesseractActivity;
import com.alibaba.gov.android.api.tesseractpage.ITesseractRouter;

/*
 * 服务管理栈管理
 */
public interface ITesseractPage {

    /**
     * 获取Tesseract Activity实例，主页面管理模块，主页面fragment
     */
    ITesseractActivity getActivityManager();

    /**
     * 页面管理，页面内部容器
     */
    ITesseractFragment getFragmentManager();

    /**
     * 路由管理
     */
    ITesseractRouter getTesseractRouter();

    /**
     * 获取栈顶一页的数据对象，渲染使用的数据对象
     */
    JSONObject getTopPageData();
}
