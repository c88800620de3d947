/*
 * Receives picker setup calls over Binder and hands each decoded argument to an abstract setter: a
 * FunctionConfig, a selection listener, a preview-state listener, and the media list to preview.
 * Listener arguments arrive as raw binders and are turned into callable listeners through the
 * matching listener Stub.asInterface. They are a local object in the same process and a proxy
 * otherwise, so later callbacks on them are themselves Binder calls. A sender must write each
 * argument in exactly the layout these cases read.
 */
package com.dorvinia.cylavik.middleware.imagepicker.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.middleware.imagepicker.model.FunctionConfig;

import java.util.List;

public interface ILizhiImagePicker extends IInterface {
    void setFunctionConfig(FunctionConfig functionConfig) throws RemoteException;

    void setImagePickerSelectListener(IImagePickerSelectListener listener) throws RemoteException;

    void setImagePickerPreviewStateListener(IImagePickerPreviewStateListener listener) throws RemoteException;

    void setPreviewMedia(List<BaseMedia> previewMedia) throws RemoteException;

    /**
     * Subclasses implement the four setters; this class only decodes transactions and dispatches
     * them.
     */
    abstract class Stub extends Binder implements ILizhiImagePicker {
        public static final String DESCRIPTOR = "com.dorvinia.cylavik.middleware.imagepicker.listener.ILizhiImagePicker";
        public static final int TRANSACTION_setFunctionConfig = 1;
        public static final int TRANSACTION_setImagePickerSelectListener = 2;
        public static final int TRANSACTION_setImagePickerPreviewStateListener = 3;
        public static final int TRANSACTION_setPreviewMedia = 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
            MethodTracer.i(109741);
            switch (transactionCode) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    MethodTracer.o(109741);
                    return true;
                case TRANSACTION_setFunctionConfig:
                    data.enforceInterface(DESCRIPTOR);
                    // An int presence flag comes before the config: a sender writes 0 for null, or
                    // a nonzero value followed by the FunctionConfig fields, which CREATOR then
                    // reads.
                    setFunctionConfig(data.readInt() != 0 ? FunctionConfig.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    MethodTracer.o(109741);
                    return true;
                case TRANSACTION_setImagePickerSelectListener:
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder in the parcel becomes a null listener, because asInterface
                    // returns null for it.
                    setImagePickerSelectListener(IImagePickerSelectListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    MethodTracer.o(109741);
                    return true;
                case TRANSACTION_setImagePickerPreviewStateListener:
                    data.enforceInterface(DESCRIPTOR);
                    setImagePickerPreviewStateListener(IImagePickerPreviewStateListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    MethodTracer.o(109741);
                    return true;
                case TRANSACTION_setPreviewMedia:
                    data.enforceInterface(DESCRIPTOR);
                    // Decoded the same way as the selection callback: a null list stays null, and
                    // each element is rebuilt by BaseMedia.CREATOR.
                    setPreviewMedia(data.createTypedArrayList(BaseMedia.CREATOR));
                    reply.writeNoException();
                    MethodTracer.o(109741);
                    return true;
                default:
                    boolean onTransact = super.onTransact(transactionCode, data, reply, flags);
                    MethodTracer.o(109741);
                    return onTransact;
            }
        }
    }
}
