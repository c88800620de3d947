/*
 * Carries alias results from one process to another over a binder, as a call of onAliasStatus with
 * an app id and an optional Bundle. A caller turns a raw IBinder into an IAliasObserver with
 * asInterface: in the same process that yields the Stub itself, otherwise a Proxy that writes the
 * arguments into a Parcel and transacts. On the receiving side the Stub's onTransact reads the
 * arguments back in the same order and calls the implementation. The descriptor string ties both
 * ends together and must be identical on each.
 */
package com.zentezo.component.itnet.push.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder observer of alias results (an AliasResult in a Bundle).
 * Written as the AIDL compiler writes a binder interface.
 */
public interface IAliasObserver extends IInterface {
    void onAliasStatus(String appId, Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IAliasObserver {
        private static final String DESCRIPTOR = "com.zentezo.component.itnet.push.aidl.IAliasObserver";
        static final int TRANSACTION_onAliasStatus = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. queryLocalInterface finds the object attached in the
         * constructor only when the binder lives in this process; a remote binder is wrapped in a
         * Proxy instead.
         */
        public static IAliasObserver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IAliasObserver) {
                return (IAliasObserver) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * INTERFACE_TRANSACTION answers with the descriptor so the caller can check which
         * interface it reached; unknown codes fall back to Binder's own handling.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onAliasStatus: {
                    // Throws a SecurityException when the token the Proxy wrote is not this
                    // descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    String appId = data.readString();
                    // A leading int says whether a Bundle follows, mirroring the Proxy's 1/0 flag:
                    // 0 gives null and any other value reads one.
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    onAliasStatus(appId, bundle);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IAliasObserver {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onAliasStatus(String appId, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appId);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make the call synchronous, so it blocks until the other side's
                    // onTransact returns, and readException rethrows a failure reported there.
                    // Both parcels return to the pool in the finally block even when transact
                    // throws.
                    mRemote.transact(TRANSACTION_onAliasStatus, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
