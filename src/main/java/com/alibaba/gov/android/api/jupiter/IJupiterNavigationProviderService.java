/*
 * Creates an IJupiterMenuProvider from a Context, a type string and a Bundle of extra values.
 */
package com.alibaba.gov.android.api.jupiter;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.gov.android.api.jupiter.provider.IJupiterMenuProvider;

public interface IJupiterNavigationProviderService {
    public IJupiterMenuProvider createJupiterMenuProvider(Context context, String type, Bundle bundle);
}
