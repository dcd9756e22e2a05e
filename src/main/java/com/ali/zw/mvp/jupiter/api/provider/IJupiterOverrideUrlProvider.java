package com.ali.zw.mvp.jupiter.api.provider;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;

/**
 * Asked before a page navigates; true consumes the url.
 */
public interface IJupiterOverrideUrlProvider extends IJupiterProvider {
    boolean shouldOverrideUrlLoading(String url, Page page);
}
