/*
 * Static slots shared between a share service and the SDK callback activity that later receives
 * the result: the SDK handles, and the builder whose callback gets onStart, onSuccess and onError.
 */
package com.alibaba.gov.android.share.common.helper;

import com.alibaba.gov.android.api.share.ShareBuilder;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class ShareHelper {

  public static IWXAPI sWXApi;
  public static IDDShareApi sDDShareApi;
  public static ShareBuilder sShareBuilder;

  /**
   * Does nothing unless a builder with a callback has been stored.
   */
  public static void shareStarted() {
    if (sShareBuilder != null && sShareBuilder.getShareCallback() != null) {
      sShareBuilder.getShareCallback().onStart();
    }
  }
}
