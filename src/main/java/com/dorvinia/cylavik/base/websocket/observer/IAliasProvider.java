/*
 * Lets one process ask another for a list of alias strings over Binder. The serving process
 * subclasses IAliasProviderStub and implements getAilas. onTransact then calls it and writes the
 * list into the reply. A caller turns an IBinder into an IAliasProvider with asInterface: it
 * returns the local object when the binder lives in the same process, otherwise it wraps the
 * binder in AliasProviderProxy. Both sides must agree on DESCRIPTOR and TRANSACTION_getAilas, or
 * the call fails at enforceInterface or falls through to the default case.
 */
package com.dorvinia.cylavik.base.websocket.observer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder contract through which another process hands the network service its current aliases
 * (the member keeps its name, getAilas, as the callers spell it). Written as the AIDL compiler
 * writes a binder interface, in the style of ITopicsProvider beside it.
 */
public interface IAliasProvider extends IInterface {

    List<String> getAilas() throws RemoteException;

    abstract class IAliasProviderStub extends Binder implements IAliasProvider {
        private static final String DESCRIPTOR = "com.dorvinia.cylavik.base.websocket.observer.IAliasProvider";
        static final int TRANSACTION_getAilas = IBinder.FIRST_CALL_TRANSACTION;

        public IAliasProviderStub() {
            // Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface find
            // this object, so same-process callers skip parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static IAliasProvider asInterface(IBinder obj) {
            // A null binder gives a null interface rather than a proxy.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IAliasProvider) {
                return (IAliasProvider) iin;
            }
            // A binder from another process has no local interface, so every call goes through
            // Parcels.
            return new AliasProviderProxy(obj);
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
                case TRANSACTION_getAilas:
                    // Checks the token the proxy wrote with writeInterfaceToken; a caller with a
                    // different descriptor gets a SecurityException instead of a result.
                    data.enforceInterface(DESCRIPTOR);
                    List<String> result = getAilas();
                    // The no-exception header must come before the list, because the proxy's
                    // readException reads it first.
                    reply.writeNoException();
                    reply.writeStringList(result);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class AliasProviderProxy implements IAliasProvider {
            private final IBinder mRemote;

            AliasProviderProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public List<String> getAilas() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getAilas, data, reply, 0);
                    reply.readException();
                    return reply.createStringArrayList();
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
