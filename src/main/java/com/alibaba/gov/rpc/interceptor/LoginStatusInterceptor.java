/*
 * Watches network responses for signs that the user is not logged in and starts the login flow
 * when it finds them. There are two paths. intercept, used as an OkHttp interceptor, checks the rs
 * header of each raw response. onResponse checks the rs entry of a ZWResponse's headers and,
 * failing that, an errorCode in its JSON body. In every case the response is passed on unchanged.
 * The login outcome is only logged, and the request is not retried.
 */
package com.alibaba.gov.rpc.interceptor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.login.ILoginCallback;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.network.intercept.EPNetworkInterceptor;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Response;

public class LoginStatusInterceptor implements EPNetworkInterceptor {

    private static final String TAG = LoginStatusInterceptor.class.getName();
    /**
     * An rs of "2000" counts as not logged in. HttpInvoker also sets this code when it gets no
     * response at all.
     */
    private static final String CODE_NOT_LOGIN = "2000";
    private static final String CODE_NO_GSID = "2401";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The request proceeds first so the check runs on the real response, which is then
        // returned whatever the header says.
        Response response = chain.proceed(chain.request());
        String rs = response.header("rs");
        if (CODE_NOT_LOGIN.equals(rs) || CODE_NO_GSID.equals(rs)) {
            GLog.i(TAG, "not login");
            ILoginService service = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
            // With no login service registered, the response simply passes through.
            if (null != service) {
                service.login(ApplicationAgent.getApplication().getApplicationContext(), new ILoginCallback() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        GLog.i(TAG, "login success");
                    }

                    @Override
                    public void onError(String code, String message) {
                        GLog.e(TAG, "login error");
                    }
                });
            }
        }

        return response;
    }

    @Override

    public void onRequest(ZWRequest zwRequest) {
        GLog.i(TAG, "onRequest");
    }

    @Override
    public void onResponse(ZWResponse zwResponse) {
        if (zwResponse != null) {
            Map headers = zwResponse.getHeaders();
            // Both rs codes lead to the same login call as in intercept. Only the source of the
            // header differs.
            if (CODE_NOT_LOGIN.equals(headers.get("rs")) || CODE_NO_GSID.equals(headers.get("rs"))) {
                GLog.i(TAG, "not login");

                ILoginService service = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
                if (null != service) {
                    service.login(ApplicationAgent.getApplication().getApplicationContext(), new ILoginCallback() {
                        @Override
                        public void onSuccess(UserInfo userInfo) {
                            GLog.i(TAG, "login success");
                        }

                        @Override
                        public void onError(String code, String message) {
                            GLog.e(TAG, "login error");
                        }
                    });
                }

            } else {
                // Parsing runs in a try block because a null result or a body that is not JSON
                // would throw. Those cases are swallowed so they never break response handling.
                try {
                    JSONObject jsonObject = JSON.parseObject(zwResponse.getResult().toString());
                    String errCode = jsonObject.getString("errorCode");
                    // fastjson's getString turns a numeric 401 into "401" too, so both forms
                    // trigger login.
                    if ("401".equals(errCode)) {
                        GLog.i(TAG, "not login1");
                        ILoginService service = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
                        if (null != service) {
                            service.login(ApplicationAgent.getApplication().getApplicationContext(), new ILoginCallback() {
                                @Override
                                public void onSuccess(UserInfo userInfo) {
                                    GLog.i(TAG, "login success");
                                }

                                @Override
                                public void onError(String code, String message) {
                                    GLog.e(TAG, "login error");
                                }
                            });
                        }
                    }
                } catch (Throwable e) {

                }
            }
        }
    }
}
