/* Stand-in for PictureSelector v3 (com.luck.picture.lib), which no registry serves: shows and hides the reason for a permission while the system asks for it. */
package com.luck.picture.lib.interfaces;

import androidx.fragment.app.Fragment;

public interface OnPermissionDescriptionListener {
    void onPermissionDescription(Fragment fragment, String[] permissionArray);

    void onDismiss(Fragment fragment);
}
