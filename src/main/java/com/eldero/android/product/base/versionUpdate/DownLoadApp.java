/*
 * Downloads one URL to a fixed file named update.apk in the app's cache. execute shows a start
 * toast, then starts the download. On success, if install was set, it opens the system package
 * installer on the file; on error a toast reports the failure.
 */
package com.eldero.android.product.base.versionUpdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenghj.android.utilslibrary.ToastUtils;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Downloads an APK into the app's cache and, when install is set, opens the system installer on it.
 */
public class DownLoadApp {
    private final Context context;
    private final String url;
    private final boolean install;

    public DownLoadApp(Context context, String url, boolean install) {
        this.context = context;
        this.url = url;
        this.install = install;
    }

    public void execute() {
        RequestParams params = new RequestParams(url);
        // Uses the external cache when it exists and falls back to the internal cache when
        // getExternalCacheDir returns null.
        params.setSaveFilePath(new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                "update.apk").getAbsolutePath());
        // With auto-rename off, the file keeps the name update.apk, so every download goes to the
        // same path.
        params.setAutoRename(false);
        ToastUtils.showShort("开始下载");
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                if (install) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(result), "application/vnd.android.package-archive");
                    // NEW_TASK lets startActivity work even when the context held here is not an
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showShort("下载失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
