package com.alibaba.android.tesseract.core.request.mgop;

import java.util.Map;

/**
 * The page request through the RPC gateway.
 */
public interface IMgopRequestService {
    MgopRequestResult getResult(Map<String, String> params);
}
