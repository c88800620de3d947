/*
 * Reports the outcome of an alias call across a binder: onSuccess with the app id, or onFail with
 * the app id, an error code and a message. asInterface gives the Stub itself in the same process
 * and a Proxy otherwise. Each Proxy method writes the interface token and its arguments, then
 * transacts under that method's code. The Stub's onTransact switches on the code, reads the
 * arguments in the same order and calls the implementation.
 */
package com.zentezo.component.itnet.push.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback for the result of an alias call: success, or failure with code and message.
 * Written as the AIDL compiler writes a binder interface.
 */
public interface ICallback extends IInterface {
    void onSuccess(String appId) throws RemoteException;

    void onFail(String appId, int errorCode, String errorMessage) throws RemoteException;

    abstract class Stub extends Binder implements ICallback {
        private static final String DESCRIPTOR = "com.zentezo.component.itnet.push.aidl.ICallback";
        /**
         * The two codes must differ and must be the same on both ends: onSuccess takes
         * FIRST_CALL_TRANSACTION and onFail the one after it.
         */
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onFail = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder from this process yields the attached Stub; any other
         * binder is wrapped in a Proxy.
         */
        public static ICallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICallback) {
                return (ICallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Unknown codes go to Binder's default handling. INTERFACE_TRANSACTION replies with the
         * descriptor.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSuccess:
                    // enforceInterface throws a SecurityException when the caller's token is not
                    // this descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    onSuccess(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFail: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the fields in the order the Proxy writes them: appId, errorCode,
                    // errorMessage. Reordering either side alone would read the int as a string.
                    String appId = data.readString();
                    int errorCode = data.readInt();
                    String errorMessage = data.readString();
                    onFail(appId, errorCode, errorMessage);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ICallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onSuccess(String appId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appId);
                    // Flags 0 make this a blocking call. readException rethrows whatever failure
                    // the receiving side wrote into the reply.
                    mRemote.transact(TRANSACTION_onSuccess, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFail(String appId, int errorCode, String errorMessage) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appId);
                    data.writeInt(errorCode);
                    data.writeString(errorMessage);
                    // Same as onSuccess: the call waits for the remote onFail, and the finally
                    // block returns both pooled parcels even if transact throws.
                    mRemote.transact(TRANSACTION_onFail, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
