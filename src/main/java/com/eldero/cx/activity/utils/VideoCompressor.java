package com.eldero.cx.activity.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prepares a picked video for upload at outPath. This build has no video encoder, so the clip is
 * written to outPath as it is (progress by bytes copied); a clip that can't be read or written fails.
 */
public class VideoCompressor {

    public static void compress(String srcPath, String outPath, Callback callback) {
        callback.onStart();
        File src = new File(srcPath);
        File out = new File(outPath);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream os = new FileOutputStream(out)) {
            long total = Math.max(1, src.length());
            long done = 0;
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
                done += n;
                callback.onProgress(done * 100f / total);
            }
        } catch (IOException e) {
            callback.onFail();
            return;
        }
        callback.onSuccess();
    }

    public interface Callback {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }
}
