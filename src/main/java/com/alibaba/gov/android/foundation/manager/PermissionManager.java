/*
 * Process-wide singleton that gathers permission names from several callers into one set, so
 * duplicates collapse, and hands the whole set back as an array.
 */
package com.alibaba.gov.android.foundation.manager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PermissionManager {

    private PermissionManager() {
    }

    private Set<String> mPermissionSet;

    private static class PermissionManagerHolder {
        /**
         * The holder class is initialized on the first getInstance call, which creates the
         * instance lazily and only once.
         */
        private static final PermissionManager sInstance = new PermissionManager();
    }

    {
        mPermissionSet = new HashSet<>();
    }

    public static PermissionManager getInstance() {
        return PermissionManagerHolder.sInstance;
    }

    /**
     * 合并相同的permissions
     */
    public void addPermissions(String[] permissions) {
        // Null or empty arrays are ignored.
        if (permissions != null && permissions.length > 0) {
            Collections.addAll(mPermissionSet, permissions);
        }
    }

    /**
     * 将所有的权限返回出去
     */
    public String[] getPermissions() {
        // The set is a HashSet, so the order of the returned array is not defined.
        return mPermissionSet.toArray(new String[]{});
    }
}
