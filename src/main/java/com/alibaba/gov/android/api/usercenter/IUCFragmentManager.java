/*
 * Declares one method through which implementations supply an androidx Fragment.
 */
package com.alibaba.gov.android.api.usercenter;

import androidx.fragment.app.Fragment;

public interface IUCFragmentManager {
    Fragment createFragment();
}
