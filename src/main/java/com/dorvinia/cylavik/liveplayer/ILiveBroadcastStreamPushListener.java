/*
 * Defines a cross-process listener for push-stream events over Android Binder, following the AIDL
 * Stub pattern. The Stub takes a transaction and checks the interface descriptor for user call
 * codes. It then reads the arguments from the Parcel in a fixed order, calls the matching callback
 * and writes an empty no-exception reply. Default implements each callback as a no-op.
 */
package com.dorvinia.cylavik.liveplayer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public interface ILiveBroadcastStreamPushListener extends IInterface {
    public abstract class Stub extends Binder implements ILiveBroadcastStreamPushListener {
        public Stub() {
            // Registering the descriptor lets queryLocalInterface hand this object straight back
            // to callers in the same process.
            attachInterface(this, "com.dorvinia.cylavik.liveplayer.ILiveBroadcastStreamPushListener");
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // MethodTracer.i and MethodTracer.o bracket the call with the same id, so each return
            // path below calls o before returning.
            MethodTracer.i(22768);
            // Codes 1 to 16777215 are the user call range; for those the caller must have written
            // this same descriptor first, or enforceInterface throws.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.dorvinia.cylavik.liveplayer.ILiveBroadcastStreamPushListener");
            }
            // This value is IBinder.INTERFACE_TRANSACTION; the reply is only the descriptor, and
            // no callback runs.
            if (code == 1598968902) {
                reply.writeString("com.dorvinia.cylavik.liveplayer.ILiveBroadcastStreamPushListener");
                MethodTracer.o(22768);
                return true;
            }
            switch (code) {
                case 1:
                    // A boolean travels as an int: any nonzero value reads as true, so 2 is also
                    // true.
                    onInitSuccess(data.readInt() != 0);
                    reply.writeNoException();
                    MethodTracer.o(22768);
                    return true;
                case 2:
                    onNetworkJitter();
                    reply.writeNoException();
                    MethodTracer.o(22768);
                    return true;
                case 3:
                    onNetworkInterrupt(data.readString());
                    reply.writeNoException();
                    MethodTracer.o(22768);
                    return true;
                case 4:
                    // The sender must write long, long, int, long in this order; Java evaluates
                    // arguments left to right, so currentSize, bitRate, latency and jitter are
                    // read in that sequence.
                    reportData(data.readLong(), data.readLong(), data.readInt(), data.readLong());
                    reply.writeNoException();
                    MethodTracer.o(22768);
                    return true;
                default:
                    // Other codes fall through to Binder's default handling, whose result is
                    // returned.
                    boolean onTransact = super.onTransact(code, data, reply, flags);
                    MethodTracer.o(22768);
                    return onTransact;
            }
        }
    }

    void onInitSuccess(boolean isSuccess) throws RemoteException;

    void onNetworkInterrupt(String rtmpUrl) throws RemoteException;

    void onNetworkJitter() throws RemoteException;

    void reportData(long currentSize, long bitRate, int latency, long jitter) throws RemoteException;

    public static class Default implements ILiveBroadcastStreamPushListener {
        @Override // com.dorvinia.cylavik.liveplayer.ILiveBroadcastStreamPushListener
        public void onInitSuccess(boolean isSuccess) {
        }

        @Override // com.dorvinia.cylavik.liveplayer.ILiveBroadcastStreamPushListener
        public void onNetworkInterrupt(String rtmpUrl) {
        }

        @Override // com.dorvinia.cylavik.liveplayer.ILiveBroadcastStreamPushListener
        public void onNetworkJitter() {
        }

        @Override // com.dorvinia.cylavik.liveplayer.ILiveBroadcastStreamPushListener
        public void reportData(long currentSize, long bitRate, int latency, long jitter) {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            // A Default is not backed by a Binder object, so there is nothing to return.
            return null;
        }
    }
}
