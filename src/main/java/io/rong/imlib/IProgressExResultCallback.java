/*
 * Binder callback with three calls: onNext for a batch of results, onComplete with a map of
 * progress data, and onFailure with an integer error code. Stub.asInterface gives the local object
 * in the same process or a Proxy over a remote binder. Each Proxy method writes the interface
 * token and its argument into a Parcel and sends it under its own transaction code, and
 * Stub.onTransact reads the argument back and calls the implementation. Lists and maps travel
 * untyped through Parcel's generic value encoding, so their contents must be types Parcel can
 * write.
 */
package io.rong.imlib;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public interface IProgressExResultCallback extends android.os.IInterface {
    java.lang.String DESCRIPTOR = "io.rong.imlib.IProgressExResultCallback";

    void onNext(java.util.List results) throws android.os.RemoteException;

    void onFailure(int coreErrorCode) throws android.os.RemoteException;

    void onComplete(java.util.Map progress) throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements io.rong.imlib.IProgressExResultCallback {
        /**
         * Codes run onNext 0, onComplete 1, onFailure 2 above FIRST_CALL_TRANSACTION; changing a
         * value on one side only would route, for example, a failure call into onComplete.
         */
        static final int TRANSACTION_onFailure = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onComplete = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onNext = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; an in-process Stub is returned as is, otherwise a new Proxy
         * wraps the binder on each call.
         */
        public static io.rong.imlib.IProgressExResultCallback asInterface(android.os.IBinder obj) {
            MethodTracer.i(138087);
            if ((obj == null)) {
                MethodTracer.o(138087);
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof io.rong.imlib.IProgressExResultCallback))) {
                io.rong.imlib.IProgressExResultCallback pfin = ((io.rong.imlib.IProgressExResultCallback) iin);
                MethodTracer.o(138087);
                return pfin;
            }
            io.rong.imlib.IProgressExResultCallback proxy = new io.rong.imlib.IProgressExResultCallback.Stub.Proxy(obj);
            MethodTracer.o(138087);
            return proxy;
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            MethodTracer.i(138088);
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    MethodTracer.o(138088);
                    return true;
                }
                case TRANSACTION_onFailure: {
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onFailure(_arg0);
                    reply.writeNoException();
                    MethodTracer.o(138088);
                    return true;
                }
                case TRANSACTION_onComplete: {
                    java.util.HashMap _arg0;
                    // The map is rebuilt as a HashMap whatever Map type the sender passed, using
                    // the class loader of the concrete Stub subclass to resolve Parcelable or
                    // Serializable values; a null map sent by the Proxy arrives as null.
                    _arg0 = data.readHashMap(getClass().getClassLoader());
                    this.onComplete(_arg0);
                    reply.writeNoException();
                    MethodTracer.o(138088);
                    return true;
                }
                case TRANSACTION_onNext: {
                    java.util.ArrayList _arg0;
                    // The list likewise arrives as an ArrayList built from the values writeList
                    // wrote; a null list arrives as null.
                    _arg0 = data.readArrayList(getClass().getClassLoader());
                    this.onNext(_arg0);
                    reply.writeNoException();
                    MethodTracer.o(138088);
                    return true;
                }
                default: {
                    boolean onTransact = super.onTransact(code, data, reply, flags);
                    MethodTracer.o(138088);
                    return onTransact;
                }
            }
        }

        private static class Proxy implements io.rong.imlib.IProgressExResultCallback {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onNext(java.util.List results) throws android.os.RemoteException {
                MethodTracer.i(138050);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeList encodes each element with a type tag through Parcel.writeValue and
                    // throws on an unsupported element type before any transaction is sent.
                    _data.writeList(results);
                    // Flags 0 makes the call block until the receiving side's onTransact returns;
                    // readException then rethrows any exception it reported.
                    mRemote.transact(Stub.TRANSACTION_onNext, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Parcels go back to the pool even if transact throws a RemoteException.
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(138050);
                }
            }

            @Override
            public void onFailure(int coreErrorCode) throws android.os.RemoteException {
                MethodTracer.i(138052);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(coreErrorCode);
                    mRemote.transact(Stub.TRANSACTION_onFailure, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(138052);
                }
            }

            @Override
            public void onComplete(java.util.Map progress) throws android.os.RemoteException {
                MethodTracer.i(138051);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Keys and values go through the same generic encoding as onNext's list, so
                    // they must also be Parcel-writable.
                    _data.writeMap(progress);
                    mRemote.transact(Stub.TRANSACTION_onComplete, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(138051);
                }
            }
        }
    }

    /**
     * Empty implementation; every call is ignored and asBinder returns null.
     */
    class Default implements io.rong.imlib.IProgressExResultCallback {
        @Override
        public void onNext(java.util.List results) throws android.os.RemoteException {
        }

        @Override
        public void onFailure(int coreErrorCode) throws android.os.RemoteException {
        }

        @Override
        public void onComplete(java.util.Map progress) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
