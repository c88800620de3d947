/*
 * Binder interface with a single call that takes an int type and returns an IBinder. The service
 * side extends Stub and implements generateBinder, and onTransact unpacks the incoming Parcel and
 * writes the result back. Clients pass a received IBinder to Stub.asInterface and get either the
 * local Stub itself or a Proxy that packs the same call into a transaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * ITNet's service interface across processes: hands out the binder registered for a type
 * (see ITNetServiceMsgType). Written the way the AIDL compiler writes an interface.
 */
public interface IBinderFactory extends IInterface {

    IBinder generateBinder(int binderType) throws RemoteException;

    abstract class Stub extends Binder implements IBinderFactory {
        /**
         * Interface token that the Proxy writes and enforceInterface checks; both sides must use
         * the same string, or the incoming call is rejected.
         */
        private static final String DESCRIPTOR = "IBinderFactory";
        static final int TRANSACTION_generateBinder = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when it lives in this process
         * (attachInterface in the constructor registers it), and otherwise a Proxy that crosses
         * the process boundary.
         */
        public static IBinderFactory asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IBinderFactory) {
                return (IBinderFactory) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Reads must mirror the Proxy's writes in order: the interface token, then the int
            // type. The reply gets an exception header before the binder so that the client's
            // readException finds it in place.
            if (code == TRANSACTION_generateBinder) {
                data.enforceInterface(DESCRIPTOR);
                IBinder result = generateBinder(data.readInt());
                reply.writeNoException();
                reply.writeStrongBinder(result);
                return true;
            }
            // Other codes fall back to Binder's default handling, which also answers system
            // transactions such as interface queries.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IBinderFactory {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public IBinder generateBinder(int binderType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(binderType);
                    // Flag 0 makes this a blocking two-way call. readException rethrows any
                    // exception the service wrote, and the finally block recycles both parcels
                    // even when transact throws.
                    remote.transact(TRANSACTION_generateBinder, data, reply, 0);
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
