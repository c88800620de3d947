/*
 * Defines a Binder contract that delivers the list of selected media to a listener.
 * Stub.asInterface returns the local object when the binder lives in this process and otherwise
 * wraps it in SelectListenerProxy. The proxy writes the list as a typed list, where each element
 * goes through BaseMedia.writeToParcel. Stub.onTransact rebuilds it with BaseMedia.CREATOR and
 * passes the new list to onImageSelected. The listener therefore receives fresh copies, and
 * changes it makes to them do not reach the sender.
 */
package com.dorvinia.cylavik.middleware.imagepicker.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;

import java.util.List;

public interface IImagePickerSelectListener extends IInterface {
    void onImageSelected(List<BaseMedia> selectedMedias) throws RemoteException;

    abstract class Stub extends Binder implements IImagePickerSelectListener {
        public static final String DESCRIPTOR = "com.dorvinia.cylavik.middleware.imagepicker.listener.IImagePickerSelectListener";
        public static final int TRANSACTION_onImageSelected = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null binder gives null; an in-process Stub is returned as is; anything else gets a new
         * proxy.
         */
        public static IImagePickerSelectListener asInterface(IBinder binder) {
            MethodTracer.i(109624);
            if (binder == null) {
                MethodTracer.o(109624);
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IImagePickerSelectListener) {
                MethodTracer.o(109624);
                return (IImagePickerSelectListener) iInterface;
            }
            IImagePickerSelectListener listener = new SelectListenerProxy(binder);
            MethodTracer.o(109624);
            return listener;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
            MethodTracer.i(109625);
            switch (transactionCode) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    MethodTracer.o(109625);
                    return true;
                case TRANSACTION_onImageSelected:
                    data.enforceInterface(DESCRIPTOR);
                    // A null list sent by the proxy arrives here as null rather than as an empty
                    // list, so onImageSelected must accept null.
                    onImageSelected(data.createTypedArrayList(BaseMedia.CREATOR));
                    reply.writeNoException();
                    MethodTracer.o(109625);
                    return true;
                default:
                    boolean onTransact = super.onTransact(transactionCode, data, reply, flags);
                    MethodTracer.o(109625);
                    return onTransact;
            }
        }

        /**
         * Sending side; the call blocks until the remote onImageSelected finishes because transact
         * uses flag 0.
         */
        private static class SelectListenerProxy implements IImagePickerSelectListener {
            private IBinder binder;

            SelectListenerProxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public void onImageSelected(List selectedMedias) throws RemoteException {
                MethodTracer.i(109590);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Each element is written with its own writeToParcel, so the field order
                    // inside BaseMedia decides the wire layout.
                    data.writeTypedList(selectedMedias);
                    this.binder.transact(TRANSACTION_onImageSelected, data, reply, 0);
                    // Surfaces an exception raised in the remote listener as a local exception
                    // after the parcels are recycled.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(109590);
                }
            }
        }
    }
}
