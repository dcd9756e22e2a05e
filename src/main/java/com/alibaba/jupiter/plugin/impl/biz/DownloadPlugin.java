/*
 * Downloads a URL with the system DownloadManager into the public Downloads directory under zjzw/,
 * and answers the page when the download ends. execute builds the file name and the request,
 * enqueues it, and calls addNewDownLoad to record a message and a callback under the returned
 * download id. A completion receiver, registered when the first download is pending, looks up the
 * id, checks the final status, and reports success or failure. It unregisters itself once no
 * downloads remain. The two maps share keys and are always changed together.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.jupiter.plugin.IJSContext;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.jupiter.plugin.tools.NetworkTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadPlugin extends EGApiPlugin {

    /**
     * Success toast text per download id; whether this map is empty decides whether the receiver
     * is registered.
     */
    private Map<Long, String> downloadResultMsg = new HashMap<>();

    private Map<Long, IJSCallback> downloadResultCallback = new HashMap<>();

    private BroadcastReceiver mDownloadReceiver;

    @Override
    public void updateContext(Context context, IJSContext jsContext) {
        super.updateContext(context, jsContext);
        // Built on each updateContext but registered only by addNewDownLoad.
        mDownloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only completion broadcasts addressed to this app's package are handled.
                if (intent.getPackage().equals(mContext.getPackageName())) {
                    // Gives -1 when the extra is missing. Ids not in the map, such as downloads
                    // this plugin did not start, are ignored.
                    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if (downloadResultMsg.containsKey(id)) {
                        // The broadcast also comes for a failed download, so its status decides.
                        Cursor cursor = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE))
                                .query(new DownloadManager.Query().setFilterById(id));
                        // Only STATUS_SUCCESSFUL counts as success; an empty cursor or any other
                        // status reports a fixed failure message.
                        if (cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(
                                DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                            downloadResultCallback.get(id).onSuccess();
                            ToastUtil.showToast(downloadResultMsg.get(id));
                        } else {
                            downloadResultCallback.get(id).onFailure("下载失败");
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        // Both entries are removed, so the same id cannot be answered twice.
                        downloadResultMsg.remove(id);
                        downloadResultCallback.remove(id);
                        // After the last pending download the receiver unregisters, and
                        // addNewDownLoad registers it again for the next one.
                        if (downloadResultMsg.isEmpty()) {
                            context.unregisterReceiver(this);
                        }
                    }
                }
            }
        };
    }

    @Override
    public void execute(JSONObject param, IJSCallback callback) {
        try {
            String url = param.getString("url");
            String fileType = param.getString("fileType");
            String fileName;
            // With a fileType, the name is the current millis plus that suffix exactly as given,
            // so millis 12345 and ".pdf" give "12345.pdf" with no dot added. Without one, the
            // URL's last path segment is used.
            if (!TextUtils.isEmpty(fileType)) {
                fileName = System.currentTimeMillis() + fileType;
            } else {
                Uri uri = Uri.parse(url);
                List<String> list = uri.getPathSegments();
                // A URL with no path segments makes get(-1) throw, and the catch reports that as a
                // failure.
                fileName = list.get(list.size() - 1);
            }
            // toFileName strips any directory part, so the file always lands directly inside
            // zjzw/.
            fileName = toFileName(fileName);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setAllowedOverRoaming(true)
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "zjzw/" + fileName);
            long id;
            // The success message names the public Downloads directory followed by zjzw/.
            String msg = "文件已保存至:" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    + "/zjzw/ 文件夹";
            // The network check runs after the request is built. When offline, nothing is
            // enqueued, and the callback fails with the same text shown in the toast.
            if (NetworkTools.checkNetworkState(mContext)) {
                DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                id = downloadManager.enqueue(request);
                addNewDownLoad(id, msg, callback);
                ToastUtil.showToast("开始下载");
            } else {
                msg = "网络无法连接,请稍后重试";
                ToastUtil.showToast(msg);
                callback.onFailure(msg);
            }
        } catch (Exception e) {
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * Backslashes count as separators too, and only the part after the last separator is kept; for
     * example, "a\\b/c.txt" gives "c.txt". A null, empty, "." or ".." result throws
     * IllegalArgumentException, which execute turns into onFailure.
     */
    private static String toFileName(String name) {
        String result = name == null ? "" : name.replace('\\', '/');
        result = result.substring(result.lastIndexOf('/') + 1);
        if (result.isEmpty() || ".".equals(result) || "..".equals(result)) {
            throw new IllegalArgumentException("invalid file name");
        }
        return result;
    }

    /**
     * The receiver is registered only when the map goes from empty to non-empty, so it is never
     * registered twice while downloads are pending.
     */
    public void addNewDownLoad(long id, String msg, IJSCallback callback) {
        boolean registered = !downloadResultMsg.isEmpty();
        downloadResultMsg.put(id, msg);
        downloadResultCallback.put(id, callback);
        if (!registered) {
            mContext.registerReceiver(mDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }
}
