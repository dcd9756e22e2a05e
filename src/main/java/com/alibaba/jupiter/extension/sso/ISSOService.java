/*
 * Contract for a URL-interception service: it is set up with a Context, decides which URLs to
 * intercept, runs the login exchange, starts account authorisation in three overloads and accepts
 * an account provider.
 */
package com.alibaba.jupiter.extension.sso;

import android.content.Context;

public interface ISSOService {
	
	void init(Context context);
	
	Context getContext();
	
	boolean shouldIntercept(String url);
	
	void ssoLogin(String url,String backUrl, ISSOCallback callback);

	void accountAuth(String idCard, String userName, IAuthCallback callback);

	void accountAuth(String idCard, String userName, String bizPublicKey, IAuthCallback callback);

	void accountAuth(String idCard, String userName, int accountType, String bizPublicKey, IAuthCallback callback);
	
	void registerAccountProvider(ISSOAccountProvider provider);
}
