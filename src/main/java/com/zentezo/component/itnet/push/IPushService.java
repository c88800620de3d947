/*
 * Defines a Binder interface for a push service and the code needed to call it across processes. A
 * caller turns an IBinder into this interface with Stub.asInterface and gets either the local Stub
 * object or a Proxy. Each Proxy method writes the interface token and its arguments into a Parcel,
 * sends them under a numbered transaction and reads back an exception slot. Stub.onTransact
 * decodes the same numbers, reads the arguments in the same order, calls the concrete
 * implementation and fills the reply. A process-wide default implementation, set once through
 * setDefaultImpl, receives a Proxy call when the remote side does not handle its transaction code,
 * and Default is an implementation whose service methods all do nothing and whose asBinder returns
 * null.
 */
package com.zentezo.component.itnet.push;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * The declaration order here lines up with the TRANSACTION_ offsets 0 to 11 in Stub. Calls are
 * matched on the wire by those constants, not by method names.
 */
public interface IPushService extends android.os.IInterface {
    /**
     * The Bundle may be null. Through a Proxy, whatever the service leaves in the Bundle is copied
     * back into the caller's own Bundle object after the call returns.
     */
    public void connect(android.os.Bundle bundle) throws android.os.RemoteException;

    /**
     * The aliases travel as a list of strings and the callback as a binder, so the service can
     * call back into the caller's process. A null callback is sent as a null binder.
     */
    public void setAlias(java.lang.String provider, java.util.List<String> aliases, com.zentezo.component.itnet.push.aidl.ICallback callback) throws android.os.RemoteException;

    /**
     * The second argument is passed as a binder rather than copied, so the service side receives a
     * reference to the caller's object, not a snapshot of it.
     */
    public void setAliasProvider(java.lang.String provider, com.zentezo.component.itnet.push.aidl.IAliasProvider provider2) throws android.os.RemoteException;

    public void setAliasObserver(java.lang.String provider, com.zentezo.component.itnet.push.aidl.IAliasObserver observer) throws android.os.RemoteException;

    public void clearAlias(java.lang.String provider, com.zentezo.component.itnet.push.aidl.ICallback callback) throws android.os.RemoteException;

    /**
     * The request carries only the provider string, and the reply holds nothing but the exception
     * slot.
     */
    public void disConnect(java.lang.String provider) throws android.os.RemoteException;

    public void setConnStatusObserver(java.lang.String provider, com.zentezo.component.itnet.push.aidl.IConnStatusObserver observer) throws android.os.RemoteException;

    public void setPushObserver(java.lang.String provider, com.zentezo.component.itnet.push.aidl.IPushObserver observer) throws android.os.RemoteException;

    /**
     * Topic calls send two strings, provider first and then topic, and the Stub reads them back in
     * that same order.
     */
    public void subscribeTopic(java.lang.String provider, java.lang.String topic) throws android.os.RemoteException;

    public void setTopicsProvider(java.lang.String provider, com.zentezo.component.itnet.push.aidl.ITopicsProvider provider2) throws android.os.RemoteException;

    public void setTopicsObserver(java.lang.String provider, com.zentezo.component.itnet.push.aidl.ITopicsObserver observer) throws android.os.RemoteException;

    public void unsubscribeTopic(java.lang.String provider, java.lang.String topic) throws android.os.RemoteException;

    /**
     * This is the receiving side. A concrete service extends Stub, implements the twelve interface
     * methods and hands the Stub out as its IBinder. Incoming remote calls arrive in onTransact.
     */
    public static abstract class Stub extends android.os.Binder implements com.zentezo.component.itnet.push.IPushService {
        /**
         * This token is written at the start of every request and checked by enforceInterface on
         * arrival, so both sides must use the identical string. It is also the key used by
         * attachInterface and queryLocalInterface.
         */
        private static final java.lang.String DESCRIPTOR = "com.zentezo.component.itnet.push.IPushService";

        /**
         * Registering this object under DESCRIPTOR is what lets asInterface find it within the
         * same process and skip parceling altogether.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. If the binder belongs to this process and implements the
         * interface, it returns that object itself. Otherwise it returns a new Proxy that marshals
         * every call, and a fresh Proxy is built on each call for a remote binder.
         */
        public static com.zentezo.component.itnet.push.IPushService asInterface(android.os.IBinder obj) {
            // Each MethodTracer.i is paired with a MethodTracer.o carrying the same number on
            // every return path, including early returns. A new return added anywhere in these
            // methods needs its own o call first.
            MethodTracer.i(87753);
            if ((obj == null)) {
                MethodTracer.o(87753);
                return null;
            }
            // queryLocalInterface gives a non-null result only for a binder in this process that
            // attached an interface under the same descriptor.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.zentezo.component.itnet.push.IPushService))) {
                com.zentezo.component.itnet.push.IPushService service =
                        ((com.zentezo.component.itnet.push.IPushService) iin);
                MethodTracer.o(87753);
                return service;
            }
            // For any other binder, every call goes through transact and waits for the remote
            // reply.
            com.zentezo.component.itnet.push.IPushService service = new com.zentezo.component.itnet.push.IPushService.Stub.Proxy(obj);
            MethodTracer.o(87753);
            return service;
        }

        /**
         * In the local case the Stub object is its own binder.
         */
        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Runs for each incoming transaction. The code selects the method, data holds the token
         * and the arguments in the order the Proxy wrote them, and reply receives the exception
         * slot plus any output. Returning true reports the code as handled.
         */
        @Override
        public boolean onTransact(int code,
                                  android.os.Parcel data,
                                  android.os.Parcel reply,
                                  int flags) throws android.os.RemoteException {
            MethodTracer.i(87754);
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // INTERFACE_TRANSACTION is a framework query for the descriptor. It is answered
                // directly, without an interface token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    MethodTracer.o(87754);
                    return true;
                }
                case TRANSACTION_connect: {
                    // enforceInterface throws SecurityException if the request's token differs
                    // from DESCRIPTOR, so a mismatched caller never reaches the implementation.
                    data.enforceInterface(descriptor);
                    android.os.Bundle _arg0;
                    // A presence flag comes before the Bundle: 0 means null, and any other value
                    // means a Bundle follows. For example, a Proxy call with a null Bundle writes
                    // 0, so _arg0 is null here and no Bundle data is read.
                    if ((0 != data.readInt())) {
                        _arg0 = android.os.Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // The implementation runs on this thread. If it throws, the writeNoException
                    // below is never reached.
                    this.connect(_arg0);
                    // This is written before any output so that the Proxy's readException finds
                    // the exception slot first.
                    reply.writeNoException();
                    // After the call, the Bundle is sent back behind the same 1/0 flag with
                    // whatever connect changed in it. PARCELABLE_WRITE_RETURN_VALUE marks it as a
                    // value being returned.
                    if ((_arg0 != null)) {
                        reply.writeInt(1);
                        _arg0.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    MethodTracer.o(87754);
                    return true;
                }
                case TRANSACTION_setAlias: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.util.List<String> _arg1;
                    // createStringArrayList pairs with the Proxy's writeStringList, so a list
                    // written as null comes back as null.
                    _arg1 = data.createStringArrayList();
                    com.zentezo.component.itnet.push.aidl.ICallback _arg2;
                    // The callback arrives as a raw binder and is wrapped through
                    // ICallback.Stub.asInterface, so calls on it reach the object the caller
                    // passed in.
                    _arg2 = com.zentezo.component.itnet.push.aidl.ICallback.Stub.asInterface(data.readStrongBinder());
                    this.setAlias(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    MethodTracer.o(87754);
                    return true;
                }
                // Same shape as setAlias without the list: a provider string, then a binder
                // wrapped as IAliasProvider.
                case TRANSACTION_setAliasProvider: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    com.zentezo.component.itnet.push.aidl.IAliasProvider _arg1;
                    _arg1 = com.zentezo.component.itnet.push.aidl.IAliasProvider.Stub.asInterface(data.readStrongBinder());
                    this.setAliasProvider(_arg0, _arg1);
                    reply.writeNoException();
                    MethodTracer.o(87754);
                    return true;
                }
                case TRANSACTION_setAliasObserver: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    com.zentezo.component.itnet.push.aidl.IAliasObserver _arg1;
                    _arg1 = com.zentezo.component.itnet.push.aidl.IAliasObserver.Stub.asInterface(data.readStrongBinder());
                    this.setAliasObserver(_arg0, _arg1);
                    reply.writeNoException();
                    MethodTracer.o(87754);
                    return true;
                }
                // Reads the provider string and then the ICallback binder, in the order the
                // Proxy's clearAlias writes them.
                case TRANSACTION_clearAlias: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    com.zentezo.component.itnet.push.aidl.ICallback _arg1;
                    _arg1 = com.zentezo.component.itnet.push.aidl.ICallback.Stub.asInterface(data.readStrongBinder());
                    this.clearAlias(_arg0, _arg1);
                    reply.writeNoException();
                    MethodTracer.o(87754);
                    return true;
                }
                // Only the provider string is read, and the reply carries nothing but the
                // exception slot.
                case TRANSACTION_disConnect: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.disConnect(_arg0);
                    reply.writeNoException();
                    MethodTracer.o(87754);
                    return true;
                }
                // The observer cases, here and for setPushObserver and setTopicsObserver, each
                // read a provider string followed by exactly one binder.
                case TRANSACTION_setConnStatusObserver: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    com.zentezo.component.itnet.push.aidl.IConnStatusObserver _arg1;
                    _arg1 = com.zentezo.component.itnet.push.aidl.IConnStatusObserver.Stub.asInterface(data.readStrongBinder());
                    this.setConnStatusObserver(_arg0, _arg1);
                    reply.writeNoException();
                    MethodTracer.o(87754);
                    return true;
                }
                case TRANSACTION_setPushObserver: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    com.zentezo.component.itnet.push.aidl.IPushObserver _arg1;
                    _arg1 = com.zentezo.component.itnet.push.aidl.IPushObserver.Stub.asInterface(data.readStrongBinder());
                    this.setPushObserver(_arg0, _arg1);
                    reply.writeNoException();
                    MethodTracer.o(87754);
                    return true;
                }
                // Two strings are read, provider then topic. Swapping these reads would silently
                // swap the arguments, because both values are plain strings and nothing would
                // fail.
                case TRANSACTION_subscribeTopic: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.subscribeTopic(_arg0, _arg1);
                    reply.writeNoException();
                    MethodTracer.o(87754);
                    return true;
                }
                // Same two-field layout as setAliasProvider, with the binder wrapped as
                // ITopicsProvider instead.
                case TRANSACTION_setTopicsProvider: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    com.zentezo.component.itnet.push.aidl.ITopicsProvider _arg1;
                    _arg1 = com.zentezo.component.itnet.push.aidl.ITopicsProvider.Stub.asInterface(data.readStrongBinder());
                    this.setTopicsProvider(_arg0, _arg1);
                    reply.writeNoException();
                    MethodTracer.o(87754);
                    return true;
                }
                case TRANSACTION_setTopicsObserver: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    com.zentezo.component.itnet.push.aidl.ITopicsObserver _arg1;
                    _arg1 = com.zentezo.component.itnet.push.aidl.ITopicsObserver.Stub.asInterface(data.readStrongBinder());
                    this.setTopicsObserver(_arg0, _arg1);
                    reply.writeNoException();
                    MethodTracer.o(87754);
                    return true;
                }
                // Mirrors subscribeTopic: provider then topic, read in the order the Proxy writes
                // them.
                case TRANSACTION_unsubscribeTopic: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.unsubscribeTopic(_arg0, _arg1);
                    reply.writeNoException();
                    MethodTracer.o(87754);
                    return true;
                }

            }
            // Codes not matched above, including unknown ones, go to Binder's default handling.
            // Its result is returned, and a false result reports the code as unhandled.
            boolean b = super.onTransact(code, data, reply, flags);
            MethodTracer.o(87754);
            return b;
        }

        /**
         * Transaction codes start at FIRST_CALL_TRANSACTION, and both ends must agree on each
         * offset. Inserting or reordering a method shifts the code of every method after it. For
         * example, setAlias is FIRST_CALL_TRANSACTION + 1 and unsubscribeTopic is + 11.
         */
        static final int TRANSACTION_connect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_setAlias = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setAliasProvider = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_setAliasObserver = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_clearAlias = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_disConnect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_setConnStatusObserver = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_setPushObserver = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_subscribeTopic = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_setTopicsProvider = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_setTopicsObserver = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_unsubscribeTopic = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);

        /**
         * Installs the process-wide fallback at most once. A call made after a non-null impl is
         * stored throws IllegalStateException. A null impl stores nothing and returns false, which
         * still leaves room for a later call.
         */
        public static boolean setDefaultImpl(com.zentezo.component.itnet.push.IPushService impl) {
            MethodTracer.i(87755);
            if ((Stub.Proxy.sDefaultImpl != null)) {
                java.lang.IllegalStateException e = new java.lang.IllegalStateException("setDefaultImpl() called twice");
                MethodTracer.o(87755);
                throw e;
            }
            if ((impl != null)) {
                Stub.Proxy.sDefaultImpl = impl;
                MethodTracer.o(87755);
                return true;
            }
            MethodTracer.o(87755);
            return false;
        }

        /**
         * Proxy methods turn to this fallback only when transact returns false.
         */
        public static com.zentezo.component.itnet.push.IPushService getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        /**
         * Client-side wrapper around a remote IBinder. Each method takes two Parcels, writes the
         * token and arguments, calls transact with flags 0 so the caller waits for the reply, and
         * then rethrows any recorded remote exception.
         */
        private static class Proxy implements com.zentezo.component.itnet.push.IPushService {
            /**
             * Shared by all Proxy instances and assigned only through Stub.setDefaultImpl.
             */
            public static com.zentezo.component.itnet.push.IPushService sDefaultImpl;

            /**
             * The remote binder that every call is sent through. asBinder hands out this same
             * object.
             */
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            /**
             * Returns the same token that each method writes at the start of its request.
             */
            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Writes the 1/0 presence flag before the Bundle, which is the layout onTransact
             * expects. After the call, a nonzero flag in the reply refills the caller's bundle in
             * place with the contents the service returned.
             */
            @Override
            public void connect(android.os.Bundle bundle) throws android.os.RemoteException {
                MethodTracer.i(87711);
                // Parcels are taken from a shared pool. The finally block returns both on every
                // path, including the early fallback return and a thrown exception.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((bundle != null)) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 makes this a blocking call. A false status means the remote side did
                    // not handle this code.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_connect, _data, _reply, 0);
                    // On fallback, a set default impl gets the call replayed with the original
                    // arguments, and the reply is ignored. With no default impl, readException
                    // runs on the reply as usual.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().connect(bundle);
                        return;
                    }
                    // The exception slot must be read before any output, because the Stub writes
                    // it first. It throws in this thread if the reply records an exception.
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        bundle.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(87711);
                }
            }

            /**
             * Arguments go on the wire as provider, aliases, then the callback binder, matching
             * the reads in onTransact.
             */
            @Override
            public void setAlias(java.lang.String provider, java.util.List<String> aliases, com.zentezo.component.itnet.push.aidl.ICallback callback) throws android.os.RemoteException {
                MethodTracer.i(87712);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(provider);
                    _data.writeStringList(aliases);
                    // Only the callback's binder crosses processes, and a null callback becomes a
                    // null binder.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setAlias, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setAlias(provider, aliases, callback);
                        return;
                    }
                    // Nothing but the exception slot comes back, so the call returns as soon as
                    // readException passes.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(87712);
                }
            }

            /**
             * Sends provider and then the provider2 binder, which the service side wraps as
             * IAliasProvider.
             */
            @Override
            public void setAliasProvider(java.lang.String provider, com.zentezo.component.itnet.push.aidl.IAliasProvider provider2) throws android.os.RemoteException {
                MethodTracer.i(87713);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(provider);
                    _data.writeStrongBinder((((provider2 != null)) ? (provider2.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setAliasProvider, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setAliasProvider(provider, provider2);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(87713);
                }
            }

            /**
             * Same request layout as setAliasProvider, with the observer's binder in the second
             * slot.
             */
            @Override
            public void setAliasObserver(java.lang.String provider, com.zentezo.component.itnet.push.aidl.IAliasObserver observer) throws android.os.RemoteException {
                MethodTracer.i(87714);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(provider);
                    _data.writeStrongBinder((((observer != null)) ? (observer.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setAliasObserver, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setAliasObserver(provider, observer);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(87714);
                }
            }

            /**
             * Layout is the provider string followed by the callback binder, with no alias list as
             * in setAlias.
             */
            @Override
            public void clearAlias(java.lang.String provider, com.zentezo.component.itnet.push.aidl.ICallback callback) throws android.os.RemoteException {
                MethodTracer.i(87715);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(provider);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_clearAlias, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().clearAlias(provider, callback);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(87715);
                }
            }

            /**
             * The smallest request here: the token plus the provider string.
             */
            @Override
            public void disConnect(java.lang.String provider) throws android.os.RemoteException {
                MethodTracer.i(87716);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(provider);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_disConnect, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().disConnect(provider);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(87716);
                }
            }

            /**
             * Registers the observer by sending its binder. A null observer is sent as a null
             * binder, and the Stub reads it back in the same position.
             */
            @Override
            public void setConnStatusObserver(java.lang.String provider, com.zentezo.component.itnet.push.aidl.IConnStatusObserver observer) throws android.os.RemoteException {
                MethodTracer.i(87717);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(provider);
                    _data.writeStrongBinder((((observer != null)) ? (observer.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setConnStatusObserver, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setConnStatusObserver(provider, observer);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(87717);
                }
            }

            /**
             * Same layout as setConnStatusObserver, sent under the setPushObserver code.
             */
            @Override
            public void setPushObserver(java.lang.String provider, com.zentezo.component.itnet.push.aidl.IPushObserver observer) throws android.os.RemoteException {
                MethodTracer.i(87718);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(provider);
                    _data.writeStrongBinder((((observer != null)) ? (observer.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setPushObserver, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setPushObserver(provider, observer);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(87718);
                }
            }

            /**
             * Provider is written before topic, and onTransact reads them back in that order.
             */
            @Override
            public void subscribeTopic(java.lang.String provider, java.lang.String topic) throws android.os.RemoteException {
                MethodTracer.i(87719);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(provider);
                    // Both values are strings, so this write order alone tells the two apart on
                    // the other side.
                    _data.writeString(topic);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_subscribeTopic, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().subscribeTopic(provider, topic);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(87719);
                }
            }

            /**
             * Sends the provider string and the provider2 binder under the setTopicsProvider code.
             */
            @Override
            public void setTopicsProvider(java.lang.String provider, com.zentezo.component.itnet.push.aidl.ITopicsProvider provider2) throws android.os.RemoteException {
                MethodTracer.i(87720);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(provider);
                    _data.writeStrongBinder((((provider2 != null)) ? (provider2.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setTopicsProvider, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setTopicsProvider(provider, provider2);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(87720);
                }
            }

            /**
             * Matches the other observer setters: a provider string, then the observer binder or
             * null.
             */
            @Override
            public void setTopicsObserver(java.lang.String provider, com.zentezo.component.itnet.push.aidl.ITopicsObserver observer) throws android.os.RemoteException {
                MethodTracer.i(87721);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(provider);
                    _data.writeStrongBinder((((observer != null)) ? (observer.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setTopicsObserver, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setTopicsObserver(provider, observer);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(87721);
                }
            }

            /**
             * Like subscribeTopic, this sends provider then topic, under its own transaction code.
             */
            @Override
            public void unsubscribeTopic(java.lang.String provider, java.lang.String topic) throws android.os.RemoteException {
                MethodTracer.i(87722);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(provider);
                    // Must stay second to line up with the Stub's second readString in this case.
                    _data.writeString(topic);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_unsubscribeTopic, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().unsubscribeTopic(provider, topic);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(87722);
                }
            }
        }
    }

    /**
     * Nested in the interface, so it is implicitly public and static. It can be handed to
     * Stub.setDefaultImpl as a fallback whose service methods all return without doing anything.
     */
    class Default implements com.zentezo.component.itnet.push.IPushService {
        @Override
        public void connect(android.os.Bundle bundle) throws android.os.RemoteException {
        }

        @Override
        public void setAlias(java.lang.String provider, java.util.List<String> aliases, com.zentezo.component.itnet.push.aidl.ICallback callback) throws android.os.RemoteException {
        }

        @Override
        public void setAliasProvider(java.lang.String provider, com.zentezo.component.itnet.push.aidl.IAliasProvider provider2) throws android.os.RemoteException {
        }

        @Override
        public void setAliasObserver(java.lang.String provider, com.zentezo.component.itnet.push.aidl.IAliasObserver observer) throws android.os.RemoteException {
        }

        @Override
        public void clearAlias(java.lang.String provider, com.zentezo.component.itnet.push.aidl.ICallback callback) throws android.os.RemoteException {
        }

        @Override
        public void disConnect(java.lang.String provider) throws android.os.RemoteException {
        }

        @Override
        public void setConnStatusObserver(java.lang.String provider, com.zentezo.component.itnet.push.aidl.IConnStatusObserver observer) throws android.os.RemoteException {
        }

        @Override
        public void setPushObserver(java.lang.String provider, com.zentezo.component.itnet.push.aidl.IPushObserver observer) throws android.os.RemoteException {
        }

        @Override
        public void subscribeTopic(java.lang.String provider, java.lang.String topic) throws android.os.RemoteException {
        }

        @Override
        public void setTopicsProvider(java.lang.String provider, com.zentezo.component.itnet.push.aidl.ITopicsProvider provider2) throws android.os.RemoteException {
        }

        @Override
        public void setTopicsObserver(java.lang.String provider, com.zentezo.component.itnet.push.aidl.ITopicsObserver observer) throws android.os.RemoteException {
        }

        @Override
        public void unsubscribeTopic(java.lang.String provider, java.lang.String topic) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            // No binder stands behind this object, so asBinder returns null.
            return null;
        }
    }
}
