/*
 * Defines a Binder interface for passing AnimEffect objects to another process, singly, through
 * startDownLoadToTop or as a list, and for registering a download callback. Stub is the receiving
 * side: onTransact unpacks each call by its transaction code and invokes the matching method on
 * the subclass. Proxy is the calling side: it writes the same arguments in the same order into a
 * Parcel and sends them with that code. _Parcel encodes nullable objects and lists with a leading
 * int marker, and Default provides empty methods.
 */
package com.dorvinia.cylavik.common;

import android.os.IBinder;
import android.os.Parcel;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.live.AnimEffect;

import java.util.List;

public interface IGiftDownInterface extends android.os.IInterface {
/**
 * 将特效数据传进service，进行下载处理
 */
public void startDownLoad(AnimEffect animEffect) throws android.os.RemoteException;

public void startDownLoadToTop(AnimEffect animEffect) throws android.os.RemoteException;

public void startDownLoadList(java.util.List<AnimEffect> animEffectList) throws android.os.RemoteException;

//监听client侧的动画的状态
public void setOnDownLoadListener(IOnDownloadListener onDownloadListener) throws android.os.RemoteException;
/** Local-side IPC implementation stub class. */
public static abstract class Stub extends android.os.Binder implements IGiftDownInterface
{
/**
 * Every Proxy call sends this as its interface token and onTransact checks it, so both processes
 * must use the same string.
 */
private static final java.lang.String DESCRIPTOR = "com.dorvinia.cylavik.common.IGiftDownInterface";
/** Construct the stub at attach it to the interface. */
public Stub()
{
// Registering this object under DESCRIPTOR lets queryLocalInterface return it directly for callers
// in the same process.
this.attachInterface(this, DESCRIPTOR);
}
/**
 * Cast an IBinder object into an IGiftDownInterface interface,
 * generating a proxy if needed.
 */
public static IGiftDownInterface asInterface(android.os.IBinder obj)
{
MethodTracer.i(54708);
if ((obj==null)) {
MethodTracer.o(54708);
return null;
}
// In the same process the object itself is returned and calls skip Parcel marshalling; otherwise a
// Proxy wraps the remote binder.
android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
if (((iin!=null)&&(iin instanceof IGiftDownInterface))) {
IGiftDownInterface result =(IGiftDownInterface)iin;
MethodTracer.o(54708);
return result;
}
IGiftDownInterface result = new IGiftDownInterface.Stub.Proxy(obj);
MethodTracer.o(54708);
return result;
}
@Override public android.os.IBinder asBinder()
{
return this;
}
@Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
{
MethodTracer.i(54709);
// Only application call codes carry the interface token, so system codes such as
// INTERFACE_TRANSACTION skip the check, and a mismatched token makes enforceInterface throw.
if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
data.enforceInterface(DESCRIPTOR);
}
switch (code)
{
case INTERFACE_TRANSACTION:
{
reply.writeString(DESCRIPTOR);
MethodTracer.o(54709);
return true;
}

case TRANSACTION_startDownLoad:
{
AnimEffect _arg0;

// The leading int from writeNullable decides between null and a newly created AnimEffect.
_arg0 = (AnimEffect) _Parcel.readNullable(data, AnimEffect.CREATOR);

this.startDownLoad(_arg0);
reply.writeNoException();
MethodTracer.o(54709);
return true;
}

case TRANSACTION_startDownLoadToTop:
{
AnimEffect _arg0;

_arg0 = (AnimEffect) _Parcel.readNullable(data, AnimEffect.CREATOR);

this.startDownLoadToTop(_arg0);
reply.writeNoException();
MethodTracer.o(54709);
return true;
}

case TRANSACTION_startDownLoadList:
{
java.util.List<AnimEffect> _arg0;

// Reads the count written by writeNullableList, where -1 gives a null list, then one
// marker-prefixed item per entry, so the two encodings line up.
_arg0 = data.createTypedArrayList(AnimEffect.CREATOR);

this.startDownLoadList(_arg0);
reply.writeNoException();
MethodTracer.o(54709);
return true;
}

case TRANSACTION_setOnDownLoadListener:
{
IOnDownloadListener _arg0;

// The callback binder becomes a local listener or a Proxy through
// IOnDownloadListener.Stub.asInterface, and a null binder gives null.
_arg0 = IOnDownloadListener.Stub.asInterface(data.readStrongBinder());

this.setOnDownLoadListener(_arg0);
reply.writeNoException();
MethodTracer.o(54709);
return true;
}

}
// Codes not handled above go to Binder.onTransact, which returns false for unknown ones.
boolean _result = super.onTransact(code, data, reply, flags);
MethodTracer.o(54709);
return _result;
}
/**
 * Holds the remote binder and turns each method call into one synchronous transact call.
 */
private static class Proxy implements IGiftDownInterface
{
private android.os.IBinder mRemote;
Proxy(android.os.IBinder remote)
{
mRemote = remote;
}
@Override public android.os.IBinder asBinder()
{
return mRemote;
}
/**
 * 将特效数据传进service，进行下载处理
 */
@Override public void startDownLoad(AnimEffect animEffect) throws android.os.RemoteException
{
MethodTracer.i(54704);
Parcel _data = Parcel.obtain();
Parcel _reply = Parcel.obtain();
try {
// The token must be written first because onTransact checks it before it reads any argument.
_data.writeInterfaceToken(DESCRIPTOR);

_Parcel.writeNullable(_data, animEffect, 0);

// Flag 0 makes this a blocking two-way call, so the reply is filled when transact returns.
mRemote.transact(Stub.TRANSACTION_startDownLoad, _data, _reply, 0);
// Rethrows an exception that the remote method reported through the reply.
_reply.readException();
} finally {
// Recycling in finally returns both pooled Parcels even when transact or readException throws.
_reply.recycle();
_data.recycle();
MethodTracer.o(54704);
}
}
@Override public void startDownLoadToTop(AnimEffect animEffect) throws android.os.RemoteException
{
MethodTracer.i(54705);
Parcel _data = Parcel.obtain();
Parcel _reply = Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);

_Parcel.writeNullable(_data, animEffect, 0);

mRemote.transact(Stub.TRANSACTION_startDownLoadToTop, _data, _reply, 0);
_reply.readException();
} finally {
_reply.recycle();
_data.recycle();
MethodTracer.o(54705);
}
}
@Override public void startDownLoadList(java.util.List<AnimEffect> animEffectList) throws android.os.RemoteException
{
MethodTracer.i(54706);
Parcel _data = Parcel.obtain();
Parcel _reply = Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);

// Both a null list and a list with null entries survive the round trip through this encoding.
_Parcel.writeNullableList(_data, animEffectList, 0);

mRemote.transact(Stub.TRANSACTION_startDownLoadList, _data, _reply, 0);
_reply.readException();
} finally {
_reply.recycle();
_data.recycle();
MethodTracer.o(54706);
}
}
//监听client侧的动画的状态
@Override public void setOnDownLoadListener(IOnDownloadListener onDownloadListener) throws android.os.RemoteException
{
MethodTracer.i(54707);
Parcel _data = Parcel.obtain();
Parcel _reply = Parcel.obtain();
try {
_data.writeInterfaceToken(DESCRIPTOR);

// A null listener is written as a null binder and arrives as null on the other side.
_data.writeStrongInterface(onDownloadListener);

mRemote.transact(Stub.TRANSACTION_setOnDownLoadListener, _data, _reply, 0);
_reply.readException();
} finally {
_reply.recycle();
_data.recycle();
MethodTracer.o(54707);
}
}
}
/**
 * Proxy and Stub map methods to these offsets, so both processes need the same numbering for each
 * method.
 */
static final int TRANSACTION_startDownLoad = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
static final int TRANSACTION_startDownLoadToTop = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
static final int TRANSACTION_startDownLoadList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
static final int TRANSACTION_setOnDownLoadListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
}
static class _Parcel {
  private static Object readNullable(
      android.os.Parcel data,
      android.os.Parcelable.Creator creator) {
    MethodTracer.i(54710);
    if (0 != data.readInt()) {
      Object _result = creator.createFromParcel(data);
      MethodTracer.o(54710);
      return _result;
    }
    MethodTracer.o(54710);
    return null;
  }
  private static void writeNullableList(
      android.os.Parcel data,
      java.util.List list, int parcelableFlags) {
    MethodTracer.i(54712);
    if (list == null) {
      // Writes -1 for a null list, otherwise the size and then each entry; e.g. a list of one
      // effect and a null writes 2, 1, the effect's fields, then 0.
      data.writeInt(-1);
    } else {
      final int N = list.size();
      data.writeInt(N);
      for (int i = 0; i < N; i++) {
        final Object item = list.get(i);
        writeNullable(data, (android.os.Parcelable) item, parcelableFlags);
      }
    }
    MethodTracer.o(54712);
  }
  private static void writeNullable(
      android.os.Parcel data,
      android.os.Parcelable parcelable,
      int parcelableFlags) {
        MethodTracer.i(54711);
    if (null != parcelable) {
      data.writeInt(1);
      parcelable.writeToParcel(data, parcelableFlags);
    } else {
      data.writeInt(0);
    }
    MethodTracer.o(54711);
  }
}
/** Default no-op implementation. */
public static class Default implements IGiftDownInterface
{
/**
 * Returns null because no binder backs this implementation.
 */
@Override public IBinder asBinder()
{
return null;
}
@Override public void setOnDownLoadListener(IOnDownloadListener onDownloadListener)
{
}
@Override public void startDownLoad(AnimEffect animEffect)
{
}
@Override public void startDownLoadList(List<AnimEffect> animEffectList)
{
}
@Override public void startDownLoadToTop(AnimEffect animEffect)
{
}
}
}
