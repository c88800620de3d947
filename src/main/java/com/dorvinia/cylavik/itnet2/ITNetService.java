/*
 * Carries the itnet2 service's calls across processes over Android binder. A client gets an
 * ITNetService from ITNetServiceStub.asInterface. In the service's own process that returns the
 * stub itself, so calls are plain method calls; elsewhere it wraps the binder in Proxy. Proxy
 * writes each call's arguments into a Parcel behind the interface token, sends it synchronously
 * under the call's transaction code and reads the reply. On the service side, onTransact checks
 * the token, reads the arguments in the same order, calls the abstract method and writes the
 * reply. The two sides share only the descriptor and the code constants, which must stay in step.
 */
package com.dorvinia.cylavik.itnet2;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.dorvinia.cylavik.base.ITNetNotify;

/**
 * The itnet2 network service's binder contract (its service side is itnet2.service.ITNetSvcStub): tasks
 * sent and cancelled, the auth state, the app's notifiers, configs, foreground state, proxy tests, DNS
 * expiry and the service's own small files. Written as AIDL generates it; transaction codes in
 * declaration order, descriptor the interface's name.
 */
public interface ITNetService extends IInterface {
    /**
     * Each method's transaction code is its position in this list, from send at 1 to writeFile at
     * 18. Inserting or reordering a method here means renumbering the constants below, and both
     * sides must be built from the same numbering.
     */
    int send(ITNetTaskWrapper taskWrapper, Bundle taskProp) throws RemoteException;
    void cancel(int taskId) throws RemoteException;
    void activateNet(boolean enable) throws RemoteException;
    void reset(boolean closeTcp) throws RemoteException;
    void registerNetNotify(ITNetNotify notify) throws RemoteException;
    void unregisterNetNotify(ITNetNotify notify) throws RemoteException;
    void setAuthStatus(int status) throws RemoteException;
    void syncRdsConf(String bid, String userId, String traceId) throws RemoteException;
    void onForeground(boolean isForeground) throws RemoteException;
    void dnsExpired() throws RemoteException;
    void startProxyTest() throws RemoteException;
    void cancleProxyCheck() throws RemoteException;
    void cleanProxyCache() throws RemoteException;
    void enableNetTypes(String netTypes) throws RemoteException;
    void updateNetConf(String serverConfig) throws RemoteException;
    void setAppConfig(String appConfig) throws RemoteException;
    /**
     * The service's answer travels back as a string, and a null answer reaches the caller as null.
     */
    String readFile(String fileName) throws RemoteException;
    void writeFile(String fileName, String content) throws RemoteException;

    /** The service side: a Binder that unpacks each call and hands it to the implementation. */
    abstract class ITNetServiceStub extends Binder implements ITNetService {
        /**
         * Written as the token before every call's arguments and checked by enforceInterface; it
         * is also the key that queryLocalInterface matches against attachInterface. Changing it on
         * one side only makes every call fail the token check.
         */
        private static final String DESCRIPTOR = "com.dorvinia.cylavik.itnet2.ITNetService";
        /**
         * Codes start at 1, the value of IBinder.FIRST_CALL_TRANSACTION, and the framework's own
         * codes such as INTERFACE_TRANSACTION lie outside the user range, so the two never clash.
         */
        static final int TRANSACTION_send = 1;
        static final int TRANSACTION_cancel = 2;
        static final int TRANSACTION_activateNet = 3;
        static final int TRANSACTION_reset = 4;
        static final int TRANSACTION_registerNetNotify = 5;
        static final int TRANSACTION_unregisterNetNotify = 6;
        static final int TRANSACTION_setAuthStatus = 7;
        static final int TRANSACTION_syncRdsConf = 8;
        static final int TRANSACTION_onForeground = 9;
        static final int TRANSACTION_dnsExpired = 10;
        static final int TRANSACTION_startProxyTest = 11;
        static final int TRANSACTION_cancleProxyCheck = 12;
        static final int TRANSACTION_cleanProxyCache = 13;
        static final int TRANSACTION_enableNetTypes = 14;
        static final int TRANSACTION_updateNetConf = 15;
        static final int TRANSACTION_setAppConfig = 16;
        static final int TRANSACTION_readFile = 17;
        static final int TRANSACTION_writeFile = 18;

        /**
         * attachInterface records this object under DESCRIPTOR, so asInterface given this binder
         * in the same process finds the stub through queryLocalInterface and skips marshalling.
         */
        public ITNetServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder, as when no service is bound, gives null.
         */
        public static ITNetService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Finds the stub attached in the constructor only when the binder lives in this
            // process; for a remote binder it gives nothing usable and a new Proxy is built. A new
            // Proxy is built on every such call, so two results for the same binder need not be
            // the same object.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ITNetService) {
                return (ITNetService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query, as a remote
                // IBinder.getInterfaceDescriptor sends it, without a token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_send: {
                    // enforceInterface throws a SecurityException when the token the caller wrote
                    // is not DESCRIPTOR. A call meant for another interface that uses the same
                    // code is therefore refused before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // The task wrapper arrives as a binder, which the service can call back into
                    // the client process through.
                    ITNetTaskWrapper taskWrapper = ITNetTaskWrapper.Stub.asInterface(data.readStrongBinder());
                    // A presence flag comes before the bundle. Proxy writes 0 for a null taskProp,
                    // or 1 followed by the bundle, so a 0 here yields null and any other value
                    // reads the bundle.
                    Bundle taskProp = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    int result = send(taskWrapper, taskProp);
                    reply.writeNoException();
                    // The implementation's int follows the no-exception header, which is where
                    // Proxy's readInt looks for it.
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_cancel: {
                    data.enforceInterface(DESCRIPTOR);
                    int taskId = data.readInt();
                    cancel(taskId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_activateNet: {
                    data.enforceInterface(DESCRIPTOR);
                    // Booleans travel as ints. Any nonzero value counts as true, though Proxy only
                    // ever writes 1 or 0.
                    boolean enable = data.readInt() != 0;
                    activateNet(enable);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reset: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean closeTcp = data.readInt() != 0;
                    reset(closeTcp);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerNetNotify: {
                    data.enforceInterface(DESCRIPTOR);
                    // The client's notifier comes as a binder. The same client object arrives as
                    // the same IBinder in this process every time, which is what lets a later
                    // unregister name the notifier registered earlier.
                    ITNetNotify notify = ITNetNotify.ITNetNotifyStub.asInterface(data.readStrongBinder());
                    registerNetNotify(notify);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterNetNotify: {
                    data.enforceInterface(DESCRIPTOR);
                    ITNetNotify notify = ITNetNotify.ITNetNotifyStub.asInterface(data.readStrongBinder());
                    unregisterNetNotify(notify);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAuthStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int status = data.readInt();
                    setAuthStatus(status);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_syncRdsConf: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read as bid, userId, traceId, matching Proxy's write order; a null string
                    // written by the caller reads back as null.
                    String bid = data.readString();
                    String userId = data.readString();
                    String traceId = data.readString();
                    syncRdsConf(bid, userId, traceId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onForeground: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean isForeground = data.readInt() != 0;
                    onForeground(isForeground);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_dnsExpired: {
                    data.enforceInterface(DESCRIPTOR);
                    dnsExpired();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startProxyTest: {
                    data.enforceInterface(DESCRIPTOR);
                    startProxyTest();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cancleProxyCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    cancleProxyCheck();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cleanProxyCache: {
                    data.enforceInterface(DESCRIPTOR);
                    cleanProxyCache();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_enableNetTypes: {
                    data.enforceInterface(DESCRIPTOR);
                    String netTypes = data.readString();
                    enableNetTypes(netTypes);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateNetConf: {
                    data.enforceInterface(DESCRIPTOR);
                    String serverConfig = data.readString();
                    updateNetConf(serverConfig);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAppConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    String appConfig = data.readString();
                    setAppConfig(appConfig);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_readFile: {
                    data.enforceInterface(DESCRIPTOR);
                    String fileName = data.readString();
                    // A null result from the implementation is written as a null string and
                    // reaches the caller as null.
                    String result = readFile(fileName);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_writeFile: {
                    data.enforceInterface(DESCRIPTOR);
                    String fileName = data.readString();
                    String content = data.readString();
                    writeFile(fileName, content);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes this interface does not define go to Binder.onTransact, which handles
                    // the framework's own codes. For unknown codes it returns false, telling the
                    // caller the call was not handled.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** The client side: packs each call into a transaction to the remote service. */
        private static class Proxy implements ITNetService {
            /**
             * The remote service's binder; every call goes through its transact.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returning the remote binder means that a Proxy passed on in another binder call
                // sends the service's binder, not this wrapper.
                return mRemote;
            }

            /**
             * Not part of ITNetService; it gives the descriptor this proxy packs into every call.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int send(ITNetTaskWrapper taskWrapper, Bundle taskProp) throws RemoteException {
                // Both parcels come from the platform's pool. They go back in finally even when
                // transact throws, for instance a DeadObjectException after the service process
                // died. Nothing may read them after recycle, so the result is read inside the try.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token goes first because the stub's enforceInterface reads it before any
                    // argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null wrapper is sent as a null binder.
                    data.writeStrongBinder(taskWrapper != null ? taskWrapper.asBinder() : null);
                    // Writes the presence flag the stub tests: 0 alone for a null bundle, or 1
                    // followed by the bundle's contents.
                    if (taskProp != null) { data.writeInt(1); taskProp.writeToParcel(data, 0); } else { data.writeInt(0); }
                    // Flag 0 makes the call synchronous: the calling thread blocks until the
                    // service's onTransact returns and the reply is filled. Calling it on the main
                    // thread therefore stalls that thread for the whole of the service's send.
                    mRemote.transact(TRANSACTION_send, data, reply, 0);
                    // Rethrows an exception the service side wrote into the reply. Otherwise it
                    // consumes the no-exception header, so readInt below lands on the result.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void cancel(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(taskId);
                    mRemote.transact(TRANSACTION_cancel, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void activateNet(boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Encodes the flag as 1 or 0, the form the stub's readInt() != 0 decodes.
                    data.writeInt(enable ? 1 : 0);
                    mRemote.transact(TRANSACTION_activateNet, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void reset(boolean closeTcp) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(closeTcp ? 1 : 0);
                    mRemote.transact(TRANSACTION_reset, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerNetNotify(ITNetNotify notify) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The notifier's binder is sent, not the object; a null notifier goes as a
                    // null binder. The stub turns the binder back into a notifier through
                    // ITNetNotifyStub.asInterface.
                    data.writeStrongBinder(notify != null ? notify.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerNetNotify, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterNetNotify(ITNetNotify notify) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Sends the notifier's own binder, as registerNetNotify did, so the service
                    // receives the same IBinder it got at registration.
                    data.writeStrongBinder(notify != null ? notify.asBinder() : null);
                    mRemote.transact(TRANSACTION_unregisterNetNotify, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setAuthStatus(int status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(status);
                    mRemote.transact(TRANSACTION_setAuthStatus, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void syncRdsConf(String bid, String userId, String traceId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The write order bid, userId, traceId is the read order of the stub's
                    // syncRdsConf case.
                    data.writeString(bid);
                    data.writeString(userId);
                    data.writeString(traceId);
                    mRemote.transact(TRANSACTION_syncRdsConf, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onForeground(boolean isForeground) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(isForeground ? 1 : 0);
                    mRemote.transact(TRANSACTION_onForeground, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void dnsExpired() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments cross; only the token goes, and the stub still checks it.
                    mRemote.transact(TRANSACTION_dnsExpired, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startProxyTest() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_startProxyTest, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void cancleProxyCheck() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_cancleProxyCheck, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void cleanProxyCache() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_cleanProxyCache, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void enableNetTypes(String netTypes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(netTypes);
                    mRemote.transact(TRANSACTION_enableNetTypes, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateNetConf(String serverConfig) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(serverConfig);
                    mRemote.transact(TRANSACTION_updateNetConf, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setAppConfig(String appConfig) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appConfig);
                    mRemote.transact(TRANSACTION_setAppConfig, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String readFile(String fileName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(fileName);
                    mRemote.transact(TRANSACTION_readFile, data, reply, 0);
                    reply.readException();
                    // Read only after readException, so a service-side exception surfaces as a
                    // throw rather than as a garbled string.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void writeFile(String fileName, String content) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // fileName then content, the order the stub's writeFile case reads them in.
                    data.writeString(fileName);
                    data.writeString(content);
                    mRemote.transact(TRANSACTION_writeFile, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
