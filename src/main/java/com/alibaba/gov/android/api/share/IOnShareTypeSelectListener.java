/*
 * Receives the share type string that was selected.
 */
package com.alibaba.gov.android.api.share;


public interface IOnShareTypeSelectListener {
    void onItemSelected(String shareType);
}
