/*
 * Reports login and logout results to the rest of the app. Each method sends an app-local
 * broadcast. A successful login also passes the current user info to the callback held in
 * GlobalHolder, and that user info comes from the user manager service on the service bus.
 */
package com.alibaba.gov.android.login;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.login.util.GlobalHolder;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class DefaultLoginResultHandler implements ILoginResultHandler {

   @Override
   public void loginSuccess() {
      // The broadcast is sent before the callback check. Listeners therefore hear of the login
      // even when no callback is registered or the user service is missing.
      Intent intent = new Intent("com.alibaba.gov.sdk.login.broadcast");
      LocalBroadcastManager.getInstance(ApplicationAgent.getApplication()).sendBroadcast(intent);
      if (GlobalHolder.sLoginCallback != null) {
         IUserManagerService akUserManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
         if (akUserManagerService != null) {
            GlobalHolder.sLoginCallback.onSuccess(akUserManagerService.getUserInfo());
         }
      }
   }

   @Override
   public void logoutSuccess() {
      Intent intent = new Intent("com.alibaba.gov.sdk.logout.broadcast");
      LocalBroadcastManager.getInstance(ApplicationAgent.getApplication()).sendBroadcast(intent);
   }

}
