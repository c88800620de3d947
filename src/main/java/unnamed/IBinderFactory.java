package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Binder interface with one call that returns an IBinder picked by an integer type. Both ends must
 * share DESCRIPTOR and the transaction code.
 */
public interface IBinderFactory extends IInterface {
    public IBinder generateBinder(int type) throws RemoteException;

    public static abstract class Stub extends android.os.Binder implements IBinderFactory {
        private static final java.lang.String DESCRIPTOR = "IBinderFactory";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IBinderFactory interface,
         * generating a proxy if needed.
         */
        public static IBinderFactory asInterface(android.os.IBinder obj) {
            MethodTracer.i(81550);
            if ((obj == null)) {
                MethodTracer.o(81550);
                return null;
            }
            // Callers in the same process get the Stub itself, with no parceling. Other callers
            // get a Proxy2 over the remote binder.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IBinderFactory))) {
                IBinderFactory result = (IBinderFactory) iin;
                MethodTracer.o(81550);
                return result;
            }
            Proxy2 result = new Proxy2(obj);
            MethodTracer.o(81550);
            return result;
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            MethodTracer.i(81551);
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    MethodTracer.o(81551);
                    return true;
                }
                case TRANSACTION_generateBinder: {
                    // Rejects parcels whose interface token is not DESCRIPTOR, the token Proxy2
                    // writes first.
                    data.enforceInterface(DESCRIPTOR);
                    int type;
                    type = data.readInt();
                    IBinder _result = this.generateBinder(type);
                    // Written before the result, so the caller's readException finds no error and
                    // then reads the binder.
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    MethodTracer.o(81551);
                    return true;
                }
                default: {
                    boolean result = super.onTransact(code, data, reply, flags);
                    MethodTracer.o(81551);
                    return result;
                }
            }
        }

        private static class Proxy2 implements IBinderFactory {
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public IBinder generateBinder(int type) throws android.os.RemoteException {
                MethodTracer.i(81352);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    boolean _status = remote.transact(TRANSACTION_generateBinder, _data, _reply, 0);
                    // transact returns false when the remote does not handle the code. Only then,
                    // and only with a default set, does the call go to defaultImpl.
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            IBinder result = getDefaultImpl().generateBinder(type);
                            return result;
                        }
                    }
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(81352);
                }
                return _result;
            }

            public static IBinderFactory defaultImpl;
        }

        /**
         * First user-defined transaction code. Stub and Proxy2 must agree on it.
         */
        static final int TRANSACTION_generateBinder = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public static IBinderFactory getDefaultImpl() {
            return Proxy2.defaultImpl;
        }

        public static boolean setDefaultImpl(IBinderFactory impl) {
            MethodTracer.i(81552);
            // Throws once any default is set, even when impl is null. A null impl leaves nothing
            // set and returns false.
            if ((Proxy2.defaultImpl != null)) {
                IllegalStateException exception = new IllegalStateException("setDefaultImpl() called twice");
                MethodTracer.o(81552);
                throw exception;
            }
            if (impl != null) {
                Proxy2.defaultImpl = impl;
                MethodTracer.o(81552);
                return true;
            }
            MethodTracer.o(81552);
            return false;
        }
    }

    /**
     * Fallback implementation whose methods both return null.
     */
    public static class Default implements IBinderFactory {
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }

        @Override
        public IBinder generateBinder(int type) {
            return null;
        }
    }
}
