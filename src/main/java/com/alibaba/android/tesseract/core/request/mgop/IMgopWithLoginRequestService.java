package com.alibaba.android.tesseract.core.request.mgop;

/**
 * The page request through the RPC gateway with the user's session.
 */
public interface IMgopWithLoginRequestService extends IMgopRequestService {
}
