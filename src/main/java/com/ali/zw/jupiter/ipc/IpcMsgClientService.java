package com.ali.zw.jupiter.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.ariver.kernel.api.IIpcChannel;

/**
 * The channel through which an app started in the container's own process reaches this one.
 */
public class IpcMsgClientService extends Service {
    private final IIpcChannel.Stub mChannel = new IIpcChannel.Stub() {
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mChannel;
    }
}
