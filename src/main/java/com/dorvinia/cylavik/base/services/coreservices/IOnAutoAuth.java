/*
 * Carries one callback, doAuth, which takes an IReqResp and two ints, across a Binder boundary.
 * asInterface returns the local Stub or an AutoAuthProxy. The proxy sends transaction 1 carrying
 * the IReqResp as a binder, followed by flag and respCode. Stub.onTransact reads them back in that
 * order and calls the subclass's doAuth.
 */
package com.dorvinia.cylavik.base.services.coreservices;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public interface IOnAutoAuth extends IInterface {
    void doAuth(IReqResp reqResp, int flag, int respCode) throws RemoteException;

    public static abstract class Stub extends Binder implements IOnAutoAuth {
        private static final String DESCRIPTOR = "com.dorvinia.cylavik.base.services.coreservices.IOnAutoAuth";

        private static class AutoAuthProxy implements IOnAutoAuth {
            /**
             * Fallback used only when transact returns false and this field is non-null; doAuth is
             * then run on it locally with the original arguments.
             */
            public static IOnAutoAuth sDefaultImpl;
            private IBinder mRemote;

            AutoAuthProxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void doAuth(IReqResp reqResp, int flag, int respCode) throws RemoteException {
                MethodTracer.i(72464);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A null reqResp travels as a null binder, which the server's
                    // IReqResp.Stub.asInterface turns back into null.
                    _data.writeStrongBinder(reqResp != null ? reqResp.asBinder() : null);
                    _data.writeInt(flag);
                    _data.writeInt(respCode);
                    // Flags 0 makes this a two-way call: the caller blocks until the server
                    // replies, and a server exception is rethrown by readException.
                    if (this.mRemote.transact(1, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().doAuth(reqResp, flag, respCode);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(72464);
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself for a same-process Stub, and otherwise
         * a new AutoAuthProxy on each call.
         */
        public static IOnAutoAuth asInterface(IBinder obj) {
            MethodTracer.i(72747);
            if (obj == null) {
                MethodTracer.o(72747);
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IOnAutoAuth)) {
                IOnAutoAuth proxy = new AutoAuthProxy(obj);
                MethodTracer.o(72747);
                return proxy;
            }
            IOnAutoAuth iOnAutoAuth = (IOnAutoAuth) iin;
            MethodTracer.o(72747);
            return iOnAutoAuth;
        }

        public static IOnAutoAuth getDefaultImpl() {
            return AutoAuthProxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            MethodTracer.i(72748);
            String descriptor = DESCRIPTOR;
            if (code == 1) {
                data.enforceInterface(descriptor);
                // Java evaluates arguments left to right, so the binder is read first, then flag,
                // then respCode, matching the proxy's write order; reordering either side would
                // swap the two ints.
                doAuth(com.dorvinia.cylavik.base.services.coreservices.IReqResp.Stub.asInterface(data.readStrongBinder()), data.readInt(), data.readInt());
                reply.writeNoException();
                MethodTracer.o(72748);
                return true;
            } else if (code != 1598968902) {
                boolean onTransact = super.onTransact(code, data, reply, flags);
                MethodTracer.o(72748);
                return onTransact;
            } else {
                // interface transaction: answer with the descriptor
                reply.writeString(descriptor);
                MethodTracer.o(72748);
                return true;
            }
        }
    }

    /**
     * No-op doAuth; asBinder returns null.
     */
    class Default implements IOnAutoAuth {
        public IBinder asBinder() {
            return null;
        }

        public void doAuth(IReqResp reqResp, int flag, int respCode) {
        }
    }
}
