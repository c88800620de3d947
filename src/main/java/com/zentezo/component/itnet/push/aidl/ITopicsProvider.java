/*
 * Lets one process ask another for a list of topic strings over binder. Stub.asInterface returns
 * the in-process implementation when there is one, and otherwise a Proxy that sends transaction
 * code 1 carrying only the interface token. Stub.onTransact checks the token, calls getTopics and
 * writes the list into the reply, which the Proxy rebuilds as an ArrayList. A fallback registered
 * once through setDefaultImpl answers calls that the binder reports as unhandled.
 */
package com.zentezo.component.itnet.push.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.List;

public interface ITopicsProvider extends IInterface {
    public List<String> getTopics() throws RemoteException;

    public static abstract class Stub extends Binder implements ITopicsProvider {
        private static final String DESCRIPTOR = "com.zentezo.component.itnet.push.aidl.ITopicsProvider";
        static final int TRANSACTION_getTopics = 1;

        private static class Proxy implements ITopicsProvider {
            /**
             * Process-wide fallback shared by all Proxy instances and set at most once by
             * setDefaultImpl.
             */
            public static ITopicsProvider sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public List<String> getTopics() throws RemoteException {
                MethodTracer.i(88343);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // If transact returns false and a fallback exists, the fallback's list is
                    // returned; otherwise any exception written by the remote side is rethrown
                    // before the list is read.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // A null list written by the remote side comes back as null rather than as
                        // an empty list.
                        return reply.createStringArrayList();
                    }
                    List<String> topics = Stub.getDefaultImpl().getTopics();
                    return topics;
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(88343);
                }
            }
        }

        public static ITopicsProvider getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static ITopicsProvider asInterface(IBinder iBinder) {
            MethodTracer.i(88397);
            if (iBinder == null) {
                MethodTracer.o(88397);
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // Any other local object, or none, means the binder lives elsewhere, so it is wrapped
            // in a Proxy.
            if (localInterface == null || !(localInterface instanceof ITopicsProvider)) {
                ITopicsProvider proxy = new Proxy(iBinder);
                MethodTracer.o(88397);
                return proxy;
            }
            ITopicsProvider iTopicsProvider = (ITopicsProvider) localInterface;
            MethodTracer.o(88397);
            return iTopicsProvider;
        }

        public static boolean setDefaultImpl(ITopicsProvider defaultImpl) {
            MethodTracer.i(88399);
            // Calling again after a fallback is set throws, and passing null returns false and
            // leaves nothing set.
            if (Proxy.sDefaultImpl != null) {
                IllegalStateException illegalStateException = new IllegalStateException("setDefaultImpl() called twice");
                MethodTracer.o(88399);
                throw illegalStateException;
            } else if (defaultImpl == null) {
                MethodTracer.o(88399);
                return false;
            } else {
                Proxy.sDefaultImpl = defaultImpl;
                MethodTracer.o(88399);
                return true;
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            MethodTracer.i(88398);
            if (code != 1) {
                // Unknown codes fall through to Binder, and the other special code is answered
                // with the descriptor alone.
                if (code != 1598968902) {
                    boolean onTransact = super.onTransact(code, data, reply, flags);
                    MethodTracer.o(88398);
                    return onTransact;
                }
                reply.writeString(DESCRIPTOR);
                MethodTracer.o(88398);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            List<String> topics = getTopics();
            reply.writeNoException();
            // The list goes out after the no-exception marker, in the same order in which the
            // Proxy reads it back.
            reply.writeStringList(topics);
            MethodTracer.o(88398);
            return true;
        }
    }

    public static class Default implements ITopicsProvider {
        public List<String> getTopics() throws RemoteException {
            // Returns null and has no binder, so it only fits the role of the local fallback.
            return null;
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
