/*
 * Defines a Binder interface with one call, onPush, which delivers a data string and an optional
 * Bundle of extras to an observer that may be in another process. asInterface returns the
 * same-process stub as it is, or a proxy that writes the token, the string, a null flag and the
 * Bundle before calling transact. The stub's onTransact reads these back in that order and calls
 * the subclass's onPush. It then writes the Bundle into the reply so the proxy can copy any
 * changes into the caller's extras. A process-wide fallback, set at most once, receives the call
 * when the remote side leaves it unhandled.
 */
package com.dorvinia.cylavik.base.websocket.observer;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

public interface PushObserverHandle extends IInterface {

    /**
     * Subclasses supply onPush; attachInterface in the constructor is what lets
     * queryLocalInterface find this object.
     */
    abstract class PushObserverHandleStub extends Binder implements PushObserverHandle {
        private static final String DESCRIPTOR = "com.dorvinia.cylavik.base.websocket.observer.PushObserverHandle";
        /**
         * Proxy and stub must agree on this code, or onTransact passes the call to Binder's
         * default handling.
         */
        static final int TRANSACTION_onPush = 1;


        public PushObserverHandleStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        public static PushObserverHandle asInterface(IBinder obj) {
            MethodTracer.i(22614);
            if (obj == null) {
                MethodTracer.o(22614);
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // A local object that is not a PushObserverHandle is treated as remote and wrapped
                // in a proxy.
                PushObserverHandle handle = (iin != null && iin instanceof PushObserverHandle)
                        ? (PushObserverHandle) iin
                        : new PushObserverHandleProxy(obj);
                MethodTracer.o(22614);
                return handle;
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            MethodTracer.i(22615);
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    boolean handled = true;
                    MethodTracer.o(22615);
                    return handled;
                case TRANSACTION_onPush:
                    // A token that does not match DESCRIPTOR stops the call here, before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    Bundle _arg1;
                    // Zero means the proxy sent no Bundle; any other value means one follows in
                    // the parcel.
                    if (data.readInt() != 0) {
                        _arg1 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }

                    // onPush may change _arg1, and the changed Bundle is what is sent back in the
                    // reply.
                    this.onPush(_arg0, _arg1);
                    reply.writeNoException();
                    if (_arg1 != null) {
                        reply.writeInt(1);
                        // Flag 1 marks the Bundle as a return value written into the reply.
                        _arg1.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    handled = true;
                    MethodTracer.o(22615);
                    return handled;
                default:
                    boolean superResult = super.onTransact(code, data, reply, flags);
                    MethodTracer.o(22615);
                    return superResult;
            }
        }

        private static class PushObserverHandleProxy implements PushObserverHandle {
            /**
             * Every proxy of this interface shares this fallback, which is assigned only through
             * setDefaultImpl.
             */
            public static PushObserverHandle sDefaultImpl;
            private IBinder mRemote;

            PushObserverHandleProxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void onPush(String data, Bundle extra) throws RemoteException {
                MethodTracer.i(7383);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The order of writes here (token, string, flag, Bundle) must match the reads
                    // in onTransact.
                    _data.writeString(data);
                    if (extra != null) {
                        _data.writeInt(1);
                        extra.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Only an unhandled transaction with a fallback set is rerouted; the fallback
                    // gets the same string and Bundle, and the reply is not read.
                    if (!this.mRemote.transact(TRANSACTION_onPush, _data, _reply, 0) && PushObserverHandleStub.getDefaultImpl() != null) {
                        PushObserverHandleStub.getDefaultImpl().onPush(data, extra);
                        return;
                    }

                    // readException comes first because the stub writes the no-exception marker
                    // before the Bundle flag.
                    _reply.readException();
                    // The stub sends the Bundle back only when it received one, so extra is
                    // non-null whenever this flag is set.
                    if (_reply.readInt() != 0) {
                        extra.readFromParcel(_reply);
                    }
                } finally {
                    // Recycling in finally returns both parcels on the fallback path and when an
                    // exception is thrown.
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(7383);
                }
            }
        }

        public static boolean setDefaultImpl(PushObserverHandle impl) {
            // The first non-null impl is kept; later calls, or a null argument, return false and
            // change nothing.
            if (PushObserverHandleStub.PushObserverHandleProxy.sDefaultImpl == null && impl != null) {
                PushObserverHandleStub.PushObserverHandleProxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static PushObserverHandle getDefaultImpl() {
            return PushObserverHandleStub.PushObserverHandleProxy.sDefaultImpl;
        }

    }

    void onPush(String data, Bundle extra) throws RemoteException;

    /**
     * A no-op observer whose asBinder returns null.
     */
    class PushObserverHandleDefaultImpl implements PushObserverHandle {

        public void onPush(String data, Bundle extra) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
