/*
 * Factory that creates a new DefaultNavigationProvider on each call, so every page gets its own
 * processors and their state rather than a shared instance.
 */
package com.alibaba.jupiter.extension.navigation;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.gov.android.api.jupiter.IJupiterNavigationProviderService;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterMenuProvider;

public class DefaultNavigationProviderService implements IJupiterNavigationProviderService {
    @Override
    public IJupiterMenuProvider createJupiterMenuProvider(Context context, String url, Bundle bundle) {
        return new DefaultNavigationProvider(context, url, bundle);
    }
}
