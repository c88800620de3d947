/*
 * Declares the two-method binder interface a service uses to report progress values and error
 * codes back to a client, with the Stub the client extends and the Proxy the service calls
 * through. The client passes its Stub to IFfmpegAidlInterface.generateMP4 as a binder, and the
 * service side wraps that binder with asInterface. Each proxy call writes one float or int into a
 * Parcel that the client's onTransact reads before running onProgressUpdate or onError. Calls
 * block the reporting thread until the client's handler returns.
 */
package com.dorvinia.cylavik.middleware.ffmpeg.listener;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

public interface LPLZVideoKitCallback extends IInterface {

    void onProgressUpdate(float progress) throws RemoteException;

    void onError(int code) throws RemoteException;

    abstract class LPLZVideoKitCallbackStub extends Binder implements LPLZVideoKitCallback {
        /**
         * Must match on both sides, because enforceInterface rejects any request whose token
         * differs.
         */
        private static final String DESCRIPTOR = "com.dorvinia.cylavik.middleware.ffmpeg.listener.LPLZVideoKitCallback";
        /**
         * These codes are local to this interface, so they may reuse the values
         * IFfmpegAidlInterface uses for its own methods.
         */
        static final int TRANSACTION_onProgressUpdate = 0x00000001;
        static final int TRANSACTION_onError = 0x00000002;

        public LPLZVideoKitCallbackStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when the callback lives in this
         * process, and otherwise a Proxy that forwards over binder.
         */
        public static LPLZVideoKitCallback asInterface(IBinder obj) {
            MethodTracer.i(82408);
            if (obj == null) {
                MethodTracer.o(82408);
                return null;
            } else {
                IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
                if (iIn != null && iIn instanceof LPLZVideoKitCallback) {
                    LPLZVideoKitCallback lplzVideoKitCallback = (LPLZVideoKitCallback) iIn;
                    MethodTracer.o(82408);
                    return lplzVideoKitCallback;
                } else {
                    LPLZVideoKitCallbackProxy proxy = new LPLZVideoKitCallbackProxy(obj);
                    MethodTracer.o(82408);
                    return proxy;
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            MethodTracer.i(82409);
            switch (code) {
                case TRANSACTION_onProgressUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    // A single float read, matching the single writeFloat in the proxy. No range
                    // is enforced here, so the value arrives exactly as sent.
                    float _arg0 = data.readFloat();
                    // When called from another process this runs on a binder thread, not the main
                    // thread, so an implementation that touches views must switch threads itself.
                    onProgressUpdate(_arg0);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    onError(_arg0);
                    reply.writeNoException();
                    break;
                }
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    MethodTracer.o(82409);
                    return true;
                }
                default: {
                    // Codes other than the two methods and the descriptor query are left to
                    // Binder, which returns false for unknown ones.
                    boolean onTransact = super.onTransact(code, data, reply, flags);
                    MethodTracer.o(82409);
                    return onTransact;
                }
            }
            MethodTracer.o(82409);
            return true;
        }

        private static class LPLZVideoKitCallbackProxy implements LPLZVideoKitCallback {

            private IBinder remote;

            LPLZVideoKitCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onProgressUpdate(float progress) throws RemoteException {
                MethodTracer.i(82389);
                Parcel data = Parcel.obtain();
                // Pooled parcels, released in finally whether or not transact succeeds.
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeFloat(progress);
                    // Two-way call, so the reporting thread waits for the client's
                    // onProgressUpdate to finish. If the client process has died, transact throws
                    // a RemoteException to the reporter.
                    remote.transact(TRANSACTION_onProgressUpdate, data, reply, 0);
                    // Rethrows an exception the client side recorded in the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(82389);
                }
            }

            @Override
            public void onError(int code) throws RemoteException {
                MethodTracer.i(82390);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The error code travels as a plain int, and its meaning is set by whoever
                    // calls onError.
                    data.writeInt(code);
                    remote.transact(TRANSACTION_onError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(82390);
                }
            }
        }
    }
}
