/*
 * Binder callback contract with one fireEvent method that carries an event type, a time, a message
 * and an optional Bundle. Stub turns incoming transaction 1 into a fireEvent call on the
 * implementing class. _Parcel encodes the nullable Bundle as an int presence flag followed by its
 * body. Default is a no-op implementation whose asBinder returns null.
 */
package com.dorvinia.cylavik.liveplayer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public interface IEventHandler extends IInterface {
    void fireEvent(int eventType, long eventTime, String msg, Bundle valueBundle) throws RemoteException;

    class _Parcel {
        static Object readParcelable(Parcel in, Parcelable.Creator creator) {
            return _Parcel.readNullableParcelable(in, creator);
        }

        static void writeParcelable(Parcel out, Parcelable parcel, int parcelableFlags) {
            _Parcel.writeNullableParcelable(out, parcel, parcelableFlags);
        }

        /**
         * Reads the flag written by writeNullableParcelable: nonzero means a body follows and the
         * creator builds it, zero yields null without reading further.
         */
        private static Object readNullableParcelable(Parcel in,
                                                     Parcelable.Creator creator) {
            MethodTracer.i(22747);
            if (in.readInt() != 0) {
                Object createFromParcel = creator.createFromParcel(in);
                MethodTracer.o(22747);
                return createFromParcel;
            }
            MethodTracer.o(22747);
            return null;
        }

        /**
         * Writes 1 then the object, or 0 alone for null, so the reader can tell the two apart.
         */
        private static void writeNullableParcelable(Parcel out, Parcelable parcel, int parcelableFlags) {
            MethodTracer.i(22748);
            if (parcel != null) {
                out.writeInt(1);
                parcel.writeToParcel(out, parcelableFlags);
            } else {
                out.writeInt(0);
            }
            MethodTracer.o(22748);
        }
    }

    public static abstract class Stub extends Binder implements IEventHandler {
        /**
         * Equals IBinder.FIRST_CALL_TRANSACTION, the first code open to user methods.
         */
        static final int TRANSACTION_fireEvent = 1;
        /**
         * Interface token that callers write and enforceInterface checks; it must match on both
         * sides.
         */
        private static final String DESCRIPTOR = "com.dorvinia.cylavik.liveplayer.IEventHandler";

        public Stub() {
            // Registering the descriptor lets queryLocalInterface hand this object straight to
            // callers in the same process.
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
            MethodTracer.i(22746);
            // Only user call codes carry the interface token, and a mismatch throws
            // SecurityException; system codes such as INTERFACE_TRANSACTION skip the check.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                MethodTracer.o(22746);
                return true;
            } else {
                switch (code) {
                    case TRANSACTION_fireEvent: {
                        int eventType;
                        // Fields are read in the order the sender wrote them: int type, long time,
                        // string, then the flagged Bundle.
                        eventType = data.readInt();
                        long eventTime;
                        eventTime = data.readLong();
                        String msg;
                        msg = data.readString();
                        Bundle valueBundle;
                        valueBundle = (Bundle) _Parcel.readParcelable(data, Bundle.CREATOR);
                        this.fireEvent(eventType, eventTime, msg, valueBundle);
                        reply.writeNoException();
                        // The Bundle is written back after the call with its presence flag, and
                        // flag 1 marks it as a return value, so changes the handler made reach the
                        // caller.
                        _Parcel.writeParcelable(reply, valueBundle, 1);
                        MethodTracer.o(22746);
                        return true;
                    }
                    default: {
                        // Unknown codes go to Binder's own handling, which covers the remaining
                        // system codes and returns false otherwise.
                        boolean onTransact = super.onTransact(code, data, reply, flags);
                        MethodTracer.o(22746);
                        return onTransact;
                    }
                }
            }
        }
    }

    /**
     * Ignores every event; asBinder returns null because no Binder stands behind it.
     */
    class Default implements IEventHandler {
        @Override
        public void fireEvent(int eventType, long eventTime, String msg, Bundle valueBundle) {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
