/*
 * Hands urls whose path ends in a document, archive or package suffix to the system's ACTION_VIEW
 * handler and reports the url as consumed. Other urls, a missing page context, or a launch that
 * fails all return false, so the page loads the url itself.
 */
package com.ali.zw.jupiter.provider.impl;

import android.content.Intent;
import android.net.Uri;

import com.ali.zw.mvp.jupiter.api.provider.IJupiterOverrideUrlProvider;
import com.alibaba.ariver.app.api.Page;

import java.util.Locale;

/**
 * A link to a document or package file opens in the system's viewer instead of the page.
 */
public class JupiterFileOverrideProvider implements IJupiterOverrideUrlProvider {

    private static final String[] FILE_SUFFIXES = {".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".zip", ".rar", ".apk"};

    @Override
    public boolean shouldOverrideUrlLoading(String url, Page page) {
        Uri uri = Uri.parse(url);
        // Only the path is tested, lowercased: in "/files/A.PDF?x=1" the path "/files/A.PDF"
        // matches .pdf and the query is ignored. A url with no path matches nothing.
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.ROOT);
        for (String suffix : FILE_SUFFIXES) {
            if (path.endsWith(suffix) && page != null && page.getPageContext() != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    page.getPageContext().getActivity().startActivity(intent);
                } catch (Exception e) {
                    // If no app can open the file, or the launch fails in any other way, the url
                    // falls back to normal loading.
                    return false;
                }
                return true;
            }
        }
        return false;
    }
}
