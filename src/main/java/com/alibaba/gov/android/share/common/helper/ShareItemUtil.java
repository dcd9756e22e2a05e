/*
 * Loads the share items from the app config once and caches them, then offers lookup by type and
 * Base64 image decoding for share payloads. The "share" config value is JSON with a "shareItems"
 * array, and each entry becomes a ShareItem. getCurrentShareItem reads only the cache, so
 * getShareItems must have run before it.
 */
package com.alibaba.gov.android.share.common.helper;

import static com.alibaba.gov.android.share.service.ShareCons.TAG;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.share.common.data.ShareItem;

import java.util.ArrayList;
import java.util.List;

public class ShareItemUtil {

  private static List<ShareItem> sShareItemList;

  public static List<ShareItem> getShareItems() {
    GLog.i(TAG, "ShareItemUtil.getShareItems, sShareItemList = " + sShareItemList);
    // The cache is filled only while it is null, so later config changes are not picked up.
    if (sShareItemList == null) {
      sShareItemList = new ArrayList<>();
      try {
        String shareItemsStr = AppConfig.getString("share");
        GLog.i(TAG, "shareItemsStr = " + shareItemsStr);
        JSONObject jsonObject = JSONObject.parseObject(shareItemsStr);
        JSONArray shareItems = JSONArray.parseArray(jsonObject.getString("shareItems"));
        for (int i = 0; i < shareItems.size(); i++) {
          JSONObject object = (JSONObject) shareItems.get(i);
          ShareItem item = new ShareItem();
          item.setDesc(object.getString("desc"));
          item.setType(object.getString("type"));
          item.setShareKey(object.getString("shareKey"));
          item.setShareSecret(object.getString("shareSecret"));
          item.setImplClass(object.getString("implClass"));
          sShareItemList.add(item);
        }
      } catch (Exception e) {
          GLog.e(TAG, Log.getStackTraceString(e));
        e.printStackTrace();
        // A parse failure leaves an empty list cached rather than a partial one, and because the
        // list is no longer null, loading is not retried.
        sShareItemList.clear();
      }
    }
    return sShareItemList;
  }

  public static ShareItem getCurrentShareItem(String shareType) {
    if (!TextUtils.isEmpty(shareType)) {
      // Reads the cache directly; if getShareItems has not run yet, the list is still null here.
      for (ShareItem item : sShareItemList) {
        if (shareType.equals(item.getType())) {
          return item;
        }
      }
    }
    return null;
  }

  /**
   * Base64转byte
   *
   * @param base64Str Base64字符串
   * @return 返回byte数组
   */
  public static byte[] base64ToByte(String base64Str) {
    if (TextUtils.isEmpty(base64Str)) {
      return null;
    }
    // For a data URI such as "data:image/png;base64,AAAA", only the text after the first comma is
    // decoded.
    if (base64Str.startsWith("data:image")) {
      // data:image/gif;base64,base64编码的gif图片数据
      // data:image/png;base64,base64编码的png图片数据
      // data:image/jpeg;base64,base64编码的jpeg图片数据
      // data:image/x-icon;base64,base64编码的icon图片数据
      base64Str = base64Str.split(",")[1];
      return Base64.decode(base64Str, Base64.DEFAULT);
    } else {
      return Base64.decode(base64Str, Base64.DEFAULT);
    }
  }

  /**
   * Base64转bitmap
   *
   * @param base64Str Base64字符串
   * @return 返回bitmap
   */
  public static Bitmap base64ToBitmap(String base64Str) {
    byte[] bytes = base64ToByte(base64Str);
    // bytes is null for empty input, so callers must pass non-empty text; decodeByteArray returns
    // null when the bytes are not an image.
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
  }
}
