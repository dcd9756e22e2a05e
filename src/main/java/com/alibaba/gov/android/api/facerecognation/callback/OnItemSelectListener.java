/*
 * Receives the channel string of the item that was selected.
 */
package com.alibaba.gov.android.api.facerecognation.callback;

public interface OnItemSelectListener {
    void onItemSelected(String channel);
}
