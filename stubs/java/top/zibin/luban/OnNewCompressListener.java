/* Stand-in for Luban (top.zibin.luban, the PictureSelector fork), which no registry serves: told of each source's compressed file. */
package top.zibin.luban;

import java.io.File;

public interface OnNewCompressListener {
    void onStart();

    void onSuccess(String source, File compressFile);

    void onError(String source, Throwable e);
}
