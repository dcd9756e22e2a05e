package com.ali.zw.mvp.jupiter.api.provider;

import com.ali.zw.mvp.jupiter.api.provider.bean.WebResourceResponseWrap;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;

/**
 * Answers a page's request itself; null lets the request go out.
 */
public interface IJupiterInterceptRequestProvider extends IJupiterProvider {
    WebResourceResponseWrap getResponse(String url, String pageUrl);
}
