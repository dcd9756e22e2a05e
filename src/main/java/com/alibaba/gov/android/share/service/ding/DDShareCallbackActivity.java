/*
 * Receives DingTalk's share result through its launch intent, using the SDK handle that the share
 * service stored in ShareHelper. It reports success or the error text to the stored builder's
 * callback, then closes itself.
 */
package com.alibaba.gov.android.share.service.ding;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.gov.android.share.common.helper.ShareHelper;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

public class DDShareCallbackActivity extends Activity implements IDDAPIEventHandler {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without a stored handle the intent is not parsed and onResp never runs, so finish is not
    // reached.
    if (ShareHelper.sDDShareApi != null) {
      ShareHelper.sDDShareApi.handleIntent(getIntent(), this);
    }
  }

  @Override
  public void onReq(BaseReq req) {

  }

  @Override
  public void onResp(BaseResp resp) {
    if (ShareHelper.sShareBuilder != null && ShareHelper.sShareBuilder.getShareCallback() != null) {
      // An error code of zero means success; any other code passes mErrStr to onError.
      if (resp.mErrCode == 0) {
        ShareHelper.sShareBuilder.getShareCallback().onSuccess();
      } else {
        ShareHelper.sShareBuilder.getShareCallback().onError(resp.mErrStr);
      }
    }
    finish();
  }
}
