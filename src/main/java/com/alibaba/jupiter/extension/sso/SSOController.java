/*
 * Sends two requests through the IZWHttpService found in ServiceManager and reports each outcome
 * through the caller's callback. ssoLogin checks a URL against one ConfigItem and yields a
 * redirect URL. fetchSsoConfig returns the raw configuration response for the caller to unpack.
 * Both subscribe on the RxJava io scheduler, parse the string result with fastjson and turn parse
 * errors and transport errors into failure callbacks.
 */
package com.alibaba.jupiter.extension.sso;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.sso.api.SsoConfigApi;
import com.alibaba.jupiter.extension.sso.api.SsoLoginApi;
import com.alibaba.jupiter.extension.sso.bean.ConfigItem;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SSOController {
	
	/**
	 * Failure codes are 1102 when no HTTP service is registered, 1003 when the server's resultCode
	 * is 3, 1002 when the check returns authFlag false, and 1101 for every other server, parse or
	 * network failure.
	 */
	public void ssoLogin(String url, String backUrl, final ConfigItem config,final ISSOCallback callback) {
		IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());

		if (httpService == null) {
			callback.onFail(1102,"获取网络服务异常!");
			return;
		}

		SsoLoginApi checkApi = new SsoLoginApi(url, config, backUrl);
		httpService.execute(checkApi).subscribeOn(Schedulers.io()).subscribe(new Consumer<ZWResponse<?>>() {
			@Override
			public void accept(ZWResponse<?> zwResponse) throws Exception {
				try {
	            	JSONObject responseJSON = JSON.parseObject((String) zwResponse.getResult());
					// A null parse result, or a missing success or resultCode value, throws here
					// and ends in the catch block as 1101.
					if (responseJSON == null || !responseJSON.getBoolean("success") || responseJSON.getJSONObject("data") == null) {
						int resultCode = responseJSON.getInteger("resultCode");
						String errorMsg = responseJSON.getString("errorDetail");

						if(resultCode == 3) {
							callback.onFail(1003, errorMsg);
						} else {
							callback.onFail(1101, errorMsg);
						}
						
						return;
					}

					// Reaching this line means data is present; when authFlag is true,
					// data.redirectUrl goes to onSuccess.
					boolean authFlag = responseJSON.getJSONObject("data").getBoolean("authFlag");

					if(authFlag) {
						String authUrl = responseJSON.getJSONObject("data").getString("redirectUrl");
						callback.onSuccess(authUrl);
					} else {
						callback.onFail(1002, "账号校验失败，将走到授权验证逻辑。");
					}
				} catch (Exception e) {
					callback.onFail(1101,"网络错误！");
					e.printStackTrace();
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				callback.onFail(1101, "网络错误！");
				GLog.e("SSO", throwable.getMessage(), throwable);
			}
		});
	}


	/**
	 * Hands the whole parsed response to onSuccess only when success is true, and leaves unpacking
	 * its data array to the caller.
	 */
	public void fetchSsoConfig(final ISSOConfigCallback callback) {
		IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());

		if (httpService == null) {
			callback.onFailure(new RuntimeException("获取网络服务异常！"));
			return;
		}

		SsoConfigApi checkApi = new SsoConfigApi();
		httpService.execute(checkApi).subscribeOn(Schedulers.io()).subscribe(new Consumer<ZWResponse<?>>() {
			@Override
			public void accept(ZWResponse<?> zwResponse) throws Exception {
				try {
					JSONObject responseJSON = JSON.parseObject((String) zwResponse.getResult());
					if (responseJSON != null && responseJSON.getBoolean("success")) {
						callback.onSuccess(responseJSON);
					} else {
						callback.onFailure(new RuntimeException("网络请求错误！"));
					}
				} catch (Exception e) {
					callback.onFailure(e);
					e.printStackTrace();
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				callback.onFailure(throwable);
				GLog.e("SSO", throwable.getMessage(), throwable);
			}
		});
	}
}
