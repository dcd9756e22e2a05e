/*
 * Looks up a list of IJupiterProvider instances by a class-name string.
 */
package com.alibaba.gov.android.api.jupiter.provider;

import java.util.List;

public interface IJupiterProviderService {
    List<IJupiterProvider> getProvider(String classname);
}
