/*
 * Checks for an app update. requestNewVersion shows the installed versionName, then fetches the
 * update URL. If the answer's version compares newer and comes with a download url, a dialog asks
 * the user and hands the url to DownLoadApp. compare splits both versions on dots and compares the
 * parts as numbers, counting missing parts as 0.
 */
package com.eldero.android.product.base.versionUpdate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseRequestUrl;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Asks the server for the newest version ({"version","url","content"}) and, when it is newer than
 * the installed one, offers to download it. The text view, when given, shows the installed version.
 */
public class CheckVersion {
    private static CheckVersion instance;

    /**
     * The first call creates the shared object, and later calls return the same one.
     */
    public static CheckVersion getInstance() {
        if (instance == null) {
            instance = new CheckVersion();
        }
        return instance;
    }

    public void requestNewVersion(String flag, Context context, TextView versionTv) {
        String local = localVersion(context);
        if (versionTv != null) {
            versionTv.setText(local);
        }
        x.http().get(new RequestParams(BaseRequestUrl.getInstance().getUpdateUrl()), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject json;
                // An answer that is not JSON ends the check silently, as does a network error,
                // since onError is empty.
                try {
                    json = new JSONObject(result);
                } catch (Exception e) {
                    return;
                }
                String version = json.optString("version", "");
                String url = json.optString("url", "");
                // Example: server "1.10.0" against installed "1.9.2" gives 10 - 9 = 1 > 0, so the
                // dialog shows. An empty server version counts as all zeros and never shows the
                // dialog against an installed version with a nonzero part.
                if (compare(version, local) > 0 && !url.isEmpty()) {
                    new AlertDialog.Builder(context)
                            .setTitle(version)
                            .setMessage(json.optString("content", ""))
                            .setPositiveButton(R.string.sure, (d, w) -> new DownLoadApp(context, url, true).execute())
                            .setNegativeButton(R.string.cancle, null)
                            .show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Returns "" when the package cannot be found. compare then counts every local part as 0, so
     * any server version with a nonzero part counts as newer.
     */
    private static String localVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Compares dotted versions part by part as numbers ("1.10.0" is newer than "1.9.2"). */
    static int compare(String a, String b) {
        // split takes a regex, so the dot is escaped; an unescaped "." would match every
        // character.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing part counts as 0, so "1.2" equals "1.2.0". A part that does not parse,
            // such as "3beta", also counts as 0.
            int p = i < x.length ? toInt(x[i]) : 0, q = i < y.length ? toInt(y[i]) : 0;
            if (p != q) {
                // Only the sign matters to callers; compare("2.0", "1.5") returns 2 - 1 = 1.
                return p - q;
            }
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            // Trims first, so " 3" parses as 3.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
