/*
 * Contract for a loading indicator that can be shown and later dismissed.
 */
package com.alibaba.gov.android.foundation.base.loading;

public interface IBaseLoading {

    void show();
    void dismiss();
}
