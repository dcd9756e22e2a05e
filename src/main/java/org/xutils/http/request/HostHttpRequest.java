package org.xutils.http.request;

import android.content.Context;
import android.net.Uri;

import com.fenghj.android.utilslibrary.UtilsInit;


import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONArray;
import org.xutils.http.RequestParams;

/**
 * xUtils http(s) request that sends every request to the saved host, read as the app reads its
 * own host setting (SPUtil.getSavedHost: "fastApp" preferences, a JSON array, first entry): that
 * host's scheme://host:port with the request's own path and query. Without the setting the URL is
 * left as it is. It sits in xUtils' own package because HttpRequest's constructor is
 * package-private there; BaseApplication registers it for http and https.
 */
public class HostHttpRequest extends HttpRequest {

    public HostHttpRequest(RequestParams params, Class<?> loadType) throws Throwable {
        super(params, loadType);
    }

    public static void register() {
        UriRequestFactory.registerRequestClass("http", HostHttpRequest.class);
        UriRequestFactory.registerRequestClass("https", HostHttpRequest.class);
    }

    @Override
    protected String buildQueryUrl(RequestParams params) {
        return toSavedHost(super.buildQueryUrl(params));
    }

    public static String toSavedHost(String url) {
        String host = getSavedHost();
        if (host == null || url == null) {
            return url;
        }
        Uri saved = Uri.parse(host);
        Uri u = Uri.parse(url);
        String rewritten = u.buildUpon().scheme(saved.getScheme()).encodedAuthority(saved.getEncodedAuthority()).build().toString();
        try {
            // Words written into a query as they are (a city, a comment) go out percent-encoded as UTF-8.
            return new URI(rewritten).toASCIIString();
        } catch (URISyntaxException e) {
            return rewritten;
        }
    }

    private static String getSavedHost() {
        String json = UtilsInit.getContext().getSharedPreferences("fastApp", Context.MODE_PRIVATE)
                .getString("KEY_CHANGE_HOST_FOR_DEBUG_ONLY", "");
        try {
            JSONArray hosts = new JSONArray(json);
            return hosts.length() > 0 ? hosts.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
