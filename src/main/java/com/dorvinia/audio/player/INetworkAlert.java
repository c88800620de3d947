/*
 * Defines a Binder IPC interface with two calls: showOrSaveNetworkAlertState, which returns
 * nothing, and needCheckNetwork, which returns a boolean. Stub.asInterface hands back a local
 * implementation when one is found in the same process, and otherwise wraps the IBinder in a
 * Proxy. The Proxy writes an interface token into a Parcel and calls transact with a transaction
 * code. Stub.onTransact checks that token, calls the implementation and writes the result into the
 * reply. Both sides must agree on DESCRIPTOR and on the two transaction codes.
 */
package com.dorvinia.audio.player;

import android.os.IBinder;

public interface INetworkAlert extends android.os.IInterface {
    public abstract void showOrSaveNetworkAlertState() throws android.os.RemoteException;

    public abstract boolean needCheckNetwork() throws android.os.RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.dorvinia.audio.player.INetworkAlert {
        
        /**
         * Returns null for a null binder; otherwise it returns either a local object or a Proxy
         * that marshals every call.
         */
        public static com.dorvinia.audio.player.INetworkAlert asInterface(android.os.IBinder obj) {

            if ((obj == null)) {
                return null;
            }
            // Non-null only when the binder lives in this process and has an interface attached
            // under DESCRIPTOR.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.dorvinia.audio.player.INetworkAlert))) {
                return ((com.dorvinia.audio.player.INetworkAlert) iin);
            }
            return new com.dorvinia.audio.player.INetworkAlert.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {

            switch (code) {
                // Answers the framework's descriptor query with this interface's name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_showOrSaveNetworkAlertState: {
                    // Rejects a parcel whose leading token does not match DESCRIPTOR, the token
                    // the Proxy writes first.
                    data.enforceInterface(DESCRIPTOR);
                    this.showOrSaveNetworkAlertState();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_needCheckNetwork: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.needCheckNetwork();
                    reply.writeNoException();
                    // The boolean travels as an int: 1 for true, 0 for false.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements com.dorvinia.audio.player.INetworkAlert {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {

                mRemote = remote;
            }

            public android.os.IBinder asBinder() {

                return mRemote;
            }

            public void showOrSaveNetworkAlertState() throws android.os.RemoteException {

                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a blocking call that waits for the remote reply.
                    mRemote.transact(Stub.TRANSACTION_showOrSaveNetworkAlertState, data, reply, 0);
                    // Rethrows any exception the remote side recorded in place of
                    // writeNoException.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean needCheckNetwork() throws android.os.RemoteException {

                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_needCheckNetwork, data, reply, 0);
                    reply.readException();
                    // Any nonzero int reads as true.
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }
        }

        private static final java.lang.String DESCRIPTOR = "com.dorvinia.audio.player.INetworkAlert";

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION; Proxy and Stub must use the same
         * numbering.
         */
        static final int TRANSACTION_showOrSaveNetworkAlertState = (IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_needCheckNetwork = (IBinder.FIRST_CALL_TRANSACTION + 1);
    }
}
