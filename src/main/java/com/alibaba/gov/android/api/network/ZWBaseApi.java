package com.alibaba.gov.android.api.network;

import com.alibaba.gov.android.api.network.convert.Converter;
import com.alibaba.gov.android.api.network.request.ZWRequest;

/**
 * One API call: builds its request; the result is the body text unless a converter is given.
 */
public abstract class ZWBaseApi<R> {

    public abstract ZWRequest request();

    public Converter<R> getConverter() {
        return null;
    }
}
