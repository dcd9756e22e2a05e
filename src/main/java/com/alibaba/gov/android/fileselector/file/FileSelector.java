package com.alibaba.gov.android.fileselector.file;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Entry of the file selector: from(activity or fragment) gives the creator that sets the options
 * and starts the selector page for a result.
 */
public final class FileSelector {
    private final WeakReference<Activity> mContext;
    private final WeakReference<Fragment> mFragment;

    private FileSelector(Activity activity, Fragment fragment) {
        mContext = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    public static SelectCreator from(Activity activity) {
        return new SelectCreator(new FileSelector(activity, null));
    }

    public static SelectCreator from(Fragment fragment) {
        return new SelectCreator(new FileSelector(fragment.getActivity(), fragment));
    }

    Activity getActivity() {
        return mContext.get();
    }

    Fragment getFragment() {
        return mFragment.get();
    }
}
