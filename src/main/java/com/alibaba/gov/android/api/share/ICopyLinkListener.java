/*
 * Told the url of a link once it has been copied.
 */
package com.alibaba.gov.android.api.share;

public interface ICopyLinkListener {
    void onLinkCopied(String url);
}
