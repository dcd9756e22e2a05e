/*
 * Hand-written Binder interface following the AIDL pattern. On the serving side, Stub.onTransact
 * reads each incoming Parcel, checks the interface token and calls the subclass's ping or
 * queryBinder. On the calling side, BinderProxy writes the token and arguments, transacts and
 * reads the reply. asInterface chooses between the two, returning the Stub itself when it lives in
 * the caller's process. Both sides must agree on DESCRIPTOR, the transaction codes and the order
 * of Parcel reads and writes.
 */
package com.alibaba.analytics;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * BinderPool使用的AIDL接口：ping用于探测服务端，queryBinder按标识查询对应的Binder。
 */
public interface IBinderPoolAidlInterface extends IInterface {
    void ping() throws RemoteException;

    IBinder queryBinder(String binderFlag) throws RemoteException;

    abstract class Stub extends Binder implements IBinderPoolAidlInterface {
        /**
         * FIRST_CALL_TRANSACTION is 1, so ping is code 1 and queryBinder is code 2; the proxy
         * sends these same constants.
         */
        static final int TRANSACTION_ping = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_queryBinder = IBinder.FIRST_CALL_TRANSACTION + 1;

        /**
         * The proxy writes this string as the interface token, onTransact checks it, and it is the
         * reply to a descriptor query.
         */
        private static final String DESCRIPTOR = "com.alibaba.analytics.IBinderPoolAidlInterface";

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface finds it and
            // in-process callers skip Parcel marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IBinderPoolAidlInterface asInterface(IBinder iBinder) {
            // A null binder gives a null interface rather than a proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface localServerInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localServerInterface != null && localServerInterface instanceof IBinderPoolAidlInterface) {
                return (IBinderPoolAidlInterface) localServerInterface;
            } else {
                // With no local object under DESCRIPTOR the binder is remote, so calls are
                // marshalled through BinderProxy.
                return new BinderProxy(iBinder);
            }
        }

        /**
         * onTransact来实现客户端的请求逻辑,客户端调用服务端的方法时，会调用这个方法
         *
         * @param code  客户端请求方法的标识
         * @param data  客户端传来的copy数据
         * @param reply 服务端返回的数据
         * @param flags 行为标志（是个bit mask位掩码，如果是0代表普通RPC，可以通过FLAG_ONEWAY标志来设置为oneway）
         * @return 是否处理了该请求
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query without checking a token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_ping: {
                    // enforceInterface throws a SecurityException when the caller's token is not
                    // DESCRIPTOR, so a mismatched client never reaches ping.
                    data.enforceInterface(DESCRIPTOR);
                    ping();
                    // The no-exception status goes first so that the proxy's readException passes
                    // before it reads any result.
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_queryBinder: {
                    data.enforceInterface(DESCRIPTOR);
                    String arg0 = data.readString();
                    IBinder b = queryBinder(arg0);
                    reply.writeNoException();
                    // A null binder is written as such and comes back as null from
                    // readStrongBinder on the proxy.
                    reply.writeStrongBinder(b);
                    return true;
                }

                default:
                    break;
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * asInterface返回的远程代理，通过transact把调用转发给服务端。
         */
        private static class BinderProxy implements IBinderPoolAidlInterface {
            private IBinder mRemote;

            BinderProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void ping() throws RemoteException {
                // Both Parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel queryData = Parcel.obtain();
                Parcel replyData = Parcel.obtain();

                try {
                    queryData.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes a blocking two-way call that waits for the reply.
                    mRemote.transact(Stub.TRANSACTION_ping, queryData, replyData, 0);
                    // Rethrows an exception that the serving side recorded in the reply.
                    replyData.readException();
                } finally {
                    replyData.recycle();
                    queryData.recycle();
                }
            }

            @Override
            public IBinder queryBinder(String binderFlag) throws RemoteException {
                Parcel queryData = Parcel.obtain();
                Parcel replyData = Parcel.obtain();

                try {
                    queryData.writeInterfaceToken(DESCRIPTOR);
                    queryData.writeString(binderFlag);
                    mRemote.transact(Stub.TRANSACTION_queryBinder, queryData, replyData, 0);
                    replyData.readException();
                    // Must come after readException to match the server's write order of status,
                    // then binder.
                    return replyData.readStrongBinder();
                } finally {
                    replyData.recycle();
                    queryData.recycle();
                }
            }
        }
    }
}
