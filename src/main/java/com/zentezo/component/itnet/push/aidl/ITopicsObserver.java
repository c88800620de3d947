/*
 * Carries a topic string, a parameter string and an optional Bundle from one process to another
 * through a binder callback. Stub.asInterface returns the local implementation when one shares the
 * process, and otherwise a Proxy that writes the arguments into a Parcel under transaction code 1.
 * Stub.onTransact reads them back in the same order, calls onSubscribe and returns the Bundle,
 * which the Proxy copies into the caller's Bundle.
 */
package com.zentezo.component.itnet.push.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public interface ITopicsObserver extends IInterface {
    public void onSubscribe(String topic, String topicParams, Bundle bundle) throws RemoteException;

    public static abstract class Stub extends Binder implements ITopicsObserver {
        private static final String DESCRIPTOR = "com.zentezo.component.itnet.push.aidl.ITopicsObserver";
        static final int TRANSACTION_onSubscribe = 1;

        private static class Proxy implements ITopicsObserver {
            /**
             * Process-wide fallback shared by every Proxy of this interface; setDefaultImpl writes
             * it once, and it is read whenever transact reports that the call was not handled.
             */
            public static ITopicsObserver sDefaultImpl;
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

            public void onSubscribe(String topic, String topicParams, Bundle bundle) throws RemoteException {
                MethodTracer.i(88255);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(topic);
                    data.writeString(topicParams);
                    // A leading int flag marks whether a Bundle follows, and onTransact reads the
                    // same flag to choose between creating a Bundle and passing null.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // When transact returns false and a fallback is set, the call goes to the
                    // fallback instead; otherwise the reply is read, and any exception the remote
                    // side wrote is rethrown.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // The remote side writes 1 only when it received a non-null Bundle, so the
                        // caller's Bundle is refilled with the callee's version of it.
                        if (reply.readInt() != 0) {
                            bundle.readFromParcel(reply);
                        }
                        return;
                    }
                    Stub.getDefaultImpl().onSubscribe(topic, topicParams, bundle);
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(88255);
                }
            }
        }

        public static ITopicsObserver getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static ITopicsObserver asInterface(IBinder iBinder) {
            MethodTracer.i(88277);
            if (iBinder == null) {
                MethodTracer.o(88277);
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local object of another type, or no local object at all, means the binder lives in
            // another process, so calls are wrapped in a Proxy.
            if (localInterface == null || !(localInterface instanceof ITopicsObserver)) {
                ITopicsObserver proxy = new Proxy(iBinder);
                MethodTracer.o(88277);
                return proxy;
            }
            ITopicsObserver iTopicsObserver = (ITopicsObserver) localInterface;
            MethodTracer.o(88277);
            return iTopicsObserver;
        }

        public static boolean setDefaultImpl(ITopicsObserver defaultImpl) {
            MethodTracer.i(88279);
            // A second assignment is refused with an exception, while a null argument leaves the
            // fallback unset and returns false.
            if (Proxy.sDefaultImpl != null) {
                IllegalStateException illegalStateException = new IllegalStateException("setDefaultImpl() called twice");
                MethodTracer.o(88279);
                throw illegalStateException;
            } else if (defaultImpl == null) {
                MethodTracer.o(88279);
                return false;
            } else {
                Proxy.sDefaultImpl = defaultImpl;
                MethodTracer.o(88279);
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
            MethodTracer.i(88278);
            if (code != 1) {
                // Codes other than 1 and this one go to Binder's default handling; this one is
                // answered with the descriptor string alone.
                if (code != 1598968902) {
                    boolean onTransact = super.onTransact(code, data, reply, flags);
                    MethodTracer.o(88278);
                    return onTransact;
                }
                reply.writeString(DESCRIPTOR);
                MethodTracer.o(88278);
                return true;
            }
            // Rejects a parcel whose interface token differs from DESCRIPTOR before any argument
            // is read.
            data.enforceInterface(DESCRIPTOR);
            String topic = data.readString();
            String topicParams = data.readString();
            Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            onSubscribe(topic, topicParams, bundle);
            reply.writeNoException();
            if (bundle != null) {
                reply.writeInt(1);
                bundle.writeToParcel(reply, 1);
            } else {
                reply.writeInt(0);
            }
            MethodTracer.o(88278);
            return true;
        }
    }

    /**
     * No-op implementation with no binder, usable as the fallback passed to setDefaultImpl.
     */
    public static class Default implements ITopicsObserver {
        public void onSubscribe(String topic, String topicParams, Bundle bundle) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
