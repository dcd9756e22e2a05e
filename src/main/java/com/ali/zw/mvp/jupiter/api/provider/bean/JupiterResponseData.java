/*
 * Carries one page response's url, status code and headers, with fields fixed at construction. The
 * headers come both as single values and as headersV2, which maps each name to a list so repeated
 * headers keep every value; both maps are stored as given.
 */
package com.ali.zw.mvp.jupiter.api.provider.bean;

import java.util.List;
import java.util.Map;

/**
 * A response that a page receives.
 */
public class JupiterResponseData {
    private final String url;
    private final int status;
    private final Map<String, String> headers;
    private final Map<String, List<String>> headersV2;

    public JupiterResponseData(String url, int status, Map<String, String> headers, Map<String, List<String>> headersV2) {
        this.url = url;
        this.status = status;
        this.headers = headers;
        this.headersV2 = headersV2;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, List<String>> getHeadersV2() {
        return headersV2;
    }
}
