/*
 * Binder callback contract for audio events: volume changes, effect and music completion, and
 * music position updates. Stub reads each incoming transaction's argument, if any, and calls the
 * matching method on the implementing class, and Default ignores every call.
 */
package com.dorvinia.cylavik.liveplayer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public interface ILiveBroadcastAudioListener extends IInterface {
    void onAudioVolumeChanged(float volume) throws RemoteException;

    void onEffectPlayFinished() throws RemoteException;

    void onMusicPlayFinished() throws RemoteException;

    void onUpdataMusicPosition(long musicPosition) throws RemoteException;

    public static abstract class Stub extends Binder implements ILiveBroadcastAudioListener {
        /**
         * Codes run 1 to 4 in a different order from the declarations; the switch below matches
         * the literal values, so both places must change together.
         */
        static final int TRANSACTION_onAudioVolumeChanged = 3;
        static final int TRANSACTION_onEffectPlayFinished = 2;
        static final int TRANSACTION_onMusicPlayFinished = 1;
        static final int TRANSACTION_onUpdataMusicPosition = 4;
        private static final String DESCRIPTOR = "com.dorvinia.cylavik.liveplayer.ILiveBroadcastAudioListener";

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
            MethodTracer.i(22754);
            // The interface token is checked only for user call codes; a mismatch throws
            // SecurityException before any argument is read.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                MethodTracer.o(22754);
                return true;
            } else {
                switch (code) {
                    case 1:
                        onMusicPlayFinished();
                        // Each case writes only the no-exception header, so callers get no return
                        // data.
                        reply.writeNoException();
                        MethodTracer.o(22754);
                        return true;
                    case 2:
                        onEffectPlayFinished();
                        reply.writeNoException();
                        MethodTracer.o(22754);
                        return true;
                    case 3:
                        // Volume arrives as a single float; no range is checked before the
                        // callback.
                        onAudioVolumeChanged(data.readFloat());
                        reply.writeNoException();
                        MethodTracer.o(22754);
                        return true;
                    case 4:
                        // Position arrives as a long and is passed through unchanged.
                        onUpdataMusicPosition(data.readLong());
                        reply.writeNoException();
                        MethodTracer.o(22754);
                        return true;
                    default: {
                        // Codes outside 1 to 4 fall back to Binder's own handling, which returns
                        // false for them.
                        boolean onTransact = super.onTransact(code, data, reply, flags);
                        MethodTracer.o(22754);
                        return onTransact;
                    }
                }
            }
        }
    }

    /**
     * Ignores every callback; asBinder returns null because no Binder stands behind it.
     */
    class Default implements ILiveBroadcastAudioListener {
        @Override
        public void onMusicPlayFinished() {
        }

        @Override
        public void onEffectPlayFinished() {
        }

        @Override
        public void onAudioVolumeChanged(float volume) {
        }

        @Override
        public void onUpdataMusicPosition(long musicPosition) {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
