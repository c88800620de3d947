/*
 * Carries a single call, onRestoreImagePicker, across a binder connection. Its only argument is
 * itself an IBinder, so the receiving side gets a live reference to an object in the caller's
 * process. Stub.asInterface returns the in-process implementation when there is one, or else a
 * RestoreImagePickerProxy. The proxy writes the token and the binder into a Parcel and sends
 * transaction 1, and onTransact checks the token, reads the binder and calls the implementation.
 * Default does nothing.
 */
package com.dorvinia.cylavik.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public interface IRestoreImagePicker extends IInterface
{
  public void onRestoreImagePicker(IBinder iBinder) throws RemoteException;

  public abstract static class Stub extends Binder implements IRestoreImagePicker
  {
    private static final java.lang.String DESCRIPTOR = "com.dorvinia.cylavik.common.IRestoreImagePicker";

    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an IRestoreImagePicker interface,
     * generating a proxy if needed.
     */
    public static IRestoreImagePicker asInterface(IBinder obj)
    {
      // Each return path below calls MethodTracer.o with the number passed to MethodTracer.i here.
      MethodTracer.i(54735);
      if ((obj == null))
      {
        MethodTracer.o(54735);
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof IRestoreImagePicker)))
      {
        IRestoreImagePicker r1=  ((IRestoreImagePicker) iin);
        MethodTracer.o(54735);
        return r1;
      }
      IRestoreImagePicker r = new IRestoreImagePicker.Stub.RestoreImagePickerProxy(obj);
      MethodTracer.o(54735);

      return r;
    }

    public IBinder asBinder()
    {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
      MethodTracer.i(54736);
      // Only call codes from 1 to 16777215 carry the token, so INTERFACE_TRANSACTION skips the
      // check.
      if (code>=1 && code <=16777215)
      {
        data.enforceInterface(DESCRIPTOR);
      }
      switch (code) {
        case INTERFACE_TRANSACTION:
          reply.writeString(DESCRIPTOR);
          MethodTracer.o(54736);
          return true;
        // This literal has to equal TRANSACTION_onRestoreImagePicker, which is the code the proxy
        // sends.
        case 1:
          // readStrongBinder returns the binder that the proxy wrote with writeStrongBinder, and
          // across processes it refers to the caller's object.
          onRestoreImagePicker(data.readStrongBinder());
          reply.writeNoException();
          MethodTracer.o(54736);
          return true;
        default:
          boolean r2 = super.onTransact(code, data, reply, flags);
          MethodTracer.o(54736);
          return r2;
      }
    }

    /**
     * Used when the implementation lives in another process. The call blocks until the stub has
     * run, and both Parcels are recycled in finally.
     */
    private static class RestoreImagePickerProxy implements IRestoreImagePicker {
      private IBinder binder;

      RestoreImagePickerProxy(IBinder iBinder) {
        this.binder = iBinder;
      }

      public IBinder asBinder() {
        return binder;
      }

      @Override
      public void onRestoreImagePicker(IBinder iBinder) throws RemoteException {
        MethodTracer.i(54734);
        Parcel data =  Parcel.obtain();
        Parcel reply =  Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeStrongBinder(iBinder);
          binder.transact(Stub.TRANSACTION_onRestoreImagePicker, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
          MethodTracer.o(54734);
        }

      }
    }

    static final int TRANSACTION_onRestoreImagePicker = 1;
  }

  /**
   * Do-nothing implementation whose asBinder returns null.
   */
  static class Default implements IRestoreImagePicker {
    @Override
    public void onRestoreImagePicker(IBinder binder) {

    }

    @Override
    public IBinder asBinder() {
      return null;
    }
  }
}
