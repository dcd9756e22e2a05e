/* Stand-in for PictureSelector v3 (com.luck.picture.lib), which no registry serves: the result of one source file (its compressed copy, or null). */
package com.luck.picture.lib.interfaces;

public interface OnKeyValueResultCallbackListener {
    void onCallback(String srcPath, String resultPath);
}
