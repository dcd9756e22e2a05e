/*
 * Reads a whole asset file into a byte array and returns an empty array when the asset cannot be
 * opened or read, so callers never get null.
 */
package com.alibaba.android.tesseract.container.vfw.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    public static byte[] getAssetsFile(Context ctx, String fileName) {
        byte[] bytes;
        final AssetManager assetManager = ctx.getAssets();
        try {
            InputStream is = assetManager.open(fileName);
            if (null == is) {
                return "".getBytes();
            }
            BufferedInputStream bis = null;
            try {
                bis = new BufferedInputStream(is);
                int length;
                // available() gives the size of the single buffer, and one read call fills it.
                length = bis.available();
                bytes = new byte[length];
                bis.read(bytes);
            } catch (IOException ex) {
                // A read failure returns an empty array instead of a partial buffer.
                bytes = "".getBytes();
            } finally {
                try {
                    // Closing the buffered stream also closes the asset stream it wraps; errors on
                    // close are ignored so the bytes already read are still returned.
                    if (null != bis) {
                        bis.close();
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            bytes = "".getBytes();
        }
        return bytes;
    }
}
