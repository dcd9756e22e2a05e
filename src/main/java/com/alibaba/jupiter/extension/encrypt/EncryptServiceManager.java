/*
 * Fetches a server public key through the app's HTTP service and encrypts strings with it.
 * getPublicKey runs the request on an RxJava IO thread and reports back on the Android main thread
 * through a callback. getPublicKeySync blocks the caller and returns the key or null. Both parse
 * the response body as JSON, accept it only when its success flag is true, and take the key from
 * its data field. encrypt then takes that key string as its second argument.
 */
package com.alibaba.jupiter.extension.encrypt;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.login.IGetPublicKeyCallback;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.tool.Encrypt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class EncryptServiceManager implements IEncryptService {

    private static final String TAG = "EncryptServiceManager";

    @Override
    public void getPublicKey(IGetPublicKeyCallback callback) {
        // The HTTP service is looked up by interface name in the shared ServiceManager registry on
        // every call, and no key is cached between calls.
        IZWHttpService httpService = (IZWHttpService) ServiceManager
                .getInstance().getService(IZWHttpService.class.getName());

        httpService.execute(new ZWGetPublicKeyApi())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ZWResponse<?>>() {
                    @Override
                    public void accept(ZWResponse<?> response) throws Exception {
                        JSONObject jsonObject = (JSONObject) JSONObject.parse((String) response.getResult());
                        // The success flag is cast to Boolean, so it must be present as a JSON
                        // boolean for this check to run.
                        if (jsonObject != null && (Boolean) jsonObject.get("success")) {
                            String publicKey = jsonObject.getString("data");
                            // An empty or absent data string counts as failure, so onSuccess only
                            // ever receives a non-empty key.
                            if (!TextUtils.isEmpty(publicKey)) {
                                callback.onSuccess(publicKey);
                                return;
                            }
                        }
                        callback.onFail("get public key failed");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        GLog.e(TAG, Log.getStackTraceString(throwable));
                        callback.onFail(throwable.getLocalizedMessage());
                    }
                });

    }

    @Override
    public String getPublicKeySync() {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        ZWResponse<?> response = httpService.executeSync(new ZWGetPublicKeyApi());
        if (response != null) {
            JSONObject jsonObject = (JSONObject) JSONObject.parse((String) response.getResult());
            // Unlike the asynchronous path, data is not checked for emptiness here, so an empty
            // string can be returned; null means there was no response or the response was
            // unsuccessful.
            if (jsonObject != null && (Boolean) jsonObject.get("success")) {
                return jsonObject.getString("data");
            }
        }
        return null;
    }

    @Override
    public String encrypt(String data, String publicKey) throws Exception {
        return Encrypt.rsaEncrypt(data, publicKey);
    }
}
