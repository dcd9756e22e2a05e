/*
 * Implements IVerifyAPI for legal accounts by turning a face-verification business number into a
 * face login request. The identity and user ids given to the constructor are kept and placed into
 * the login body on each call. verifyByFace sends LegalLoginApi, subscribing on an IO thread and
 * observing on the main thread, and it parses the reply text into a JSONObject on success.
 */
package com.alibaba.jupiter.extension.sso.legal.api;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.login.IVerifyAPI;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LegalVerifyApi implements IVerifyAPI {

    private String identityId;
    private String userId;

    public LegalVerifyApi(String identityId, String userId) {
        this.identityId = identityId;
        this.userId = userId;
    }

    @Override
    public void verifyByFace(String s, IVerifyAPICallback iVerifyAPICallback) {
        Map<String, Object> loginParams = new HashMap<>();
        loginParams.put("loginType", "face");
        loginParams.put("identifier", identityId);

        Map<String, Object> credential=new HashMap<>();
        credential.put("bizNo", s);
        // The credential carries its own loginType, the string "1", separate from the outer "face"
        // value.
        credential.put("loginType", "1");
        credential.put("userId", userId);
        loginParams.put("credential", credential);
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        httpService.execute(new LegalLoginApi(loginParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ZWResponse<?>>() {
                    @Override
                    public void accept(ZWResponse<?> response) throws Exception {
                        // The result is treated as JSON text: it is cast to String and parsed with
                        // fastjson before it reaches the callback.
                        String result = (String) response.getResult();
                        JSONObject resultJson = (JSONObject) JSONObject.parse(result);
                        iVerifyAPICallback.onSuccess(resultJson);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The full stack trace is logged before the callback is called, so the
                        // failure is recorded whatever the callback does with it.
                        GLog.e("LegalVerifyApi", Log.getStackTraceString(throwable));
                        // The localized message fills both of the first two arguments, and the
                        // third argument is null.
                        iVerifyAPICallback.onFail(throwable.getLocalizedMessage(), throwable.getLocalizedMessage(), null);
                    }
                });
    }

    @Override
    public void verifyByAccount(String s, String s1, IVerifyAPICallback iVerifyAPICallback) {

    }
}
