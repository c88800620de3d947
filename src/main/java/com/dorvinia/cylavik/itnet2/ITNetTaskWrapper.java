/*
 * Defines a Binder interface with four calls, together with both of its halves. The service side
 * extends Stub. Its onTransact matches each transaction code, checks the interface token, reads
 * the arguments from the data parcel, calls the abstract method and writes the result into the
 * reply. The client side gets a Proxy from asInterface. The Proxy writes the token and arguments,
 * calls transact with the matching code and reads the reply. Both halves must write and read the
 * same values in the same order.
 */
package com.dorvinia.cylavik.itnet2;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITNetTaskWrapper extends IInterface {
	
	 public int buf2Resp(int cmdId, byte[] buffer, int offset, int length) throws RemoteException;

	 public Bundle getProperties() throws RemoteException;

	 public void onTaskEnd(int cmdId, int errType, int errCode) throws RemoteException;

	 public byte[] req2Buf(int cmdId) throws RemoteException;
	 
	 public static abstract class Stub extends Binder implements ITNetTaskWrapper
	
	 {
		 private static final String DESCRIPTOR = "com.dorvinia.cylavik.itnet2.ITNetTaskWrapper";
		 /**
		  * These codes must equal the literal numbers Proxy passes to transact (buf2Resp 3,
		  * getProperties 1, onTaskEnd 4, req2Buf 2); changing one side alone routes a call to the
		  * wrong method.
		  */
		 static final int TRANSACTION_buf2Resp = 3;
		 static final int TRANSACTION_getProperties = 1;
		 static final int TRANSACTION_onTaskEnd = 4;
		 static final int TRANSACTION_req2Buf = 2;
		 
		 public Stub()
		 {
			 attachInterface(this, DESCRIPTOR);
		 }
		 
		 public static ITNetTaskWrapper asInterface(IBinder binder)
		 {
			 if (binder == null)
				 return null;
			 // In the same process the Stub registered by attachInterface is returned itself, so
			 // calls skip parceling; otherwise, or when the local object is of another type, a
			 // Proxy wraps the binder.
			 IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
			 if ((localInterface != null) && ((localInterface instanceof ITNetTaskWrapper)))
				 return (ITNetTaskWrapper)localInterface;
			 return new Proxy(binder);
		 }
		 
		 public IBinder asBinder()
		 {
			 return this;
		 }
		 
		 public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			 boolean result = true;
			 switch (code) {
			 default:
				 // Unknown codes go to Binder, which returns false for them.
				 result = super.onTransact(code, data, reply, flags);
				 break;
			 case TRANSACTION_getProperties:
				 data.enforceInterface(DESCRIPTOR);
				 Bundle properties = getProperties();
				 reply.writeNoException();
				 // An int flag of 1 or 0 tells Proxy.getProperties whether a Bundle follows, so a
				 // null result survives the trip.
				 if (properties != null) {
					 reply.writeInt(1);
					 properties.writeToParcel(reply, 1);
				 } else {
					 reply.writeInt(0);
				 }
				 break;
			 case TRANSACTION_req2Buf:
				 data.enforceInterface(DESCRIPTOR);
				 byte[] buffer = this.req2Buf(data.readInt());
				 reply.writeNoException();
				 reply.writeByteArray(buffer);
				 break;
			 case TRANSACTION_buf2Resp:
				 data.enforceInterface(DESCRIPTOR);
				 // Java evaluates arguments left to right, so these reads follow the write order
				 // in Proxy.buf2Resp: cmdId, array, offset, length. The whole array is sent, and
				 // offset and length travel as plain ints.
				 int respResult = this.buf2Resp(data.readInt(), data.createByteArray(), data.readInt(), data.readInt());
				 reply.writeNoException();
				 reply.writeInt(respResult);
				 break;
			 case TRANSACTION_onTaskEnd:
				 data.enforceInterface(DESCRIPTOR);
				 this.onTaskEnd(data.readInt(), data.readInt(), data.readInt());
				 reply.writeNoException();
				 break;
			 // Answers the descriptor query without checking a token.
			 case INTERFACE_TRANSACTION:
				 reply.writeString(DESCRIPTOR);
				 break;
			 } 
			 return result;
		 }
		  
		 private static class Proxy implements ITNetTaskWrapper
		 {
			 private IBinder binder;
			 
			 Proxy(IBinder remote)
			 {
				 this.binder = remote;
			 }
			 
			 public IBinder asBinder()
			 {
				 return this.binder;
			 }
			 
			 public int buf2Resp(int cmdId, byte[] buffer, int offset, int length)
			   throws RemoteException
			 {
			   int result = 0;
			   Parcel data = Parcel.obtain();
			   Parcel reply = Parcel.obtain();
			   try
			   {
			     data.writeInterfaceToken(Stub.DESCRIPTOR);
			     data.writeInt(cmdId);
			     data.writeByteArray(buffer);
			     data.writeInt(offset);
			     data.writeInt(length);
			     // readException rethrows an exception the service wrote in place of
			     // writeNoException, before the int result is read.
			     this.binder.transact(3, data, reply, 0);
			     reply.readException();
			     result = reply.readInt();
			   }
			   finally
			   {
			     // Both parcels go back to the pool even when transact or readException throws.
			     reply.recycle();
			     data.recycle();
			   }
			   return result;
			 }
			 
			 public Bundle getProperties()
			   throws RemoteException
			 {
			   Bundle bundle = null;
			   Parcel data = Parcel.obtain();
			   Parcel reply = Parcel.obtain();
			   try
			   {
			     data.writeInterfaceToken(Stub.DESCRIPTOR);
			     this.binder.transact(1, data, reply, 0);
			     reply.readException();
			     if (reply.readInt() != 0) {
			         bundle = Bundle.CREATOR.createFromParcel(reply);
			    }
			   }
			   finally
			   {
			     reply.recycle();
			     data.recycle();
			   }
			   return bundle;
			 }
			 
			 public void onTaskEnd(int cmdId, int errType, int errCode)
			   throws RemoteException
			 {
			   Parcel data = Parcel.obtain();
			   Parcel reply = Parcel.obtain();
			   try
			   {
			     data.writeInterfaceToken(Stub.DESCRIPTOR);
			     data.writeInt(cmdId);
			     data.writeInt(errType);
			     data.writeInt(errCode);
			     this.binder.transact(4, data, reply, 0);
			     reply.readException();
			   }
			   finally
			   {
			     reply.recycle();
			     data.recycle();
			   }
			 }
			 
			 public byte[] req2Buf(int cmdId)
			   throws RemoteException
			 {
			   byte[] buffer = null;
			   Parcel data = Parcel.obtain();
			   Parcel reply = Parcel.obtain();
			   try
			   {
			     data.writeInterfaceToken(Stub.DESCRIPTOR);
			     data.writeInt(cmdId);
			     this.binder.transact(2, data, reply, 0);
			     reply.readException();
			     // Yields null if the service wrote a null array.
			     buffer = reply.createByteArray();
			   }
			   finally
			   {
			     reply.recycle();
			     data.recycle();
			   }
			   return buffer;
			 }
		 }
	 }
}
