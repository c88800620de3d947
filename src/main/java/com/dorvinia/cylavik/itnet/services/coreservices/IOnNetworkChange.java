/*
 * Provides the receiving side of a Binder callback that delivers an int network state to
 * fireState. The Stub registers itself under the descriptor when constructed, so a same-process
 * lookup by that descriptor finds this object directly.
 */
package com.dorvinia.cylavik.itnet.services.coreservices;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOnNetworkChange extends IInterface {
    void fireState(int state) throws RemoteException;

    abstract class Stub extends Binder implements IOnNetworkChange {
        /**
         * attachInterface is what lets queryLocalInterface on this binder return the Stub itself,
         * without going through a proxy.
         */
        public Stub() {
            attachInterface(this, "com.dorvinia.cylavik.itnet.services.coreservices.IOnNetworkChange");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 checks the interface token, reads one int and passes it to fireState.
            if (code == 1) {
                data.enforceInterface("com.dorvinia.cylavik.itnet.services.coreservices.IOnNetworkChange");
                fireState(data.readInt());
                reply.writeNoException();
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString("com.dorvinia.cylavik.itnet.services.coreservices.IOnNetworkChange");
                return true;
            }
        }
    }
}
