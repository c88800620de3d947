/*
 * Lets a client drive a dispatcher in another process through Android Binder: sending request
 * objects, cancelling by sequence number, setting hosts, the activation flag and the connection
 * monitor, opening and closing connections, and fetching account, address and network-event
 * objects. asInterface gives the client either the local DispatcherStub subclass or a
 * DispatcherProxy. Each proxy method tags a Parcel with DESCRIPTOR, writes its arguments, sends
 * one of fourteen transaction codes and decodes the reply. DispatcherStub.onTransact reverses
 * those steps and calls the subclass. Interface-typed arguments and results travel as binders
 * rather than as copied data. If the remote side leaves a code unhandled, the proxy falls back to
 * a default registered once through setDefaultImpl.
 */
package com.dorvinia.cylavik.base.services.coreservices;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

public interface IDispatcher extends android.os.IInterface {
    public int send(com.dorvinia.cylavik.base.services.coreservices.IReqResp req) throws android.os.RemoteException;

    public com.dorvinia.cylavik.base.services.coreservices.IAccInfo getAccInfo() throws android.os.RemoteException;

    public void cancel(int seq) throws android.os.RemoteException;

    public void setConnMoniter(com.dorvinia.cylavik.base.services.coreservices.IConnPoolMoniter moniter) throws android.os.RemoteException;

    public void setAddressHost(java.lang.String host, java.lang.String ip, java.lang.String backUpHost, java.lang.String backUpIp) throws android.os.RemoteException;

    public void setActivated(boolean active) throws android.os.RemoteException;

    public void reset() throws android.os.RemoteException;

    public void closeConnection(int connId, int reason, boolean retry) throws android.os.RemoteException;

    public void openConnection() throws android.os.RemoteException;

    public java.lang.String getCurAddress() throws android.os.RemoteException;

    public void dnsExpired() throws android.os.RemoteException;

    public com.dorvinia.cylavik.base.services.coreservices.INetworkEvent getNetworkEvent() throws android.os.RemoteException;

    public void closeAppDns(boolean isClose) throws android.os.RemoteException;

    public void enableNetTypes(java.lang.String net) throws android.os.RemoteException;

    public static abstract class DispatcherStub extends android.os.Binder implements com.dorvinia.cylavik.base.services.coreservices.IDispatcher {
        /**
         * Interface token written by every proxy method and checked by enforceInterface in every
         * case of onTransact; both processes must agree on this exact string.
         */
        private static final java.lang.String DESCRIPTOR = "com.dorvinia.cylavik.base.services.coreservices.IDispatcher";

        /**
         * Codes 1 to 14 pair each proxy method with one case of onTransact. Renumbering only one
         * side routes calls to the wrong method, or to Binder.onTransact when no case matches.
         */
        static final int TRANSACTION_send = 1;

        static final int TRANSACTION_getAccInfo = 2;

        static final int TRANSACTION_cancel = 3;

        static final int TRANSACTION_setConnMoniter = 4;

        static final int TRANSACTION_setAddressHost = 5;

        static final int TRANSACTION_setActivated = 6;

        static final int TRANSACTION_reset = 7;

        static final int TRANSACTION_closeConnection = 8;

        static final int TRANSACTION_openConnection = 9;

        static final int TRANSACTION_getCurAddress = 10;

        static final int TRANSACTION_dnsExpired = 11;

        static final int TRANSACTION_getNetworkEvent = 12;

        static final int TRANSACTION_closeAppDns = 13;

        static final int TRANSACTION_enableNetTypes = 14;

        public DispatcherStub() {
            // Registers this object under DESCRIPTOR so that asInterface returns it directly to
            // callers in the same process, with no Parcel traffic.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.dorvinia.cylavik.base.services.coreservices.IDispatcher interface,
         * generating a proxy if needed.
         */
        public static com.dorvinia.cylavik.base.services.coreservices.IDispatcher asInterface(android.os.IBinder obj) {
            // A null binder returns null. Each of the three exits closes the tracer with the same
            // number it opened with.
            MethodTracer.i(23434);
            if (obj == null) {
                MethodTracer.o(23434);
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.dorvinia.cylavik.base.services.coreservices.IDispatcher))) {
                com.dorvinia.cylavik.base.services.coreservices.IDispatcher i = (com.dorvinia.cylavik.base.services.coreservices.IDispatcher) iin;
                MethodTracer.o(23434);
                return i;
            }

            com.dorvinia.cylavik.base.services.coreservices.IDispatcher i2 = new com.dorvinia.cylavik.base.services.coreservices.IDispatcher.DispatcherStub.DispatcherProxy(obj);
            MethodTracer.o(23434);
            return i2;
        }

        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the token first, then reads the arguments in the order the matching
         * proxy method wrote them, calls the subclass and writes the no-error marker before any
         * result. Codes that have no case go to Binder.onTransact, and a false from it is what
         * makes the caller's proxy try its default.
         */
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply,
                                  int flags) throws android.os.RemoteException {
            MethodTracer.i(23435);
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    MethodTracer.o(23435);
                    return true;
                }
                case TRANSACTION_send: {
                    data.enforceInterface(DESCRIPTOR);
                    com.dorvinia.cylavik.base.services.coreservices.IReqResp _arg0;
                    // The request arrives as a binder, not as copied fields, and
                    // IReqResp.Stub.asInterface turns it back into an IReqResp before send sees
                    // it.
                    _arg0 = com.dorvinia.cylavik.base.services.coreservices.IReqResp.Stub.asInterface(data.readStrongBinder());
                    int _result = this.send(_arg0);
                    reply.writeNoException();
                    // The int follows the no-error marker because the proxy calls readException
                    // before readInt; reversing the two writes would corrupt both reads.
                    reply.writeInt(_result);
                    MethodTracer.o(23435);
                    return true;
                }
                case TRANSACTION_getAccInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    com.dorvinia.cylavik.base.services.coreservices.IAccInfo _result = this.getAccInfo();
                    reply.writeNoException();
                    // A null result goes out as a null binder, and any other result goes out as
                    // its binder, so the caller gets an object to call rather than a snapshot.
                    reply.writeStrongBinder((((_result != null)) ? (_result.asBinder()) : (null)));
                    MethodTracer.o(23435);
                    return true;
                }
                case TRANSACTION_cancel: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.cancel(_arg0);
                    reply.writeNoException();
                    MethodTracer.o(23435);
                    return true;
                }
                case TRANSACTION_setConnMoniter: {
                    data.enforceInterface(DESCRIPTOR);
                    com.dorvinia.cylavik.base.services.coreservices.IConnPoolMoniter _arg0;
                    // ConnPoolMoniterStub.asInterface returns null for a null binder, so
                    // setConnMoniter receives null when the client passed no monitor.
                    _arg0 = com.dorvinia.cylavik.base.services.coreservices.IConnPoolMoniter.ConnPoolMoniterStub.asInterface(data.readStrongBinder());
                    this.setConnMoniter(_arg0);
                    reply.writeNoException();
                    MethodTracer.o(23435);
                    return true;
                }
                case TRANSACTION_setAddressHost: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // The four strings arrive as host, ip, backup host, backup ip. All four share
                    // one type, so reordering the writes in the proxy would swap values here
                    // without any error.
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    java.lang.String _arg2;
                    _arg2 = data.readString();
                    java.lang.String _arg3;
                    _arg3 = data.readString();
                    this.setAddressHost(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    MethodTracer.o(23435);
                    return true;
                }
                case TRANSACTION_setActivated: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    // Nonzero means true; the proxy sends 1 for true and 0 for false.
                    _arg0 = (0 != data.readInt());
                    this.setActivated(_arg0);
                    reply.writeNoException();
                    MethodTracer.o(23435);
                    return true;
                }
                case TRANSACTION_reset: {
                    data.enforceInterface(DESCRIPTOR);
                    // reset, openConnection and dnsExpired carry no arguments, so their cases only
                    // check the token, call the method and write the no-error marker.
                    this.reset();
                    reply.writeNoException();
                    MethodTracer.o(23435);
                    return true;
                }
                case TRANSACTION_closeConnection: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    boolean _arg2;
                    // The third value is a boolean sent as an int; for example, retry=true is
                    // written as 1 and reads back as true here.
                    _arg2 = (0 != data.readInt());
                    this.closeConnection(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    MethodTracer.o(23435);
                    return true;
                }
                case TRANSACTION_openConnection: {
                    data.enforceInterface(DESCRIPTOR);
                    this.openConnection();
                    reply.writeNoException();
                    MethodTracer.o(23435);
                    return true;
                }
                case TRANSACTION_getCurAddress: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _result = this.getCurAddress();
                    reply.writeNoException();
                    // Parcel strings carry null as null, so a null address from getCurAddress
                    // reaches the caller as null.
                    reply.writeString(_result);
                    MethodTracer.o(23435);
                    return true;
                }
                case TRANSACTION_dnsExpired: {
                    data.enforceInterface(DESCRIPTOR);
                    this.dnsExpired();
                    reply.writeNoException();
                    MethodTracer.o(23435);
                    return true;
                }
                case TRANSACTION_getNetworkEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    com.dorvinia.cylavik.base.services.coreservices.INetworkEvent _result = this.getNetworkEvent();
                    reply.writeNoException();
                    // Sent the same way as getAccInfo's result: a null binder for null, otherwise
                    // the event object's binder.
                    reply.writeStrongBinder((((_result != null)) ? (_result.asBinder()) : (null)));
                    MethodTracer.o(23435);
                    return true;
                }
                case TRANSACTION_closeAppDns: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    this.closeAppDns(_arg0);
                    reply.writeNoException();
                    MethodTracer.o(23435);
                    return true;
                }
                case TRANSACTION_enableNetTypes: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.enableNetTypes(_arg0);
                    reply.writeNoException();
                    MethodTracer.o(23435);
                    return true;
                }
                default: {
                    // Any code outside 1 to 14 and the descriptor query lands here;
                    // Binder.onTransact decides the boolean returned to the caller's transact.
                    boolean onTransact = super.onTransact(code, data, reply, flags);
                    MethodTracer.o(23435);
                    return onTransact;
                }
            }
        }

        private static class DispatcherProxy implements com.dorvinia.cylavik.base.services.coreservices.IDispatcher {
            /**
             * Binder of the remote dispatcher. asBinder returns it, so this proxy can itself be
             * written into another Parcel.
             */
            private android.os.IBinder mRemote;

            DispatcherProxy(
                    android.os.IBinder remote) {
                mRemote = remote;
            }

            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Sends the request's binder, or null for a null req, in a blocking call and returns
             * the int produced by the remote send. On fallback it returns the default's result
             * instead.
             */
            public int send(com.dorvinia.cylavik.base.services.coreservices.IReqResp req) throws android.os.RemoteException {
                MethodTracer.i(12784);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((req != null)) ? (req.asBinder()) : null));
                    boolean _status = mRemote.transact(TRANSACTION_send, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        // Reached only when transact reported the code as unhandled and a default
                        // exists.
                        _result = getDefaultImpl().send(req);
                        return _result;
                    }
                    // Throws first if the remote recorded an exception, so readInt runs only on a
                    // successful reply.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    // MethodTracer.o sits in the finally block, so it runs on the normal path, the
                    // fallback return and a thrown exception alike.
                    MethodTracer.o(12784);
                }
                // _result is assigned on every path that reaches here; the fallback returns early
                // and failures throw out of the try.
                return _result;
            }

            /**
             * Same shape as send, but the result comes back as a binder and
             * IAccInfo.Stub.asInterface wraps it into an IAccInfo.
             */
            public com.dorvinia.cylavik.base.services.coreservices.IAccInfo getAccInfo() throws android.os.RemoteException {
                MethodTracer.i(12785);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.dorvinia.cylavik.base.services.coreservices.IAccInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getAccInfo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        _result = getDefaultImpl().getAccInfo();
                        return _result;
                    }
                    _reply.readException();
                    _result = com.dorvinia.cylavik.base.services.coreservices.IAccInfo.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(12785);
                }
                return _result;
            }

            /**
             * Only the sequence number crosses the boundary; the remote side decides what it
             * identifies.
             */
            public void cancel(int seq) throws android.os.RemoteException {
                MethodTracer.i(12786);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(seq);
                    boolean _status = mRemote.transact(TRANSACTION_cancel, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().cancel(seq);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(12786);
                }
            }

            /**
             * Sends the monitor's binder so the dispatcher's process can call notify back into
             * this process. A null monitor is sent as a null binder.
             */
            public void setConnMoniter(com.dorvinia.cylavik.base.services.coreservices.IConnPoolMoniter moniter) throws android.os.RemoteException {
                MethodTracer.i(12787);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((moniter != null)) ? (moniter.asBinder()) : null));
                    boolean _status = mRemote.transact(TRANSACTION_setConnMoniter, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setConnMoniter(moniter);
                        return;
                    }

                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(12787);
                }
            }

            /**
             * Writes four strings in the order onTransact reads them; any of them may be null,
             * since Parcel carries null strings.
             */
            public void setAddressHost(java.lang.String host, java.lang.String ip, java.lang.String backUpHost, java.lang.String backUpIp) throws android.os.RemoteException {
                MethodTracer.i(12788);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(host);
                    _data.writeString(ip);
                    _data.writeString(backUpHost);
                    _data.writeString(backUpIp);
                    boolean _status = mRemote.transact(TRANSACTION_setAddressHost, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setAddressHost(host, ip, backUpHost, backUpIp);
                        return;
                    }

                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(12788);
                }
            }

            public void setActivated(boolean active) throws android.os.RemoteException {
                MethodTracer.i(12789);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // true is written as 1 and false as 0; onTransact treats any nonzero value as
                    // true.
                    _data.writeInt(((active) ? (1) : (0)));
                    boolean _status = mRemote.transact(TRANSACTION_setActivated, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setActivated(active);
                        return;
                    }

                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(12789);
                }
            }

            public void reset() throws android.os.RemoteException {
                MethodTracer.i(12790);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_reset, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().reset();
                        return;
                    }

                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(12790);
                }
            }

            /**
             * Writes int, int, then the boolean as 1 or 0, matching the three reads in the
             * closeConnection case.
             */
            public void closeConnection(int connId, int reason, boolean retry) throws android.os.RemoteException {
                MethodTracer.i(12791);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(connId);
                    _data.writeInt(reason);
                    _data.writeInt(((retry) ? (1) : (0)));
                    boolean _status = mRemote.transact(TRANSACTION_closeConnection, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().closeConnection(connId, reason, retry);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(12791);
                }
            }

            public void openConnection() throws android.os.RemoteException {
                MethodTracer.i(12792);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_openConnection, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().openConnection();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(12792);
                }
            }

            /**
             * Reads the string result only after readException has confirmed success; on fallback
             * the default's string is returned without touching the reply.
             */
            public java.lang.String getCurAddress() throws android.os.RemoteException {
                MethodTracer.i(12793);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getCurAddress, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        _result = getDefaultImpl().getCurAddress();
                        return _result;
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(12793);
                }
                return _result;
            }

            public void dnsExpired() throws android.os.RemoteException {
                MethodTracer.i(12794);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_dnsExpired, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().dnsExpired();
                        return;
                    }

                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(12794);
                }
            }

            /**
             * Like getAccInfo: the reply holds a binder, and INetworkEvent.Stub.asInterface turns
             * it into the returned object.
             */
            public com.dorvinia.cylavik.base.services.coreservices.INetworkEvent getNetworkEvent() throws android.os.RemoteException {
                MethodTracer.i(12795);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.dorvinia.cylavik.base.services.coreservices.INetworkEvent _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getNetworkEvent, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        _result = getDefaultImpl().getNetworkEvent();
                        return _result;
                    }
                    _reply.readException();
                    _result = com.dorvinia.cylavik.base.services.coreservices.INetworkEvent.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(12795);
                }
                return _result;
            }

            public void closeAppDns(boolean isClose) throws android.os.RemoteException {
                MethodTracer.i(12796);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Encoded like every other boolean here, 1 for true and 0 for false.
                    _data.writeInt(((isClose) ? (1) : (0)));
                    boolean _status = mRemote.transact(TRANSACTION_closeAppDns, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().closeAppDns(isClose);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(12796);
                }
            }

            @Override
            public void enableNetTypes(java.lang.String net) throws android.os.RemoteException {
                MethodTracer.i(12797);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The string is passed on unchanged; this side applies no format or content
                    // rule to it.
                    _data.writeString(net);
                    boolean _status = mRemote.transact(TRANSACTION_enableNetTypes, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().enableNetTypes(net);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(12797);
                }
            }

            /**
             * One default shared by every DispatcherProxy in the process, read through
             * getDefaultImpl on each fallback.
             */
            public static com.dorvinia.cylavik.base.services.coreservices.IDispatcher sDefaultImpl;
        }

        /**
         * Stores impl only when it is non-null and no default has been stored yet. For example, a
         * first call with a DispatcherDefault returns true, and any later call returns false and
         * keeps that first object.
         */
        public static boolean setDefaultImpl(com.dorvinia.cylavik.base.services.coreservices.IDispatcher impl) {
            if (
                    (com.dorvinia.cylavik.base.services.coreservices.IDispatcher.DispatcherStub.DispatcherProxy.sDefaultImpl == null) && (impl != null)) {
                com.dorvinia.cylavik.base.services.coreservices.IDispatcher.DispatcherStub.DispatcherProxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }


        /**
         * May return null; proxies then skip the fallback and decode the reply as usual.
         */
        public static com.dorvinia.cylavik.base.services.coreservices.IDispatcher getDefaultImpl() {
            return com.dorvinia.cylavik.base.services.coreservices.IDispatcher.DispatcherStub.DispatcherProxy.sDefaultImpl;
        }
    }

    /**
     * Inert implementation for use as the fallback: commands do nothing and queries return 0 or
     * null.
     */
    public static class DispatcherDefault implements com.dorvinia.cylavik.base.services.coreservices.IDispatcher {
        @Override
        public int send(com.dorvinia.cylavik.base.services.coreservices.IReqResp req) throws android.os.RemoteException {
            // A client whose call falls back to this class sees 0 from send.
            return 0;
        }

        @Override
        public com.dorvinia.cylavik.base.services.coreservices.IAccInfo getAccInfo() throws android.os.RemoteException {
            // getAccInfo, getCurAddress and getNetworkEvent all return null here, so callers on
            // the fallback path must handle null results.
            return null;
        }

        @Override
        public void cancel(int seq) throws android.os.RemoteException {
        }

        @Override
        public void setConnMoniter(com.dorvinia.cylavik.base.services.coreservices.IConnPoolMoniter moniter) throws android.os.RemoteException {
        }

        @Override
        public void setAddressHost(java.lang.String host, java.lang.String ip, java.lang.String backUpHost, java.lang.String backUpIp) throws android.os.RemoteException {
        }

        @Override
        public void setActivated(boolean active) throws android.os.RemoteException {
        }

        @Override
        public void reset() throws android.os.RemoteException {
        }

        @Override
        public void closeConnection(int connId, int reason, boolean retry) throws android.os.RemoteException {
        }

        @Override
        public void openConnection() throws android.os.RemoteException {
        }

        @Override
        public java.lang.String getCurAddress() throws android.os.RemoteException {
            return null;
        }

        @Override
        public void dnsExpired() throws android.os.RemoteException {
        }

        @Override
        public com.dorvinia.cylavik.base.services.coreservices.INetworkEvent getNetworkEvent() throws android.os.RemoteException {
            return null;
        }

        @Override
        public void closeAppDns(boolean isClose) throws android.os.RemoteException {
        }

        @Override
        public void enableNetTypes(java.lang.String net) throws android.os.RemoteException {
        }

        /**
         * Returns null, so this object has no Binder identity; a proxy that is handed it writes a
         * null binder.
         */
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
