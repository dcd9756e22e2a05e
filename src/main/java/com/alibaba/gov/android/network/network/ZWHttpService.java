/*
 * Turns a ZWBaseApi's request into an OkHttp call and wraps the reply in a ZWResponse, either as
 * an Observable (execute) or by blocking (executeSync). Both paths first build one shared
 * OkHttpClient if none exists. They then let every registered EPNetworkInterceptor edit the
 * request, convert it, send it, and pass the wrapped response back through the same interceptors.
 * The client and the cookie store it uses are created together on first use, and a single shared
 * instance is held in sNetworkService.
 */
package com.alibaba.gov.android.network.network;

import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.intercept.EPNetworkInterceptor;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWFormRequestBody;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.api.network.request.body.ZWMultipartRequestBody;
import com.alibaba.gov.android.api.network.request.body.ZWRequestBody;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.rpc.RpcResult;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.network.network.cookie.CookieJarImpl;
import com.alibaba.gov.android.network.network.cookie.ICookieStorage;
import com.alibaba.gov.android.network.network.cookie.PersistentCookieStore;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ZWHttpService implements IZWHttpService {

    /**
     * Built lazily by checkOkHttpClient; volatile so the double-checked lock there publishes a
     * fully built client to other threads.
     */
    public volatile OkHttpClient mOkHttpClient;

    /**
     * Assigned only inside createOkHttpClient, so it stays null until the first request, and
     * clearCookie skips it until then.
     */
    public ICookieStorage mCookieStorage;

    public static String TAG = ZWHttpService.class.getName();

    /**
     * Created eagerly at class load, which also installs the RxJava error handler through the
     * constructor.
     */
    public static ZWHttpService sNetworkService = new ZWHttpService();

    public static ZWHttpService getInstance() {
        return sNetworkService;
    }

    /**
     * Double-checked locking: the unlocked null test keeps later calls cheap, and the second test
     * under the class lock stops two threads that both saw null from building two clients and two
     * cookie stores.
     */
    private void checkOkHttpClient() {
        if (null == mOkHttpClient) {
            synchronized (ZWHttpService.class) {
                if (null == mOkHttpClient) {
                    mOkHttpClient = createOkHttpClient();
                }
            }
        }
    }

    public ZWHttpService() {
        // RxJavaPlugins holds one process-wide handler, so each construction of this class
        // overwrites whatever handler was installed before.
        setDefaultRxJavaErrorHandler();
    }

    /**
     * Gives the client a new PersistentCookieStore wrapped in CookieJarImpl, so cookie handling
     * goes through that store; connect, read, write and whole-call limits are each 60 seconds.
     */
    private OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        mCookieStorage = new PersistentCookieStore();
        builder.cookieJar(new CookieJarImpl(mCookieStorage)) //打开特有的持久化Cookie
                .connectTimeout(60, TimeUnit.SECONDS)  //设置连接超时等其他属性
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .callTimeout(60, TimeUnit.SECONDS);

        return builder.build();
    }

    /**
     * Maps a ZWRequest onto an OkHttp Request: the body is chosen by the concrete ZWRequestBody
     * subclass, and headers are copied at the end, so any header a request interceptor added is
     * included.
     */
    private Request createOkHttpRequest(ZWRequest mRequest) {
        Request.Builder builder = new Request.Builder().url(mRequest.getUrl());
        ZWRequestBody requestBody = mRequest.getRequestBody();

        // 只有请求类型2按POST发送，其余都按GET
        boolean isGet = mRequest.getRequestType() != 2;

        // For GET any request body is ignored; for example, request type 1 with a form body still
        // goes out as a bare GET.
        if (isGet) {
            builder.get();
        } else {
            if (null != requestBody) {
                if (requestBody instanceof ZWJSONObjectRequestBody) {
                    //处理JSON
                    String mediaType = mRequest.getRequestBody().mediaType();
                    // The JSON body is sent as its toString() text under the media type the body
                    // reports.
                    String body = mRequest.getRequestBody().body().toString();
                    builder.post(RequestBody.create(MediaType.parse(mediaType), body));
                } else if (requestBody instanceof ZWMultipartRequestBody) {
                    //处理MultipartRequest
                    MultipartBody.Builder httpRequestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    ZWMultipartRequestBody multipartRequestBody = (ZWMultipartRequestBody) requestBody;
                    HashMap<String, Object> field = multipartRequestBody.getParams();

                    if (field != null) {
                        for (String key : field.keySet()) {
                            // Each value is sent as its toString(); a null value throws here,
                            // which execute turns into an erroring Observable and executeSync into
                            // a null result.
                            httpRequestBody.addFormDataPart(key, field.get(key).toString());
                        }
                    }

                    List<ZWMultipartRequestBody.Part> files = multipartRequestBody.getFileParts();

                    if (files != null) {
                        for (ZWMultipartRequestBody.Part part : files) {
                            // Each file part is read from its File with its own media type and
                            // uploaded under the file's own name.
                            RequestBody fileBody = RequestBody.create(MediaType.parse(part.getMediaType()), part.getFile());
                            httpRequestBody.addFormDataPart(part.getKey(), part.getFile().getName(), fileBody);
                        }
                    }
                    builder.post(httpRequestBody.build());
                } else if (requestBody instanceof ZWFormRequestBody) {
                    //处理FormRequest
                    FormBody.Builder formBodyBuilder = new FormBody.Builder();
                    Map<String, String> formField = ((ZWFormRequestBody) requestBody).body();
                    if (formField != null) {
                        for (Map.Entry<String, String> entry : formField.entrySet()) {
                            formBodyBuilder.add(entry.getKey(), entry.getValue());
                        }
                    }
                    builder.post(formBodyBuilder.build());

                } else {
                    // Any other body subclass is replaced by an empty body labelled as UTF-8 JSON.
                    builder.post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), ""));
                }
            } else {
                // POST with no body; OkHttp's request builder rejects a null body for POST, so
                // an empty body is sent instead.
                builder.post(RequestBody.create(null, new byte[0]));
            }
        }

        //自定义headers
        Map<String, String> headers = mRequest.getHeaders();
        if (headers != null) {
            for (String key : headers.keySet()) {
                builder.addHeader(key, headers.get(key));
            }
        }

        return builder.build();

    }

    /**
     * Runs interceptors in list order on the calling thread; each may change the ZWRequest in
     * place, which is why this must run before createOkHttpRequest copies the URL, body and
     * headers.
     */
    private void doRequestIntercept(ZWRequest request) {
        List<EPNetworkInterceptor> interceptorList = EPNetworkInterceptorManager.getInstance().getInterceptorList();
        for (EPNetworkInterceptor interceptor : interceptorList) {
            interceptor.onRequest(request);
        }
    }

    /**
     * Same order as for requests; in execute this runs on the IO thread, in executeSync on the
     * caller's thread.
     */
    private void doResponseIntercept(ZWResponse response) {
        List<EPNetworkInterceptor> interceptorList = EPNetworkInterceptorManager.getInstance().getInterceptorList();
        for (EPNetworkInterceptor interceptor : interceptorList) {
            interceptor.onResponse(response);
        }
    }

    /**
     * 设置默认的RxJava异常处理器
     */
    private void setDefaultRxJavaErrorHandler() {
        // Installed as the global sink for errors RxJava cannot deliver, such as an onError after
        // the subscriber has disposed, so they are logged instead of being rethrown.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                if (null != e)
                    GLog.e(TAG, e.getLocalizedMessage(), e);
            }
        });
    }

    /**
     * Flattens OkHttp headers to one entry per name using Headers.get, so a repeated name yields a
     * single value; null or empty headers give an empty map, never null.
     */
    private HashMap<String, String> toHashMap(Headers headers) {
        HashMap<String, String> result = new HashMap<>();
        if (headers != null && headers.size() > 0) {
            Set<String> names = headers.names();
            for (String name : names) {
                result.put(name, headers.get(name));
            }
        }
        return result;
    }

    /**
     * Client setup, request interception and conversion happen now on the calling thread; only the
     * network call waits for subscription, and each subscription sends it again. Any failure
     * before the Observable exists becomes an Observable that only emits that error.
     */
    @Override
    public Observable<ZWResponse<?>> execute(ZWBaseApi<?> zwBaseApi) {

        Observable<ZWResponse<?>> execute;
        try {
            checkOkHttpClient();

            ZWRequest request = zwBaseApi.request();

            //请求拦截
            doRequestIntercept(request);

            Request okRequest = createOkHttpRequest(request);
            execute = Observable.create(emitter -> {
                Response response = null;
                try {
                    response = mOkHttpClient.newCall(okRequest).execute();

                    ZWResponse<String> wrapResponse = new ZWResponse<>();

                    // A non-2xx status is not an error: the response is still emitted with its
                    // code and headers but no result body, so subscribers must check the code.
                    if (response.isSuccessful()) {
                        wrapResponse.setResponseCode(response.code());
                        Utils.getResponseType(zwBaseApi);
                        // string() reads the whole body into memory and must happen before the
                        // close in finally.
                        String json = response.body().string();
                        wrapResponse.setResult(json);
                    } else {
                        wrapResponse.setResponseCode(response.code());
                    }
                    wrapResponse.setHeaders(toHashMap(response.headers()));
                    wrapResponse.setmZWRequest(request);

                    //响应拦截
                    doResponseIntercept(wrapResponse);
                    // Emits a single value and then completes.
                    emitter.onNext(wrapResponse);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                } finally {
                    if (response != null) {
                        response.close();
                    }
                }
            });
            // subscribeOn puts the blocking execute() on Schedulers.io(); observeOn delivers
            // onNext, onComplete and onError on the Android main thread.
            execute = execute.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        } catch (Exception exception) {
            execute = Observable.create(emitter -> {
                emitter.onError(exception);
            });
        }

        return execute;
    }

    /**
     * Blocks the calling thread for the whole call and returns the same wrapped response as
     * execute, or null when building, sending or reading fails, with the exception logged rather
     * than thrown.
     */
    @Override
    public ZWResponse<?> executeSync(ZWBaseApi<?> zwBaseApi) {

        ZWResponse wrapResponse = null;

        try {
            checkOkHttpClient();

            ZWRequest request = zwBaseApi.request();

            //请求拦截
            doRequestIntercept(request);

            Request okRequest = createOkHttpRequest(request);

            new RpcResult();
            Response response = null;
            try {
                response = mOkHttpClient.newCall(okRequest).execute();

                wrapResponse = new ZWResponse<String>();

                if (response.isSuccessful()) {
                    wrapResponse.setResponseCode(response.code());
                    Utils.getResponseType(zwBaseApi);
                    String json = response.body().string();
                    wrapResponse.setResult(json);
                } else {
                    wrapResponse.setResponseCode(response.code());
                }
                wrapResponse.setHeaders(toHashMap(response.headers()));
                wrapResponse.setmZWRequest(request);

                //响应拦截
                doResponseIntercept(wrapResponse);
            } catch (Exception exception) {
                GLog.e(TAG, exception.getLocalizedMessage(), exception);
                // Discards a partly filled response so callers see null rather than a half-built
                // result.
                wrapResponse = null;
            } finally {
                if (response != null) {
                    response.close();
                }
            }
        } catch (Exception exception) {
            GLog.e(TAG, exception.getLocalizedMessage(), exception);
        }

        return wrapResponse;
    }

    /**
     * Empties the cookie store in place; the client keeps using the same store object afterwards.
     */
    @Override
    public void clearCookie() {
        if (null != mCookieStorage) {
            mCookieStorage.removeAll();
        }
    }
}
