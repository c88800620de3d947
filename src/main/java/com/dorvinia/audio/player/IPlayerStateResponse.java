/*
 * Defines a Binder IPC callback interface for sending player notifications (state changes, events,
 * errors, buffering progress and changes of the playing program) across processes, each keyed by a
 * String tag. Stub is the receiving side: its constructor attaches it under DESCRIPTOR, so
 * asInterface returns the object itself within one process and wraps a remote binder in a Proxy
 * otherwise. Each Proxy method writes the interface token and its arguments into a Parcel in a
 * fixed order and makes a blocking transact call. Stub.onTransact reads the arguments back in that
 * same order and calls the matching abstract method. Adding or reordering an argument means
 * changing both the Proxy write sequence and the onTransact read sequence.
 */
package com.dorvinia.audio.player;

import android.os.IBinder;
import android.os.RemoteException;

import com.dorvinia.audio.player.bean.PlayingData;

public interface IPlayerStateResponse extends android.os.IInterface {
    /**
     * The boolean crosses the binder as an int, 1 or 0.
     */
    public abstract void fireStateChange(String tag, int evt, long arg0, boolean clientIndeChange) throws android.os.RemoteException;

    public abstract void fireEventChange(String tag, int what) throws android.os.RemoteException;

    public abstract void fireOnError(String tag, int errorCode) throws android.os.RemoteException;

    public abstract void fireOnBufferingUpdate(String tag, float percent) throws android.os.RemoteException;

    /**
     * data may be null; a leading presence flag on the wire marks that case.
     */
    public abstract void fireOnPlayingProgramChanged(String tag,  PlayingData data, boolean clientInduced) throws android.os.RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.dorvinia.audio.player.IPlayerStateResponse {
        private static final java.lang.String DESCRIPTOR = "com.dorvinia.audio.player.IPlayerStateResponse";

        /** Construct the stub at attach it to the interface. */
        public Stub() {

            // Attaching here is what lets queryLocalInterface find this object, so callers in the
            // same process skip the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.dorvinia.audio.player.IPlayerStateResponse
         * interface, generating a proxy if needed.
         */
        public static com.dorvinia.audio.player.IPlayerStateResponse asInterface(android.os.IBinder obj) {

            if ((obj == null)) {
                return null;
            }
            // Returns the attached local object when obj belongs to this process, and null for a
            // remote binder.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.dorvinia.audio.player.IPlayerStateResponse))) {
                return ((com.dorvinia.audio.player.IPlayerStateResponse) iin);
            }
            return new com.dorvinia.audio.player.IPlayerStateResponse.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {

            // The stub is its own binder, while a Proxy returns the remote binder it wraps.
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {

            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // Reads tag, evt, arg0 and the flag in exactly the order the Proxy writes them; a
                // read out of order would shift every later value.
                case TRANSACTION_fireStateChange: {
                    data.enforceInterface(DESCRIPTOR);
                    String tag =  data.readString();
                    int _arg0;
                    _arg0 = data.readInt();
                    long _arg1;
                    _arg1 = data.readLong();
                    // Any nonzero int means true, matching the Proxy's 1 or 0.
                    boolean clientChange = data.readInt() != 0;
                    this.fireStateChange(tag, _arg0, _arg1, clientChange);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_fireEventChange: {
                    data.enforceInterface(DESCRIPTOR);
                    String tag = data.readString();
                    int _arg0;
                    _arg0 = data.readInt();
                    this.fireEventChange(tag, _arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_fireOnError: {
                    data.enforceInterface(DESCRIPTOR);
                    String tag = data.readString();
                    int _arg0;
                    _arg0 = data.readInt();
                    this.fireOnError(tag, _arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_fireOnBufferingUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    String tag = data.readString();
                    float _arg0;
                    _arg0 = data.readFloat();
                    this.fireOnBufferingUpdate(tag, _arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_fireOnPlayingProgramChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    String tag =  data.readString();
                    PlayingData playingData = null;
                    // A 0 flag means the sender passed null, and nothing else was written for it;
                    // 1 means a PlayingData follows.
                    if (0 != data.readInt()) {
                        // CREATOR must consume exactly the bytes writeToParcel wrote, or
                        // clientInduced would be read from the wrong position.
                        playingData =  PlayingData.CREATOR.createFromParcel(data);
                    }
                    // Read last because the Proxy writes it after the optional PlayingData.
                    boolean clientInduced = (0 != data.readInt()) ;
                    this.fireOnPlayingProgramChanged(tag, playingData,clientInduced);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements com.dorvinia.audio.player.IPlayerStateResponse {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {

                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {

                return mRemote;
            }

            public void fireStateChange(String tag, int evt, long arg0, boolean clientIndeChange) throws android.os.RemoteException {

                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    // The token is always written first, because onTransact calls enforceInterface
                    // before reading any argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(tag);
                    data.writeInt(evt);
                    data.writeLong(arg0);
                    data.writeInt(clientIndeChange? 1 : 0);
                    // Flags 0 makes the call block until the remote onTransact returns.
                    mRemote.transact(Stub.TRANSACTION_fireStateChange, data, reply, 0);
                    // Rethrows an exception the remote side wrote into the reply; otherwise the
                    // reply holds only the no-exception marker.
                    reply.readException();
                } finally {
                    // Recycled in finally, so the parcels return to the pool even when transact
                    // throws RemoteException.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void fireEventChange(String tag, int what) throws android.os.RemoteException {

                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(tag);
                    data.writeInt(what);
                    mRemote.transact(Stub.TRANSACTION_fireEventChange, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void fireOnError(String tag, int errorCode) throws android.os.RemoteException {

                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(tag);
                    data.writeInt(errorCode);
                    mRemote.transact(Stub.TRANSACTION_fireOnError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void fireOnBufferingUpdate(String tag, float percent) throws android.os.RemoteException {

                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(tag);
                    data.writeFloat(percent);
                    mRemote.transact(Stub.TRANSACTION_fireOnBufferingUpdate, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void fireOnPlayingProgramChanged(String tag, PlayingData data1, boolean clientInduced) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(tag);
                    // Writes a 1 then the object, or a lone 0 for null, which is the form
                    // onTransact expects.
                    if (data1 != null) {
                        data.writeInt(1);
                        // Flags 0 writes the object with no special parcelable flags.
                        data1.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(clientInduced?1:0);
                    mRemote.transact(Stub.TRANSACTION_fireOnPlayingProgramChanged, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Five consecutive codes from FIRST_CALL_TRANSACTION; each side must map the same code to
         * the same method.
         */
        static final int TRANSACTION_fireStateChange = (IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_fireEventChange = (IBinder.FIRST_CALL_TRANSACTION + 1);

        static final int TRANSACTION_fireOnError = (IBinder.FIRST_CALL_TRANSACTION + 2);

        static final int TRANSACTION_fireOnBufferingUpdate = (IBinder.FIRST_CALL_TRANSACTION + 3);
        
        static final int TRANSACTION_fireOnPlayingProgramChanged = (IBinder.FIRST_CALL_TRANSACTION + 4);
    }
}
