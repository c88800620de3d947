/*
 * Declares a two-method binder interface, generateMP4 and cancelComposite, with the Stub and Proxy
 * that carry those calls between processes. A client turns a service's IBinder into this interface
 * with asInterface, then calls generateMP4 with dimensions, frame parameters, strings, a frame
 * rate and an LPLZVideoKitCallback for reports back. The proxy writes each argument into a Parcel
 * in a fixed order, and onTransact on the service side reads them in that same order before
 * invoking the service's implementation. Both calls are synchronous, so the caller waits until the
 * service method returns.
 */
package com.dorvinia.cylavik.middleware.ffmpeg;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.middleware.ffmpeg.listener.LPLZVideoKitCallback;
import com.dorvinia.cylavik.middleware.ffmpeg.model.PLZFrameParam;

public interface IFfmpegAidlInterface extends IInterface {

    void generateMP4(int chainsMode, int inputWidth, int inputHeight, PLZFrameParam[] srcPLZFrameParams,
                     String config, String audio, String output, int outputFps, LPLZVideoKitCallback callback) throws RemoteException;

    void cancelComposite() throws RemoteException;

    abstract class IFfmpegAidlInterfaceStub extends Binder implements IFfmpegAidlInterface {
        /**
         * Written as the first token of every request and checked by enforceInterface. Both
         * processes must use the same string, or every call is rejected.
         */
        private static final String DESCRIPTOR = "com.dorvinia.cylavik.middleware.ffmpeg.IFfmpegAidlInterface";
        /**
         * Codes select the method inside onTransact. Proxy and stub must agree, and a new method
         * needs a code that neither existing method uses.
         */
        static final int TRANSACTION_generateMP4 = 0x00000001;
        static final int TRANSACTION_cancelComposite = 0x00000002;

        /**
         * Registers this object under DESCRIPTOR so queryLocalInterface finds it when a caller in
         * the same process asks for it.
         */
        public IFfmpegAidlInterfaceStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IFfmpegAidlInterface asInterface(IBinder obj) {
            MethodTracer.i(82369);
            if (obj == null) {
                MethodTracer.o(82369);
                return null;
            } else {
                // Non-null only when the binder lives in this process; the object is then returned
                // directly and calls skip Parcel marshalling, while a binder from another process
                // gets a Proxy.
                IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
                if (iIn != null && iIn instanceof IFfmpegAidlInterface) {
                    IFfmpegAidlInterface iffmpegAidlInterface = (IFfmpegAidlInterface) iIn;
                    MethodTracer.o(82369);
                    return iffmpegAidlInterface;
                } else {
                    IFfmpegAidlInterfaceProxy proxy = new IFfmpegAidlInterfaceProxy(obj);
                    MethodTracer.o(82369);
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
            MethodTracer.i(82370);
            switch (code) {
                case TRANSACTION_generateMP4: {
                    // Throws SecurityException if the token the proxy wrote does not match
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must follow the exact write order in the proxy's generateMP4. Swapping
                    // two reads would silently mix up mode, width and height.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    // Counterpart of writeTypedArray. A null array was written as length -1 and
                    // comes back as null.
                    PLZFrameParam[] _arg3 = data.createTypedArray(PLZFrameParam.CREATOR);
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    String _arg6 = data.readString();
                    int _arg7 = data.readInt();
                    // The callback arrives as a binder and is wrapped back into an interface. A
                    // null callback from the caller yields null here.
                    LPLZVideoKitCallback _arg8 = LPLZVideoKitCallback.LPLZVideoKitCallbackStub.asInterface(data.readStrongBinder());
                    generateMP4(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8);
                    // Written only after generateMP4 returns normally, so the proxy's
                    // readException finds no error.
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_cancelComposite: {
                    data.enforceInterface(DESCRIPTOR);
                    cancelComposite();
                    reply.writeNoException();
                    break;
                }
                // System query for the descriptor, answered without calling either method.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    MethodTracer.o(82370);
                    return true;
                }
                default: {
                    // Unknown codes go to Binder, which handles the other system codes and returns
                    // false for the rest.
                    boolean onTransact = super.onTransact(code, data, reply, flags);
                    MethodTracer.o(82370);
                    return onTransact;
                }
            }
            MethodTracer.o(82370);
            return true;
        }

        private static class IFfmpegAidlInterfaceProxy implements IFfmpegAidlInterface {

            private IBinder remote;

            IFfmpegAidlInterfaceProxy(IBinder remote) {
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
            public void generateMP4(int chainsMode, int inputWidth, int inputHeight, PLZFrameParam[] srcPLZFrameParams,
                                    String config, String audio, String output, int outputFps, LPLZVideoKitCallback callback) throws RemoteException {
                MethodTracer.i(82363);
                // Both parcels come from a shared pool and are recycled in the finally block even
                // when transact throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(chainsMode);
                    data.writeInt(inputWidth);
                    data.writeInt(inputHeight);
                    // Flag 0 writes the elements without return-value flags. A null array is
                    // recorded as length -1.
                    data.writeTypedArray(srcPLZFrameParams, 0);
                    data.writeString(config);
                    data.writeString(audio);
                    data.writeString(output);
                    data.writeInt(outputFps);
                    // Sends the callback's binder so the service can call back across processes.
                    // Null is allowed and stays null on the other side.
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    // Flag 0 makes this a two-way call, so this thread blocks until the service's
                    // onTransact returns.
                    remote.transact(TRANSACTION_generateMP4, data, reply, 0);
                    // Rethrows, on this side, an exception the service recorded in the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(82363);
                }
            }

            @Override
            public void cancelComposite() throws RemoteException {
                MethodTracer.i(82364);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Carries only the interface token, because cancellation has no arguments and
                    // nothing to read back beyond the exception status.
                    remote.transact(TRANSACTION_cancelComposite, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(82364);
                }
            }
        }
    }
}
