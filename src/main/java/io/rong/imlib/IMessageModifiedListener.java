/*
 * Binder interface through which one process tells another that messages were modified and that
 * syncing of modified messages has finished. A caller turns an IBinder into the interface with
 * Stub.asInterface, getting the local object in the same process or a Proxy otherwise. The Proxy
 * flattens each call into a Parcel and sends it under a transaction code, and the receiving Stub's
 * onTransact reads the Parcel back in the same order and invokes the implementation. The _Parcel
 * helpers define the wire layout for message lists, and Default is a do-nothing implementation.
 */
package io.rong.imlib;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import io.rong.imlib.model.Message;

public interface IMessageModifiedListener extends android.os.IInterface {
    /**
     * Interface token written first in every call Parcel and checked by the Stub; both sides must
     * use the same string or enforceInterface rejects the call.
     */
    java.lang.String DESCRIPTOR = "io.rong.imlib.IMessageModifiedListener";

    void onModifiedMessageSyncCompleted() throws android.os.RemoteException;

    void onMessageModified(java.util.List<Message> messages) throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements io.rong.imlib.IMessageModifiedListener {
        /**
         * Transaction codes are offsets from FIRST_CALL_TRANSACTION; the Proxy and onTransact must
         * agree on them, so renumbering one side alone would dispatch calls to the wrong method.
         */
        static final int TRANSACTION_onModifiedMessageSyncCompleted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onMessageModified = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. When the binder lives in this process,
         * queryLocalInterface yields the implementation itself and calls skip parceling; otherwise
         * calls go through a Proxy.
         */
        public static io.rong.imlib.IMessageModifiedListener asInterface(android.os.IBinder obj) {
            MethodTracer.i(137401);
            if ((obj == null)) {
                MethodTracer.o(137401);
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof io.rong.imlib.IMessageModifiedListener))) {
                io.rong.imlib.IMessageModifiedListener pfin = ((io.rong.imlib.IMessageModifiedListener) iin);
                MethodTracer.o(137401);
                return pfin;
            }
            io.rong.imlib.IMessageModifiedListener proxy = new io.rong.imlib.IMessageModifiedListener.Stub.Proxy(obj);
            MethodTracer.o(137401);
            return proxy;
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            MethodTracer.i(137404);
            // The token check applies only to user call codes; system codes such as
            // INTERFACE_TRANSACTION carry no token.
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    MethodTracer.o(137404);
                    return true;
                }
                case TRANSACTION_onMessageModified: {
                    java.util.List<Message> _arg0;
                    // Reads the layout written by _Parcel.writeTypedList: a count of -1 gives a
                    // null list, otherwise each element is read after its 1/0 presence flag, so
                    // null elements arrive as null.
                    _arg0 = data.createTypedArrayList(Message.CREATOR);
                    this.onMessageModified(_arg0);
                    // Marks the reply as successful; the caller's readException checks this
                    // marker.
                    reply.writeNoException();
                    MethodTracer.o(137404);
                    return true;
                }
                case TRANSACTION_onModifiedMessageSyncCompleted: {
                    this.onModifiedMessageSyncCompleted();
                    reply.writeNoException();
                    MethodTracer.o(137404);
                    return true;
                }
                default: {
                    boolean onTransact = super.onTransact(code, data, reply, flags);
                    MethodTracer.o(137404);
                    return onTransact;
                }
            }
        }

        private static class Proxy implements io.rong.imlib.IMessageModifiedListener {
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
            public void onMessageModified(java.util.List<Message> messages) throws android.os.RemoteException {
                MethodTracer.i(137381);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedList(_data, messages, 0);
                    // Flags 0 makes a blocking two-way call: transact waits for the other process,
                    // and readException then rethrows any exception reported in the reply.
                    mRemote.transact(Stub.TRANSACTION_onMessageModified, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both Parcels come from a shared pool via obtain and go back in finally, even
                    // when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(137381);
                }
            }

            @Override
            public void onModifiedMessageSyncCompleted() throws android.os.RemoteException {
                MethodTracer.i(137382);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onModifiedMessageSyncCompleted, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(137382);
                }
            }
        }
    }

    class _Parcel {
        private static <T extends android.os.Parcelable> void writeTypedObject(android.os.Parcel out, T val, int parcelableFlags) {
            MethodTracer.i(137410);
            if ((val != null)) {
                out.writeInt(1);
                val.writeToParcel(out, parcelableFlags);
            } else {
                out.writeInt(0);
            }
            MethodTracer.o(137410);
        }

        private static <T> T readTypedObject(android.os.Parcel in, android.os.Parcelable.Creator<T> c) {
            MethodTracer.i(137409);
            if ((0 != in.readInt())) {
                T _ret = c.createFromParcel(in);
                MethodTracer.o(137409);
                return _ret;
            } else {
                MethodTracer.o(137409);
                return null;
            }
        }

        /**
         * Writes -1 for a null list, otherwise the size followed by each element through
         * writeTypedObject, which writes 1 before a present element and 0 alone for a null one.
         * For a list of two messages the Parcel holds 2, 1, first message, 1, second message.
         */
        private static <T extends android.os.Parcelable> void writeTypedList(android.os.Parcel out, java.util.List<T> val, int parcelableFlags) {
            MethodTracer.i(137411);
            if ((val == null)) {
                out.writeInt(-1);
            } else {
                final int N = val.size();
                out.writeInt(N);
                for (int i = 0; (i < N); ++i) {
                    _Parcel.writeTypedObject(out, val.get(i), parcelableFlags);
                }
            }
            MethodTracer.o(137411);
        }
    }

    /**
     * No-op implementation; asBinder returns null, so it is not tied to any Binder.
     */
    class Default implements io.rong.imlib.IMessageModifiedListener {
        @Override
        public void onModifiedMessageSyncCompleted() throws android.os.RemoteException {
        }

        @Override
        public void onMessageModified(java.util.List<Message> messages) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
