/*
 * Single shared entry point for sharing. It shows the share-type picker dialog, and once a type is
 * known it returns a newly created share service for that type. The dialog's dismiss callback
 * passes the chosen type to the caller's listener. getShareService delegates lookup and reflective
 * creation to a new ShareFactoryHelper on each call.
 */
package com.alibaba.gov.android.share.common;

import static com.alibaba.gov.android.share.service.ShareCons.TAG;

import android.app.Activity;

import com.alibaba.gov.android.api.share.IOnShareTypeSelectListener;
import com.alibaba.gov.android.api.share.IShareFactoryService;
import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.share.common.helper.ShareFactoryHelper;
import com.alibaba.gov.android.share.uikit.ShareDialog;

public class ZWShareFactoryService
    implements IShareFactoryService {

  private ZWShareFactoryService() {
  }

  public static ZWShareFactoryService getInstance() {
    return ZWShareFactoryServiceHolder.sInstance;
  }

  private static class ZWShareFactoryServiceHolder {

    private static ZWShareFactoryService sInstance = new ZWShareFactoryService();
  }

  @Override
  public void show(Activity activity, final IOnShareTypeSelectListener listener) {
    ShareDialog.Builder builder = new ShareDialog.Builder(activity);
    // Fires on every dismissal with the type the dialog reports; with a null listener the choice
    // is dropped.
    builder.setOnDismissListener(new ShareDialog.OnDialogDismissListener() {
      @Override
      public void onDismiss(String shareType) {
        if (listener != null) {
          listener.onItemSelected(shareType);
        }
      }
    });
    ShareDialog dialog = builder.build();
    dialog.show();
  }

  @Override
  public IShareService getShareService(String type) {
    GLog.i(TAG, "shareFactoryService.getShareService("+type+")");
    // May return null; the helper shows a toast when a non-empty type cannot be served.
    return new ShareFactoryHelper().getShareService(type);
  }

}
