/*
 * Collects the settings for one fingerprint prompt, which IFingerprintService.authenticate takes:
 * the host Activity, title, description, negative text and the result callback. Each setter
 * returns the same instance so calls can be chained, and build returns that instance unchanged.
 * Nothing is checked or copied, so any field left unset stays null.
 */
package com.alibaba.gov.android.api.fingerprintgesture;

import android.app.Activity;

/**
 * FingerprintBuilder
 *
 *
 */
public final class FingerprintBuilder {

    private Activity activity;

    private String title;

    private String description;

    private String negativeText;

    private IFingerprintAuthCallback callback;

    public FingerprintBuilder setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public FingerprintBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public FingerprintBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public FingerprintBuilder setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public FingerprintBuilder setAuthCallback(IFingerprintAuthCallback callback) {
        this.callback = callback;
        return this;
    }

    public IFingerprintAuthCallback getAuthCallback() {
        return callback;
    }

    /**
     * Returns this same object, so a setter called after build still changes what was built.
     */
    public FingerprintBuilder build() {
        return this;
    }

}
