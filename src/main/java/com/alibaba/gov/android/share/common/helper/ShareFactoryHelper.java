/*
 * Turns a share type such as "WeChatShare" into a live IShareService. It looks the type up in the
 * configured share items and takes the item's implementation class name, or a built-in default
 * when the item leaves that name blank. It then instantiates the class by reflection.
 */
package com.alibaba.gov.android.share.common.helper;

import static com.alibaba.gov.android.share.service.ShareCons.TAG;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.share.common.data.ShareItem;

import java.util.List;

public class ShareFactoryHelper {

  public IShareService getShareService(String shareType) {
    // An empty type returns null without a toast. A non-empty type with no config entry, or one
    // whose class fails to load, falls through to the toast.
    if (!TextUtils.isEmpty(shareType)) {
      try {
        ShareItem currentShareItem = getCurrentShareItem(shareType);
        if (currentShareItem != null) {
          String implClass = currentShareItem.getImplClass();
          if (TextUtils.isEmpty(implClass)) {
            implClass = getDefaultImplClass(shareType);
          }
          // If the default is also empty, forName throws and the catch leads to the toast. The
          // class needs an accessible no-argument constructor.
          Class<?> c = Class.forName(implClass);
          return (IShareService) c.newInstance();
        }
      } catch (Exception e) {
          GLog.e(TAG, Log.getStackTraceString(e));
        e.printStackTrace();
      }
      ToastUtil.showToast("抱歉，暂不支持该分享方式");
    }
    return null;
  }

  /**
   * Linear scan of the lazily loaded config list; the first item with a matching type wins, so
   * later duplicates are never returned.
   */
  public static ShareItem getCurrentShareItem(String shareType) {
    List<ShareItem> items = ShareItemUtil.getShareItems();
    for (ShareItem item : items) {
      if (shareType.equals(item.getType())) {
        return item;
      }
    }
    return null;
  }

  /**
   * Fallback names used only when the config item's implClass is blank; an unknown type yields an
   * empty string.
   */
  private String getDefaultImplClass(String shareType) {
    if ("WeChatShare".equals(shareType)) {
      return "com.alibaba.gov.android.share.service.wx.WeChatShareService";
    } else if ("WeChatMomentsShare".equals(shareType)) {
      return "com.alibaba.gov.android.share.service.wx.WeChatMomentsShareService";
    } else if ("DingTalkShare".equals(shareType)) {
      return "com.alibaba.gov.android.share.service.ding.DingTalkShareService";
    } else if ("WeiboShare".equals(shareType)) {
      return "com.alibaba.gov.android.share.service.weibo.WeiboShareService";
    } else if ("CopyLinkShare".equals(shareType)) {
      return "com.alibaba.gov.android.share.service.copy.CopyLinkShareService";
    }
    return "";
  }
}
