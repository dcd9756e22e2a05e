/*
 * Supplies one Fragment that a host adds to its own page.
 */
package com.alibaba.gov.android.api.tab;

import androidx.fragment.app.Fragment;

public interface IFragmentProviderService {

    /**
     * 提供需要添加到业务的Fragment
     */
    Fragment getFragment();
}
