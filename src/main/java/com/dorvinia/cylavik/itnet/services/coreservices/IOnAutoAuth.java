/*
 * Defines a one-method Binder callback, doAuth, that carries an IReqResp together with two ints.
 * The Proxy writes the request's binder and then type and cmdId under code 1; Stub.onTransact
 * reads them back in that order and calls the local implementation.
 */
package com.dorvinia.cylavik.itnet.services.coreservices;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import com.dorvinia.cylavik.base.services.coreservices.IReqResp;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOnAutoAuth extends IInterface {
    void doAuth(IReqResp reqResp, int type, int cmdId) throws RemoteException;

    abstract class Stub extends Binder implements IOnAutoAuth {

        private static class Proxy implements IOnAutoAuth {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * A null iResp is sent as a null binder, so the receiving side's
             * IReqResp.Stub.asInterface gets null.
             */
            @Override
            public void doAuth(IReqResp iResp, int type, int cmdId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder iBinder = null;
                try {
                    _data.writeInterfaceToken("com.dorvinia.cylavik.itnet.services.coreservices.IOnAutoAuth");
                    if (iResp != null) {
                        iBinder = iResp.asBinder();
                    }
                    // Write order is the binder, then type, then cmdId. onTransact must read in
                    // exactly this order.
                    _data.writeStrongBinder(iBinder);
                    _data.writeInt(type);
                    _data.writeInt(cmdId);
                    mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static IOnAutoAuth asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.dorvinia.cylavik.itnet.services.coreservices.IOnAutoAuth");
            if (iin != null && (iin instanceof IOnAutoAuth)) {
                return (IOnAutoAuth) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface("com.dorvinia.cylavik.itnet.services.coreservices.IOnAutoAuth");
                // Java evaluates arguments left to right, so the first readInt yields type and the
                // second cmdId, matching the Proxy's write order.
                doAuth(IReqResp.Stub.asInterface(data.readStrongBinder()), data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString("com.dorvinia.cylavik.itnet.services.coreservices.IOnAutoAuth");
                return true;
            }
        }
    }
}
