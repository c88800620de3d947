/*
 * Carries the result of a named push operation across processes. onSuccess sends only the
 * operation name; onFail adds a code and a message. The Stub receives transactions and dispatches
 * them to the abstract methods. asInterface hands callers either that stub, when it lives in their
 * own process, or a Proxy that marshals each call into a Parcel and waits for the reply.
 */
package com.dorvinia.cylavik.base.websocket.observer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Outcome of one push operation (by name), sent from the push service's process.
 * Binder interface in the form the AIDL compiler writes.
 */
public interface CallbackHandle extends IInterface {

    void onSuccess(String operate) throws RemoteException;

    void onFail(String operate, int code, String msg) throws RemoteException;

    abstract class Stub extends Binder implements CallbackHandle {
        private static final String DESCRIPTOR = "com.dorvinia.cylavik.base.websocket.observer.CallbackHandle";
        /**
         * onSuccess takes the first call code and onFail the next one. Both sides must agree on
         * these numbers.
         */
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onFail = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Callers should go through here rather than casting a binder. A null binder yields null,
         * a local stub comes back unwrapped, and any other binder is wrapped in a Proxy.
         */
        public static CallbackHandle asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof CallbackHandle) {
                return (CallbackHandle) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Lets the framework ask which interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    String _operate = data.readString();
                    this.onSuccess(_operate);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFail: {
                    // The values are read in the order operate, code, msg, mirroring the proxy's
                    // writes. Any other order would misread the parcel.
                    data.enforceInterface(DESCRIPTOR);
                    String _operate = data.readString();
                    int _code = data.readInt();
                    String _msg = data.readString();
                    this.onFail(_operate, _code, _msg);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements CallbackHandle {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onSuccess(String operate) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeString(operate);
                // Flags 0 make the call blocking. readException rethrows, on the caller's side,
                // any exception the receiver reported.
                mRemote.transact(TRANSACTION_onSuccess, _data, _reply, 0);
                _reply.readException();
                } finally {
                    // Recycled in finally, so the pooled parcels go back to the pool even when
                    // transact throws a RemoteException.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFail(String operate, int code, String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeString(operate);
                _data.writeInt(code);
                _data.writeString(msg);
                mRemote.transact(TRANSACTION_onFail, _data, _reply, 0);
                _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}
