/*
 * Delivers an int state to a listener across processes through its single call, fireState, sent as
 * transaction 1. INetworkEvent passes these listeners as binders and rewraps them with asInterface
 * here. A listener from another process is therefore reached through a NetworkChangeProxy, while
 * one in the serving process is called directly. The Stub reads the int back and calls the
 * subclass's fireState.
 */
package com.dorvinia.cylavik.base.services.coreservices;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public interface IOnNetworkChange extends IInterface {
    void fireState(int state) throws RemoteException;

    public static abstract class Stub extends Binder implements IOnNetworkChange {
        private static final String DESCRIPTOR = "com.dorvinia.cylavik.base.services.coreservices.IOnNetworkChange";

        private static class NetworkChangeProxy implements IOnNetworkChange {
            /**
             * Fallback read through Stub.getDefaultImpl; it is consulted only when transact
             * returns false.
             */
            public static IOnNetworkChange sDefaultImpl;
            private IBinder mRemote;

            NetworkChangeProxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void fireState(int state) throws RemoteException {
                MethodTracer.i(72935);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(state);
                    // Two-way call with flags 0: the caller blocks until the listener's process
                    // replies, and any exception written there comes back through readException.
                    if (this.mRemote.transact(1, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().fireState(state);
                    }
                } finally {
                    // Both Parcels are recycled in finally, so a thrown RemoteException still
                    // returns them to the pool.
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(72935);
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOnNetworkChange asInterface(IBinder obj) {
            MethodTracer.i(73052);
            if (obj == null) {
                MethodTracer.o(73052);
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A null iin means the binder belongs to another process, so a new proxy is created on
            // every call rather than cached.
            if (iin == null || !(iin instanceof IOnNetworkChange)) {
                IOnNetworkChange proxy = new NetworkChangeProxy(obj);
                MethodTracer.o(73052);
                return proxy;
            }
            IOnNetworkChange iOnNetworkChange = (IOnNetworkChange) iin;
            MethodTracer.o(73052);
            return iOnNetworkChange;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            MethodTracer.i(73053);
            String descriptor = DESCRIPTOR;
            if (code == 1) {
                data.enforceInterface(descriptor);
                // Reads the one int the proxy wrote after the token.
                fireState(data.readInt());
                reply.writeNoException();
                MethodTracer.o(73053);
                return true;
            } else if (code != 1598968902) {
                boolean onTransact = super.onTransact(code, data, reply, flags);
                MethodTracer.o(73053);
                return onTransact;
            } else {
                // interface transaction: answer with the descriptor
                reply.writeString(descriptor);
                MethodTracer.o(73053);
                return true;
            }
        }

        public static IOnNetworkChange getDefaultImpl() {
            return NetworkChangeProxy.sDefaultImpl;
        }
    }

    /**
     * No-op listener; asBinder returns null, so passing it to INetworkEvent.registInterface
     * through the Proxy sends a null binder.
     */
    class Default implements IOnNetworkChange {
        public IBinder asBinder() {
            return null;
        }

        public void fireState(int state) {
        }
    }
}
