/*
 * Sends one JSON POST through a shared OkHttp client without blocking. On OkHttp's worker thread
 * it saves the answer's cookies and reads the code, message and body. It then posts the outcome to
 * the main looper, so the handler's methods run on the UI thread.
 */
package com.brinevik.mbank.sdk.ipv6test;

import android.os.Handler;
import android.os.Looper;

import com.brinevik.mobile.component.logging.Logs;
import com.brinevik.mobile.network.http.APPRestClient;
import com.brinevik.mobile.network.http.AppJSResponseHandler;
import com.brinevik.mobile.network.param.YTBaseRequestParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Posts a JSON body for a page and hands the answer (or the failure, -900 when no answer came) back on the main thread. */
public class APPRestIpv6Client {
    /**
     * One client serves every post, so its connection pool is reused across calls.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(String url, YTBaseRequestParams params, final AppJSResponseHandler handler, String encryptKey) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(params.getJson(), MediaType.get("application/json; charset=utf-8"))).build();
        Logs.d("APPRestIpv6Client", "请求:" + url + " " + params.getJson());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // -900 marks a failure with no HTTP answer, such as a timeout or no route.
                        // String.valueOf turns a null message into "null".
                        handler.onFailure(-900, String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Cookies are saved for the request's url whatever the status, both before and
                // after a failing code.
                APPRestClient.saveCookies(response.request().url(), Cookie.parseAll(response.request().url(), response.headers()));
                final int code = response.code();
                final String message = response.message();
                // The body is read here on the worker thread, because string() does blocking I/O
                // and the body can be read only once. A missing body becomes "".
                final String body = response.body() == null ? "" : response.body().string();
                // isSuccessful holds for codes 200 to 299. Any other code, for example 404 with
                // "Not Found", goes to onFailure with the HTTP status and message.
                final boolean ok = response.isSuccessful();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            // The same body string is passed as both arguments.
                            handler.onSuccess(body, body);
                        } else {
                            handler.onFailure(code, message);
                        }
                    }
                });
            }
        });
    }
}
