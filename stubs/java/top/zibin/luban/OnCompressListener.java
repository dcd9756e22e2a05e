/*
 * Stand-in for Luban (top.zibin.luban), the image compressor, which no registry serves: the members
 * the older shell calls. It really compresses: the picture is scaled down and saved as JPEG.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
