/*
 * Shares by putting the builder's action URL on the system clipboard as plain text, then notifies
 * the user, any copy-link listener and any share callback.
 */
package com.alibaba.gov.android.share.service.copy;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;

import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.foundation.utils.ToastUtil;

public class CopyLinkShareService
    implements IShareService {

  @Override
  public void share(Activity activity, ShareBuilder builder) {
    ClipboardManager cbm = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
    // When the clipboard service is unavailable, nothing happens: no toast, no listener call and
    // no callback.
    if (null != cbm) {
      cbm.setPrimaryClip(ClipData.newPlainText("复制链接", builder.getActionUrl()));
      ToastUtil.showToast("链接复制成功");
      // The copy-link listener runs before the generic success callback.
      if (builder.getCopyLinkListener() != null) {
        builder.getCopyLinkListener().onLinkCopied(builder.getActionUrl());
      }
      if (builder.getShareCallback() != null) {
        builder.getShareCallback().onSuccess();
      }
    }
  }
}
