/*
 * Carries twelve calls across a binder connection: saving and fetching lists of PackageInfo,
 * ApplicationInfo, RunningAppProcessInfo and ResolveInfo, saving and fetching one PackageInfo by
 * name, and reading a boolean. A caller turns an IBinder into an IPrivacyCache with
 * Stub.asInterface, which returns the in-process implementation when there is one, or a
 * PrivacyCacheProxy otherwise. The proxy writes the interface token and the arguments into a
 * Parcel and sends them under a numbered transaction code. Stub.onTransact on the far side reads
 * the same fields in the same order, calls the concrete implementation and writes back the result.
 * _Parcel supplies the null-marker encoding that both sides use, and Default is a do-nothing
 * implementation.
 */
package com.dorvinia.cylavik.common;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.List;

/**
 * Every method declares RemoteException because, through a proxy, the call can fail in transport.
 */
public interface IPrivacyCache extends IInterface
{
  public void saveInstalledPackages(List<PackageInfo> packages)
    throws RemoteException;

  public List<PackageInfo> getInstalledPackages(int flags)
    throws RemoteException;

  public boolean isBackGround()
    throws RemoteException;

  public List<PackageInfo> getInstalledPackageListCache()
    throws RemoteException;

  /**
   * The intent may be null: both sides encode it with a presence marker, so a null crosses as 0
   * and arrives as null.
   */
  public List<ResolveInfo> getIntentActivityListCache(Intent it, int flags)
    throws RemoteException;

  public void saveIntentActivityList(Intent id, int flags, List<ResolveInfo> intentActivities)
    throws RemoteException;

  public List<ActivityManager.RunningAppProcessInfo> getRunningProcessListCache()
    throws RemoteException;

  public void saveRunningProcessList(List<ActivityManager.RunningAppProcessInfo> runningProcesses)
    throws RemoteException;

  public List<ApplicationInfo> getInstalledApplicationListCache()
    throws RemoteException;

  public void saveInstalledApplicationPackages(List<ApplicationInfo> packages)
    throws RemoteException;

  /**
   * A null result crosses as a single 0 marker, so callers on the proxy side can receive null.
   */
  public PackageInfo getPackageInfo(String packageName)
    throws RemoteException;

  public void savePackageInfo(String packageName, PackageInfo packageInfo)
    throws RemoteException;

  /**
   * Implementations extend Stub. Its constructor attaches this object under the descriptor string,
   * so asInterface in the same process finds it through queryLocalInterface and skips marshalling
   * altogether.
   */
  public static abstract class Stub extends Binder implements IPrivacyCache
  {
    /**
     * The proxy sends these codes and onTransact switches on them. Changing a number on only one
     * side routes calls to the wrong method. They start at 1, the lowest code for which onTransact
     * checks the token.
     */
    static final int TRANSACTION_saveInstalledPackages = 1;
    static final int TRANSACTION_getInstalledPackages = 2;
    static final int TRANSACTION_isBackGround = 3;
    static final int TRANSACTION_getInstalledPackageListCache = 4;
    static final int TRANSACTION_getIntentActivityListCache = 5;
    static final int TRANSACTION_saveIntentActivityList = 6;
    static final int TRANSACTION_getRunningProcessListCache = 7;
    static final int TRANSACTION_saveRunningProcessList = 8;
    static final int TRANSACTION_getInstalledApplicationListCache = 9;
    static final int TRANSACTION_saveInstalledApplicationPackages = 10;
    static final int TRANSACTION_getPackageInfo = 11;
    static final int TRANSACTION_savePackageInfo = 12;

    public Stub()
    {
      this.attachInterface(this, "com.dorvinia.cylavik.common.IPrivacyCache");
    }

    public static IPrivacyCache asInterface(IBinder obj)
    {
      // Every return path below calls MethodTracer.o with the same number that is passed to
      // MethodTracer.i here, and a new exit has to do the same.
      MethodTracer.i(54729);
      // A null binder yields null rather than a proxy that wraps nothing.
      if (obj == null)
      {
        MethodTracer.o(54729);
        return null;
      }
      // When the binder lives in this process, queryLocalInterface finds the object attached in
      // Stub's constructor, and calls then go straight to it with no Parcels.
      IInterface iin = obj.queryLocalInterface("com.dorvinia.cylavik.common.IPrivacyCache");
      if ((iin != null) && ((iin instanceof IPrivacyCache)))
      {
        IPrivacyCache r = (IPrivacyCache)iin;
        MethodTracer.o(54729);
        return r;
      }
      // Otherwise the binder belongs to another process, so every call goes through a proxy that
      // marshals it.
      IPrivacyCache r = new IPrivacyCache.Stub.PrivacyCacheProxy(obj);
      MethodTracer.o(54729);
      return r;
    }

    public IBinder asBinder()
    {
      return this;
    }

    /**
     * Unpacks one incoming call. For each code it reads the arguments in exactly the order the
     * proxy wrote them, calls the implementation, writes writeNoException and then any result. The
     * proxy reads in that same order, so a change on either side has to be mirrored on the other.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      MethodTracer.i(54730);
      // Only call codes from 1 to 16777215 carry an interface token. enforceInterface throws if
      // the token does not match this descriptor, so a call meant for another interface is
      // rejected before any argument is read. INTERFACE_TRANSACTION lies outside this range and
      // carries no token.
      if (code >= 1 && code <= 16777215)
      {
        data.enforceInterface("com.dorvinia.cylavik.common.IPrivacyCache");
      }
      // All cases share one scope, which is why each local has a distinct name such as _arg0,
      // _arg01 and _arg02.
      switch (code)
      {
        // Answers a descriptor query with the interface name.
        case INTERFACE_TRANSACTION:
          reply.writeString("com.dorvinia.cylavik.common.IPrivacyCache");
          MethodTracer.o(54730);
          return true;
        case TRANSACTION_saveInstalledPackages:
          // A -1 count, sent for a null list, becomes null here. Otherwise each element is read
          // after its presence marker.
          List<PackageInfo> _arg0 = data.createTypedArrayList(PackageInfo.CREATOR);
          this.saveInstalledPackages(_arg0);
          reply.writeNoException();
          MethodTracer.o(54730);
          return true;
        case TRANSACTION_getInstalledPackages:
          int _arg1 = data.readInt();
          List _result = this.getInstalledPackages(_arg1);
          reply.writeNoException();
          // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which tells the elements they are
          // being written as a return value. The proxy writes its arguments with 0.
          _Parcel.writeTypedList(reply, _result, 1);
          MethodTracer.o(54730);
          return true;
        case TRANSACTION_isBackGround:
          boolean _result1 = this.isBackGround();
          reply.writeNoException();
          // The boolean travels as an int: true writes 1 and false writes 0, and the proxy turns
          // any non-zero value back into true.
          reply.writeInt(_result1 ? 1 : 0);
          MethodTracer.o(54730);
          return true;
        case TRANSACTION_getInstalledPackageListCache:
          List _result2 = this.getInstalledPackageListCache();
          reply.writeNoException();
          _Parcel.writeTypedList(reply, _result2, 1);
          MethodTracer.o(54730);
          return true;
        case TRANSACTION_getIntentActivityListCache:
          // A 0 marker gives a null Intent. A 1 marker is followed by the intent's fields.
          Intent _arg01 = (Intent)_Parcel.readParcelableOrNull(data, Intent.CREATOR);
          int _arg11 = data.readInt();
          List _result3 = this.getIntentActivityListCache(_arg01, _arg11);
          reply.writeNoException();
          _Parcel.writeTypedList(reply, _result3, 1);
          MethodTracer.o(54730);
          return true;
        case TRANSACTION_saveIntentActivityList:
          Intent _arg02 = (Intent)_Parcel.readParcelableOrNull(data, Intent.CREATOR);
          int _arg12 = data.readInt();
          List<ResolveInfo> _arg2 = data.createTypedArrayList(ResolveInfo.CREATOR);
          this.saveIntentActivityList(_arg02, _arg12, _arg2);
          reply.writeNoException();
          MethodTracer.o(54730);
          return true;
        case TRANSACTION_getRunningProcessListCache:
          List _result4 = this.getRunningProcessListCache();
          reply.writeNoException();
          _Parcel.writeTypedList(reply, _result4, 1);
          MethodTracer.o(54730);
          return true;
        case TRANSACTION_saveRunningProcessList:
          List<ActivityManager.RunningAppProcessInfo> _arg03 = data.createTypedArrayList(ActivityManager.RunningAppProcessInfo.CREATOR);
          this.saveRunningProcessList(_arg03);
          reply.writeNoException();
          MethodTracer.o(54730);
          return true;
        case TRANSACTION_getInstalledApplicationListCache:
          List _result5 = this.getInstalledApplicationListCache();
          reply.writeNoException();
          _Parcel.writeTypedList(reply, _result5, 1);
          MethodTracer.o(54730);
          return true;
        case TRANSACTION_saveInstalledApplicationPackages:
          List<ApplicationInfo> _arg04 = data.createTypedArrayList(ApplicationInfo.CREATOR);
          this.saveInstalledApplicationPackages(_arg04);
          reply.writeNoException();
          MethodTracer.o(54730);
          return true;
        case TRANSACTION_getPackageInfo:
          String _arg05 = data.readString();
          PackageInfo _result6 = this.getPackageInfo(_arg05);
          reply.writeNoException();
          // A null PackageInfo is written as a single 0, so the proxy's readParcelableOrNull
          // returns null.
          _Parcel.writeParcelableOrNull(reply, _result6, 1);
          MethodTracer.o(54730);
          return true;
          case TRANSACTION_savePackageInfo:
          String _arg06 = data.readString();
          // The name comes first and the optional PackageInfo second, matching the proxy's write
          // order.
          PackageInfo _arg13 = (PackageInfo)_Parcel.readParcelableOrNull(data, PackageInfo.CREATOR);
          this.savePackageInfo(_arg06, _arg13);
          reply.writeNoException();
          MethodTracer.o(54730);
        return true;
      }
      // Codes not matched above go to Binder's default handling, and its result is returned as is.
      boolean _result7 = super.onTransact(code, data, reply, flags);
      MethodTracer.o(54730);
      return _result7;
    }

    /**
     * Used when the implementation lives in another process. Each method obtains two Parcels,
     * writes the token and the arguments, runs a blocking transact and rethrows any remote
     * exception through readException. It then reads the result and recycles both Parcels in
     * finally, so they go back to the pool even when the call throws.
     */
    private static class PrivacyCacheProxy implements IPrivacyCache
    {
      /**
       * The remote binder. asBinder returns it, so the proxy can be passed on or compared.
       */
      private IBinder binder;

      PrivacyCacheProxy(IBinder iBinder)
      {
        this.binder = iBinder;
      }

      public IBinder asBinder()
      {
        return this.binder;
      }

      public void saveInstalledPackages(List<PackageInfo> packages) throws RemoteException
      {
        MethodTracer.i(54717);
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          // The token has to come first, because the stub's enforceInterface reads it before any
          // argument.
          _data.writeInterfaceToken("com.dorvinia.cylavik.common.IPrivacyCache");
          // A null list is sent as a -1 count, which the stub turns back into null.
          _Parcel.writeTypedList(_data, packages, 0);
          // Flag 0 makes the call synchronous: it waits until the stub has run and filled _reply.
          this.binder.transact(Stub.TRANSACTION_saveInstalledPackages, _data, _reply, 0);
          // Throws here if the remote side wrote an exception instead of writeNoException.
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
          MethodTracer.o(54717);
        }
      }

      public List getInstalledPackages(int flags) throws RemoteException {
        MethodTracer.i(54718);
        List _result;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.dorvinia.cylavik.common.IPrivacyCache");
          _data.writeInt(flags);
          this.binder.transact(Stub.TRANSACTION_getInstalledPackages, _data, _reply, 0);
          _reply.readException();
          // The result is read only after readException succeeds, and a -1 count yields null.
          _result = _reply.createTypedArrayList(PackageInfo.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
          MethodTracer.o(54718);
        }
        return _result;
      }

      public boolean isBackGround() throws RemoteException {
        MethodTracer.i(54719);
        boolean _result;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.dorvinia.cylavik.common.IPrivacyCache");
          this.binder.transact(Stub.TRANSACTION_isBackGround, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt() != 0;
        } finally {
          _reply.recycle();
          _data.recycle();
          MethodTracer.o(54719);
        }
        return _result;
      }

      public List getInstalledPackageListCache() throws RemoteException {
        MethodTracer.i(54720);
        List _result;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.dorvinia.cylavik.common.IPrivacyCache");
          this.binder.transact(Stub.TRANSACTION_getInstalledPackageListCache, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArrayList(PackageInfo.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
          MethodTracer.o(54720);
        }
        return _result;
      }

      public List getIntentActivityListCache(Intent it, int flags) throws RemoteException {
        MethodTracer.i(54721);
        List _result;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.dorvinia.cylavik.common.IPrivacyCache");
          // A null intent is sent as a 0 marker with nothing after it.
          _Parcel.writeParcelableOrNull(_data, it, 0);
          _data.writeInt(flags);
          this.binder.transact(Stub.TRANSACTION_getIntentActivityListCache, _data, _reply, 0);
          _reply.readException();
          // The creator has to match the type the stub wrote, or the reply would be misparsed.
          _result = _reply.createTypedArrayList(ResolveInfo.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
          MethodTracer.o(54721);
        }
        return _result;
      }

      public void saveIntentActivityList(Intent id, int flags, List<ResolveInfo> intentActivities) throws RemoteException {
        MethodTracer.i(54722);
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.dorvinia.cylavik.common.IPrivacyCache");
          _Parcel.writeParcelableOrNull(_data, id, 0);
          _data.writeInt(flags);
          _Parcel.writeTypedList(_data, intentActivities, 0);
          this.binder.transact(Stub.TRANSACTION_saveIntentActivityList, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
          MethodTracer.o(54722);
        }
      }

      public List getRunningProcessListCache() throws RemoteException {
        MethodTracer.i(54723);
        List _result;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.dorvinia.cylavik.common.IPrivacyCache");
          this.binder.transact(Stub.TRANSACTION_getRunningProcessListCache, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArrayList(ActivityManager.RunningAppProcessInfo.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
          MethodTracer.o(54723);
        }
        return _result;
      }

      public void saveRunningProcessList(List<ActivityManager.RunningAppProcessInfo> runningProcesses) throws RemoteException {
        MethodTracer.i(54724);
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.dorvinia.cylavik.common.IPrivacyCache");
          _Parcel.writeTypedList(_data, runningProcesses, 0);
          this.binder.transact(Stub.TRANSACTION_saveRunningProcessList, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
          MethodTracer.o(54724);
        }
      }

      public List getInstalledApplicationListCache() throws RemoteException {
        MethodTracer.i(54725);
        List _result;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.dorvinia.cylavik.common.IPrivacyCache");
          this.binder.transact(Stub.TRANSACTION_getInstalledApplicationListCache, _data, _reply, 0);
          _reply.readException();
          _result = _reply.createTypedArrayList(ApplicationInfo.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
          MethodTracer.o(54725);
        }
        return _result;
      }

      public void saveInstalledApplicationPackages(List<ApplicationInfo> packages) throws RemoteException {
        MethodTracer.i(54726);
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.dorvinia.cylavik.common.IPrivacyCache");
          _Parcel.writeTypedList(_data, packages, 0);
          this.binder.transact(Stub.TRANSACTION_saveInstalledApplicationPackages, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
          MethodTracer.o(54726);
        }
      }

      public PackageInfo getPackageInfo(String packageName) throws RemoteException {
        MethodTracer.i(54727);
        PackageInfo _result;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.dorvinia.cylavik.common.IPrivacyCache");
          _data.writeString(packageName);
          this.binder.transact(Stub.TRANSACTION_getPackageInfo, _data, _reply, 0);
          _reply.readException();
          // Returns null when the remote side had no PackageInfo and wrote a 0 marker.
          _result = (PackageInfo)_Parcel.readParcelableOrNull(_reply, PackageInfo.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
          MethodTracer.o(54727);
        }
        return _result;
      }

      public void savePackageInfo(String packageName, PackageInfo packageInfo) throws RemoteException {
        MethodTracer.i(54728);
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.dorvinia.cylavik.common.IPrivacyCache");
          _data.writeString(packageName);
          // The order here, name first and then the marked PackageInfo, is the order onTransact
          // reads.
          _Parcel.writeParcelableOrNull(_data, packageInfo, 0);

          this.binder.transact(Stub.TRANSACTION_savePackageInfo, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
          MethodTracer.o(54728);
        }
      }
    }
  }

  /**
   * Does nothing: save calls are dropped, getters return null, isBackGround returns false, and
   * asBinder returns null, so there is no binder to hand to another process.
   */
  public static class Default implements IPrivacyCache
  {
    @Override
    public void saveInstalledPackages(List<PackageInfo> packages) {
    }

    @Override
    public List getInstalledPackages(int flags) {
      return null;
    }

    @Override
    public boolean isBackGround() {
      return false;
    }

    @Override
    public List getInstalledPackageListCache() {
      return null;
    }

    @Override
    public List getIntentActivityListCache(Intent it, int flags) {
      return null;
    }

    @Override
    public void saveIntentActivityList(Intent id, int flags, List<ResolveInfo> intentActivities) {
    }

    @Override
    public List getRunningProcessListCache() {
      return null;
    }

    @Override
    public void saveRunningProcessList(List<ActivityManager.RunningAppProcessInfo> runningProcesses) {
    }

    @Override
    public List getInstalledApplicationListCache() {
      return null;
    }

    @Override
    public void saveInstalledApplicationPackages(List<ApplicationInfo> packages) {
    }

    @Override
    public PackageInfo getPackageInfo(String packageName) {
      return null;
    }

    @Override
    public void savePackageInfo(String packageName, PackageInfo packageInfo) {
    }

    @Override
    public IBinder asBinder() {
      return null;
    }
  }

  /**
   * Encoding helpers shared by the stub and the proxy. The list layout is the one
   * Parcel.createTypedArrayList reads, which is why the reading side calls that method directly.
   */
  class _Parcel{
    /**
     * Reads the int marker written by writeParcelableValue. A non-zero marker means an object
     * follows, and the creator builds it from the next bytes. Zero means null, and nothing more is
     * read.
     */
    private static Object readNullableFromParcel(Parcel in, Parcelable.Creator<?> creator) {
      MethodTracer.i(54731);
      if ((in.readInt() != 0)) {
        Object o =  creator.createFromParcel(in);
        MethodTracer.o(54731);
        return o;
      } else {
        MethodTracer.o(54731);
        return null;
      }
    }

    static Object readParcelableOrNull(Parcel in, Parcelable.Creator<?> creator) {
      Object object = readNullableFromParcel(in, creator);
      return object;
    }

    /**
     * Writes 1 followed by the object's fields, or a lone 0 for null, so the reader checks the
     * marker before calling a creator.
     */
    private static void writeParcelableValue(Parcel out, Parcelable value, int parcelableFlags) {
      MethodTracer.i(54732);
      if (value != null) {
        out.writeInt(1);
        value.writeToParcel(out, parcelableFlags);
      } else {
        out.writeInt(0);
      }
      MethodTracer.o(54732);
    }

    /**
     * Example: a list [a, null] is written as 2, 1, a's fields, 0. A null list is just -1, which
     * keeps it distinct from an empty list, written as 0.
     */
    private static void writeListOfParcelables(Parcel out, List parcelables, int parcelableFlags) {
      MethodTracer.i(54733);
      if (parcelables == null) {
        out.writeInt(-1);
        MethodTracer.o(54733);
        return;
      }
      int size = parcelables.size();
      out.writeInt(size);
      for (int i=0; i<size; i++) {
        writeParcelableValue(out, (Parcelable) parcelables.get(i), parcelableFlags);
      }
      MethodTracer.o(54733);
    }

    static void writeTypedList(Parcel out, List parcelables, int parcelableFlags) {
      writeListOfParcelables(out, parcelables, parcelableFlags);
    }

    static void writeParcelableOrNull(Parcel out, Parcelable value, int parcelableFlags) {
      writeParcelableValue(out, value, parcelableFlags);
    }
  }
}
