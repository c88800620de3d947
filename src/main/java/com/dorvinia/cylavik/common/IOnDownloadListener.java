/*
 * Defines a Binder callback through which a download state, given as an int with a path string,
 * and a finished signal are sent back across processes. Stub unpacks incoming calls by transaction
 * code and invokes the subclass, Proxy packs the arguments into a Parcel and sends them
 * synchronously, and Default ignores both calls.
 */
package com.dorvinia.cylavik.common;

import android.os.IBinder;
import android.os.Parcel;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public interface IOnDownloadListener extends android.os.IInterface {
public void fireDownLoadStates(int state,String path) throws android.os.RemoteException;

public void onDownloadFinished() throws android.os.RemoteException;
/** Local-side IPC implementation stub class. */
public static abstract class Stub extends android.os.Binder implements IOnDownloadListener
{
    /**
     * Checked against the token that each Proxy call writes first, so sender and receiver must use
     * the same string.
     */
    private static final java.lang.String DESCRIPTOR = "com.dorvinia.cylavik.common.IOnDownloadListener";

    /** Construct the stub at attach it to the interface. */
    public Stub() {
        // Attaching under DESCRIPTOR lets asInterface hand back this object itself within the same
        // process.
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an IOnDownloadListener interface,
     * generating a proxy if needed.
     */
    public static IOnDownloadListener asInterface(android.os.IBinder obj) {
        MethodTracer.i(54715);
        if ((obj == null)) {
            MethodTracer.o(54715);
            return null;
        }
        // A local object is used directly, and a binder from another process is wrapped in a
        // Proxy.
        android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof IOnDownloadListener))) {
            IOnDownloadListener result = (IOnDownloadListener) iin;
            MethodTracer.o(54715);
            return result;
        }
        IOnDownloadListener result = new IOnDownloadListener.Stub.Proxy(obj);
        MethodTracer.o(54715);
        return result;
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
        MethodTracer.i(54716);
        // System codes outside the call range skip the token check, and a wrong token makes
        // enforceInterface throw.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(DESCRIPTOR);
        }
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                MethodTracer.o(54716);
                return true;
            }

            case TRANSACTION_fireDownLoadStates: {
                int _arg0;
                // Reads must follow the Proxy's write order, int then string, or the values come
                // out wrong.
                _arg0 = data.readInt();
                java.lang.String _arg1;
                _arg1 = data.readString();
                this.fireDownLoadStates(_arg0, _arg1);
                reply.writeNoException();
                MethodTracer.o(54716);
                return true;
            }

            case TRANSACTION_onDownloadFinished: {
                // The call takes no arguments, so nothing is read from data.
                this.onDownloadFinished();
                reply.writeNoException();
                MethodTracer.o(54716);
                return true;
            }

        }
        // Unhandled codes go to Binder.onTransact.
        boolean _result = super.onTransact(code, data, reply, flags);
        MethodTracer.o(54716);
        return _result;
    }

    private static class Proxy implements IOnDownloadListener {
        private android.os.IBinder mRemote;

        Proxy(android.os.IBinder remote) {
            mRemote = remote;
        }

        @Override
        public android.os.IBinder asBinder() {
            return mRemote;
        }

        @Override
        public void fireDownLoadStates(int state, String path) throws android.os.RemoteException {
            MethodTracer.i(54713);
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeInt(state);
                _data.writeString(path);
                // Flag 0 blocks until the receiver's method returns, and readException then
                // rethrows any exception it reported.
                mRemote.transact(Stub.TRANSACTION_fireDownLoadStates, _data, _reply, 0);
                _reply.readException();
            } finally {
                // Parcels are recycled in finally so they return to the pool even if transact
                // throws.
                _reply.recycle();
                _data.recycle();
                MethodTracer.o(54713);
            }
        }

        @Override
        public void onDownloadFinished() throws android.os.RemoteException {
            MethodTracer.i(54714);
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                mRemote.transact(Stub.TRANSACTION_onDownloadFinished, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
                MethodTracer.o(54714);
            }
        }
    }

    /**
     * Adding a method or reordering these offsets changes the codes, so both processes must agree
     * on them.
     */
    static final int TRANSACTION_fireDownLoadStates = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onDownloadFinished = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
}

/** Default no-op implementation. */
public static class Default implements IOnDownloadListener {
    /**
     * Returns null since no binder backs this no-op callback.
     */
    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void fireDownLoadStates(int state, String path) {
    }

    @Override
    public void onDownloadFinished() {
    }
}
}
