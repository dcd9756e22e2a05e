/*
 * Share callback whose four hooks are empty no-ops; override only those needed.
 */
package com.alibaba.gov.android.api.share;

public abstract class ShareCallback {

    public void onStart() {

    }

    public void onSuccess() {

    }

    public void onCancel() {

    }

    public void onError(String errorMsg) {

    }

}
