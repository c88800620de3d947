/*
 * Defines a Binder interface with a single call, onSubscribe, which passes a topic, a message id
 * and an optional Bundle between processes. Callers turn an IBinder into an ITopicsObserver
 * through asInterface. It returns the stub itself when one lives in the same process, and
 * otherwise a proxy that parcels the arguments and calls transact. On the receiving side,
 * onTransact reads the same fields in the same order, invokes the subclass's onSubscribe, then
 * writes the Bundle back so the proxy can update the caller's copy. A single process-wide
 * fallback, set once through setDefaultImpl, takes the call when the remote side leaves it
 * unhandled.
 */
package com.dorvinia.cylavik.base.websocket.observer;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

public interface ITopicsObserver extends IInterface {


    /**
     * Subclasses supply onSubscribe; the constructor registers this object under DESCRIPTOR so
     * queryLocalInterface can find it in the same process.
     */
    abstract class ITopicsObserverStub extends Binder implements ITopicsObserver {

        /**
         * The proxy writes this string as the interface token and the stub checks it with
         * enforceInterface, so both sides must use exactly the same value.
         */
        private static final String DESCRIPTOR = "com.dorvinia.cylavik.base.websocket.observer.ITopicsObserver";
        /**
         * Proxy and stub share this code; if it is changed on one side only, the call falls to the
         * default branch of onTransact.
         */
        static final int TRANSACTION_onSubscribe = 1;


        public ITopicsObserverStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ITopicsObserver asInterface(IBinder obj) {
            MethodTracer.i(18772);
            if (obj == null) {
                MethodTracer.o(18772);
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // A local match means later calls are plain Java calls on the stub, so the
                // caller's Bundle object reaches onSubscribe itself instead of passing through a
                // Parcel.
                ITopicsObserver observer = (iin != null && iin instanceof ITopicsObserver)
                        ? (ITopicsObserver) iin
                        : new TopicsObserverProxy(obj);
                MethodTracer.o(18772);
                return observer;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            MethodTracer.i(18773);
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    boolean handled = true;
                    MethodTracer.o(18773);
                    return handled;
                case TRANSACTION_onSubscribe:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    Bundle _arg2;
                    // This flag mirrors the proxy: zero means a null Bundle was sent, and any
                    // other value means a Bundle follows.
                    if (data.readInt() != 0) {
                        _arg2 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }

                    this.onSubscribe(_arg0, _arg1, _arg2);
                    // writeNoException must come before the Bundle, because the proxy calls
                    // readException before it reads the flag.
                    reply.writeNoException();
                    if (_arg2 != null) {
                        reply.writeInt(1);
                        // Flag 1 marks this as a return-value write; the Bundle is sent back so
                        // that changes made inside onSubscribe reach the caller's copy.
                        _arg2.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    handled = true;
                    MethodTracer.o(18773);
                    return handled;
                default:
                    boolean superResult = super.onTransact(code, data, reply, flags);
                    MethodTracer.o(18773);
                    return superResult;
            }
        }

        private static class TopicsObserverProxy implements ITopicsObserver {
            /**
             * All proxies of this interface share this field, which stays null until
             * setDefaultImpl succeeds.
             */
            public static ITopicsObserver sDefaultImpl;
            private IBinder mRemote;

            TopicsObserverProxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void onSubscribe(String topic, String msgId, Bundle data) throws RemoteException {
                MethodTracer.i(18035);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(topic);
                    _data.writeString(msgId);
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // The fallback runs with the original arguments only when transact reports the
                    // call unhandled and a fallback is set; the reply is not read on that path.
                    if (!this.mRemote.transact(TRANSACTION_onSubscribe, _data, _reply, 0) && ITopicsObserverStub.getDefaultImpl() != null) {
                        ITopicsObserverStub.getDefaultImpl().onSubscribe(topic, msgId, data);
                        return;
                    }

                    _reply.readException();
                    // The stub sends a Bundle back only when it received one, and the proxy sends
                    // one only when data is non-null, so data cannot be null on this line.
                    if (_reply.readInt() != 0) {
                        data.readFromParcel(_reply);
                    }
                } finally {
                    // Both parcels go back to the pool on every path, including the early fallback
                    // return and a thrown exception.
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(18035);
                }
            }
        }

        public static boolean setDefaultImpl(ITopicsObserver impl) {
            // The first non-null impl is kept; any later call, or a null argument, leaves the
            // field unchanged and returns false.
            if (ITopicsObserverStub.TopicsObserverProxy.sDefaultImpl == null && impl != null) {
                ITopicsObserverStub.TopicsObserverProxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static ITopicsObserver getDefaultImpl() {
            return ITopicsObserverStub.TopicsObserverProxy.sDefaultImpl;
        }
    }

    void onSubscribe(String topic, String msgId, Bundle data) throws RemoteException;

    class TopicsObserverDefaultImpl implements ITopicsObserver {

        public void onSubscribe(String topic, String msgId, Bundle data) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
