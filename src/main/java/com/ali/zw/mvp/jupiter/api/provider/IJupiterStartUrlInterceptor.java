package com.ali.zw.mvp.jupiter.api.provider;

import android.os.Bundle;

import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;

/**
 * Asked before a url opens in the container; true ends the start.
 */
public interface IJupiterStartUrlInterceptor extends IJupiterProvider {
    boolean intercept(Bundle bundle);
}
