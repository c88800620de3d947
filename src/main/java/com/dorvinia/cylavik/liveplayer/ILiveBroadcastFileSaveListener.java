/*
 * Binder callback contract for file-write events. An error notice carries a path and a time limit;
 * the finished, limit-reached and limit-approaching notices carry a path plus an optional
 * AudioInfo. Stub unmarshals each incoming transaction and calls the implementing method, using
 * _Parcel to read the AudioInfo behind an int presence flag. Default ignores every call.
 */
package com.dorvinia.cylavik.liveplayer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebroadcast.LiveBroadcastStreamPushModule.AudioInfo;

public interface ILiveBroadcastFileSaveListener extends IInterface {
    void onWriteError(String filePath, long maxTime) throws RemoteException;

    void onWriteFinished(String filePath, AudioInfo audioInfo) throws RemoteException;

    void onWriteLenMAX(String filePath, AudioInfo audioInfo) throws RemoteException;

    void onWriteLenMAXComing(String filePath, AudioInfo audioInfo) throws RemoteException;

    class _Parcel {
        /**
         * Only reading is needed here, since Stub only receives; the sender must write 1 before an
         * AudioInfo body, or 0 for null.
         */
        static Object readParcelable(Parcel in, Parcelable.Creator creator) {
            return _Parcel.readNullableParcelable(in, creator);
        }

        private static Object readNullableParcelable(Parcel in,
                                                     Parcelable.Creator creator) {
            MethodTracer.i(22761);
            // A zero flag returns null without touching the rest of the parcel, and the callback
            // then receives null as audioInfo.
            if (in.readInt() != 0) {
                Object createFromParcel = creator.createFromParcel(in);
                MethodTracer.o(22761);
                return createFromParcel;
            }
            MethodTracer.o(22761);
            return null;
        }
    }

    public static abstract class Stub extends Binder implements ILiveBroadcastFileSaveListener {
        /**
         * Codes 3 and 4 are out of declaration order: 3 is the limit-approaching notice and 4 the
         * limit reached; the switch uses these literal values.
         */
        static final int TRANSACTION_onWriteError = 1;
        static final int TRANSACTION_onWriteFinished = 2;
        static final int TRANSACTION_onWriteLenMAX = 4;
        static final int TRANSACTION_onWriteLenMAXComing = 3;
        private static final String DESCRIPTOR = "com.dorvinia.cylavik.liveplayer.ILiveBroadcastFileSaveListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code,
                                  Parcel data,
                                  Parcel reply,
                                  int flags) throws RemoteException {
            MethodTracer.i(22760);
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                // The token check guards user call codes; a mismatched caller gets
                // SecurityException before any argument is read.
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                MethodTracer.o(22760);
                return true;
            } else {
                switch (code) {
                    case 1:
                        // Java evaluates arguments left to right, so the path string is read
                        // before the long, matching the order the sender wrote them.
                        onWriteError(data.readString(), data.readLong());
                        reply.writeNoException();
                        MethodTracer.o(22760);
                        return true;
                    case 2:
                        // The AudioInfo is null when its flag was 0, so implementations of these
                        // three callbacks must accept a null audioInfo.
                        onWriteFinished(data.readString(), (AudioInfo) _Parcel.readParcelable(data, AudioInfo.CREATOR));
                        reply.writeNoException();
                        MethodTracer.o(22760);
                        return true;
                    case 3:
                        onWriteLenMAXComing(data.readString(), (AudioInfo) _Parcel.readParcelable(data, AudioInfo.CREATOR));
                        reply.writeNoException();
                        MethodTracer.o(22760);
                        return true;
                    case 4:
                        onWriteLenMAX(data.readString(), (AudioInfo) _Parcel.readParcelable(data, AudioInfo.CREATOR));
                        reply.writeNoException();
                        MethodTracer.o(22760);
                        return true;
                    default: {
                        // Codes outside 1 to 4 fall back to Binder's own handling, which returns
                        // false for them.
                        boolean onTransact = super.onTransact(code, data, reply, flags);
                        MethodTracer.o(22760);
                        return onTransact;
                    }
                }
            }
        }
    }

    /**
     * Every callback is empty and asBinder returns null, so this stands in where no real listener
     * exists.
     */
    class Default implements ILiveBroadcastFileSaveListener {
        @Override
        public void onWriteError(String filePath, long maxTime) {
        }

        @Override
        public void onWriteFinished(String filePath, AudioInfo audioInfo) {
        }

        @Override
        public void onWriteLenMAXComing(String filePath, AudioInfo audioInfo) {
        }

        @Override
        public void onWriteLenMAX(String filePath, AudioInfo audioInfo) {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
