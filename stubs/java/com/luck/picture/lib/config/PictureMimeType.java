/* Stand-in for PictureSelector v3 (com.luck.picture.lib), which no registry serves: mime type and url tests. */
package com.luck.picture.lib.config;

import java.util.Locale;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static boolean isHasVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isHasImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isHasHttp(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    public static boolean isUrlHasGif(String url) {
        return url != null && url.toLowerCase(Locale.ROOT).endsWith(".gif");
    }

    public static boolean isUrlHasImage(String url) {
        if (url == null) {
            return false;
        }
        String u = url.toLowerCase(Locale.ROOT);
        return u.endsWith(".jpg") || u.endsWith(".jpeg") || u.endsWith(".png") || u.endsWith(".webp") || u.endsWith(".bmp");
    }
}
