/*
 * Defines a Binder interface for a long uid, a session string and a cookie byte array, plus a
 * reset call. A caller passes an IBinder to asInterface. It gets back the Stub implementation
 * itself when the Stub lives in the same process; otherwise it gets an AccInfoProxy that packs
 * each call into a Parcel under a fixed transaction code. On the serving side, onTransact unpacks
 * the same codes and calls the methods that a Stub subclass supplies. Proxy and Stub must agree on
 * codes 1 to 6 and on the order of values inside each Parcel.
 */
package com.dorvinia.cylavik.base.services.coreservices;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public interface IAccInfo extends IInterface {

    long getUid() throws RemoteException;

    void reset() throws RemoteException;

    String getSession() throws RemoteException;

    void setUid(long uid) throws RemoteException;

    void setCookie(byte[] cookie) throws RemoteException;

    void setSession(String session) throws RemoteException;

    /**
     * Serving-side base class: a subclass implements the six IAccInfo methods, and Binder delivers
     * incoming transactions to onTransact, which dispatches to them.
     */
    public static abstract class Stub extends Binder implements IAccInfo {
        /**
         * Interface token written at the head of every request and checked by enforceInterface on
         * receipt; it is also the key the Stub registers under for queryLocalInterface, so both
         * ends must use the identical string.
         */
        private static final String DESCRIPTOR = "com.dorvinia.cylavik.base.services.coreservices.IAccInfo";

        /**
         * Client-side wrapper over a remote binder: each method obtains request and reply Parcels,
         * writes the token and any argument, and blocks in transact with flags 0 until the server
         * replies.
         */
        private static class AccInfoProxy implements IAccInfo {
            /**
             * Fallback read through Stub.getDefaultImpl; a call is redirected to it only when
             * transact returns false and this field is non-null.
             */
            public static IAccInfo sDefaultImpl;
            private IBinder mRemote;

            AccInfoProxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public long getUid() throws RemoteException {
                MethodTracer.i(71441);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IAccInfo.Stub.DESCRIPTOR);
                    // The reply is parsed unless transact returned false and a fallback exists;
                    // only in that case is getUid repeated on the fallback. Example: transact
                    // returns true, so readException and then readLong run; transact returns false
                    // with sDefaultImpl null, so the reply is still parsed.
                    if (mRemote.transact(5, _data, _reply, 0) || IAccInfo.Stub.getDefaultImpl() == null) {
                        // readException rethrows any exception the server wrote in place of the
                        // no-exception marker, so the long is read only after a success marker.
                        _reply.readException();
                        long _result = _reply.readLong();
                        return _result;
                    }
                    long _result2 = IAccInfo.Stub.getDefaultImpl().getUid();
                    return _result2;
                } finally {
                    // Both Parcels come from a pool and are recycled in finally, so an exception
                    // from transact or readException does not strand them; the long was already
                    // copied into a local before this runs.
                    _reply.recycle();
                    _data.recycle();
                    // Matches the MethodTracer.i with the same argument at entry, and finally
                    // makes it run on every exit, including thrown ones.
                    MethodTracer.o(71441);
                }
            }

            public void reset() throws RemoteException {
                MethodTracer.i(71437);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IAccInfo.Stub.DESCRIPTOR);
                    // Code 1 carries only the token and returns no value, so the reply is checked
                    // for an exception and nothing else.
                    if (mRemote.transact(1, _data, _reply, 0) || IAccInfo.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    IAccInfo.Stub.getDefaultImpl().reset();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(71437);
                }
            }

            public String getSession() throws RemoteException {
                MethodTracer.i(71442);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IAccInfo.Stub.DESCRIPTOR);
                    if (mRemote.transact(6, _data, _reply, 0) || IAccInfo.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        String _result = _reply.readString();
                        return _result;
                    }
                    String _result2 = IAccInfo.Stub.getDefaultImpl().getSession();
                    return _result2;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(71442);
                }
            }

            public void setUid(long uid) throws RemoteException {
                MethodTracer.i(71438);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IAccInfo.Stub.DESCRIPTOR);
                    // Written after the token and before transact; onTransact case 2 reads it back
                    // with readLong from the same position.
                    _data.writeLong(uid);
                    if (mRemote.transact(2, _data, _reply, 0) || IAccInfo.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    IAccInfo.Stub.getDefaultImpl().setUid(uid);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(71438);
                }
            }

            public void setCookie(byte[] cookie) throws RemoteException {
                MethodTracer.i(71440);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IAccInfo.Stub.DESCRIPTOR);
                    // writeByteArray records the length before the bytes, and a null array travels
                    // as null; the receiver's createByteArray builds its own array from the
                    // Parcel.
                    _data.writeByteArray(cookie);
                    if (mRemote.transact(4, _data, _reply, 0) || IAccInfo.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    IAccInfo.Stub.getDefaultImpl().setCookie(cookie);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(71440);
                }
            }

            public void setSession(String session) throws RemoteException {
                MethodTracer.i(71439);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IAccInfo.Stub.DESCRIPTOR);
                    // A null session is written as a null string and arrives as null from
                    // readString in case 3.
                    _data.writeString(session);
                    if (mRemote.transact(3, _data, _reply, 0) || IAccInfo.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }
                    IAccInfo.Stub.getDefaultImpl().setSession(session);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(71439);
                }
            }
        }

        /**
         * attachInterface registers this object under DESCRIPTOR, so queryLocalInterface returns
         * the object itself; without it asInterface would wrap same-process callers in a proxy as
         * well.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the Stub itself for a same-process Stub, and otherwise a
         * new AccInfoProxy; proxies are created on every call and not cached.
         */
        public static IAccInfo asInterface(IBinder obj) {
            MethodTracer.i(71835);
            if (obj == null) {
                MethodTracer.o(71835);
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IAccInfo)) {
                IAccInfo proxy = new AccInfoProxy(obj);
                MethodTracer.o(71835);
                return proxy;
            }
            IAccInfo iAccInfo = (IAccInfo) iin;
            MethodTracer.o(71835);
            return iAccInfo;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the token, reads arguments in the order the proxy wrote them, calls the
         * subclass method, then writes the no-exception marker before any result; unknown codes go
         * to Binder.onTransact. Example: setUid(42) arrives as code 2 with the token and the long
         * 42, so case 2 calls setUid(42) and replies with the marker only.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            MethodTracer.i(71837);
            String descriptor = DESCRIPTOR;
            // 1598968902 is the interface transaction: answer with the descriptor
            if (code != 1598968902) {
                switch (code) {
                    case 1:
                        data.enforceInterface(descriptor);
                        reset();
                        reply.writeNoException();
                        MethodTracer.o(71837);
                        return true;
                    case 2:
                        data.enforceInterface(descriptor);
                        setUid(data.readLong());
                        reply.writeNoException();
                        MethodTracer.o(71837);
                        return true;
                    case 3:
                        data.enforceInterface(descriptor);
                        setSession(data.readString());
                        reply.writeNoException();
                        MethodTracer.o(71837);
                        return true;
                    case 4:
                        data.enforceInterface(descriptor);
                        setCookie(data.createByteArray());
                        reply.writeNoException();
                        MethodTracer.o(71837);
                        return true;
                    case 5:
                        data.enforceInterface(descriptor);
                        long _result = getUid();
                        // The marker comes first and the value second, because the proxy's
                        // readException consumes the marker before readLong; swapping these lines
                        // would misalign the reply.
                        reply.writeNoException();
                        reply.writeLong(_result);
                        MethodTracer.o(71837);
                        return true;
                    case 6:
                        data.enforceInterface(descriptor);
                        String _result2 = getSession();
                        reply.writeNoException();
                        reply.writeString(_result2);
                        MethodTracer.o(71837);
                        return true;
                    default:
                        boolean onTransact = super.onTransact(code, data, reply, flags);
                        MethodTracer.o(71837);
                        return onTransact;
                }
            }
            reply.writeString(descriptor);
            MethodTracer.o(71837);
            return true;
        }

        /**
         * Returns the static fallback held on the proxy class, which may be null.
         */
        public static IAccInfo getDefaultImpl() {
            return AccInfoProxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: the getters return null or 0, the setters and reset do nothing, and
     * asBinder returns null.
     */
    class Default implements IAccInfo {
        public IBinder asBinder() {
            return null;
        }

        public String getSession() {
            return null;
        }

        public long getUid() {
            return 0L;
        }

        public void reset() {
        }

        public void setCookie(byte[] cookie) {
        }

        public void setSession(String session) {
        }

        public void setUid(long uid) {
        }
    }
}
