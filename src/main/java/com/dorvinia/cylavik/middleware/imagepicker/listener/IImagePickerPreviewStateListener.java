/*
 * Defines a Binder contract that carries four image-preview events from a caller to a listener: a
 * selected position, and clicks on view-original, save and cancel-download-original. Stub is the
 * receiving side. asInterface picks between the in-process object and a proxy, and onTransact
 * decodes each transaction code and calls the matching abstract method. PreviewStateListenerProxy
 * is the sending side: for each call it writes the interface token and arguments, sends them
 * synchronously, and rethrows any exception the other side reports. The two sides agree only
 * through DESCRIPTOR, the transaction codes and the argument order, so a change to any of these
 * must be made in both at once.
 */
package com.dorvinia.cylavik.middleware.imagepicker.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public interface IImagePickerPreviewStateListener extends IInterface {
    void onImageSelectedPosition(int position) throws RemoteException;

    void onLookOriginButtonClick() throws RemoteException;

    void onSaveImageButtonClick() throws RemoteException;

    void onCancelDownloadOriginButtonClick() throws RemoteException;

    /**
     * Receiving side; a subclass supplies the four callbacks, and incoming transactions are routed
     * to them by onTransact.
     */
    abstract class Stub extends Binder implements IImagePickerPreviewStateListener {
        public static final String DESCRIPTOR = "com.dorvinia.cylavik.middleware.imagepicker.listener.IImagePickerPreviewStateListener";
        /**
         * Wire identifiers shared by Stub and proxy; renumbering one side alone sends a call to
         * the wrong callback, and codes outside 1 to 4 fall through to Binder's default handling.
         */
        public static final int TRANSACTION_onImageSelectedPosition = 1;
        public static final int TRANSACTION_onLookOriginButtonClick = 2;
        public static final int TRANSACTION_onSaveImageButtonClick = 3;
        public static final int TRANSACTION_onCancelDownloadOriginButtonClick = 4;

        /**
         * Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
         * find it when caller and listener live in the same process, so such calls skip parceling.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when it is local, and otherwise a new
         * proxy on each call that forwards every method over the binder.
         */
        public static IImagePickerPreviewStateListener asInterface(IBinder binder) {
            MethodTracer.i(109409);
            if (binder == null) {
                MethodTracer.o(109409);
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IImagePickerPreviewStateListener) {
                MethodTracer.o(109409);
                return (IImagePickerPreviewStateListener) iInterface;
            }
            IImagePickerPreviewStateListener listener = new PreviewStateListenerProxy(binder);
            MethodTracer.o(109409);
            return listener;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
            MethodTracer.i(109410);
            switch (transactionCode) {
                // Descriptor query sent by the Binder framework itself, answered without a token
                // check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    MethodTracer.o(109410);
                    return true;
                case TRANSACTION_onImageSelectedPosition:
                    data.enforceInterface(DESCRIPTOR);
                    // The single int is read in the same position the proxy wrote it, right after
                    // the token.
                    onImageSelectedPosition(data.readInt());
                    reply.writeNoException();
                    MethodTracer.o(109410);
                    return true;
                case TRANSACTION_onLookOriginButtonClick:
                    data.enforceInterface(DESCRIPTOR);
                    onLookOriginButtonClick();
                    reply.writeNoException();
                    MethodTracer.o(109410);
                    return true;
                case TRANSACTION_onSaveImageButtonClick:
                    data.enforceInterface(DESCRIPTOR);
                    onSaveImageButtonClick();
                    reply.writeNoException();
                    MethodTracer.o(109410);
                    return true;
                case TRANSACTION_onCancelDownloadOriginButtonClick:
                    data.enforceInterface(DESCRIPTOR);
                    onCancelDownloadOriginButtonClick();
                    reply.writeNoException();
                    MethodTracer.o(109410);
                    return true;
                default:
                    boolean onTransact = super.onTransact(transactionCode, data, reply, flags);
                    MethodTracer.o(109410);
                    return onTransact;
            }
        }

        /**
         * Sending side used when the listener lives in another process; it holds only the remote
         * binder.
         */
        private static class PreviewStateListenerProxy implements IImagePickerPreviewStateListener {
            private IBinder binder;

            PreviewStateListenerProxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public void onImageSelectedPosition(int position) throws RemoteException {
                MethodTracer.i(109382);
                // Both parcels come from the shared pool and are recycled in finally, so they are
                // returned even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(position);
                    // Flag 0 makes this a two-way call: the caller blocks until the remote
                    // onImageSelectedPosition has returned.
                    this.binder.transact(TRANSACTION_onImageSelectedPosition, data, reply, 0);
                    // Rethrows an exception the remote Stub wrote into the reply, so remote
                    // failures surface to the caller.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(109382);
                }
            }

            @Override
            public void onLookOriginButtonClick() throws RemoteException {
                MethodTracer.i(109383);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.binder.transact(TRANSACTION_onLookOriginButtonClick, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(109383);
                }
            }

            @Override
            public void onSaveImageButtonClick() throws RemoteException {
                MethodTracer.i(109384);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.binder.transact(TRANSACTION_onSaveImageButtonClick, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(109384);
                }
            }

            @Override
            public void onCancelDownloadOriginButtonClick() throws RemoteException {
                MethodTracer.i(109385);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.binder.transact(TRANSACTION_onCancelDownloadOriginButtonClick, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(109385);
                }
            }
        }
    }
}
