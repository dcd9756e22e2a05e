/*
 * Subclasses call post or upload with a method name. url() joins DEFAULT_HOST, the prefix and that
 * name, hostUrl moves the result onto the saved host, and the request goes through one shared
 * Retrofit Service whose interceptor adds the token. enqueue wraps the raw ResponseBody call in a
 * TypedCall, which parses the JSON into the type argument read from the callback's class, so the
 * callback's declared type decides the result type. Replies reach the callback on the main thread,
 * and the callback checks the same Call object that is returned to the caller to see whether it
 * was cancelled.
 */
package com.eldero.cx.activity.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.eldero.cx.activity.module.model.UploadAttach;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.SPUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * ApiClient 一族的公共部分: 每个方法 POST 到 {host}/{前缀}/{方法名}, 请求体为参数名到参数值的 JSON, 登录后带 token 头;
 * 结果按回调声明的类型 (如 BaseResponse&lt;UserBasicInfo&gt;) 解析. host 取调试页保存的第一个地址
 * ({@link SPUtil#getSavedHost()}), 没有时用默认地址.
 */
public abstract class BaseApiClient {

    static final String DEFAULT_HOST = "https://app.example/";
    private static final Gson GSON = new Gson();
    private static Service service;
    /** 登录用户的 token, 登录、恢复或退出用户时由 UserManager 设置; 为空时不带 token 头. */
    public static String token;

    /**
     * Path segment placed between the host and the method name; for example "topic" gives
     * .../topic/getFriendTopic.
     */
    private final String prefix;

    protected BaseApiClient(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Each call takes its full URL, so this one interface serves every prefix and method.
     * Responses stay raw ResponseBody and are parsed later by TypedCall.
     */
    interface Service {
        @POST
        Call<ResponseBody> post(@Url String url, @Body Map<String, Object> body);

        @Multipart
        @POST
        Call<ResponseBody> upload(@Url String url, @Part List<MultipartBody.Part> files);
    }

    /**
     * 默认地址换成调试页保存的 host: 取其 scheme://host:port, 加上默认地址自己的路径.
     */
    public static String hostUrl(String defaultUrl) {
        ArrayList<String> hosts = SPUtil.getSavedHost();
        // Only the first saved host is used. A null list, an empty list or an address that
        // HttpUrl.parse cannot read all return the default unchanged.
        HttpUrl host = hosts == null || hosts.isEmpty() ? null : HttpUrl.parse(hosts.get(0));
        HttpUrl url = HttpUrl.get(defaultUrl);
        if (host == null) {
            return defaultUrl;
        }
        return url.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build().toString();
    }

    private static synchronized Service service() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        // The static token is read as each request is sent, so a login or logout
                        // changes the header on later calls without rebuilding the client.
                        if (!TextUtils.isEmpty(token)) {
                            request.header("token", token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            // The Gson converter writes the @Body map as JSON. The main-looper Handler executor
            // delivers every callback on the UI thread, where ApiCallback closes the loading
            // dialog.
            service = new Retrofit.Builder().baseUrl(DEFAULT_HOST).client(client).addConverterFactory(GsonConverterFactory.create(GSON))
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(Service.class);
        }
        return service;
    }

    private String url(String method) {
        // The slash after the prefix separates it from the method name, which is appended to the
        // rewritten string, for example .../mall/ + getGoodsList.
        return hostUrl(DEFAULT_HOST + prefix + "/") + method;
    }

    /**
     * 发出请求: keyValues 依次为参数名和参数值.
     */
    protected <T> Call<T> post(String method, ApiCallback<T> callback, Object... keyValues) {
        // A LinkedHashMap keeps the pairs in argument order in the JSON; a repeated key keeps its
        // last value.
        Map<String, Object> body = new LinkedHashMap<>();
        // Stepping by two pairs index i with i+1. With an odd count the last value has no partner
        // and is dropped, so five arguments give two entries. Every even-indexed argument must be
        // a String, or the cast throws.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            body.put((String) keyValues[i], keyValues[i + 1]);
        }
        return enqueue(service().post(url(method), body), callback);
    }

    /**
     * 上传文件 (UploadAttach 或相册选出的 LocalMedia), 每个文件一个名为 files 的表单项.
     */
    protected <T> Call<T> upload(String method, List<?> files, ApiCallback<T> callback) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (Object f : files) {
            String path;
            if (f instanceof UploadAttach) {
                path = ((UploadAttach) f).filePath;
            } else {
                LocalMedia media = (LocalMedia) f;
                // Takes the compressed path, then the real path, then the plain media path, using
                // the first that is non-empty.
                path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath()
                        : !TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath();
            }
            File file = new File(path);
            // OkHttp reads the file when it writes the request, not here. The file's base name
            // becomes the filename of each "files" part.
            parts.add(MultipartBody.Part.createFormData("files", file.getName(),
                    RequestBody.create(file, MediaType.parse("application/octet-stream"))));
        }
        return enqueue(service().upload(url(method), parts), callback);
    }

    private static <T> Call<T> enqueue(Call<ResponseBody> raw, ApiCallback<T> callback) {
        Call<T> call = new TypedCall<>(raw, resultType(callback.getClass()));
        call.enqueue(callback);
        return call;
    }

    /** 回调类声明的结果类型, 即 ApiCallback&lt;X&gt; 的 X. */
    private static Type resultType(Class<?> c) {
        // Walks up from the callback class to the first parameterized superclass that is an
        // ApiCallback. An anonymous new ApiCallback<BaseResponse<X>>(ctx){} returns
        // BaseResponse<X> on the first step, and an anonymous PageApiCallback<Y> subclass returns
        // Y. If no type argument is found it falls back to Object, and Gson then yields plain maps
        // and lists.
        while (c.getSuperclass() != null) {
            Type s = c.getGenericSuperclass();
            if (s instanceof ParameterizedType && ApiCallback.class.isAssignableFrom(c.getSuperclass())) {
                return ((ParameterizedType) s).getActualTypeArguments()[0];
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }

    /** 把返回的 JSON 解析成 type 的 Call. */
    private static final class TypedCall<T> implements Call<T> {
        private final Call<ResponseBody> raw;
        private final Type type;

        TypedCall(Call<ResponseBody> raw, Type type) {
            this.raw = raw;
            this.type = type;
        }

        private Response<T> convert(Response<ResponseBody> r) throws IOException {
            // Non-2xx replies are not parsed. The error body and raw response pass through so
            // ApiCallback can read the text and the HTTP code.
            if (!r.isSuccessful()) {
                return Response.error(r.errorBody(), r.raw());
            }
            try (ResponseBody body = r.body()) {
                // try-with-resources closes the body after parsing. An empty body makes Gson
                // return null, which ApiCallback reports as a failure with the HTTP code.
                T value = GSON.fromJson(body.charStream(), type);
                return Response.success(value, r.raw());
            } catch (RuntimeException e) {
                throw new IOException("返回数据格式错误", e);
            }
        }

        @Override
        public Response<T> execute() throws IOException {
            return convert(raw.execute());
        }

        @Override
        public void enqueue(Callback<T> callback) {
            raw.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Response<T> converted;
                    try {
                        converted = convert(response);
                    } catch (IOException e) {
                        // Passing TypedCall.this rather than the raw call makes the callback check
                        // the same object the caller holds and may cancel.
                        callback.onFailure(TypedCall.this, e);
                        return;
                    }
                    callback.onResponse(TypedCall.this, converted);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callback.onFailure(TypedCall.this, t);
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return raw.isExecuted();
        }

        @Override
        public void cancel() {
            raw.cancel();
        }

        @Override
        public boolean isCanceled() {
            return raw.isCanceled();
        }

        @Override
        public Call<T> clone() {
            return new TypedCall<>(raw.clone(), type);
        }

        @Override
        public Request request() {
            return raw.request();
        }

        @Override
        public Timeout timeout() {
            return raw.timeout();
        }
    }
}
