/*
 * Carries one connection's status report between processes over Android Binder: a connection id, a
 * state code, reason text, an error code, extra text and an IPv6 flag. asInterface turns an
 * IBinder into an IConnPoolMoniter. A binder registered in this process comes back as itself; any
 * other binder is wrapped in a proxy that writes the six arguments into a Parcel and sends
 * transaction 1. On the receiving side, the stub's onTransact reads the arguments back in the same
 * order and calls the subclass's notify. When the remote side does not handle the code, the proxy
 * uses a process-wide default that can be set once through setDefaultImpl.
 */
package com.dorvinia.cylavik.base.services.coreservices;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

public interface IConnPoolMoniter extends android.os.IInterface {
    public void notify(int connectionId, int stat, java.lang.String reason, int errCode, java.lang.String extInfo, boolean isIpv6) throws android.os.RemoteException;

    public static abstract class ConnPoolMoniterStub extends android.os.Binder implements com.dorvinia.cylavik.base.services.coreservices.IConnPoolMoniter {
        /**
         * The proxy writes this string as the interface token and onTransact checks it with
         * enforceInterface, so both sides must hold the identical string or the call is rejected
         * before notify runs.
         */
        private static final java.lang.String DESCRIPTOR = "com.dorvinia.cylavik.base.services.coreservices.IConnPoolMoniter";

        /**
         * The proxy's transact and the stub's switch must both use this code; changing it on one
         * side only sends calls to the default branch of onTransact.
         */
        static final int TRANSACTION_notify = 1;

        public ConnPoolMoniterStub() {
            // Registers this object under DESCRIPTOR, which is what lets queryLocalInterface in
            // asInterface hand back the object itself to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when queryLocalInterface finds one of
         * the right type, and otherwise a new proxy. Every exit passes the same number to
         * MethodTracer.o that was passed to MethodTracer.i.
         */
        public static com.dorvinia.cylavik.base.services.coreservices.IConnPoolMoniter asInterface(android.os.IBinder obj) {
            MethodTracer.i(25480);
            if (obj == null) {
                MethodTracer.o(25480);
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.dorvinia.cylavik.base.services.coreservices.IConnPoolMoniter))) {
                com.dorvinia.cylavik.base.services.coreservices.IConnPoolMoniter i = (com.dorvinia.cylavik.base.services.coreservices.IConnPoolMoniter) iin;
                MethodTracer.o(25480);
                return i;
            }

            com.dorvinia.cylavik.base.services.coreservices.IConnPoolMoniter i2 = new com.dorvinia.cylavik.base.services.coreservices.IConnPoolMoniter.ConnPoolMoniterStub.ConnPoolMoniterProxy(obj);
            MethodTracer.o(25480);
            return i2;
        }

        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Handles Binder's own descriptor query, decodes notify for code 1 and hands every other
         * code to Binder.onTransact, whose result becomes the boolean the caller's transact
         * returns.
         */
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            MethodTracer.i(25481);
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    MethodTracer.o(25481);
                    return true;
                }
                case TRANSACTION_notify: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    java.lang.String _arg2;
                    _arg2 = data.readString();
                    int _arg3;
                    _arg3 = data.readInt();
                    java.lang.String _arg4;
                    _arg4 = data.readString();
                    boolean _arg5;
                    // Booleans travel as ints, and any nonzero value reads as true; the proxy
                    // writes 1 or 0.
                    _arg5 = (0 != data.readInt());
                    this.notify(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    // Writes the no-error marker that the proxy's readException checks before the
                    // call counts as successful.
                    reply.writeNoException();
                    MethodTracer.o(25481);
                    return true;
                }
                default: {
                    boolean onTransact = super.onTransact(code, data, reply, flags);
                    MethodTracer.o(25481);
                    return onTransact;
                }
            }
        }

        private static class ConnPoolMoniterProxy implements com.dorvinia.cylavik.base.services.coreservices.IConnPoolMoniter {
            private android.os.IBinder mRemote;

            ConnPoolMoniterProxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Arguments are written in the order int, int, string, int, string, boolean-as-int,
             * which onTransact reads back one for one. Flags 0 makes this a two-way call that
             * waits for the reply.
             */
            public void notify(int connectionId, int stat, java.lang.String reason, int errCode, java.lang.String extInfo, boolean isIpv6) throws android.os.RemoteException {
                MethodTracer.i(23310);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(connectionId);
                    _data.writeInt(stat);
                    _data.writeString(reason);
                    _data.writeInt(errCode);
                    _data.writeString(extInfo);
                    _data.writeInt(((isIpv6) ? (1) : (0)));
                    // transact returns false when the other side did not handle the code; only
                    // then, and only with a registered default, is the call rerouted to that
                    // default.
                    boolean _status = mRemote.transact(TRANSACTION_notify, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().notify(connectionId, stat, reason, errCode, extInfo, isIpv6);
                        // Returning inside the try still runs the finally block, so both parcels
                        // are recycled on this path as well.
                        return;
                    }
                    // Rethrows an exception the remote side recorded in the reply; a clean reply
                    // lets notify return normally.
                    _reply.readException();
                } finally {
                    // Parcels taken from the pool with obtain are handed back here on every exit,
                    // including when transact throws.
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(23310);
                }
            }

            public static com.dorvinia.cylavik.base.services.coreservices.IConnPoolMoniter sDefaultImpl;
        }

        /**
         * Stores impl only if it is non-null and no default is stored yet, and returns true in
         * that case. Every later call returns false and leaves the first default in place.
         */
        public static boolean setDefaultImpl(com.dorvinia.cylavik.base.services.coreservices.IConnPoolMoniter impl) {
            if ((com.dorvinia.cylavik.base.services.coreservices.IConnPoolMoniter.ConnPoolMoniterStub.ConnPoolMoniterProxy.sDefaultImpl == null) && (impl != null)) {
                com.dorvinia.cylavik.base.services.coreservices.IConnPoolMoniter.ConnPoolMoniterStub.ConnPoolMoniterProxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.dorvinia.cylavik.base.services.coreservices.IConnPoolMoniter getDefaultImpl() {
            return com.dorvinia.cylavik.base.services.coreservices.IConnPoolMoniter.ConnPoolMoniterStub.ConnPoolMoniterProxy.sDefaultImpl;
        }
    }

    /**
     * A no-op implementation suited to setDefaultImpl: notify ignores its arguments, and asBinder
     * returns null, so a proxy that is handed this object writes a null binder.
     */
    public static class ConnPoolMoniterDefault implements com.dorvinia.cylavik.base.services.coreservices.IConnPoolMoniter {
        @Override
        public void notify(int connectionId, int stat, java.lang.String reason, int errCode, java.lang.String extInfo, boolean isIpv6) throws android.os.RemoteException {
        }
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
