/*
 * Downloads an image URL into the public Pictures/zjzw folder through the system DownloadManager.
 * The web caller hears the outcome when the download-complete broadcast arrives. Two maps keyed by
 * download id hold each pending download's toast text and callback. addNewDownLoad registers the
 * receiver when the first entry is added, and the receiver unregisters itself once the last entry
 * is removed. updateContext must run before execute, because it creates the receiver that
 * addNewDownLoad registers.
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
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.jupiter.plugin.IJSContext;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.jupiter.plugin.tools.NetworkTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>保存图片到本地</p>
 *
 * 接收Web端调用参数示例
 *
 * <pre>
 *     {
 *         "url": ""
 *     }
 * </pre>
 */
public class SaveImagePlugin extends EGApiPlugin{

    //下载完成广播接收器，在发起下载时动态注册
    private BroadcastReceiver mDownloadReceiver;

    //<downloadId,result msg>
    private Map<Long, String> downloadResultMsg = new HashMap<>();
    //<downloadId,Jscallback>
    private Map<Long, IJSCallback> downloadResultCallback = new HashMap<>();


    @Override
    public void updateContext(Context context, IJSContext jsContext) {
        super.updateContext(context, jsContext);
        // A new receiver is built on each context update. It reads the shared maps and mContext,
        // so it uses whichever context was set last.
        mDownloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only broadcasts addressed to this app's package are handled.
                if(intent.getPackage().equals(mContext.getPackageName())){
                    // The id falls back to -1 when the extra is missing. Any id not found in
                    // downloadResultMsg belongs to some other download and is ignored.
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if (downloadResultMsg.containsKey(downloadId)) {
                        IJSCallback jsCallback = downloadResultCallback.get(downloadId);
                        // The broadcast also comes for a failed download, so its status decides.
                        Cursor cursor = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE))
                                .query(new DownloadManager.Query().setFilterById(downloadId));
                        // The result comes from the download's DownloadManager row. A missing row,
                        // or any status other than successful, counts as failure.
                        if (cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(
                                DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                            jsCallback.onSuccess();
                            Toast.makeText(mContext, downloadResultMsg.get(downloadId), Toast.LENGTH_LONG).show();
                        } else {
                            jsCallback.onFailure("下载失败");
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        // Both maps drop the id together, so their key sets stay the same.
                        downloadResultMsg.remove(downloadId);
                        downloadResultCallback.remove(downloadId);
                        // Unregistering after the last pending download pairs with the
                        // registration on the first in addNewDownLoad. This keeps the receiver
                        // registered only while entries remain.
                        if (downloadResultMsg.isEmpty()) {
                            context.unregisterReceiver(this);
                        }
                    }
                }
            }
        };
    }

    @Override

    public void execute(JSONObject data, IJSCallback callback) {
        try {
            String url = data.getString("url");
            Uri resource = Uri.parse(url);
            List<String> pathSegments = resource.getPathSegments();
            // The file name is the URL's last path segment, so .../a/b/photo.png gives photo.png.
            // A URL with no path segments makes get(-1) throw, and the catch reports that as a
            // failure.
            String fileName = pathSegments.get(pathSegments.size() - 1);

            DownloadManager.Request request = new DownloadManager.Request(resource);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setAllowedOverRoaming(true);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "zjzw/"+fileName);

            // Shown as a toast only when this download completes successfully.
            String resultMsg = "图片已保存至:" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/zjzw/ 文件夹";
            // The network is checked before enqueueing. With no connection nothing is queued, and
            // the caller fails at once.
            if (NetworkTools.checkNetworkState(mContext)) {
                DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                long downloadId = downloadManager.enqueue(request);
                // The entry is stored under the id returned by enqueue, which is the id the
                // completion broadcast carries.
                addNewDownLoad(downloadId, resultMsg, callback);
                ToastUtil.showToast("开始下载");
            } else {
                ToastUtil.showToast("网络无法连接,请稍后重试");
                callback.onFailure("网络无法连接,请稍后重试");
            }
        }catch (Exception e){
            // If anything throws before addNewDownLoad runs, no entry is stored and no receiver is
            // registered.
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * Stores the message and callback under downloadId, then registers the receiver for
     * download-complete broadcasts if no download is pending yet.
     */
    public void addNewDownLoad(long downloadId, String resultMsg, IJSCallback callback) {
        // Registration state is inferred from the map: non-empty means the receiver is already
        // registered. Overlapping downloads therefore share one registration.
        boolean registered = !downloadResultMsg.isEmpty();
        downloadResultMsg.put(downloadId, resultMsg);
        downloadResultCallback.put(downloadId, callback);
        if (!registered) {
            mContext.registerReceiver(mDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

}
