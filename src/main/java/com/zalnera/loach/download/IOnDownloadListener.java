/*
 * Defines the Binder callback contract that reports download state changes and list completion. A
 * Stub decodes incoming transactions and a proxy encodes outgoing ones. The receiving side gets
 * the listener as a binder and converts it with Stub.asInterface, which yields either this
 * process's own object or a proxy. Each proxy call parcels its arguments in a fixed order, and
 * onTransact reads them back in the same order.
 */
package com.zalnera.loach.download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public interface IOnDownloadListener extends IInterface {
    void fireDownLoadStates(int state, String id, String productPath) throws RemoteException;

    void onListDownloadFinished() throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements IOnDownloadListener {
        /**
         * Interface token for this listener, distinct from the download interface's token.
         * enforceInterface checks it before any argument is read.
         */
        private static final String DESCRIPTOR = "com.zalnera.loach.download.IOnDownloadListener";
        /**
         * Each code selects one method on both sides, so a mismatch delivers arguments to the
         * wrong handler.
         */
        static final int TRANSACTION_fireDownLoadStates = 1;
        static final int TRANSACTION_onListDownloadFinished = 2;
        
        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Makes queryLocalInterface return this object to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }
        
        /**
         * Cast an IBinder object into an com.zalnera.loach.download.IOnDownloadListener interface,
         * generating a proxy if needed.
         */
        public static IOnDownloadListener asInterface(IBinder obj) {
            MethodTracer.i(64573);
            if ((obj == null)) {
                MethodTracer.o(64573);
                return null;
            }
            // A local match skips parceling entirely; otherwise a new proxy wraps the remote
            // binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IOnDownloadListener))) {
                IOnDownloadListener iOnDownloadListener = (IOnDownloadListener) iin;
                MethodTracer.o(64573);
                return iOnDownloadListener;
            }
            IOnDownloadListener iOnDownloadListener2 = new OnDownloadListenerProxy(obj);
            MethodTracer.o(64573);
            return iOnDownloadListener2;
        }
        
        /**
         * Default fallback that the proxy consults only after transact returns false.
         */
        public static IOnDownloadListener getDefaultImpl() {
            return OnDownloadListenerProxy.sDefaultImpl;
        }
        
        @Override
        public IBinder asBinder() {
            return this;
        }
        
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                                  int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            MethodTracer.i(64574);
            // This single code is answered with DESCRIPTOR; all other codes are dispatched by the
            // switch.
            if (code != 1598968902) {
                switch (code) {
                    case TRANSACTION_fireDownLoadStates:
                        data.enforceInterface(descriptor);
                        int _arg0;
                        // Reads state, id and productPath in the order the proxy writes them, so
                        // reordering either side shifts values between parameters.
                        _arg0 = data.readInt();
                        String _arg1;
                        _arg1 = data.readString();
                        String _arg2;
                        _arg2 = data.readString();
                        this.fireDownLoadStates(_arg0, _arg1, _arg2);
                        reply.writeNoException();
                        MethodTracer.o(64574);
                        return true;
                    case TRANSACTION_onListDownloadFinished:
                        // This call carries no arguments, so only the interface token is checked.
                        data.enforceInterface(descriptor);
                        this.onListDownloadFinished();
                        reply.writeNoException();
                        MethodTracer.o(64574);
                        return true;
                    default:
                        // Codes not listed here fall back to Binder.onTransact.
                        boolean z = super.onTransact(code, data, reply, flags);
                        MethodTracer.o(64574);
                        return z;
                }
            } else {
                reply.writeString(descriptor);
                MethodTracer.o(64574);
                return true;
            }
        }
        
        private static class OnDownloadListenerProxy implements IOnDownloadListener {
            public static IOnDownloadListener sDefaultImpl;
            private IBinder remote;
            
            OnDownloadListenerProxy(IBinder remote) {
                this.remote = remote;
            }
            
            @Override
            public void fireDownLoadStates(int state, String id,
                                           String productPath) throws RemoteException {
                MethodTracer.i(64448);
                // Parcels are taken from the pool and recycled in finally, whether the call
                // returns normally, goes to the default implementation or throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(state);
                    _data.writeString(id);
                    _data.writeString(productPath);
                    // The call falls back to getDefaultImpl only when transact reports the code
                    // unhandled and a default is set. Otherwise the reply is checked for a remote
                    // exception.
                    if (!remote.transact(Stub.TRANSACTION_fireDownLoadStates, _data, _reply, 0) &&
                            (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().fireDownLoadStates(state, id,
                                productPath);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(64448);
                }
            }
            
            @Override
            public void onListDownloadFinished() throws RemoteException {
                MethodTracer.i(64449);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sends only the interface token, matching the argument-free case in
                    // onTransact.
                    if (!remote.transact(Stub.TRANSACTION_onListDownloadFinished, _data, _reply, 0) &&
                            (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().onListDownloadFinished();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(64449);
                }
            }
            
            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
    
    /**
     * Implementation whose methods do nothing and whose asBinder returns null.
     */
    class Default implements IOnDownloadListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void fireDownLoadStates(int state, String id, String productPath) {
        }

        @Override
        public void onListDownloadFinished() {
        }
    }
}
