/*
 * Downloads one url into a file in a folder on a background thread, and posts events to the
 * listener through a main-thread Handler. startDownload chooses the file name. It then either
 * hands an existing non-empty file straight to finish, or starts download. download streams into a
 * ".part" file, renames it when complete and also ends in finish. finish runs the listener's
 * verify and in-thread hooks on the worker thread and posts onComplete only if neither throws; any
 * failure goes through error.
 */
package com.eldero.cx.activity.module.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One file download: fetches url into the folder savePath on a background thread, keeping the
 * url's file name, and reports start, progress, completion or error to the listener on the main
 * thread. A file that is already there is handed back at once (FileFrom.LOCAL).
 */
public class FileDownloadTask {
    /**
     * One client shared by every task.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public enum FileFrom {
        DOWNLOAD, LOCAL
    }

    /** Download events; each page overrides the ones it shows. */
    public interface DownloadListener {
        default void onStart(String url) {
        }

        default void onResume(String url, long current, long total) {
        }

        default void onPause(String url, long total, long current) {
        }

        default void onProgress(long current, long total, int percentage) {
        }

        default void onUpdateProgress(long total, long current, int progress) {
        }

        default void onVerify(File file, FileFrom from) throws Throwable {
        }

        default void onCompleteInThread(File file, FileFrom from) throws Throwable {
        }

        default void onComplete(File file, FileFrom from) {
        }

        default void onError(DownloadError error) {
        }
    }

    private final String url;
    private final String savePath;
    private final DownloadListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean running;
    /**
     * The thread allowed to keep writing. A newer start replaces it, so an older loop still
     * reading stops at its next chunk.
     */
    private volatile Thread worker;

    public FileDownloadTask(String url, String savePath, DownloadListener listener) {
        this.url = url;
        this.savePath = savePath;
        this.listener = listener;
    }

    public void startDownload() {
        if (running) {
            return;
        }
        running = true;
        // Keeps the text after the last slash, minus any query: a url ending in /files/app.apk?v=2
        // gives app.apk. An empty name falls back to "download".
        String name = url == null ? "" : url.substring(url.lastIndexOf('/') + 1).split("\\?")[0];
        File file = new File(savePath, name.isEmpty() ? "download" : name);
        handler.post(() -> listener.onStart(url));
        // A non-empty file already at the target is not fetched again, but it still passes through
        // onVerify and onCompleteInThread.
        if (file.exists() && file.length() > 0) {
            new Thread(() -> finish(file, FileFrom.LOCAL)).start();
            return;
        }
        Thread thread = new Thread(() -> download(file));
        worker = thread;
        thread.start();
    }

    public void pause() {
        // Only clears the flag. The loop notices it before writing the next chunk and posts
        // onPause with the bytes written so far. A later start begins from zero, because the part
        // file is reopened from its start.
        running = false;
    }

    private void download(File file) {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                // A non-success status passes the HTTP code and reason to the listener.
                error(response.code(), response.message());
                return;
            }
            file.getParentFile().mkdirs();
            long total = response.body().contentLength();
            long current = 0;
            // Bytes go to a side file first, so the exists check in startDownload never takes a
            // half-written download for a finished file.
            File part = new File(file.getPath() + ".part");
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (!running || worker != Thread.currentThread()) {
                        long done = current;
                        handler.post(() -> listener.onPause(url, total, done));
                        return;
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    long done = current;
                    // contentLength is -1 when the size is unknown, which gives 0%. For example,
                    // 4096 of 8192 bytes gives 50.
                    int percentage = total > 0 ? (int) (done * 100 / total) : 0;
                    handler.post(() -> {
                        listener.onProgress(done, total, percentage);
                        listener.onUpdateProgress(total, done, percentage);
                    });
                }
            }
            // A failed rename is reported with code 0, as are the exceptions caught below.
            if (!part.renameTo(file)) {
                error(0, "cannot save " + file);
                return;
            }
            finish(file, FileFrom.DOWNLOAD);
        } catch (Throwable e) {
            error(0, e.getMessage());
        }
    }

    private void finish(File file, FileFrom from) {
        try {
            // Either hook may throw to reject the file. The file is then deleted, so the next
            // start fetches it again, and an error is reported instead of onComplete.
            listener.onVerify(file, from);
            listener.onCompleteInThread(file, from);
        } catch (Throwable e) {
            file.delete();
            error(0, e.getMessage());
            return;
        }
        // Cleared before onComplete is posted, so the listener may start the task again from
        // onComplete.
        running = false;
        handler.post(() -> listener.onComplete(file, from));
    }

    private void error(int code, String message) {
        running = false;
        handler.post(() -> listener.onError(new DownloadError(code, message)));
    }
}
