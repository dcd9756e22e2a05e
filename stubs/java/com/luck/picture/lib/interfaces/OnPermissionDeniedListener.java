/* Stand-in for PictureSelector v3 (com.luck.picture.lib), which no registry serves: told when the user refuses a permission the picker asked for. */
package com.luck.picture.lib.interfaces;

import androidx.fragment.app.Fragment;

public interface OnPermissionDeniedListener {
    void onDenied(Fragment fragment, String[] permissionArray, int requestCode, OnCallbackListener<Boolean> call);
}
