/*
 * Sends the legal-account login requests (prepare, face-verify init, face-verify result and login)
 * and reduces each reply to a string or an error for the caller. Each public method looks up the
 * HTTP service from ServiceManager on every call, executes one request object and handles the
 * reply the same way: a non-null result becomes onSuccess(result.toString()), and anything else
 * becomes onError. No schedulers are set here, so the callback runs on whatever thread the
 * Observable returned by execute uses. The class holds no state, so one instance can serve any
 * number of calls.
 */
package com.alibaba.jupiter.extension.sso.legal;

import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.sso.legal.api.LegalFaceInitApi;
import com.alibaba.jupiter.extension.sso.legal.api.LegalFaceResultApi;
import com.alibaba.jupiter.extension.sso.legal.api.LegalLoginApi;
import com.alibaba.jupiter.extension.sso.legal.api.LegalPrepareApi;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class LegalController {

  /**
   * At most one of the two methods is called per request. The code is -1 for a null response or a
   * thrown error, and otherwise it is the server's response code.
   */
  public interface IResultCallback {
    void onSuccess(String result);
    void onError(int errorCode, String errMsg);
  }

  /**
   * Fixed message sent with onError whenever the reply has no usable text of its own.
   */
  private static final String REQUEST_ERROR_MSG = "系统繁忙";

  public void faceInit(Map<String, Object> params, IResultCallback callback) {
    IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
    // When the service is not registered, the method returns without calling the callback at all.
    if(httpService != null) {
      httpService.execute(new LegalFaceInitApi(params))
              .subscribe(new Consumer<ZWResponse<?>>() {
                @Override
                public void accept(ZWResponse<?> response) throws Exception {
                  // For example, a null response gives onError(-1, REQUEST_ERROR_MSG), while a
                  // response with no result and response code 500 gives onError(500,
                  // REQUEST_ERROR_MSG).
                  if(response == null) {
                    callback.onError(-1, REQUEST_ERROR_MSG);
                  } else if(response.getResult() != null) {
                    // toString is used instead of a cast, so a result that is not a String is
                    // still delivered as text.
                    String result = response.getResult().toString();
                    callback.onSuccess(result);
                  } else {
                    callback.onError(response.getResponseCode(), REQUEST_ERROR_MSG);
                  }
                }
              }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                  // The throwable's own message is passed through as it is, and getMessage can
                  // return null.
                  callback.onError(-1, throwable.getMessage());
                }
              });
    }
  }

  /**
   * Same handling as faceInit, but it sends LegalFaceResultApi.
   */
  public void faceResult(Map<String, Object> params, IResultCallback callback) {
    IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
    if(httpService != null) {
      httpService.execute(new LegalFaceResultApi(params))
              .subscribe(new Consumer<ZWResponse<?>>() {
                @Override
                public void accept(ZWResponse<?> response) throws Exception {
                  if(response == null) {
                    callback.onError(-1, REQUEST_ERROR_MSG);
                  } else if(response.getResult() != null) {
                    String result = response.getResult().toString();
                    callback.onSuccess(result);
                  } else {
                    callback.onError(response.getResponseCode(), REQUEST_ERROR_MSG);
                  }
                }
              }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                  callback.onError(-1, throwable.getMessage());
                }
              });

    }
  }

  /**
   * Same handling as faceInit, but it sends LegalPrepareApi.
   */
  public void loginPrepare(Map<String, Object> params, IResultCallback callback) {
    IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
    if(httpService != null) {
      httpService.execute(new LegalPrepareApi(params))
              .subscribe(new Consumer<ZWResponse<?>>() {
                @Override
                public void accept(ZWResponse<?> response) throws Exception {
                  if(response == null) {
                    callback.onError(-1, REQUEST_ERROR_MSG);
                  } else if(response.getResult() != null) {
                    String result = response.getResult().toString();
                    callback.onSuccess(result);
                  } else {
                    callback.onError(response.getResponseCode(), REQUEST_ERROR_MSG);
                  }
                }
              }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                  callback.onError(-1, throwable.getMessage());
                }
              });
    }
  }

  /**
   * Same flow as faceInit, posting to the login endpoint.
   */
  public void doLogin(Map<String, Object> params, IResultCallback callback) {
    IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
    if(httpService != null) {
      httpService.execute(new LegalLoginApi(params))
              .subscribe(new Consumer<ZWResponse<?>>() {
                @Override
                public void accept(ZWResponse<?> response) throws Exception {
                  if(response == null) {
                    callback.onError(-1, REQUEST_ERROR_MSG);
                  } else if(response.getResult() != null) {
                    String result = response.getResult().toString();
                    callback.onSuccess(result);
                  } else {
                    callback.onError(response.getResponseCode(), REQUEST_ERROR_MSG);
                  }
                }
              }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                  callback.onError(-1, throwable.getMessage());
                }
              });
    }
  }
}
