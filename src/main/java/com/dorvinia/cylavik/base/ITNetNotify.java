/*
 * Declares the four callbacks the app process receives over Binder and supplies both ends of each
 * call. The Stub, subclassed in the receiving process, unpacks each incoming transaction and calls
 * the matching abstract method. The Proxy, which asInterface returns for a binder from another
 * process, packs each call into a Parcel and waits for the reply. Both ends must agree on the
 * descriptor, on the transaction codes and on the order in which arguments are written and read.
 */
package com.dorvinia.cylavik.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract through which the network service (ITNetSvcStub) calls back the app process:
 * a push arrived (answers whether the app took it), the network state changed, the proxy check
 * ended, the link needs the app to sign in again. Written as the AIDL compiler writes a binder
 * interface, in the style of ITNetService beside it.
 */
public interface ITNetNotify extends IInterface {

    /**
     * Returns whether the app took the push. The answer travels back in the reply as an int, with
     * 1 for true.
     */
    boolean onPush(int taskId, int cmdId, byte[] data) throws RemoteException;

    void onNetState(int state, String msg) throws RemoteException;

    void proxyConnectFinish() throws RemoteException;

    void doAuth(boolean refresh) throws RemoteException;

    abstract class ITNetNotifyStub extends Binder implements ITNetNotify {
        /**
         * Both processes must use the same token. enforceInterface rejects any incoming Parcel
         * carrying a different one, and queryLocalInterface looks the local object up by it.
         */
        private static final String DESCRIPTOR = "com.dorvinia.cylavik.base.ITNetNotify";
        /**
         * Codes are numbered in declaration order from FIRST_CALL_TRANSACTION. Inserting or
         * reordering a method shifts the codes, so both sides must be built from the same
         * definition.
         */
        static final int TRANSACTION_onPush = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onNetState = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_proxyConnectFinish = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_doAuth = IBinder.FIRST_CALL_TRANSACTION + 3;

        public ITNetNotifyStub() {
            // Registers this object under DESCRIPTOR, so that queryLocalInterface on its own
            // binder returns it directly.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A stub living in this process is returned as is and called
         * directly. Any other binder is wrapped in a Proxy.
         */
        public static ITNetNotify asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ITNetNotify) {
                return (ITNetNotify) iin;
            }
            return new ITNetNotifyProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's query for the interface name; no token check is done
                // here.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onPush: {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order the proxy wrote them: taskId, then cmdId,
                    // then the byte array.
                    boolean taken = onPush(data.readInt(), data.readInt(), data.createByteArray());
                    reply.writeNoException();
                    // The boolean is sent as an int, and the proxy treats any nonzero value as
                    // true.
                    reply.writeInt(taken ? 1 : 0);
                    return true;
                }
                case TRANSACTION_onNetState:
                    data.enforceInterface(DESCRIPTOR);
                    onNetState(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_proxyConnectFinish:
                    data.enforceInterface(DESCRIPTOR);
                    proxyConnectFinish();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_doAuth:
                    data.enforceInterface(DESCRIPTOR);
                    doAuth(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                default:
                    // Any other code falls through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class ITNetNotifyProxy implements ITNetNotify {
            private final IBinder mRemote;

            ITNetNotifyProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean onPush(int taskId, int cmdId, byte[] bytes) throws RemoteException {
                // The parcels come from a pool and are recycled in finally, even when transact
                // throws. Flags 0 make the call synchronous, so the caller waits. readException
                // rethrows any exception the remote side recorded, before the result is read.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(taskId);
                    data.writeInt(cmdId);
                    // writeByteArray records the length before the bytes, and createByteArray on
                    // the stub side reads that length back.
                    data.writeByteArray(bytes);
                    mRemote.transact(TRANSACTION_onPush, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onNetState(int state, String msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(state);
                    data.writeString(msg);
                    mRemote.transact(TRANSACTION_onNetState, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void proxyConnectFinish() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_proxyConnectFinish, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void doAuth(boolean refresh) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Sent as 1 or 0 to match the stub's check readInt() != 0.
                    data.writeInt(refresh ? 1 : 0);
                    mRemote.transact(TRANSACTION_doAuth, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
