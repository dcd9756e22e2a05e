/*
 * Implements face and account verification by sending login requests through the registered HTTP
 * service. subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
 * delivers both consumers on the UI thread. The response text is parsed into a JSON object and
 * handed to the caller's callback. The values given to the constructor are fixed for the object's
 * life: the id card serves as the face login identifier, and the public key goes to both login
 * requests.
 */
package com.alibaba.jupiter.extension.provider;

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

public class MultiportVerifyAPI implements IVerifyAPI {
    private static final String TAG = "MultiportVerifyAPI";
    private String name;
    private String idCard;
    private String publicKey;

    public MultiportVerifyAPI(String name, String idCard, String publicKey) {
        this.name = name;
        this.idCard = idCard;
        this.publicKey = publicKey;
    }

    @Override
    public void verifyByFace(String bizNo, final IVerifyAPICallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance()
                .getService(IZWHttpService.class.getName());
        // The HTTP service is fetched on each call, and each call builds a new request object from
        // the current arguments and stored fields.
        httpService.execute(new ZWLoginByFaceApi(bizNo, idCard, publicKey))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ZWResponse<?>>() {
                    @Override
                    public void accept(ZWResponse<?> zwResponse) throws Exception {
                        // A failed cast or parse here throws inside the success consumer; RxJava 2
                        // then routes the exception to the error consumer below, so the caller
                        // gets onFail instead.
                        JSONObject object = (JSONObject) JSONObject.parse((String) zwResponse.getResult());
                        callback.onSuccess(object);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        GLog.e(TAG, Log.getStackTraceString(throwable));
                        // The stack trace is logged, and the localized message fills both the code
                        // and the message arguments, with null as the third.
                        callback.onFail(throwable.getLocalizedMessage(), throwable.getLocalizedMessage(), null);
                    }
                });

    }

    @Override
    public void verifyByAccount(String userName, String password, final IVerifyAPICallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance()
                .getService(IZWHttpService.class.getName());
        httpService.execute(new ZWLoginByAccountApi(userName, password, publicKey))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ZWResponse<?>>() {
                    @Override
                    public void accept(ZWResponse<?> zwResponse) throws Exception {
                        // String.valueOf accepts any result type, unlike the String cast used in
                        // verifyByFace.
                        JSONObject object = (JSONObject) JSONObject.parse(String.valueOf(zwResponse.getResult()));
                        callback.onSuccess(object);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The plain getMessage text fills both the code and the message; unlike
                        // the face path, nothing is logged here.
                        callback.onFail(throwable.getMessage(), throwable.getMessage(), null);
                    }
                });
    }
}
