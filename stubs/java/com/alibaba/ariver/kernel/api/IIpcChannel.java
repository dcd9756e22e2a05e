// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.kernel.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** The channel to an app running in another process. */
public interface IIpcChannel extends IInterface {
    abstract class Stub extends Binder implements IIpcChannel {
        public static IIpcChannel asInterface(IBinder binder) {
            return binder instanceof IIpcChannel ? (IIpcChannel) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
