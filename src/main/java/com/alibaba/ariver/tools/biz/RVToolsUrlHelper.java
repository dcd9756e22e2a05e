/*
 * URL comparison and trimming helpers. matchedUrl uses the caller's matcher, or the default fuzzy
 * matcher when none is given. The default requires scheme, authority and path to match exactly and
 * the two URLs to have the same set of query names, then accepts them when enough query values
 * agree. The string helpers cut off the query and anchor, and classify package URLs.
 */
package com.alibaba.ariver.tools.biz;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.UrlUtils;

import java.util.Set;

public class RVToolsUrlHelper {

    /**
     * Because the name sets have the same size and every name of one is in the other, the sets are
     * equal by the time values are compared.
     */
    private static final RVToolsUriMatcher sDefaultMatcher = new RVToolsUriMatcher() {
        @Override
        public boolean isMatch(Uri uri, Uri targetUri) {
            // 忽略query和fragment比较
            String uriWithoutQueryAndFragmentStr = getUriWithoutQueryAndFragment(uri);
            String targetUriWithoutQueryAndFragmentStr = getUriWithoutQueryAndFragment(targetUri);

            if (!TextUtils.equals(uriWithoutQueryAndFragmentStr, targetUriWithoutQueryAndFragmentStr)) {
                return false;
            }

            // 比较query
            Set<String> queryList = uri.getQueryParameterNames();
            Set<String> targetQueryParams = targetUri.getQueryParameterNames();
            if (queryList.size() != targetQueryParams.size()) {
                return false;
            }

            // With no query names on either side, an equal path alone counts as a match.
            if (queryList.size() == 0) {
                return true;
            }

            int totalQueryCount = queryList.size();
            int sameQueryCount = 0;
            for (String queryItem : queryList) {
                if (!targetQueryParams.contains(queryItem)) {
                    return false;
                }

                String originQueryValue = uri.getQueryParameter(queryItem);

                String currentQueryValue = targetUri.getQueryParameter(queryItem);

                if (TextUtils.equals(originQueryValue, currentQueryValue)) {
                    sameQueryCount++;
                }
            }

            // Examples: three queries with two equal values round to 67, which passes the 50
            // threshold; four queries with three equal give 75 and pass, while four with two equal
            // give 50 and fail.
            int percent = (int) Math.round(sameQueryCount * 100.0 / totalQueryCount);

            // 4个及以上query时需75%相同，否则50%相同即认为链接等同
            if (totalQueryCount >= 4) {
                return percent >= 75;
            } else {
                return percent >= 50;
            }
        }
    };


    private RVToolsUrlHelper() {
    }

    public static boolean matchedUrl(Uri uri, Uri targetUri) {
        return matchedUrl(uri, targetUri, null);
    }

    public static boolean matchedUrl(Uri uri, Uri targetUri, RVToolsUriMatcher matcher) {
        // A null matcher falls back to the default fuzzy matcher.
        matcher = matcher == null ? sDefaultMatcher : matcher;
        return matcher.isMatch(uri, targetUri);
    }

    /**
     * url忽略query和fragment之后路径
     */
    public static String getUriWithoutQueryAndFragment(Uri uri) {
        String uriStr = uri.getScheme() + "://" + uri.getAuthority() + uri.getPath();
        return uriStr;
    }


    public static boolean isPackageUrl(String url) {
        return isVhostUrl(url) || isAppxUrl(url);
    }

    public static boolean isVhostUrl(String url) {
        // Counts as a vhost URL when it is non-empty and UrlUtils.matchAppIdRaw returns non-null
        // for it.
        return !TextUtils.isEmpty(url) && UrlUtils.matchAppIdRaw(url) != null;
    }

    public static boolean isAppxUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("https://appx");
    }

    public static String removeAnchor(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        int anchorIndex = url.indexOf("#");
        // Only a '#' after the first character is cut, so "p#a" becomes "p" while "#a" stays
        // unchanged.
        if (anchorIndex > 0) {
            url = url.substring(0, anchorIndex);
        }

        return url;
    }

    public static String removeQuestionMark(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        int qMarkIndex = url.indexOf("?");
        if (qMarkIndex > 0) {
            url = url.substring(0, qMarkIndex);
        }
        return url;
    }

    public static String removeQuestionMarkAndAnchor(String url) {
        // The query is cut first, then the anchor: "a?x=1#h" becomes "a", and "a#h?x" becomes
        // "a#h" and then "a".
        return removeAnchor(removeQuestionMark(url));
    }

    public interface RVToolsUriMatcher {
        boolean isMatch(Uri uri1, Uri uri2);
    }
}
