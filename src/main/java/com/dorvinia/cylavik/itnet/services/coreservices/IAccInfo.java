/*
 * Defines a cross-process account-info interface (uid, session, cookie, reset) on Android Binder.
 * Callers get an implementation from Stub.asInterface. In the same process this is the local
 * object; otherwise it is a Proxy that writes each call into a Parcel and transacts it. On the
 * receiving side, Stub.onTransact reads the arguments back and calls the real implementation. The
 * Proxy and onTransact must agree on each method's transaction code (reset 1, setUid 2, setSession
 * 3, setCookie 4, getUid 5, getSession 6), on the descriptor string and on the order of reads and
 * writes.
 */
package com.dorvinia.cylavik.itnet.services.coreservices;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAccInfo extends IInterface {
    long getUid() throws RemoteException;

    void setUid(long uid) throws RemoteException;

    String getSession() throws RemoteException;

    void setSession(String session) throws RemoteException;

    void setCookie(byte[] cookie) throws RemoteException;

    void reset() throws RemoteException;

    abstract class Stub extends Binder implements IAccInfo {

        /**
         * Forwards every call to the remote binder. Each method obtains request and reply parcels
         * and recycles both in finally, even when transact or readException throws.
         */
        private static class Proxy implements IAccInfo {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public long getUid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token goes first so that enforceInterface on the receiving side can
                    // reject a parcel meant for another interface before any argument is read.
                    _data.writeInterfaceToken("com.dorvinia.cylavik.itnet.services.coreservices.IAccInfo");
                    mRemote.transact(5, _data, _reply, 0);
                    // readException rethrows any exception the remote side wrote, before the reply
                    // is read as a result.
                    _reply.readException();
                    long _result = _reply.readLong();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setUid(long uid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.dorvinia.cylavik.itnet.services.coreservices.IAccInfo");
                    _data.writeLong(uid);
                    mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getSession() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.dorvinia.cylavik.itnet.services.coreservices.IAccInfo");
                    mRemote.transact(6, _data, _reply, 0);
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setSession(String session) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.dorvinia.cylavik.itnet.services.coreservices.IAccInfo");
                    _data.writeString(session);
                    mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setCookie(byte[] cookie) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.dorvinia.cylavik.itnet.services.coreservices.IAccInfo");
                    // The byte array is written with writeByteArray, which pairs with
                    // createByteArray in onTransact, so a null array arrives as null.
                    _data.writeByteArray(cookie);
                    mRemote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reset() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.dorvinia.cylavik.itnet.services.coreservices.IAccInfo");
                    mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Returns null for a null binder. A binder that has a local IAccInfo registered under the
         * descriptor is returned directly, with no parceling. Any other binder is wrapped in a new
         * Proxy.
         */
        public static IAccInfo asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.dorvinia.cylavik.itnet.services.coreservices.IAccInfo");
            if (iin != null && (iin instanceof IAccInfo)) {
                return (IAccInfo) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 5 and 6 (the getters) and the descriptor query are handled in the outer
            // switch, and codes 1 to 4 in the inner default switch. Anything else falls through to
            // Binder.onTransact.
            switch (code) {
                case 5:
                    data.enforceInterface("com.dorvinia.cylavik.itnet.services.coreservices.IAccInfo");
                    long _result = getUid();
                    // The reply must start with the no-exception marker before the result, because
                    // the Proxy calls readException before readLong or readString.
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                case 6:
                    data.enforceInterface("com.dorvinia.cylavik.itnet.services.coreservices.IAccInfo");
                    String _result2 = getSession();
                    reply.writeNoException();
                    reply.writeString(_result2);
                    return true;
                // For this code no token is checked and no method runs; the reply carries only the
                // descriptor string.
                case 1598968902:
                    reply.writeString("com.dorvinia.cylavik.itnet.services.coreservices.IAccInfo");
                    return true;
                default:
                    switch (code) {
                        case 1:
                            data.enforceInterface("com.dorvinia.cylavik.itnet.services.coreservices.IAccInfo");
                            reset();
                            reply.writeNoException();
                            return true;
                        case 2:
                            data.enforceInterface("com.dorvinia.cylavik.itnet.services.coreservices.IAccInfo");
                            // The single long is read in the same position the Proxy's setUid
                            // wrote it, right after the interface token.
                            setUid(data.readLong());
                            reply.writeNoException();
                            return true;
                        case 3:
                            data.enforceInterface("com.dorvinia.cylavik.itnet.services.coreservices.IAccInfo");
                            setSession(data.readString());
                            reply.writeNoException();
                            return true;
                        case 4:
                            data.enforceInterface("com.dorvinia.cylavik.itnet.services.coreservices.IAccInfo");
                            setCookie(data.createByteArray());
                            reply.writeNoException();
                            return true;
                        default:
                            return super.onTransact(code, data, reply, flags);
                    }
            }
        }
    }
}
