/* Stand-in for PictureSelector v3 (com.luck.picture.lib), which no registry serves: a callback with one value. */
package com.luck.picture.lib.interfaces;

public interface OnCallbackListener<T> {
    void onCall(T data);
}
