/*
 * Binder callback that reports the result of modifying a message as an integer status plus the
 * resulting message, which may be null. Stub.asInterface returns the local implementation in the
 * same process or wraps a remote binder in Proxy. Proxy.onComplete writes the interface token, the
 * status and the message into a Parcel and sends it, and Stub.onTransact reads them back in that
 * order before calling the implementation. _Parcel holds the nullable-object encoding used on both
 * sides.
 */
package io.rong.imlib;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import io.rong.imlib.model.Message;

/**
 * 修改消息回调类
 */
public interface IModifyMessageCallback extends android.os.IInterface {
    java.lang.String DESCRIPTOR = "io.rong.imlib.IModifyMessageCallback";

    /**
     * This is called when the message has been modified.
     *
     * @param message 修改后的消息
     */
    void onComplete(int status, Message message) throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements io.rong.imlib.IModifyMessageCallback {
        /**
         * Only one call code exists; Proxy and onTransact must use the same value.
         */
        static final int TRANSACTION_onComplete = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static io.rong.imlib.IModifyMessageCallback asInterface(
                android.os.IBinder obj) {
            MethodTracer.i(137540);
            if ((obj == null)) {
                MethodTracer.o(137540);
                return null;
            }
            // A non-null local interface means the binder is an in-process Stub, so it is returned
            // directly and no Parcel work happens.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null)
                    && (iin instanceof io.rong.imlib.IModifyMessageCallback))) {
                io.rong.imlib.IModifyMessageCallback pfin = ((io.rong.imlib.IModifyMessageCallback)
                        iin);
                MethodTracer.o(137540);
                return pfin;
            }
            io.rong.imlib.IModifyMessageCallback proxy = new io.rong.imlib.IModifyMessageCallback
                    .Stub.Proxy(obj);
            MethodTracer.o(137540);
            return proxy;
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            MethodTracer.i(137541);
            java.lang.String descriptor = DESCRIPTOR;
            // Only call codes carry the token to check; INTERFACE_TRANSACTION, handled below,
            // replies with the descriptor instead.
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    MethodTracer.o(137541);
                    return true;
                }
                case TRANSACTION_onComplete: {
                    int _arg0;
                    // Reading order must match Proxy.onComplete: the status int first, then the
                    // message with its presence flag; reading out of order would misread the
                    // bytes.
                    _arg0 = data.readInt();
                    io.rong.imlib.model.Message _arg1;
                    _arg1 = _Parcel.readTypedObject(data, io.rong.imlib.model.Message.CREATOR);
                    this.onComplete(_arg0, _arg1);
                    reply.writeNoException();
                    MethodTracer.o(137541);
                    return true;
                }
                default: {
                    boolean onTransact = super.onTransact(code, data, reply, flags);
                    MethodTracer.o(137541);
                    return onTransact;
                }
            }
        }

        private static class Proxy implements io.rong.imlib.IModifyMessageCallback {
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
            public void onComplete(int status, io.rong.imlib.model.Message message) throws android.os.RemoteException {
                MethodTracer.i(137535);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(status);
                    // A null message is sent as the single flag 0 and arrives as null on the other
                    // side, so implementations of onComplete must accept a null message.
                    _Parcel.writeTypedObject(_data, message, 0);
                    // Blocking two-way call; readException rethrows an exception reported by the
                    // receiving side, and finally returns both pooled Parcels.
                    mRemote.transact(Stub.TRANSACTION_onComplete, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(137535);
                }
            }
        }
    }

    class _Parcel {
        /**
         * Writes 1 and the object's own parcel form, or 0 alone for null; readTypedObject reads
         * the flag and calls the Creator only when it is non-zero.
         */
        private static <T extends android.os.Parcelable> void writeTypedObject(android.os.Parcel out, T val, int parcelableFlags) {
            MethodTracer.i(137566);
            if ((val != null)) {
                out.writeInt(1);
                val.writeToParcel(out, parcelableFlags);
            } else {
                out.writeInt(0);
            }
            MethodTracer.o(137566);
        }

        private static <T> T readTypedObject(android.os.Parcel in, android.os.Parcelable.Creator<T> c) {
            MethodTracer.i(137564);
            if ((0 != in.readInt())) {
                T _ret = c.createFromParcel(in);
                MethodTracer.o(137564);
                return _ret;
            } else {
                MethodTracer.o(137564);
                return null;
            }
        }
    }

    /**
     * Empty implementation whose asBinder returns null.
     */
    class Default implements io.rong.imlib.IModifyMessageCallback {
        @Override
        public void onComplete(int status, io.rong.imlib.model.Message message) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
