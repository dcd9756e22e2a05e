package com.eldero.android.product.application.cxproject.zhh.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads through the system download manager, with a notification that stays when done.
 */
public class DownloadManagerUtil {
    private final Context context;

    public DownloadManagerUtil(Context context) {
        this.context = context;
    }

    public long download(String url, String title, String desc) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(title).setDescription(desc)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, title);
        return manager().enqueue(request);
    }

    public void clearCurrentTask(long downloadId) {
        manager().remove(downloadId);
    }

    private DownloadManager manager() {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }
}
