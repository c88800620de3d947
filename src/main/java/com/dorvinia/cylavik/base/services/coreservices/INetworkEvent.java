/*
 * Moves each INetworkEvent call across processes as a Parcel. The Proxy writes the token and any
 * listener binder, a shared helper runs transact and checks for a remote exception, and
 * Stub.onTransact reads codes 1 to 5 back and invokes the subclass. Listeners cross as raw binders
 * and are rewrapped on the serving side with IOnNetworkChange.Stub.asInterface, so the server
 * receives an IOnNetworkChange it can call fireState on. Unlike AccInfoProxy, this Proxy has no
 * default-implementation fallback and parses the reply whatever transact returns.
 */
package com.dorvinia.cylavik.base.services.coreservices;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Binder interface to a network service: state query, restore time, kill, and registering or
 * unregistering IOnNetworkChange listeners: the server Stub, and asInterface with its Proxy for
 * the client side (same transaction codes).
 */
public interface INetworkEvent extends IInterface {
    int getState() throws RemoteException;

    long getServiceRestoreTime() throws RemoteException;

    void kill() throws RemoteException;

    void registInterface(IOnNetworkChange listener) throws RemoteException;

    void unregistInterface(IOnNetworkChange listener) throws RemoteException;

    public static abstract class Stub extends Binder implements INetworkEvent {
        private static final String DESCRIPTOR = "com.dorvinia.cylavik.base.services.coreservices.INetworkEvent";

        /**
         * Registers this object under DESCRIPTOR, which is what lets asInterface hand same-process
         * callers the object itself.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        /** The local Stub itself in its own process, else a Proxy over the binder; null for null. */
        public static INetworkEvent asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof INetworkEvent) {
                return (INetworkEvent) iin;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements INetworkEvent {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Ownership rule: data is always recycled here, and the reply is returned for the
             * caller to read and recycle exactly once. If transact or readException throws, the
             * reply is recycled here before rethrowing. Callers therefore must not touch data
             * after passing it in.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    // Rethrows the exception the server serialized, if any; on success, the read
                    // position is left at the first result value.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            /**
             * Fresh Parcel holding only the interface token; the caller appends any arguments
             * before passing it to call.
             */
            private Parcel request() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            public int getState() throws RemoteException {
                // Code 1; the int result is read after call has consumed the no-exception marker.
                Parcel reply = call(1, request());
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            public void registInterface(IOnNetworkChange listener) throws RemoteException {
                Parcel data = request();
                // A null listener is sent as a null binder, which the server's asInterface turns
                // back into null; otherwise the listener's binder travels.
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                // The reply carries no value, so it is recycled as soon as call has checked it for
                // an exception.
                call(2, data).recycle();
            }

            public void kill() throws RemoteException {
                call(3, request()).recycle();
            }

            public void unregistInterface(IOnNetworkChange listener) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                call(4, data).recycle();
            }

            public long getServiceRestoreTime() throws RemoteException {
                // Code 5; the long is read after the marker, and the reply is recycled in finally
                // even if the read throws.
                Parcel reply = call(5, request());
                try {
                    return reply.readLong();
                } finally {
                    reply.recycle();
                }
            }
        }

        /**
         * Mirrors the Proxy's codes: 1 getState, 2 registInterface, 3 kill, 4 unregistInterface, 5
         * getServiceRestoreTime. Results are written after the no-exception marker, in the order
         * the Proxy reads them.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            MethodTracer.i(72297);
            String descriptor = DESCRIPTOR;
            // 1598968902 is the interface transaction: answer with the descriptor
            if (code != 1598968902) {
                switch (code) {
                    case 1:
                        data.enforceInterface(descriptor);
                        int _result = getState();
                        reply.writeNoException();
                        reply.writeInt(_result);
                        MethodTracer.o(72297);
                        return true;
                    case 2:
                        data.enforceInterface(descriptor);
                        // In the same process, asInterface returns the original listener; across
                        // processes, it returns a NetworkChangeProxy built anew on every call. A
                        // listener later passed to unregistInterface from another process
                        // therefore arrives as a different wrapper object than the one
                        // registInterface received.
                        registInterface(com.dorvinia.cylavik.base.services.coreservices.IOnNetworkChange.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        MethodTracer.o(72297);
                        return true;
                    case 3:
                        data.enforceInterface(descriptor);
                        kill();
                        reply.writeNoException();
                        MethodTracer.o(72297);
                        return true;
                    case 4:
                        data.enforceInterface(descriptor);
                        unregistInterface(com.dorvinia.cylavik.base.services.coreservices.IOnNetworkChange.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        MethodTracer.o(72297);
                        return true;
                    case 5:
                        data.enforceInterface(descriptor);
                        long _result2 = getServiceRestoreTime();
                        reply.writeNoException();
                        reply.writeLong(_result2);
                        MethodTracer.o(72297);
                        return true;
                    default:
                        boolean onTransact = super.onTransact(code, data, reply, flags);
                        MethodTracer.o(72297);
                        return onTransact;
                }
            } else {
                reply.writeString(descriptor);
                MethodTracer.o(72297);
                return true;
            }
        }
    }

    /**
     * No-op implementation: both getters return 0, and asBinder returns null.
     */
    class Default implements INetworkEvent {
        public IBinder asBinder() {
            return null;
        }

        public long getServiceRestoreTime() {
            return 0L;
        }

        public int getState() {
            return 0;
        }

        public void kill() {
        }

        public void registInterface(IOnNetworkChange listener) {
        }

        public void unregistInterface(IOnNetworkChange listener) {
        }
    }
}
