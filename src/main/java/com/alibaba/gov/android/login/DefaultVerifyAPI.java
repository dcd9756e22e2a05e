/*
 * Runs third-party identity checks, either by face or by account and password, through the HTTP
 * service from the service bus. Both methods run the request on the io scheduler and deliver the
 * result on the Android main thread. On success the response's result string is parsed as a
 * fastjson object and passed to onSuccess. On failure the throwable's localized message is passed
 * as both of the first two onFail arguments, with null as the third.
 */
package com.alibaba.gov.android.login;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.login.IVerifyAPI;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.login.api.ZWThirdVerifyByAccountPWApi;
import com.alibaba.gov.android.login.api.ZWThirdVerifyByFaceApi;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DefaultVerifyAPI implements IVerifyAPI {

   @Override
   public void verifyByFace(String bizNo, IVerifyAPICallback callback) {
      IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
      // subscribeOn moves the network call off the caller's thread. observeOn makes both callbacks
      // run on the main thread, so callers may touch views in them.
      httpService.execute(new ZWThirdVerifyByFaceApi(bizNo)).subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(response -> {
            callback.onSuccess((JSONObject) JSONObject.parse((String) response.getResult()));
         }, throwable -> {
            callback.onFail(throwable.getLocalizedMessage(), throwable.getLocalizedMessage(), null);
         });
   }

   @Override
   public void verifyByAccount(String account, String password, IVerifyAPICallback callback) {
      IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
      httpService.execute(new ZWThirdVerifyByAccountPWApi(account, password)).subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(response -> {
            callback.onSuccess((JSONObject) JSONObject.parse((String) response.getResult()));
         }, throwable -> {
            callback.onFail(throwable.getLocalizedMessage(), throwable.getLocalizedMessage(), null);
         });
   }
}
