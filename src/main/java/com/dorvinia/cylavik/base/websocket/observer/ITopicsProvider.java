/*
 * Defines a Binder interface with one call, getTopics, which fetches a list of topic strings from
 * another process. asInterface returns the same-process stub directly, or wraps a remote IBinder
 * in a proxy. The proxy sends only the interface token, and the stub's onTransact replies with
 * whatever list the subclass produces. Proxy and stub depend on the shared descriptor and
 * transaction code, and a process-wide fallback, set once, serves the call when the remote side
 * leaves it unhandled.
 */
package com.dorvinia.cylavik.base.websocket.observer;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

import java.util.List;

public interface ITopicsProvider extends IInterface {

    /**
     * Subclasses implement getTopics; the constructor registers this object so that asInterface in
     * the same process returns it without a proxy.
     */
    abstract class ITopicsProviderStub extends Binder implements ITopicsProvider {
        private static final String DESCRIPTOR = "com.dorvinia.cylavik.base.websocket.observer.ITopicsProvider";
        static final int TRANSACTION_getTopics = 1;

        public ITopicsProviderStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ITopicsProvider asInterface(IBinder obj) {
            MethodTracer.i(24175);
            if (obj == null) {
                MethodTracer.o(24175);
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                ITopicsProvider provider = (iin != null && iin instanceof ITopicsProvider)
                        ? (ITopicsProvider) iin
                        : new TopicsProviderProxy(obj);
                MethodTracer.o(24175);
                return provider;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Every return below pairs MethodTracer.i with exit under the same number. Keep
            // them paired when adding cases.
            MethodTracer.i(24176);
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    boolean handled = true;
                    MethodTracer.o(24176);
                    return handled;
                case TRANSACTION_getTopics:
                    // A call whose token differs from DESCRIPTOR is rejected here, before
                    // getTopics runs.
                    data.enforceInterface(DESCRIPTOR);
                    List<String> _result = this.getTopics();
                    reply.writeNoException();
                    // writeStringList writes a marker for a null list, so a subclass that returns
                    // null is seen as null by the proxy, not as an empty list.
                    reply.writeStringList(_result);
                    handled = true;
                    MethodTracer.o(24176);
                    return handled;
                default:
                    boolean superResult = super.onTransact(code, data, reply, flags);
                    MethodTracer.o(24176);
                    return superResult;
            }
        }


        private static class TopicsProviderProxy implements ITopicsProvider {
            /**
             * All proxies of this interface share this fallback, which stays null until
             * setDefaultImpl succeeds.
             */
            public static ITopicsProvider sDefaultImpl;
            private IBinder mRemote;

            TopicsProviderProxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public List<String> getTopics() throws RemoteException {
                MethodTracer.i(28159);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                List<String> defaultResult;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The reply is read when the remote handled the call, and also when no
                    // fallback is set; only an unhandled call with a fallback set goes to the
                    // fallback.
                    if (this.mRemote.transact(TRANSACTION_getTopics, _data, _reply, 0) || ITopicsProviderStub.getDefaultImpl() == null) {
                        // This rethrows any exception the stub recorded, and it must come before
                        // the list to match the order in which the stub wrote them.
                        _reply.readException();
                        List<String> _result = _reply.createStringArrayList();
                        // The finally block still recycles both parcels before this value is
                        // returned; by then the list has already been built from the reply.
                        return _result;
                    }

                    defaultResult = ITopicsProviderStub.getDefaultImpl().getTopics();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(28159);
                }

                return defaultResult;
            }
        }

        public static boolean setDefaultImpl(ITopicsProvider impl) {
            // Set-once rule: the first non-null impl is kept, and every later call returns false.
            if (ITopicsProviderStub.TopicsProviderProxy.sDefaultImpl == null && impl != null) {
                ITopicsProviderStub.TopicsProviderProxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static ITopicsProvider getDefaultImpl() {
            return ITopicsProviderStub.TopicsProviderProxy.sDefaultImpl;
        }

    }

    List<String> getTopics() throws RemoteException;

    /**
     * A fallback whose getTopics returns null and whose asBinder returns null.
     */
    class TopicsProviderDefaultImpl implements ITopicsProvider {

        public List<String> getTopics() throws RemoteException {
            return null;
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
