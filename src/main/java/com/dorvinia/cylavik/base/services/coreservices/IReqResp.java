/*
 * Defines a request/response contract that is called across processes through Android Binder. A
 * caller obtains request bytes, URI, operation, scene id and flag, hands back response bytes, gets
 * the outcome through onResponse, and can be asked to run an automatic auth step. Stub receives
 * numbered transactions and dispatches each one to a local implementation. Proxy2 writes the
 * arguments into a Parcel, sends them through a remote IBinder and reads the reply back in the
 * same order, so both sides must agree on the interface token, the codes and the field order.
 * Default answers every call with null, zero or no action.
 */
package com.dorvinia.cylavik.base.services.coreservices;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 网络请求的基本接口
 */
public interface IReqResp extends IInterface {
    /**
     * Returns the request payload. Across Binder it travels through writeByteArray and
     * createByteArray, so a null array arrives as null rather than as an empty one.
     */
    byte[] getReqData() throws RemoteException;

    /**
     * Hands the response bytes to the implementation and returns the int that the implementation
     * produces. A proxy caller waits for the remote side before it gets that int.
     */
    int setRespData(byte[] resp) throws RemoteException;

    /**
     * Delivers a request's outcome. On the wire the arguments go in declaration order: the three
     * ints, then the message string, then the payload bytes.
     */
    void onResponse(int errType, int errCode, int h5Code, String h5ErrMsg, byte[] buff) throws RemoteException;

    String getUri() throws RemoteException;

    int getOP() throws RemoteException;

    /**
     * The scene id is a long, so both sides use writeLong and readLong for it, not the int calls.
     */
    long getSceneId() throws RemoteException;

    /**
     * Through a proxy, setTaskId and getTaskId are separate round trips. A value set here is read
     * back only if the implementation stores it.
     */
    void setTaskId(int taskId) throws RemoteException;

    int getTaskId() throws RemoteException;

    /**
     * Travels as a plain int. The shown code does not check or clamp the value in either
     * direction.
     */
    void setRetryCount(int retryCount) throws RemoteException;

    int getRetryCount() throws RemoteException;

    int getFlag() throws RemoteException;

    /**
     * accInfo and onAutoAuth are sent as Binder references, not copied. The implementation
     * therefore receives objects that call back into the caller's process, and the two ints are
     * passed through unchanged.
     */
    void doAutoAuth(IAccInfo accInfo, IOnAutoAuth onAutoAuth, int timeout_millis, int sleepInterval) throws RemoteException;

    String getAuthSession() throws RemoteException;

    long getAuthUid() throws RemoteException;

    /**
     * Sent as one string with writeString. Null is allowed on the wire.
     */
    void setIpAddress(String ipAddress) throws RemoteException;

    /**
     * Base class for the receiving side: a subclass implements the interface methods, and this
     * Binder turns incoming transactions into calls on them.
     */
    abstract class Stub extends android.os.Binder implements com.dorvinia.cylavik.base.services.coreservices.IReqResp {
        /**
         * Interface token. The proxy writes it first in every call and onTransact checks it with
         * enforceInterface, so changing it on only one side makes every call fail.
         */
        private static final String DESCRIPTOR = "com.dorvinia.cylavik.base.services.coreservices.IReqResp";
        /**
         * Transaction codes shared by onTransact and Proxy2. Numbering starts at 1, which is
         * IBinder.FIRST_CALL_TRANSACTION. Renumbering on only one side would route calls to the
         * wrong method.
         */
        static final int TRANSACTION_getReqData = 1;
        static final int TRANSACTION_setRespData = 2;
        static final int TRANSACTION_onResponse = 3;
        static final int TRANSACTION_getUri = 4;
        static final int TRANSACTION_getOP = 5;
        static final int TRANSACTION_getSceneId = 6;
        static final int TRANSACTION_setTaskId = 7;
        static final int TRANSACTION_getTaskId = 8;
        static final int TRANSACTION_setRetryCount = 9;
        static final int TRANSACTION_getRetryCount = 10;
        static final int TRANSACTION_getFlag = 11;
        static final int TRANSACTION_doAutoAuth = 12;
        static final int TRANSACTION_getAuthSession = 13;
        static final int TRANSACTION_getAuthUid = 14;
        static final int TRANSACTION_setIpAddress = 15;

        /**
         * Returns the fallback that proxies use when transact returns false. A null result means
         * no fallback, and the proxy then goes on to read the reply as usual.
         */
        public static IReqResp getDefaultImpl() {
            return Proxy2.defaultImpl;
        }

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR, so that queryLocalInterface in asInterface
            // can hand it back directly to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.dorvinia.cylavik.base.services.coreservices.IReqResp interface,
         * generating a proxy if needed.
         */
        public static IReqResp asInterface(android.os.IBinder obj) {
            // MethodTracer.i and MethodTracer.o bracket the method with the same number. Each
            // return path calls o first, so any new exit needs the matching o call.
            MethodTracer.i(73987);
            if ((obj == null)) {
                MethodTracer.o(73987);
                return null;
            }
            // For a Stub living in this process, queryLocalInterface returns the object itself,
            // and calls on it then skip Parcel marshalling altogether.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IReqResp))) {
                IReqResp resp = (IReqResp) iin;
                MethodTracer.o(73987);
                return resp;
            }
            // Any other binder is wrapped in a new Proxy2 on each call. Two calls with the same
            // binder therefore give two distinct proxy objects.
            IReqResp proxy2 = new Proxy2(obj);
            MethodTracer.o(73987);
            return proxy2;
        }

        @Override
        public android.os.IBinder asBinder() {
            // Returns the Stub itself, so writing it with writeStrongBinder sends this Binder, and
            // the other process talks back to this object.
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // Each case follows the same steps: check the token, read the arguments in the order
            // the proxy wrote them, call the method, then write writeNoException and the result.
            // Codes not listed fall through to Binder.onTransact.
            MethodTracer.i(73988);
            switch (code) {
                // Answers the framework's interface query with the descriptor. It skips
                // enforceInterface because this query carries no token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    MethodTracer.o(73988);
                    return true;
                }
                case TRANSACTION_getReqData: {
                    // enforceInterface throws SecurityException when the incoming token differs
                    // from DESCRIPTOR. The method is then never invoked.
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = this.getReqData();
                    // The exception header must come before the result, because the proxy calls
                    // readException before it reads any value.
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    MethodTracer.o(73988);
                    return true;
                }
                case TRANSACTION_setRespData: {
                    data.enforceInterface(DESCRIPTOR);
                    // createByteArray gives null when the proxy wrote a null array. setRespData
                    // must handle that case.
                    int _result = this.setRespData(data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    MethodTracer.o(73988);
                    return true;
                }
                case TRANSACTION_onResponse: {
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the reads happen in exactly the
                    // order the proxy wrote them: the three ints, the string, then the bytes.
                    // Reordering the parameters would break the match.
                    this.onResponse(data.readInt(), data.readInt(), data.readInt(), data.readString(), data.createByteArray());
                    reply.writeNoException();
                    MethodTracer.o(73988);
                    return true;
                }
                case TRANSACTION_getUri: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getUri();
                    reply.writeNoException();
                    reply.writeString(_result);
                    MethodTracer.o(73988);
                    return true;
                }
                case TRANSACTION_getOP: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getOP();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    MethodTracer.o(73988);
                    return true;
                }
                case TRANSACTION_getSceneId: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = this.getSceneId();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    MethodTracer.o(73988);
                    return true;
                }
                case TRANSACTION_setTaskId: {
                    data.enforceInterface(DESCRIPTOR);
                    this.setTaskId(data.readInt());
                    reply.writeNoException();
                    MethodTracer.o(73988);
                    return true;
                }
                case TRANSACTION_getTaskId: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getTaskId();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    MethodTracer.o(73988);
                    return true;
                }
                case TRANSACTION_setRetryCount: {
                    data.enforceInterface(DESCRIPTOR);
                    this.setRetryCount(data.readInt());
                    reply.writeNoException();
                    MethodTracer.o(73988);
                    return true;
                }
                case TRANSACTION_getRetryCount: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getRetryCount();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    MethodTracer.o(73988);
                    return true;
                }
                case TRANSACTION_getFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getFlag();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    MethodTracer.o(73988);
                    return true;
                }
                case TRANSACTION_doAutoAuth: {
                    data.enforceInterface(DESCRIPTOR);
                    // Each binder is turned back into an interface through its own
                    // Stub.asInterface. The callee gets a proxy when the caller lives in another
                    // process. The two ints are read after both binders, matching the proxy's
                    // write order.
                    this.doAutoAuth(IAccInfo.Stub.asInterface(data.readStrongBinder()),
                            IOnAutoAuth.Stub.asInterface(data.readStrongBinder()), data.readInt(), data.readInt());
                    reply.writeNoException();
                    MethodTracer.o(73988);
                    return true;
                }
                case TRANSACTION_getAuthSession: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getAuthSession();
                    reply.writeNoException();
                    reply.writeString(_result);
                    MethodTracer.o(73988);
                    return true;
                }
                case TRANSACTION_getAuthUid: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = this.getAuthUid();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    MethodTracer.o(73988);
                    return true;
                }
                case TRANSACTION_setIpAddress: {
                    data.enforceInterface(DESCRIPTOR);
                    this.setIpAddress(data.readString());
                    reply.writeNoException();
                    MethodTracer.o(73988);
                    return true;
                }
            }
            // Binder.onTransact handles the platform's reserved codes and returns false for
            // anything else. The proxy sees that false as a failed transaction.
            boolean supertmp = super.onTransact(code, data, reply, flags);
            MethodTracer.o(73988);
            return supertmp;
        }

        /**
         * Proxy
         */
        private static class Proxy2 implements IReqResp {
            /**
             * One static fallback shared by all proxies and read through getDefaultImpl. While it
             * is null, a failed transact is not redirected.
             */
            public static IReqResp defaultImpl;
            /**
             * The binder that every call transacts on. It is fixed at construction and never
             * replaced.
             */
            private android.os.IBinder remote;

            /**
             * Creates a Binder Proxy
             */
            Proxy2(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Returns the remote binder rather than the proxy. Passing this object on
                // therefore forwards the original remote reference.
                return this.remote;
            }

            /**
             * 获取交换数据
             */
            @Override
            public byte[] getReqData() throws android.os.RemoteException {
                // Proxy calls share one pattern: obtain two Parcels, write the token and the
                // arguments, transact, possibly delegate to the fallback, rethrow any remote
                // exception, then read the result.
                MethodTracer.i(73477);
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                byte[] _result;
                // The try/finally recycles both Parcels and closes the trace on every path,
                // including the early return to the fallback and any thrown RemoteException.
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a blocking two-way call: the thread waits until the other
                    // process has run getReqData and filled the reply.
                    boolean _status = this.remote.transact(TRANSACTION_getReqData, data, reply, 0);
                    // A false status with a registered fallback sends the whole call to the
                    // fallback. The reply Parcel is then ignored.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getReqData();
                    }
                    // Rethrows an exception that the remote side recorded. When there is none, it
                    // moves past the header to the result.
                    reply.readException();
                    _result = reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(73477);
                }
                return _result;
            }

            /**
             * 设置返回数据
             */
            @Override
            public int setRespData(byte[] resp) throws android.os.RemoteException {
                MethodTracer.i(73478);
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The array goes in as a length followed by its bytes. On the other side,
                    // onTransact rebuilds it with createByteArray.
                    data.writeByteArray(resp);
                    boolean _status = this.remote.transact(TRANSACTION_setRespData, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        // The fallback receives the caller's original array, not the one rebuilt
                        // from the Parcel.
                        return getDefaultImpl().setRespData(resp);
                    }
                    reply.readException();
                    _result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(73478);
                }
                return _result;
            }

            @Override
            public void onResponse(int errType, int errCode, int h5Code, String h5ErrMsg, byte[] buff) throws android.os.RemoteException {
                MethodTracer.i(73479);
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    // This write order must mirror the reads in the onResponse case of onTransact:
                    // errType, errCode, h5Code, h5ErrMsg, buff.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(errType);
                    data.writeInt(errCode);
                    data.writeInt(h5Code);
                    data.writeString(h5ErrMsg);
                    data.writeByteArray(buff);
                    // Still a blocking call even though nothing is returned. The caller resumes
                    // only after onResponse has finished remotely.
                    boolean _status = this.remote.transact(TRANSACTION_onResponse, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onResponse(errType, errCode, h5Code, h5ErrMsg, buff);
                        return;
                    }
                    // Nothing is read back, but readException is still needed so that a failure on
                    // the remote side reaches the caller.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(73479);
                }
            }

            @Override
            public String getUri() throws android.os.RemoteException {
                MethodTracer.i(73480);
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                String _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.remote.transact(TRANSACTION_getUri, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getUri();
                    }
                    reply.readException();
                    // readString mirrors writeString in onTransact, so a null URI on the remote
                    // side comes back as null.
                    _result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(73480);
                }
                return _result;
            }

            @Override
            public int getOP() throws android.os.RemoteException {
                MethodTracer.i(73481);
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.remote.transact(TRANSACTION_getOP, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getOP();
                    }
                    reply.readException();
                    // readInt mirrors writeInt in the getOP case, so the operation code comes back
                    // exactly as the remote side returned it.
                    _result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(73481);
                }
                return _result;
            }

            @Override
            public long getSceneId() throws android.os.RemoteException {
                MethodTracer.i(73482);
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                long _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.remote.transact(TRANSACTION_getSceneId, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getSceneId();
                    }
                    reply.readException();
                    // The value must be read as a long. Reading it with readInt would take only
                    // part of the value and leave the rest unread.
                    _result = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(73482);
                }
                return _result;
            }

            @Override
            public void setTaskId(int taskId) throws android.os.RemoteException {
                MethodTracer.i(73483);
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Written after the token and before transact. The setTaskId case reads it
                    // with a single readInt.
                    data.writeInt(taskId);
                    boolean _status = this.remote.transact(TRANSACTION_setTaskId, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setTaskId(taskId);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(73483);
                }
            }

            @Override
            public int getTaskId() throws android.os.RemoteException {
                MethodTracer.i(73484);
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.remote.transact(TRANSACTION_getTaskId, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getTaskId();
                    }
                    reply.readException();
                    // Returns whatever the remote side currently reports, with no cached copy kept
                    // in the proxy.
                    _result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(73484);
                }
                return _result;
            }

            @Override
            public void setRetryCount(int retryCount) throws android.os.RemoteException {
                MethodTracer.i(73485);
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Passed as a single int. The setRetryCount case reads it with one readInt.
                    data.writeInt(retryCount);
                    boolean _status = this.remote.transact(TRANSACTION_setRetryCount, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setRetryCount(retryCount);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(73485);
                }
            }

            @Override
            public int getRetryCount() throws android.os.RemoteException {
                MethodTracer.i(73486);
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.remote.transact(TRANSACTION_getRetryCount, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getRetryCount();
                    }
                    reply.readException();
                    // Reads the int that the getRetryCount case wrote after writeNoException.
                    _result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(73486);
                }
                return _result;
            }

            @Override
            public int getFlag() throws android.os.RemoteException {
                MethodTracer.i(73487);
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.remote.transact(TRANSACTION_getFlag, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getFlag();
                    }
                    reply.readException();
                    // Reads the int flag that the getFlag case wrote after writeNoException. The
                    // proxy does not interpret its bits.
                    _result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(73487);
                }
                return _result;
            }

            @Override
            public void doAutoAuth(IAccInfo accInfo, IOnAutoAuth onAutoAuth, int timeout_millis, int sleepInterval) throws android.os.RemoteException {
                MethodTracer.i(73488);
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null interface is written as a null binder. Otherwise asBinder supplies a
                    // Stub's own Binder, or a proxy's remote binder.
                    data.writeStrongBinder((((accInfo != null)) ? (accInfo.asBinder()) : (null)));
                    data.writeStrongBinder((((onAutoAuth != null)) ? (onAutoAuth.asBinder()) : (null)));
                    // The two ints follow the binders, matching the readInt calls that come after
                    // the two readStrongBinder calls in onTransact.
                    data.writeInt(timeout_millis);
                    data.writeInt(sleepInterval);
                    boolean _status = this.remote.transact(TRANSACTION_doAutoAuth, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        // The fallback gets the original interface objects, not binders rebuilt
                        // from the Parcel.
                        getDefaultImpl().doAutoAuth(accInfo, onAutoAuth, timeout_millis, sleepInterval);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(73488);
                }
            }

            @Override
            public String getAuthSession() throws android.os.RemoteException {
                MethodTracer.i(73489);
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                String _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.remote.transact(TRANSACTION_getAuthSession, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getAuthSession();
                    }
                    reply.readException();
                    // The session string is read with readString, so a null value from the remote
                    // side arrives as null.
                    _result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(73489);
                }
                return _result;
            }

            @Override
            public long getAuthUid() throws android.os.RemoteException {
                MethodTracer.i(73490);
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                long _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.remote.transact(TRANSACTION_getAuthUid, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getAuthUid();
                    }
                    reply.readException();
                    // Read with readLong to mirror writeLong in the getAuthUid case.
                    _result = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(73490);
                }
                return _result;
            }

            @Override
            public void setIpAddress(String ip) throws android.os.RemoteException {
                MethodTracer.i(73491);
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The only argument. The setIpAddress case reads it back with readString.
                    data.writeString(ip);
                    boolean _status = this.remote.transact(TRANSACTION_setIpAddress, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setIpAddress(ip);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodTracer.o(73491);
                }
            }
        }
    }

    /**
     * An implementation with no behaviour. Getters return null or zero, and setters and callbacks
     * do nothing.
     */
    class Default implements IReqResp {
        @Override
        public IBinder asBinder() {
            // Returns null, so this object has no Binder. When it is written with
            // writeStrongBinder, as the proxy does for interfaces, a null reference is sent.
            return null;
        }

        @Override
        public void doAutoAuth(IAccInfo accInfo, IOnAutoAuth onAutoAuth, int timeout_millis, int sleepInterval) {}

        @Override
        public String getAuthSession() {
            // A null session from here passes through writeString unchanged if an onTransact
            // caller ever forwards it.
            return null;
        }

        @Override
        public long getAuthUid() {
            return 0L;
        }

        @Override
        public int getFlag() {
            return 0;
        }

        @Override
        public int getOP() {
            return 0;
        }

        @Override
        public byte[] getReqData() {
            return null;
        }

        @Override
        public int getRetryCount() {
            return 0;
        }

        @Override
        public long getSceneId() {
            return 0L;
        }

        @Override
        public int getTaskId() {
            return 0;
        }

        @Override
        public String getUri() {
            return null;
        }

        @Override
        public void onResponse(int errType, int errCode, int h5Code, String h5ErrMsg, byte[] buff) {}

        @Override
        public void setIpAddress(String ipAddress) {}

        @Override
        public int setRespData(byte[] resp) {
            // Always reports 0 and ignores the bytes it is given, including null.
            return 0;
        }

        @Override
        public void setRetryCount(int retryCount) {}

        @Override
        public void setTaskId(int taskId) {}
    }
}
