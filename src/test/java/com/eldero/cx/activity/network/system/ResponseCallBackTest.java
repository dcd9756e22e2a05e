/*
 * Feeds ResponseCallBack and ResponsePageCallBack hand-made Retrofit responses and failures and
 * records which of their hooks fires. The Retrofit instance only supplies Call objects; no call is
 * executed, and onResponse and onFailure are invoked directly. Each hook appends one line to the
 * shared heard list, so each test compares the whole ordered list of reports at once.
 */
package com.eldero.cx.activity.network.system;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/** The request callbacks' error paths: each failed request reaches its caller, with the HTTP status where it has one. */
@RunWith(RobolectricTestRunner.class)
public class ResponseCallBackTest {
    interface Api {
        /**
         * One endpoint per wrapper type, so each callback gets a Call of the type it expects.
         */
        @GET("start") Call<BaseResponse<String>> start();
        @GET("page") Call<BasePageResponse<String>> page();
    }

    /**
     * The base URL is never contacted, because the calls are only created and cancelled, never
     * executed.
     */
    private final Api api = new Retrofit.Builder().baseUrl("http://127.0.0.1/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
    /**
     * JUnit builds a new test instance per test, so each test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void anHttpErrorReachesOnFailedWithItsStatus() {
        // A 404 error response reaches onFailed with its status, and its body text becomes the
        // message.
        callBack().onResponse(api.start(), Response.error(404, ResponseBody.create("没有这个接口", null)));
        pageCallBack().onResponse(api.page(), Response.error(503, ResponseBody.create("服务繁忙", null)));
        // A 201 success carrying an empty BasePageResponse still reaches onFailed, with code 201
        // and the generic message 接口请求失败.
        pageCallBack().onResponse(api.page(), Response.success(201, new BasePageResponse<String>()));
        assertEquals(Arrays.asList("failed 404 没有这个接口", "failed 503 服务繁忙", "failed 201 接口请求失败"), heard);
    }

    @Test
    public void anUnreadableAnswerReachesOnNetworkErrorUnlessTheCallWasCancelled() {
        callBack().onFailure(api.start(), new JsonSyntaxException("Expected a string but was BEGIN_OBJECT"));
        pageCallBack().onFailure(api.page(), new IOException("unexpected end of stream"));
        Call<BaseResponse<String>> left = api.start();
        left.cancel();
        // This cancelled call reports nothing, so only the two failures above reach
        // onNetworkError, both with the generic message.
        callBack().onFailure(left, new IOException("Canceled"));
        assertEquals(Arrays.asList("network 接口请求失败", "network 接口请求失败"), heard);
    }

    private ResponseCallBack<BaseResponse<String>> callBack() {
        // Each call builds a new callback whose hooks only record what they receive.
        return new ResponseCallBack<BaseResponse<String>>(null) {
            @Override public void onFailed(String message, int code) { heard.add("failed " + code + " " + message); }
            @Override public void onNetworkError(String message) { heard.add("network " + message); }
            @Override public void onSucceed(Response<BaseResponse<String>> response) { heard.add("ok"); }
        };
    }

    private ResponsePageCallBack<BasePageResponse<String>> pageCallBack() {
        return new ResponsePageCallBack<BasePageResponse<String>>(null) {
            @Override public void onFailed(String message, int code) { heard.add("failed " + code + " " + message); }
            @Override public void onNetworkError(String message) { heard.add("network " + message); }
            @Override public void onSucceed(Response<BasePageResponse<String>> response) { heard.add("ok"); }
        };
    }
}
