/*
 * Defines a Binder IPC contract for requesting downloads of AnimEffect items and registering a
 * callback listener. A server-side Stub unpacks incoming Parcels and a client-side proxy packs
 * them. Callers get an instance through Stub.asInterface, which returns the local object in the
 * same process or wraps the remote IBinder in a proxy. Each proxy call writes the interface token
 * and its arguments, sends them under a transaction code, then reads back an exception marker. The
 * codes and the order in which the proxy writes arguments must match what onTransact reads for the
 * same code.
 */
package com.zalnera.loach.download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.loach.download.bean.AnimEffect;

import java.util.List;

/**
 * Any of these methods can throw RemoteException when called through the proxy across processes.
 */
public interface IGiftDownInterface extends IInterface {
    void setOnDownLoadListener(IOnDownloadListener listener) throws RemoteException;

    void startDownLoad(AnimEffect model) throws RemoteException;

    void startDownLoadList(List<AnimEffect> dataList) throws RemoteException;

    void startDownLoadToTop(AnimEffect model, boolean shouldBackupData) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements IGiftDownInterface {
        /**
         * Every proxy call writes this interface token first, and enforceInterface checks it on
         * the receiving side. asInterface also looks up local objects by it, so both ends break
         * unless a change is made on both together.
         */
        private static final String DESCRIPTOR = "com.zalnera.loach.download.IGiftDownInterface";
        /**
         * The proxy and onTransact share these transaction codes, so renumbering one side without
         * the other sends arguments to the wrong method.
         */
        static final int TRANSACTION_startDownLoad = 1;
        static final int TRANSACTION_startDownLoadToTop = 2;
        static final int TRANSACTION_startDownLoadList = 3;
        static final int TRANSACTION_setOnDownLoadListener = 4;
        
        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in the same
            // process returns it directly instead of a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }
        
        /**
         * Cast an IBinder object into an com.zalnera.loach.download.IGiftDownInterface interface,
         * generating a proxy if needed.
         */
        public static IGiftDownInterface asInterface(IBinder obj) {
            MethodTracer.i(64170);
            if ((obj == null)) {
                MethodTracer.o(64170);
                return null;
            }
            // A non-null match means the binder lives in this process, so calls go straight to the
            // object with no parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IGiftDownInterface))) {
                IGiftDownInterface iGiftDownInterface = (IGiftDownInterface) iin;
                MethodTracer.o(64170);
                return iGiftDownInterface;
            }
            // Otherwise the binder is remote, and each asInterface call wraps it in a new proxy
            // that marshals every call.
            IGiftDownInterface iGiftDownInterface2 = new GiftDownInterfaceProxy(obj);
            MethodTracer.o(64170);
            return iGiftDownInterface2;
        }
        
        /**
         * Fallback that proxy methods use only when transact returns false and this value is
         * non-null.
         */
        public static IGiftDownInterface getDefaultImpl() {
            return GiftDownInterfaceProxy.sDefaultImpl;
        }
        
        @Override
        public IBinder asBinder() {
            return this;
        }
        
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                                  int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            MethodTracer.i(64171);
            // This one code is answered by writing DESCRIPTOR into reply; every other code goes
            // through the switch.
            if (code != 1598968902) {
                switch (code) {
                    case TRANSACTION_startDownLoad:
                        // Throws if the caller's interface token does not match DESCRIPTOR, before
                        // any argument is read.
                        data.enforceInterface(descriptor);
                        AnimEffect _arg0;
                        // A leading int flags whether an AnimEffect follows: nonzero means one was
                        // written, and zero means the caller passed null. This mirrors the proxy's
                        // writeInt(1) or writeInt(0).
                        if ((0 != data.readInt())) {
                            _arg0 = AnimEffect.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        this.startDownLoad(_arg0);
                        reply.writeNoException();
                        MethodTracer.o(64171);
                        return true;
                    case TRANSACTION_startDownLoadToTop:
                        data.enforceInterface(descriptor);
                        AnimEffect _arg02;
                        if ((0 != data.readInt())) {
                            _arg02 = AnimEffect.CREATOR.createFromParcel(data);
                        } else {
                            _arg02 = null;
                        }
                        boolean _arg1;
                        // The boolean travels as an int after the model, so the model must be read
                        // first; any nonzero value reads as true.
                        _arg1 = (0 != data.readInt());
                        this.startDownLoadToTop(_arg02, _arg1);
                        reply.writeNoException();
                        MethodTracer.o(64171);
                        return true;
                    case TRANSACTION_startDownLoadList:
                        data.enforceInterface(descriptor);
                        List<AnimEffect> _arg03;
                        // Rebuilds the list written by writeTypedList, and a null list sent by the
                        // proxy comes back as null here.
                        _arg03 = data.createTypedArrayList(AnimEffect.CREATOR);
                        this.startDownLoadList(_arg03);
                        reply.writeNoException();
                        MethodTracer.o(64171);
                        return true;
                    case TRANSACTION_setOnDownLoadListener:
                        data.enforceInterface(descriptor);
                        IOnDownloadListener _arg04;
                        // The listener arrives as a binder and is wrapped by
                        // IOnDownloadListener.Stub.asInterface. That gives the local object, a
                        // proxy, or null when the caller passed none.
                        _arg04 = IOnDownloadListener.Stub.asInterface(data.readStrongBinder());
                        this.setOnDownLoadListener(_arg04);
                        reply.writeNoException();
                        MethodTracer.o(64171);
                        return true;
                    default:
                        // Unknown codes are left to Binder.onTransact, which handles the standard
                        // system codes and returns false for the rest.
                        boolean z = super.onTransact(code, data, reply, flags);
                        MethodTracer.o(64171);
                        return z;
                }
            } else {
                reply.writeString(descriptor);
                MethodTracer.o(64171);
                return true;
            }
        }
        
        private static class GiftDownInterfaceProxy implements IGiftDownInterface {
            public static IGiftDownInterface sDefaultImpl;
            private IBinder remote;
            
            /**
             * Holds the remote binder that every call is transacted on; asBinder returns it.
             */
            GiftDownInterfaceProxy(IBinder remote) {
                this.remote = remote;
            }
            
            @Override
            public void startDownLoad(AnimEffect model) throws RemoteException {
                MethodTracer.i(64060);
                // Both parcels come from the shared pool and are recycled in the finally block on
                // every path, including the default-impl return and thrown exceptions.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((model != null)) {
                        _data.writeInt(1);
                        model.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // A false return from transact means the remote side did not handle the code.
                    // Only then, and only when a default implementation is set, is the call
                    // redirected to it locally.
                    if (!remote.transact(Stub.TRANSACTION_startDownLoad, _data, _reply, 0) &&
                            (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().startDownLoad(model);
                        return;
                    }
                    // Rethrows any exception the remote side recorded in the reply, so remote
                    // failures surface to the caller.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(64060);
                }
            }
            
            @Override
            public void startDownLoadToTop(AnimEffect model, boolean shouldBackupData) throws RemoteException {
                MethodTracer.i(64061);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((model != null)) {
                        _data.writeInt(1);
                        model.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Written after the model to match the read order in onTransact: 1 for true, 0
                    // for false.
                    _data.writeInt(((shouldBackupData) ? (1) : (0)));
                    if (!remote.transact(Stub.TRANSACTION_startDownLoadToTop, _data, _reply, 0) &&
                            (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().startDownLoadToTop(model, shouldBackupData);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(64061);
                }
            }
            
            @Override
            public void startDownLoadList(List<AnimEffect> dataList) throws RemoteException {
                MethodTracer.i(64062);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the list length before the items, so onTransact can rebuild the list
                    // with createTypedArrayList.
                    _data.writeTypedList(dataList);
                    if (!remote.transact(Stub.TRANSACTION_startDownLoadList, _data, _reply, 0) &&
                            (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().startDownLoadList(dataList);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(64062);
                }
            }
            
            @Override
            public IBinder asBinder() {
                return remote;
            }
            
            @Override
            public void setOnDownLoadListener(IOnDownloadListener listener) throws RemoteException {
                MethodTracer.i(64063);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sends the listener's binder rather than the object, and a null listener is
                    // sent as a null binder.
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    if (!remote.transact(Stub.TRANSACTION_setOnDownLoadListener, _data, _reply, 0) &&
                            (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().setOnDownLoadListener(listener);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    MethodTracer.o(64063);
                }
            }
        }
    }

    /**
     * No-op implementation: every method does nothing and asBinder returns null.
     */
    class Default implements IGiftDownInterface {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void setOnDownLoadListener(IOnDownloadListener listener) {
        }

        @Override
        public void startDownLoad(AnimEffect model) {
        }

        @Override
        public void startDownLoadList(List<AnimEffect> dataList) {
        }

        @Override
        public void startDownLoadToTop(AnimEffect model, boolean shouldBackupData) {
        }
    }
}
