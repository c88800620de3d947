/*
 * Declares the two weak-network callbacks and provides both ends that carry them over Binder. The
 * Proxy packs the arguments into a Parcel in a fixed order and waits on a synchronous transact.
 * The Stub reads the arguments back in that same order and calls the abstract method implemented
 * in the receiving process.
 */
package com.dorvinia.cylavik.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract through which the network service (ITNetSvcStub) tells the app process that
 * the network turned weak (or normal again) and when it left the weak state. Written as the AIDL
 * compiler writes a binder interface, in the style of ITNetService beside it.
 */
public interface ITWeakNetNotify extends IInterface {

    /**
     * Marshalled as int, int, long, int. The two flags are sent separately, so any combination of
     * them reaches the receiver.
     */
    void onWeakNetState(boolean isWeak, boolean isNormal, long duration, int score) throws RemoteException;

    void onExitWeakNetwork(int score, long duration) throws RemoteException;

    abstract class ITWeakNetNotifyStub extends Binder implements ITWeakNetNotify {
        /**
         * Both processes must use this same token. enforceInterface on the stub side rejects any
         * call that carries a different one.
         */
        private static final String DESCRIPTOR = "com.dorvinia.cylavik.base.ITWeakNetNotify";
        /**
         * Codes follow declaration order, so reordering the methods would make an older proxy
         * reach the wrong method.
         */
        static final int TRANSACTION_onWeakNetState = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onExitWeakNetwork = IBinder.FIRST_CALL_TRANSACTION + 1;

        public ITWeakNetNotifyStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITWeakNetNotify asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A stub in this process is found under its descriptor and used directly. A remote
            // binder gets a proxy instead.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ITWeakNetNotify) {
                return (ITWeakNetNotify) iin;
            }
            return new ITWeakNetNotifyProxy(obj);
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
                case TRANSACTION_onWeakNetState:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the reads match the proxy's
                    // writes: isWeak, isNormal, duration, score.
                    onWeakNetState(data.readInt() != 0, data.readInt() != 0, data.readLong(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onExitWeakNetwork:
                    data.enforceInterface(DESCRIPTOR);
                    // Here score comes before duration, the reverse of onWeakNetState's order. The
                    // proxy writes them in this same order.
                    onExitWeakNetwork(data.readInt(), data.readLong());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class ITWeakNetNotifyProxy implements ITWeakNetNotify {
            private final IBinder mRemote;

            ITWeakNetNotifyProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onWeakNetState(boolean isWeak, boolean isNormal, long duration, int score) throws RemoteException {
                // The parcels are pooled, so they are recycled in finally, even when transact or
                // readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(isWeak ? 1 : 0);
                    data.writeInt(isNormal ? 1 : 0);
                    data.writeLong(duration);
                    data.writeInt(score);
                    mRemote.transact(TRANSACTION_onWeakNetState, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onExitWeakNetwork(int score, long duration) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(score);
                    data.writeLong(duration);
                    mRemote.transact(TRANSACTION_onExitWeakNetwork, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
