/*
 * Carries a 29-call interface across processes over Android Binder. ITNetServiceStub is the
 * receiving base class: its constructor attaches the object under the descriptor, and onTransact
 * reads each numbered request and calls the matching abstract method. ITNetServiceProxy is the
 * sending side: each method writes the descriptor token and its arguments into a Parcel, makes one
 * waiting transact on the held IBinder, and reads back an exception marker and any result.
 * asInterface chooses between the local stub object and a new proxy. A static fallback set through
 * setDefaultImpl takes over a proxy call only when transact returns false, and Default supplies a
 * do-nothing object.
 */
package com.dorvinia.cylavik.base;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.base.websocket.observer.CallbackHandle;
import com.dorvinia.cylavik.base.websocket.observer.ConnStatusObserverHandle;
import com.dorvinia.cylavik.base.websocket.observer.IAliasObserver;
import com.dorvinia.cylavik.base.websocket.observer.IAliasProvider;
import com.dorvinia.cylavik.base.websocket.observer.ITopicsObserver;
import com.dorvinia.cylavik.base.websocket.observer.ITopicsProvider;
import com.dorvinia.cylavik.base.websocket.observer.PushObserverHandle;

import java.util.List;

/**
 * Every method declares RemoteException because a proxy call can fail in transport. The wire code
 * of each method is not set by its order here; it comes from the constants in ITNetServiceStub and
 * the matching literals in the proxy and in onTransact.
 */
public interface ITNetService extends IInterface {
    /**
     * Wire layout under code 1: the task's binder (null is written as a null binder), then a
     * presence int with the optional bundle. The reply carries the no-exception marker and then
     * the int result. Default answers 0.
     */
    int send(ITNetTaskWrapper iTNetTaskWrapper, Bundle bundle) throws RemoteException;

    /**
     * Code 2 carries the single int unchanged, and only the exception marker comes back.
     */
    void cancel(int i) throws RemoteException;

    /**
     * Under code 3 the boolean is sent as int 1 or 0. The stub rebuilds it with readInt() != 0, so
     * any nonzero int reads as true.
     */
    void activateNet(boolean z) throws RemoteException;

    /**
     * Code 4 uses the same boolean-as-int encoding as activateNet.
     */
    void reset(boolean z) throws RemoteException;

    /**
     * Code 5 sends only the callback's binder. The stub turns it back into an ITNetNotify with
     * ITNetNotifyStub.asInterface before calling the method.
     */
    void registerNetNotify(ITNetNotify iTNetNotify) throws RemoteException;

    /**
     * Code 6 uses the same binder-only layout, rebuilt on the stub side with
     * ITWeakNetNotifyStub.asInterface.
     */
    void registerWeakNetNotify(ITWeakNetNotify iTWeakNetNotify) throws RemoteException;

    /**
     * Code 7 uses the same binder-only layout as registerNetNotify.
     */
    void unregisterNetNotify(ITNetNotify iTNetNotify) throws RemoteException;

    /**
     * Code 8 uses the same binder-only layout as registerWeakNetNotify.
     */
    void unregisterWeakNetNotify(ITWeakNetNotify iTWeakNetNotify) throws RemoteException;

    /**
     * Code 9 carries the int as written. No result is returned.
     */
    void setAuthStatus(int i) throws RemoteException;

    /**
     * Code 10 writes three strings and reads them back in this same order. All three have the same
     * type, so changing the order on only one side would mix the values up with no error.
     */
    void syncRdsConf(String str, String str2, String str3) throws RemoteException;

    /**
     * Code 11 carries a single string. A null string is written and read back by Parcel's string
     * methods.
     */
    void syncCloudConfig(String str) throws RemoteException;

    /**
     * Code 12 sends the boolean as int 1 or 0, read back as readInt() != 0.
     */
    void onForeground(boolean z) throws RemoteException;

    /**
     * Code 13 sends only the descriptor token, with no arguments and no result.
     */
    void dnsExpired() throws RemoteException;

    /**
     * Code 14 sends the token alone, like dnsExpired.
     */
    void startProxyTest() throws RemoteException;

    /**
     * Code 15 sends the token alone. The name is used as it is spelled in every place, so a rename
     * must change the interface, proxy, stub case and Default together.
     */
    void cancleProxyCheck() throws RemoteException;

    /**
     * Code 16 sends the token alone.
     */
    void cleanProxyCache() throws RemoteException;

    /**
     * Code 17 takes no arguments. The result comes back as int 1 or 0, and any nonzero value means
     * true. Default answers false.
     */
    boolean isCurrentNetworkWeak() throws RemoteException;

    /**
     * Under code 18 the bundle is both input and output. The stub writes the bundle back after the
     * call, and the proxy reads that reply into the caller's own Bundle object, so the caller's
     * object reflects what the receiving side left in it.
     */
    void connect(Bundle bundle) throws RemoteException;

    /**
     * Code 19 writes a string, then a string list, then the callback binder. The stub reads them
     * in that order, rebuilding the list with createStringArrayList and the callback with
     * CallbackHandle.Stub.asInterface.
     */
    void setAlias(String str, List<String> list, CallbackHandle callbackHandle) throws RemoteException;

    /**
     * Code 20 writes a string, then the provider's binder. The binder is rebuilt with
     * IAliasProviderStub.asInterface.
     */
    void setAliasProvider(String str, IAliasProvider iAliasProvider) throws RemoteException;

    /**
     * Code 21 writes a string, then the observer's binder, rebuilt with
     * IAliasObserver.Stub.asInterface.
     */
    void setAliasObserver(String str, IAliasObserver iAliasObserver) throws RemoteException;

    /**
     * Code 22 writes a string, then the callback binder, rebuilt with
     * CallbackHandle.Stub.asInterface.
     */
    void clearAlias(String str, CallbackHandle callbackHandle) throws RemoteException;

    /**
     * Code 23 carries a single string.
     */
    void disConnect(String str) throws RemoteException;

    /**
     * Code 24 writes a string, then the observer binder, rebuilt with
     * ConnStatusObserverHandle.Stub.asInterface.
     */
    void setConnStatusObserver(String str, ConnStatusObserverHandle connStatusObserverHandle) throws RemoteException;

    /**
     * Code 25 writes a string, then the observer binder, rebuilt with
     * PushObserverHandleStub.asInterface.
     */
    void setPushObserver(String str, PushObserverHandle pushObserverHandle) throws RemoteException;

    /**
     * Code 26 writes two strings in parameter order.
     */
    void subscribeTopic(String str, String str2) throws RemoteException;

    /**
     * Code 27 writes a string, then the provider binder, rebuilt with
     * ITopicsProviderStub.asInterface.
     */
    void setTopicsProvider(String str, ITopicsProvider iTopicsProvider) throws RemoteException;

    /**
     * Code 28 writes a string, then the observer binder, rebuilt with
     * ITopicsObserverStub.asInterface.
     */
    void setTopicsObserver(String str, ITopicsObserver iTopicsObserver) throws RemoteException;

    /**
     * Code 29 uses the same two-string layout as subscribeTopic.
     */
    void unsubscribeTopic(String str, String str2) throws RemoteException;

    /**
     * Base class for the receiving side. A subclass provides the 29 methods, and this class
     * supplies Binder dispatch, local lookup and the static fallback hooks. The object is its own
     * Binder, so it can be handed to other processes directly.
     */
    public static abstract class ITNetServiceStub extends Binder implements ITNetService {
        /**
         * Names the interface on the wire. The token, the enforceInterface checks, the
         * attachInterface and queryLocalInterface calls, and the descriptor reply all repeat this
         * text as literals, so a change must be made everywhere at once or the sides stop
         * matching.
         */
        private static final String DESCRIPTOR = "com.dorvinia.cylavik.base.ITNetService";
        /**
         * The codes 1 to 29 pair each method with a number. The proxy methods and the onTransact
         * switch use these numbers as literals rather than through the constants, so this table,
         * the proxy and the switch must stay in step.
         */
        static final int TRANSACTION_activateNet = 3;
        static final int TRANSACTION_cancel = 2;
        static final int TRANSACTION_cancleProxyCheck = 15;
        static final int TRANSACTION_cleanProxyCache = 16;
        static final int TRANSACTION_clearAlias = 22;
        static final int TRANSACTION_connect = 18;
        static final int TRANSACTION_disConnect = 23;
        static final int TRANSACTION_dnsExpired = 13;
        static final int TRANSACTION_isCurrentNetworkWeak = 17;
        static final int TRANSACTION_onForeground = 12;
        static final int TRANSACTION_registerNetNotify = 5;
        static final int TRANSACTION_registerWeakNetNotify = 6;
        static final int TRANSACTION_reset = 4;
        static final int TRANSACTION_send = 1;
        static final int TRANSACTION_setAlias = 19;
        static final int TRANSACTION_setAliasObserver = 21;
        static final int TRANSACTION_setAliasProvider = 20;
        static final int TRANSACTION_setAuthStatus = 9;
        static final int TRANSACTION_setConnStatusObserver = 24;
        static final int TRANSACTION_setPushObserver = 25;
        static final int TRANSACTION_setTopicsObserver = 28;
        static final int TRANSACTION_setTopicsProvider = 27;
        static final int TRANSACTION_startProxyTest = 14;
        static final int TRANSACTION_subscribeTopic = 26;
        static final int TRANSACTION_syncCloudConfig = 11;
        static final int TRANSACTION_syncRdsConf = 10;
        static final int TRANSACTION_unregisterNetNotify = 7;
        static final int TRANSACTION_unregisterWeakNetNotify = 8;
        static final int TRANSACTION_unsubscribeTopic = 29;

        /**
         * Resolves a binder in three ways. A null binder gives null. A binder whose process
         * attached an ITNetService under this descriptor gives that object itself. Any other
         * binder gives a new ITNetServiceProxy around it. For example, a stub subclass created in
         * the caller's own process comes back as itself, so its methods run as direct calls with
         * no parceling.
         */
        public static ITNetService asInterface(IBinder binder) {
            MethodTracer.i(21105);
            if (binder == null) {
                MethodTracer.o(21105);
                return null;
            }
            // queryLocalInterface returns what attachInterface registered for this descriptor on a
            // local Binder. For a binder that lives in another process it returns null, which
            // leads to the proxy branch.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.dorvinia.cylavik.base.ITNetService");
            // The instanceof test keeps the cast on the next line from failing if something else
            // was attached under the same descriptor.
            if (queryLocalInterface != null && (queryLocalInterface instanceof ITNetService)) {
                ITNetService iTNetService = (ITNetService) queryLocalInterface;
                MethodTracer.o(21105);
                return iTNetService;
            }
            // A fresh proxy is built on each call. It holds only the binder, so separate proxies
            // for one binder send to the same target.
            ITNetServiceStub.ITNetServiceProxy iTNetServiceProxy = new ITNetServiceStub.ITNetServiceProxy(binder);
            MethodTracer.o(21105);
            return iTNetServiceProxy;
        }

        /**
         * attachInterface links this object to the descriptor. That link is what lets asInterface
         * hand back the object itself instead of a proxy.
         */
        public ITNetServiceStub() {
            attachInterface(this, "com.dorvinia.cylavik.base.ITNetService");
        }

        /**
         * Reads the static field kept on the proxy class. Proxy methods consult it only after
         * transact has returned false.
         */
        public static ITNetService getDefaultImpl() {
            return ITNetServiceStub.ITNetServiceProxy.sDefaultImpl;
        }

        /**
         * Accepts the first non-null implementation and returns true. Any later call, or a null
         * argument, returns false and leaves the field unchanged. For example, setDefaultImpl(a)
         * gives true, then setDefaultImpl(b) gives false and a stays in place.
         */
        public static boolean setDefaultImpl(ITNetService iTNetService) {
            if (ITNetServiceStub.ITNetServiceProxy.sDefaultImpl != null || iTNetService == null) {
                return false;
            }
            ITNetServiceStub.ITNetServiceProxy.sDefaultImpl = iTNetService;
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            MethodTracer.i(21107);
            // Code 1598968902 skips the switch and is answered after it by writing the descriptor
            // string alone.
            if (i != 1598968902) {
                // A single null-initialised bundle variable serves cases 1 and 18. It stays null
                // when the sender's presence int is 0.
                Bundle bundle = null;
                switch (i) {
                    case 1:
                        // Checks that the request begins with this interface's token before any
                        // argument is read, so a request meant for a different interface is
                        // refused rather than misread.
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        ITNetTaskWrapper asInterface = ITNetTaskWrapper.ITNetTaskWrapperStub.asInterface(parcel.readStrongBinder());
                        // The proxy writes 1 before a bundle and 0 for null. This int must be read
                        // before the bundle content, otherwise the content would be read out of
                        // place.
                        if (parcel.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(parcel);
                        }
                        // The method runs before anything is written to the reply. The result goes
                        // after writeNoException because the proxy's readException consumes that
                        // marker before reading the int.
                        int send = send(asInterface, bundle);
                        parcel2.writeNoException();
                        parcel2.writeInt(send);
                        MethodTracer.o(21107);
                        return true;
                    case 2:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        cancel(parcel.readInt());
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 3:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        // Rebuilds the boolean from the int the proxy wrote. A proxy sends 1 or 0,
                        // and any nonzero value counts as true.
                        activateNet(parcel.readInt() != 0);
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 4:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        reset(parcel.readInt() != 0);
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 5:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        // The callback arrives as a raw binder and is rebuilt as an ITNetNotify
                        // before the registration method sees it.
                        registerNetNotify(ITNetNotify.ITNetNotifyStub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 6:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        registerWeakNetNotify(ITWeakNetNotify.ITWeakNetNotifyStub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 7:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        unregisterNetNotify(ITNetNotify.ITNetNotifyStub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 8:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        unregisterWeakNetNotify(ITWeakNetNotify.ITWeakNetNotifyStub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 9:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        setAuthStatus(parcel.readInt());
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 10:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        // Java evaluates arguments left to right, so the three readString calls
                        // take the strings in the order the proxy wrote them.
                        syncRdsConf(parcel.readString(), parcel.readString(), parcel.readString());
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 11:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        syncCloudConfig(parcel.readString());
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 12:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        onForeground(parcel.readInt() != 0);
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 13:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        dnsExpired();
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 14:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        startProxyTest();
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 15:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        cancleProxyCheck();
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 16:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        cleanProxyCache();
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 17:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        boolean isCurrentNetworkWeak = isCurrentNetworkWeak();
                        parcel2.writeNoException();
                        // Encodes the boolean result as 1 or 0, matching the proxy's readInt() !=
                        // 0 check.
                        parcel2.writeInt(isCurrentNetworkWeak ? 1 : 0);
                        MethodTracer.o(21107);
                        return true;
                    case 18:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        // Connect has no other arguments, so the presence int comes right after
                        // the token.
                        if (parcel.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(parcel);
                        }
                        connect(bundle);
                        parcel2.writeNoException();
                        // After the call the bundle is sent back. Flag 1 on writeToParcel marks
                        // the write as a return value. A null input yields a 0 marker, which tells
                        // the proxy not to read any bundle.
                        if (bundle != null) {
                            parcel2.writeInt(1);
                            bundle.writeToParcel(parcel2, 1);
                        } else {
                            parcel2.writeInt(0);
                        }
                        MethodTracer.o(21107);
                        return true;
                    case 19:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        // Argument order matters: string, then list, then binder, matching the
                        // proxy's writes. Left-to-right evaluation keeps these three reads in that
                        // sequence.
                        setAlias(parcel.readString(), parcel.createStringArrayList(), CallbackHandle.Stub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 20:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        setAliasProvider(parcel.readString(), IAliasProvider.IAliasProviderStub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 21:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        setAliasObserver(parcel.readString(), IAliasObserver.Stub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 22:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        clearAlias(parcel.readString(), CallbackHandle.Stub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 23:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        disConnect(parcel.readString());
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 24:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        // Same string-then-binder pattern as cases 20 to 22. Only the rebuilding
                        // asInterface differs per observer type.
                        setConnStatusObserver(parcel.readString(), ConnStatusObserverHandle.Stub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 25:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        setPushObserver(parcel.readString(), PushObserverHandle.PushObserverHandleStub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 26:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        // Two strings read in write order. Case 29 uses the same layout for the
                        // opposite call.
                        subscribeTopic(parcel.readString(), parcel.readString());
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 27:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        setTopicsProvider(parcel.readString(), ITopicsProvider.ITopicsProviderStub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 28:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        setTopicsObserver(parcel.readString(), ITopicsObserver.ITopicsObserverStub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    case 29:
                        parcel.enforceInterface("com.dorvinia.cylavik.base.ITNetService");
                        unsubscribeTopic(parcel.readString(), parcel.readString());
                        parcel2.writeNoException();
                        MethodTracer.o(21107);
                        return true;
                    default:
                        // Codes outside 1 to 29 go to Binder.onTransact, which decides whether the
                        // code is handled.
                        boolean onTransact = super.onTransact(i, parcel, parcel2, i2);
                        MethodTracer.o(21107);
                        return onTransact;
                }
            }
            // The descriptor string is the whole reply for this code. There is no enforceInterface
            // check and no exception marker on this path.
            parcel2.writeString("com.dorvinia.cylavik.base.ITNetService");
            MethodTracer.o(21107);
            return true;
        }

        private static class ITNetServiceProxy implements ITNetService {
            /**
             * Shared by all proxies and reachable from the stub's getDefaultImpl and
             * setDefaultImpl. While it is null, no fallback happens and the reply is always read.
             */
            public static ITNetService sDefaultImpl;
            /**
             * The binder every call is sent through, fixed at construction.
             */
            private IBinder mRemote;

            ITNetServiceProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            /**
             * Returns the wrapped remote binder, so passing this proxy on to another call sends
             * the original target, not a new object.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Returns the same text that writeInterfaceToken puts at the start of every request.
             */
            public String getInterfaceDescriptor() {
                return "com.dorvinia.cylavik.base.ITNetService";
            }

            /**
             * Sends code 1 and returns the int from the reply, or from the default when one takes
             * over.
             */
            public int send(ITNetTaskWrapper iTNetTaskWrapper, Bundle bundle) throws RemoteException {
                MethodTracer.i(7937);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    // A null task is written as a null binder rather than failing here.
                    obtain.writeStrongBinder(iTNetTaskWrapper != null ? iTNetTaskWrapper.asBinder() : null);
                    // The presence int comes before the bundle so that the stub knows whether to
                    // read one. Flag 0 on writeToParcel marks an ordinary write.
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Flag 0 makes the call wait for the reply. When transact returns true, or
                    // returns false while no default is set, the reply is read. Only a false
                    // return with a default present routes the call to the default. The reads must
                    // mirror the stub's writes: exception marker first, then one int.
                    if (this.mRemote.transact(1, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        // readException rethrows an exception the receiving side recorded in the
                        // reply. Otherwise it consumes the marker so that the next read finds the
                        // result.
                        obtain2.readException();
                        int readInt = obtain2.readInt();
                        return readInt;
                    }
                    // The default gets the caller's original arguments, not the parcels, so it
                    // runs as an ordinary local call.
                    int send = ITNetServiceStub.getDefaultImpl().send(iTNetTaskWrapper, bundle);
                    return send;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7937);
                }
            }

            /**
             * Code 2, one int in, no result. The fallback call gets the same int.
             */
            public void cancel(int i) throws RemoteException {
                MethodTracer.i(7938);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    obtain.writeInt(i);
                    if (this.mRemote.transact(2, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().cancel(i);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7938);
                }
            }

            /**
             * Code 3. The boolean is written as 1 or 0 to match the stub's readInt() != 0.
             */
            public void activateNet(boolean z) throws RemoteException {
                MethodTracer.i(7939);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    obtain.writeInt(z ? 1 : 0);
                    if (this.mRemote.transact(3, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().activateNet(z);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7939);
                }
            }

            /**
             * Code 4 with the same boolean encoding as activateNet.
             */
            public void reset(boolean z) throws RemoteException {
                MethodTracer.i(7940);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    obtain.writeInt(z ? 1 : 0);
                    if (this.mRemote.transact(4, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().reset(z);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7940);
                }
            }

            /**
             * Code 5. Only the callback's binder crosses. A null callback goes out as a null
             * binder.
             */
            public void registerNetNotify(ITNetNotify iTNetNotify) throws RemoteException {
                MethodTracer.i(7941);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    obtain.writeStrongBinder(iTNetNotify != null ? iTNetNotify.asBinder() : null);
                    if (this.mRemote.transact(5, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().registerNetNotify(iTNetNotify);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7941);
                }
            }

            /**
             * Code 6, same binder-only request as registerNetNotify.
             */
            public void registerWeakNetNotify(ITWeakNetNotify iTWeakNetNotify) throws RemoteException {
                MethodTracer.i(7942);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    obtain.writeStrongBinder(iTWeakNetNotify != null ? iTWeakNetNotify.asBinder() : null);
                    if (this.mRemote.transact(6, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().registerWeakNetNotify(iTWeakNetNotify);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7942);
                }
            }

            /**
             * Code 7. The same binder must be sent that was used to register for the stub to match
             * it, if it matches by binder at all, which happens outside this code.
             */
            public void unregisterNetNotify(ITNetNotify iTNetNotify) throws RemoteException {
                MethodTracer.i(7943);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    obtain.writeStrongBinder(iTNetNotify != null ? iTNetNotify.asBinder() : null);
                    if (this.mRemote.transact(7, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().unregisterNetNotify(iTNetNotify);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7943);
                }
            }

            /**
             * Code 8, binder-only request like unregisterNetNotify.
             */
            public void unregisterWeakNetNotify(ITWeakNetNotify iTWeakNetNotify) throws RemoteException {
                MethodTracer.i(7944);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    obtain.writeStrongBinder(iTWeakNetNotify != null ? iTWeakNetNotify.asBinder() : null);
                    if (this.mRemote.transact(8, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().unregisterWeakNetNotify(iTWeakNetNotify);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7944);
                }
            }

            /**
             * Code 9, one int, no result.
             */
            public void setAuthStatus(int i) throws RemoteException {
                MethodTracer.i(7945);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    obtain.writeInt(i);
                    if (this.mRemote.transact(9, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().setAuthStatus(i);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7945);
                }
            }

            /**
             * Code 10. The strings are written in parameter order, which is the order the stub
             * reads them.
             */
            public void syncRdsConf(String str, String str2, String str3) throws RemoteException {
                MethodTracer.i(7946);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    obtain.writeString(str3);
                    if (this.mRemote.transact(10, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().syncRdsConf(str, str2, str3);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7946);
                }
            }

            /**
             * Code 11, a single string.
             */
            public void syncCloudConfig(String str) throws RemoteException {
                MethodTracer.i(7947);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    obtain.writeString(str);
                    if (this.mRemote.transact(11, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().syncCloudConfig(str);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7947);
                }
            }

            /**
             * Code 12, boolean as 1 or 0.
             */
            public void onForeground(boolean z) throws RemoteException {
                MethodTracer.i(7948);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    obtain.writeInt(z ? 1 : 0);
                    if (this.mRemote.transact(12, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().onForeground(z);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7948);
                }
            }

            /**
             * Code 13. The request holds the token and nothing else, and the reply is read only
             * for the exception marker.
             */
            public void dnsExpired() throws RemoteException {
                MethodTracer.i(7949);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    if (this.mRemote.transact(13, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().dnsExpired();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7949);
                }
            }

            /**
             * Code 14, token-only request.
             */
            public void startProxyTest() throws RemoteException {
                MethodTracer.i(7951);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    if (this.mRemote.transact(14, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().startProxyTest();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7951);
                }
            }

            /**
             * Code 15, token-only request.
             */
            public void cancleProxyCheck() throws RemoteException {
                MethodTracer.i(7952);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    if (this.mRemote.transact(15, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().cancleProxyCheck();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7952);
                }
            }

            /**
             * Code 16, token-only request.
             */
            public void cleanProxyCache() throws RemoteException {
                MethodTracer.i(7953);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    if (this.mRemote.transact(16, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().cleanProxyCache();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7953);
                }
            }

            /**
             * Code 17. z starts false, so a reply int of 0 leaves it false.
             */
            public boolean isCurrentNetworkWeak() throws RemoteException {
                MethodTracer.i(7954);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean z = false;
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    // This test is the negation of the other methods' test but picks the same
                    // paths. The default runs only when transact returns false and a default
                    // exists. Otherwise the reply is read and any nonzero int gives true.
                    if (!this.mRemote.transact(17, obtain, obtain2, 0) && ITNetServiceStub.getDefaultImpl() != null) {
                        return ITNetServiceStub.getDefaultImpl().isCurrentNetworkWeak();
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7954);
                }
            }

            /**
             * Code 18. The caller's bundle may be updated in place from the reply.
             */
            public void connect(Bundle bundle) throws RemoteException {
                MethodTracer.i(7955);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    // Writes the presence int and bundle exactly as send does, since the stub
                    // reads them with the same pattern.
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // On the reply path the exception marker is read first. A nonzero int then
                    // means the stub sent the bundle back, and readFromParcel loads it into the
                    // caller's object.
                    if (this.mRemote.transact(18, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                        if (obtain2.readInt() != 0) {
                            bundle.readFromParcel(obtain2);
                        }
                    } else {
                        // On the fallback path the caller's bundle goes straight to the default,
                        // which can change it directly instead of through a reply.
                        ITNetServiceStub.getDefaultImpl().connect(bundle);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7955);
                }
            }

            /**
             * Code 19. A string, a list and a callback binder are written in this order.
             */
            public void setAlias(String str, List<String> list, CallbackHandle callbackHandle) throws RemoteException {
                MethodTracer.i(7956);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    obtain.writeString(str);
                    // writeStringList records the size and then each string. A null list is
                    // written as size -1 and comes back as null from createStringArrayList.
                    obtain.writeStringList(list);
                    obtain.writeStrongBinder(callbackHandle != null ? callbackHandle.asBinder() : null);
                    if (this.mRemote.transact(19, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().setAlias(str, list, callbackHandle);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7956);
                }
            }

            /**
             * Code 20, string then provider binder.
             */
            public void setAliasProvider(String str, IAliasProvider iAliasProvider) throws RemoteException {
                MethodTracer.i(7957);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    obtain.writeString(str);
                    obtain.writeStrongBinder(iAliasProvider != null ? iAliasProvider.asBinder() : null);
                    if (this.mRemote.transact(20, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().setAliasProvider(str, iAliasProvider);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7957);
                }
            }

            /**
             * Code 21, string then observer binder.
             */
            public void setAliasObserver(String str, IAliasObserver iAliasObserver) throws RemoteException {
                MethodTracer.i(7958);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    obtain.writeString(str);
                    obtain.writeStrongBinder(iAliasObserver != null ? iAliasObserver.asBinder() : null);
                    if (this.mRemote.transact(21, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().setAliasObserver(str, iAliasObserver);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7958);
                }
            }

            /**
             * Code 22, string then callback binder, the same pair setAlias ends with.
             */
            public void clearAlias(String str, CallbackHandle callbackHandle) throws RemoteException {
                MethodTracer.i(7959);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    obtain.writeString(str);
                    obtain.writeStrongBinder(callbackHandle != null ? callbackHandle.asBinder() : null);
                    if (this.mRemote.transact(22, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().clearAlias(str, callbackHandle);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7959);
                }
            }

            /**
             * Code 23, a single string.
             */
            public void disConnect(String str) throws RemoteException {
                MethodTracer.i(7960);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    obtain.writeString(str);
                    if (this.mRemote.transact(23, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().disConnect(str);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7960);
                }
            }

            /**
             * Code 24, string then observer binder.
             */
            public void setConnStatusObserver(String str, ConnStatusObserverHandle connStatusObserverHandle) throws RemoteException {
                MethodTracer.i(7961);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    obtain.writeString(str);
                    obtain.writeStrongBinder(connStatusObserverHandle != null ? connStatusObserverHandle.asBinder() : null);
                    if (this.mRemote.transact(24, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().setConnStatusObserver(str, connStatusObserverHandle);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7961);
                }
            }

            /**
             * Code 25, string then observer binder.
             */
            public void setPushObserver(String str, PushObserverHandle pushObserverHandle) throws RemoteException {
                MethodTracer.i(7962);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    obtain.writeString(str);
                    obtain.writeStrongBinder(pushObserverHandle != null ? pushObserverHandle.asBinder() : null);
                    if (this.mRemote.transact(25, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().setPushObserver(str, pushObserverHandle);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7962);
                }
            }

            /**
             * Code 26, two strings in parameter order.
             */
            public void subscribeTopic(String str, String str2) throws RemoteException {
                MethodTracer.i(7963);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    if (this.mRemote.transact(26, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().subscribeTopic(str, str2);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7963);
                }
            }

            /**
             * Code 27, string then provider binder.
             */
            public void setTopicsProvider(String str, ITopicsProvider iTopicsProvider) throws RemoteException {
                MethodTracer.i(7964);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    obtain.writeString(str);
                    obtain.writeStrongBinder(iTopicsProvider != null ? iTopicsProvider.asBinder() : null);
                    if (this.mRemote.transact(27, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().setTopicsProvider(str, iTopicsProvider);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7964);
                }
            }

            /**
             * Code 28, string then observer binder.
             */
            public void setTopicsObserver(String str, ITopicsObserver iTopicsObserver) throws RemoteException {
                MethodTracer.i(7965);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    obtain.writeString(str);
                    obtain.writeStrongBinder(iTopicsObserver != null ? iTopicsObserver.asBinder() : null);
                    if (this.mRemote.transact(28, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().setTopicsObserver(str, iTopicsObserver);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7965);
                }
            }

            /**
             * Code 29, two strings in the same order subscribeTopic uses.
             */
            public void unsubscribeTopic(String str, String str2) throws RemoteException {
                MethodTracer.i(7966);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorvinia.cylavik.base.ITNetService");
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    if (this.mRemote.transact(29, obtain, obtain2, 0) || ITNetServiceStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ITNetServiceStub.getDefaultImpl().unsubscribeTopic(str, str2);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                    MethodTracer.o(7966);
                }
            }
        }
    }

    /** No-op implementation of every call. */
    public static class Default implements ITNetService {
        /**
         * Each void method here returns at once with no effect, so an instance passed to
         * setDefaultImpl turns failed transactions into silent no-ops.
         */
        public void activateNet(boolean z) throws RemoteException {
        }

        /**
         * No Binder stands behind this object, so asBinder gives null.
         */
        public IBinder asBinder() {
            return null;
        }

        public void cancel(int i) throws RemoteException {
        }

        public void cancleProxyCheck() throws RemoteException {
        }

        public void cleanProxyCache() throws RemoteException {
        }

        public void clearAlias(String str, CallbackHandle callbackHandle) throws RemoteException {
        }

        /**
         * Leaves the bundle as it was, so on the fallback path a caller sees its own values
         * unchanged.
         */
        public void connect(Bundle bundle) throws RemoteException {
        }

        public void disConnect(String str) throws RemoteException {
        }

        public void dnsExpired() throws RemoteException {
        }

        /**
         * Fixed answer of false, the same value a reply int of 0 would give.
         */
        public boolean isCurrentNetworkWeak() throws RemoteException {
            return false;
        }

        public void onForeground(boolean z) throws RemoteException {
        }

        public void registerNetNotify(ITNetNotify iTNetNotify) throws RemoteException {
        }

        public void registerWeakNetNotify(ITWeakNetNotify iTWeakNetNotify) throws RemoteException {
        }

        public void reset(boolean z) throws RemoteException {
        }

        /**
         * Fixed answer of 0 for every task and bundle.
         */
        public int send(ITNetTaskWrapper iTNetTaskWrapper, Bundle bundle) throws RemoteException {
            return 0;
        }

        public void setAlias(String str, List<String> list, CallbackHandle callbackHandle) throws RemoteException {
        }

        public void setAliasObserver(String str, IAliasObserver iAliasObserver) throws RemoteException {
        }

        public void setAliasProvider(String str, IAliasProvider iAliasProvider) throws RemoteException {
        }

        public void setAuthStatus(int i) throws RemoteException {
        }

        public void setConnStatusObserver(String str, ConnStatusObserverHandle connStatusObserverHandle) throws RemoteException {
        }

        public void setPushObserver(String str, PushObserverHandle pushObserverHandle) throws RemoteException {
        }

        public void setTopicsObserver(String str, ITopicsObserver iTopicsObserver) throws RemoteException {
        }

        public void setTopicsProvider(String str, ITopicsProvider iTopicsProvider) throws RemoteException {
        }

        public void startProxyTest() throws RemoteException {
        }

        public void subscribeTopic(String str, String str2) throws RemoteException {
        }

        public void syncCloudConfig(String str) throws RemoteException {
        }

        public void syncRdsConf(String str, String str2, String str3) throws RemoteException {
        }

        public void unregisterNetNotify(ITNetNotify iTNetNotify) throws RemoteException {
        }

        public void unregisterWeakNetNotify(ITWeakNetNotify iTWeakNetNotify) throws RemoteException {
        }

        public void unsubscribeTopic(String str, String str2) throws RemoteException {
        }
    }
}
