/*
 * Carries a connection status report, made of an app id and an optional Bundle, from one process
 * to another. The Proxy writes the id, a presence flag and the bundle into a Parcel, then
 * transacts synchronously. The Stub reads these back in the same order and calls onConnStatus in
 * the receiving process.
 */
package com.dorvinia.cylavik.base.websocket.observer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Connection state of a push app, sent from the push service's process.
 * Binder interface in the form the AIDL compiler writes.
 */
public interface ConnStatusObserverHandle extends IInterface {

    void onConnStatus(String appId, Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements ConnStatusObserverHandle {
        private static final String DESCRIPTOR = "com.dorvinia.cylavik.base.websocket.observer.ConnStatusObserverHandle";
        /**
         * This is the only method, so it has the only code besides the framework's own.
         */
        static final int TRANSACTION_onConnStatus = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the stub itself when it lives in this process, and
         * otherwise a Proxy.
         */
        public static ConnStatusObserverHandle asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ConnStatusObserverHandle) {
                return (ConnStatusObserverHandle) iin;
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
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onConnStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    String _appId = data.readString();
                    // A leading int marks whether a bundle follows. A 0 means null was sent and
                    // nothing more is read; any other value means the bundle is rebuilt from the
                    // bytes that follow.
                    Bundle _bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    this.onConnStatus(_appId, _bundle);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ConnStatusObserverHandle {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onConnStatus(String appId, Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeString(appId);
                // The flag lets a null bundle cross the boundary, and the stub reads it first to
                // decide whether to unparcel. For example, a null bundle writes only the appId and
                // a 0.
                if (bundle != null) {
                    _data.writeInt(1);
                    bundle.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                mRemote.transact(TRANSACTION_onConnStatus, _data, _reply, 0);
                // Rethrows any exception the receiver wrote into the reply.
                _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}
