package com.alibaba.gov.android.api.guide;

/**
 * 新手引导Service
 */
public interface INewGuideService {

    /**
     * 打开新手引导页面.
     */
    void openNewGuidePage();
}
