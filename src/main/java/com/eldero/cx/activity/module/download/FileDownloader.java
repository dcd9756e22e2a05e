package com.eldero.cx.activity.module.download;

/**
 * 文件下载器
 */
public class FileDownloader {
    
    /**
     * 下载文件
     * @param url 下载地址
     * @param savePath 保存路径
     * @param listener 下载监听器
     * @return 下载任务
     */
    public static FileDownloadTask download(String url, String savePath, FileDownloadTask.DownloadListener listener) {
        // The task starts downloading before it is returned, so a caller attaching extra state to
        // it may miss early callbacks.
        FileDownloadTask task = new FileDownloadTask(url, savePath, listener);
        task.startDownload();
        return task;
    }
}
