/*
 * Starts the mini-app host screen for an app record, choosing between two Jupiter activities. With
 * the start param enableMultiProcess equal to "YES", the Lite activity is launched, and an IPC
 * message service is started and bound. Its binder is then registered under the app's start token,
 * and the registration is dropped on disconnect. Otherwise the Main activity is launched.
 * Fragments always use JupiterBaseFragment.Main, and prepare controllers are MainPrepareController
 * except for one app id.
 */
package com.alibaba.ariver.proxy;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.fragment.app.Fragment;

import com.ali.zw.jupiter.ipc.IpcMsgClientService;
import com.ali.zw.jupiter.page.JupiterBaseActivity;
import com.ali.zw.jupiter.page.JupiterBaseFragment;
import com.ali.zw.jupiter.page.MainPrepareController;
import com.alibaba.ariver.integration.ipc.server.RVAppRecord;
import com.alibaba.ariver.integration.proxy.RVClientStarter;
import com.alibaba.ariver.kernel.api.IIpcChannel;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.ipc.IpcChannelManager;
import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareController;

public class NebulaStartClientProxy implements RVClientStarter {
    private static final String TAG="AriverInt:StartClientProxy";

    @Override
    public Class<? extends Activity> startClient(final Context from, final RVAppRecord appRecord, final Intent intent) {
        Class<?> targetPage;
        // Case-insensitive: "yes" or "Yes" also selects the multi-process path; a missing value
        // selects the Main path.
        if ("YES".equalsIgnoreCase(BundleUtils.getString(appRecord.getStartParams(),"enableMultiProcess"))){
            //开启了多进程支持
            targetPage= (Class<? extends Activity>) JupiterBaseActivity.Lite.class;
            intent.setClass(from, JupiterBaseActivity.Lite.class);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK;
            // setFlags replaces any flags already on the intent.
            if (!(from instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Unlike the Main path below, this launch is not wrapped in try/catch, so a failure
            // here propagates to the caller.
            from.startActivity(intent);
            Intent msgService = new Intent();
            msgService.setClass(from, IpcMsgClientService.class);
            // Started as well as bound, so the service can outlive this binding.
            from.startService(msgService);
            from.bindService(msgService, new ServiceConnection() {
                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                RVLogger.d(TAG,"onServiceConnected " + componentName);
                // The start token keys the channel, matching the unregister call on disconnect.
                IpcChannelManager.getInstance().registerClientChannel(appRecord.getStartToken(), IIpcChannel.Stub.asInterface(iBinder));
                }

                public void onServiceDisconnected(ComponentName componentName) {
                RVLogger.d(TAG,"onServiceDisconnected " + componentName);
                IpcChannelManager.getInstance().unRegisterClientChannel(appRecord.getStartToken());
                }
            }, 0);
        }else {
            targetPage=(Class<? extends Activity>) JupiterBaseActivity.Main.class;
            intent.setClass(from, JupiterBaseActivity.Main.class);
            if (!(from instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // A launch failure is only printed; the Main class is still returned.
            try{
                from.startActivity(intent);
            }catch(Throwable e){
                e.printStackTrace();
            }
        }

        // Returns the class that was chosen, whether or not the launch succeeded.
        return (Class<? extends Activity>) targetPage;
    }

    @Override
    public Fragment createFragment(final Context from, final RVAppRecord appRecord, final Bundle bundle) {
        // The app record and context settings do not affect the fragment class; the bundle becomes
        // its arguments.
        return Fragment.instantiate(from, JupiterBaseFragment.Main.class.getName(), bundle);
    }

    @Override
    public PrepareController createPrepareController(final PrepareContext prepareContext, final PrepareCallback callback) {
        // This app id gets no prepare controller; every other id gets a MainPrepareController.
        if ("20000067".equals(prepareContext.getAppId())){
            return null;
        }
        return new MainPrepareController(prepareContext, callback);
    }


}
