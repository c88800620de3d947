/*
 * Carries player commands from a client process to the player service and back over a binder. A
 * client gets an IDispatcher from Stub.asInterface. Inside the service's own process that returns
 * the Stub subclass itself, so calls are plain method calls; elsewhere it returns a Proxy that
 * flattens each call into a Parcel tagged with a transaction code. On the service side,
 * Stub.onTransact reads the code, checks the interface token, unpacks the arguments in the order
 * the Proxy wrote them, calls the abstract method, and writes a no-exception marker followed by
 * any return value. The two callback types, IPlayerStateResponse and INetworkAlert, travel as
 * binders so the service can call back into the client.
 */
package com.dorvinia.audio.player;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorvinia.audio.player.bean.PlayingData;

import java.util.List;

/**
 * Binder interface of the player service (MediaPlayerService): the player calls of
 * MediaPlayerDispatcher plus registerPlayerStateResponse, through which a client receives state.
 * Written in the form aidl generates; Stub and Proxy share the transaction codes and the parcel
 * layout of each method.
 */
public interface IDispatcher extends android.os.IInterface {
    /**
     * The response object is sent as a binder rather than copied, so the service holds a live
     * handle through which it can push state back into the registering process; passing null sends
     * a null binder and the implementation receives null.
     */
    void registerPlayerStateResponse(IPlayerStateResponse response) throws RemoteException;
    void playOrPause() throws RemoteException;
    /**
     * Arguments cross the parcel in this declared order: two strings, two ints, the autoPlay flag,
     * then a presence flag and the PlayingData body. Proxy.playTrack and the matching onTransact
     * case must stay in step, because the parcel carries no field names and a mismatch silently
     * reads one value as another.
     */
    void playTrack(String url, String tag, int position, int duration, boolean autoPlay, PlayingData playingData) throws RemoteException;
    /**
     * This boolean, like every boolean parameter here, travels as an int: the Proxy writes 1 or 0.
     */
    void stop(boolean isPlaylistStop) throws RemoteException;
    void seekTo(int seconds) throws RemoteException;
    /**
     * Through a Proxy every getter is a blocking round trip: the calling thread waits until the
     * service has run the method and written its reply.
     */
    int getCurrentPosition() throws RemoteException;
    int getDuration() throws RemoteException;
    /**
     * Like registerPlayerStateResponse, the alert crosses as a strong binder and is rewrapped by
     * INetworkAlert.Stub.asInterface when it arrives.
     */
    void setNetworkAlert(INetworkAlert alert) throws RemoteException;
    int getLastEvent() throws RemoteException;
    void clearPlayerCache() throws RemoteException;
    String getFinalUrl() throws RemoteException;
    boolean changeQuality(String newUrl) throws RemoteException;
    void enable(boolean enable) throws RemoteException;
    float getSpeed() throws RemoteException;
    void setSpeed(float speed) throws RemoteException;
    String getTag() throws RemoteException;
    boolean hasBufferToPlay() throws RemoteException;
    int getState() throws RemoteException;
    float getBufferPercent() throws RemoteException;
    void setVolume(float volume) throws RemoteException;
    boolean getWakeLockIsHeld() throws RemoteException;
    boolean getWifiLockIsHeld() throws RemoteException;
    int getAudioFocus() throws RemoteException;
    void setRadioCover(long radioId, String cover) throws RemoteException;
    void syncUserId(long userId) throws RemoteException;
    void setAppConfig(String appConfig) throws RemoteException;
    String getUrl() throws RemoteException;
    void setMediaButtonReceiverClassName(String className) throws RemoteException;
    /**
     * Uses the same presence-flag layout for PlayingData as the last argument of playTrack, so
     * null is allowed and reaches the service as null.
     */
    void pushPlayingData(PlayingData playingData) throws RemoteException;
    void setBuffSoundEnable(boolean enable) throws RemoteException;
    /**
     * savePValidCdnHost and saveValidCdnHost share one parcel layout, a string followed by a
     * string list, and differ only in transaction code, so the code alone decides which
     * implementation method runs.
     */
    void savePValidCdnHost(String ip, List<String> validCdnIps) throws RemoteException;
    void saveValidCdnHost(String ip, List<String> validCdnIps) throws RemoteException;

    /**
     * Base for the service-side implementation: a subclass supplies the player methods, and the
     * inherited onTransact turns incoming transactions into calls on them. Because it extends
     * Binder, an instance can be handed out as an IBinder or written into a parcel directly.
     */
    abstract class Stub extends android.os.Binder implements IDispatcher {
        /**
         * Interface token that the Proxy writes first into every request parcel and that
         * enforceInterface checks before any argument is read. It is also the key under which the
         * constructor registers this object for queryLocalInterface, so both processes must agree
         * on this exact string.
         */
        private static final String DESCRIPTOR = "com.dorvinia.audio.player.IDispatcher";
        /**
         * Each method owns a fixed offset from FIRST_CALL_TRANSACTION, counting from 0 up to 31 in
         * declaration order. Client and service must be built with the same numbering: inserting a
         * method in the middle shifts every later code, and a peer using the old numbers would run
         * a different method on a parcel laid out for another one.
         */
        static final int TRANSACTION_registerPlayerStateResponse = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_playOrPause = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_playTrack = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_seekTo = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getCurrentPosition = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getDuration = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setNetworkAlert = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getLastEvent = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_clearPlayerCache = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getFinalUrl = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_changeQuality = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_enable = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getSpeed = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_setSpeed = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_getTag = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_hasBufferToPlay = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_getState = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_getBufferPercent = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_setVolume = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_getWakeLockIsHeld = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_getWifiLockIsHeld = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_getAudioFocus = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_setRadioCover = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_syncUserId = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_setAppConfig = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_getUrl = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_setMediaButtonReceiverClassName = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_pushPlayingData = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_setBuffSoundEnable = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_savePValidCdnHost = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_saveValidCdnHost = IBinder.FIRST_CALL_TRANSACTION + 31;

        /**
         * Registering this object under DESCRIPTOR is what lets queryLocalInterface find it in the
         * same process, so asInterface skips the Proxy and the parcel round trip for local
         * callers.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** The local object in the same process, else a Proxy over the binder. */
        public static IDispatcher asInterface(IBinder obj) {
            // A null binder yields null instead of a Proxy over nothing, so callers must check the
            // result before use.
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns the object attached under the same descriptor only when
            // the binder lives in this process; for a remote binder it returns null and the
            // instanceof test fails.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDispatcher) {
                return (IDispatcher) iin;
            }
            // A new Proxy is built on every call. It holds nothing but the binder, so two proxies
            // over the same binder behave the same.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // Returning itself means that when a Stub is written with writeStrongBinder, the
            // receiving side gets a handle to this very object.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // This is the framework's own query for the interface descriptor. It carries no
                // token, so it is answered before any enforceInterface check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_registerPlayerStateResponse: {
                    // enforceInterface reads the token the Proxy wrote first and throws
                    // SecurityException when it does not match DESCRIPTOR, so a parcel meant for
                    // another interface never reaches the argument reads. Every case below starts
                    // with this check.
                    data.enforceInterface(DESCRIPTOR);
                    // The binder read from the parcel is wrapped by
                    // IPlayerStateResponse.Stub.asInterface. That gives the local object when
                    // client and service share a process and a proxy otherwise; a null binder
                    // arrives as a null response.
                    IPlayerStateResponse _arg0 = IPlayerStateResponse.Stub.asInterface(data.readStrongBinder());
                    this.registerPlayerStateResponse(_arg0);
                    // The no-exception marker must come before any result, because the Proxy's
                    // readException consumes it first and only then reads the value.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_playOrPause: {
                    data.enforceInterface(DESCRIPTOR);
                    this.playOrPause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_playTrack: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads mirror Proxy.playTrack exactly: url, tag, position, duration, then the
                    // autoPlay int. Skipping or reordering one read shifts every later value; for
                    // example, duration would be read where position was written.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    // Any nonzero int counts as true; the Proxy writes only 1 or 0.
                    boolean _arg4 = data.readInt() != 0;
                    // A leading int says whether a PlayingData body follows. 0 means the caller
                    // passed null and nothing more was written; anything else means writeToParcel
                    // wrote the body, and CREATOR reads it back.
                    PlayingData _arg5 = data.readInt() != 0 ? PlayingData.CREATOR.createFromParcel(data) : null;
                    this.playTrack(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = data.readInt() != 0;
                    this.stop(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_seekTo: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // The int reaches seekTo unchanged; this layer does no unit conversion and no
                    // range check.
                    this.seekTo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCurrentPosition: {
                    data.enforceInterface(DESCRIPTOR);
                    // For getters the method runs first, then the no-exception marker and the int
                    // result go into the reply in that order, matching the Proxy's readException
                    // followed by readInt.
                    int _result = this.getCurrentPosition();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getDuration: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getDuration();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setNetworkAlert: {
                    data.enforceInterface(DESCRIPTOR);
                    // Handles the callback binder the same way as registerPlayerStateResponse,
                    // with INetworkAlert.Stub doing the unwrap.
                    INetworkAlert _arg0 = INetworkAlert.Stub.asInterface(data.readStrongBinder());
                    this.setNetworkAlert(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getLastEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getLastEvent();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_clearPlayerCache: {
                    data.enforceInterface(DESCRIPTOR);
                    this.clearPlayerCache();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getFinalUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getFinalUrl();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_changeQuality: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _result = this.changeQuality(_arg0);
                    reply.writeNoException();
                    // Boolean results go back as 1 or 0; the Proxy turns any nonzero value into
                    // true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_enable: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = data.readInt() != 0;
                    this.enable(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSpeed: {
                    data.enforceInterface(DESCRIPTOR);
                    float _result = this.getSpeed();
                    reply.writeNoException();
                    // Both sides use writeFloat and readFloat, so the speed keeps its exact float
                    // value across the call.
                    reply.writeFloat(_result);
                    return true;
                }
                case TRANSACTION_setSpeed: {
                    data.enforceInterface(DESCRIPTOR);
                    float _arg0 = data.readFloat();
                    this.setSpeed(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getTag: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null tag from the implementation is written as a null string, and the
                    // Proxy's readString returns null for it.
                    String _result = this.getTag();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_hasBufferToPlay: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.hasBufferToPlay();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getState: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getState();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getBufferPercent: {
                    data.enforceInterface(DESCRIPTOR);
                    float _result = this.getBufferPercent();
                    reply.writeNoException();
                    reply.writeFloat(_result);
                    return true;
                }
                case TRANSACTION_setVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    float _arg0 = data.readFloat();
                    this.setVolume(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getWakeLockIsHeld: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.getWakeLockIsHeld();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getWifiLockIsHeld: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.getWifiLockIsHeld();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getAudioFocus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getAudioFocus();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setRadioCover: {
                    data.enforceInterface(DESCRIPTOR);
                    // The long id is read before the cover string, mirroring Proxy.setRadioCover's
                    // writeLong then writeString; swapping the order on one side would misread
                    // both values.
                    long _arg0 = data.readLong();
                    String _arg1 = data.readString();
                    this.setRadioCover(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_syncUserId: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    this.syncUserId(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAppConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    // The whole config travels as one string, which may be null; readString then
                    // returns null.
                    String _arg0 = data.readString();
                    this.setAppConfig(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getUrl();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setMediaButtonReceiverClassName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.setMediaButtonReceiverClassName(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pushPlayingData: {
                    data.enforceInterface(DESCRIPTOR);
                    // Uses the same presence-flag layout as the last argument of playTrack: 0
                    // passes null through, otherwise CREATOR reads the body.
                    PlayingData _arg0 = data.readInt() != 0 ? PlayingData.CREATOR.createFromParcel(data) : null;
                    this.pushPlayingData(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setBuffSoundEnable: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = data.readInt() != 0;
                    this.setBuffSoundEnable(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_savePValidCdnHost: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // createStringArrayList builds a list from what writeStringList wrote: a null
                    // list on the client side arrives as null, an empty one as an empty list.
                    List<String> _arg1 = data.createStringArrayList();
                    this.savePValidCdnHost(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_saveValidCdnHost: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    List<String> _arg1 = data.createStringArrayList();
                    this.saveValidCdnHost(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes outside this set, including the system ones the base class knows, go to
            // Binder.onTransact, which returns false for codes it does not handle.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation used whenever the service lives in another process. Every
         * method writes DESCRIPTOR and its arguments, makes one blocking transact, reads the reply
         * and recycles both parcels.
         */
        private static class Proxy implements IDispatcher {
            /**
             * This is the service's binder. All calls go through it, and asBinder hands it back,
             * so passing this Proxy on to another call sends the service's own binder rather than
             * a new one.
             */
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerPlayerStateResponse(IPlayerStateResponse response) throws RemoteException {
                // Parcels come from a shared pool via obtain and must be returned with recycle.
                // The finally block returns them even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token is written first so that enforceInterface on the service side can
                    // check it before reading arguments.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null response is sent as a null binder instead of calling asBinder on
                    // null; the service then receives null.
                    _data.writeStrongBinder(response != null ? response.asBinder() : null);
                    // Flag 0 makes this a two-way call: the thread blocks until the service's
                    // onTransact finishes and fills _reply. If the service process has died,
                    // transact throws a RemoteException subclass.
                    remote.transact(Stub.TRANSACTION_registerPlayerStateResponse, _data, _reply, 0);
                    // readException consumes the marker the Stub wrote with writeNoException. If
                    // the reply instead carries an exception recorded by the binder framework, it
                    // is rethrown here in the calling process.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void playOrPause() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_playOrPause, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void playTrack(String url, String tag, int position, int duration, boolean autoPlay, PlayingData playingData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Writes follow the parameter order and must match the reads in the Stub's
                    // playTrack case one for one.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    _data.writeString(tag);
                    _data.writeInt(position);
                    _data.writeInt(duration);
                    // autoPlay goes out as 1 or 0, read back on the service side as nonzero.
                    _data.writeInt(autoPlay ? 1 : 0);
                    // The presence flag lets the Stub tell null from a body: 1 followed by the
                    // flattened PlayingData when it is present, only 0 when it is absent. Flags 0
                    // asks writeToParcel for a plain write.
                    if (playingData != null) { _data.writeInt(1); playingData.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    remote.transact(Stub.TRANSACTION_playTrack, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stop(boolean isPlaylistStop) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The playlist flag crosses as an int, like every boolean in this interface.
                    _data.writeInt(isPlaylistStop ? 1 : 0);
                    remote.transact(Stub.TRANSACTION_stop, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void seekTo(int seconds) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The value goes through unchanged; nothing here clamps or converts it.
                    _data.writeInt(seconds);
                    remote.transact(Stub.TRANSACTION_seekTo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getCurrentPosition() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // _result is declared outside try and assigned inside it because _reply is
                // recycled in finally; the value has to be copied out before the parcel goes back
                // to the pool.
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getCurrentPosition, _data, _reply, 0);
                    _reply.readException();
                    // This runs only after readException, so if the service side reported an
                    // exception, no result is read and the exception propagates instead.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getDuration() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getDuration, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setNetworkAlert(INetworkAlert alert) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The alert gets the same null handling as registerPlayerStateResponse: a null
                    // alert becomes a null binder.
                    _data.writeStrongBinder(alert != null ? alert.asBinder() : null);
                    remote.transact(Stub.TRANSACTION_setNetworkAlert, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getLastEvent() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getLastEvent, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void clearPlayerCache() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_clearPlayerCache, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getFinalUrl() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getFinalUrl, _data, _reply, 0);
                    _reply.readException();
                    // readString returns null when the service wrote a null string, so callers of
                    // getFinalUrl must allow null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean changeQuality(String newUrl) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(newUrl);
                    remote.transact(Stub.TRANSACTION_changeQuality, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int in the reply is taken as true.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void enable(boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    remote.transact(Stub.TRANSACTION_enable, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public float getSpeed() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                float _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getSpeed, _data, _reply, 0);
                    _reply.readException();
                    // The float is read straight from the reply with no conversion.
                    _result = _reply.readFloat();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setSpeed(float speed) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The speed goes out as a raw float; this layer does no range check.
                    _data.writeFloat(speed);
                    remote.transact(Stub.TRANSACTION_setSpeed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getTag() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getTag, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean hasBufferToPlay() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // This has the same declare-outside, assign-inside pattern as the int getters,
                // since the reply parcel is recycled before the method returns.
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_hasBufferToPlay, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getState, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public float getBufferPercent() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                float _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getBufferPercent, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readFloat();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setVolume(float volume) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The volume crosses unchanged; no clamping happens at this layer.
                    _data.writeFloat(volume);
                    remote.transact(Stub.TRANSACTION_setVolume, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean getWakeLockIsHeld() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getWakeLockIsHeld, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getWifiLockIsHeld() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getWifiLockIsHeld, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getAudioFocus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getAudioFocus, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setRadioCover(long radioId, String cover) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The long is written before the string, matching the read order in the Stub's
                    // setRadioCover case.
                    _data.writeLong(radioId);
                    _data.writeString(cover);
                    remote.transact(Stub.TRANSACTION_setRadioCover, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void syncUserId(long userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The id crosses as a long, the same width the Stub reads with readLong.
                    _data.writeLong(userId);
                    remote.transact(Stub.TRANSACTION_syncUserId, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAppConfig(String appConfig) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null config is allowed; writeString records it so that readString on the
                    // other side yields null.
                    _data.writeString(appConfig);
                    remote.transact(Stub.TRANSACTION_setAppConfig, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getUrl() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getUrl, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setMediaButtonReceiverClassName(String className) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(className);
                    remote.transact(Stub.TRANSACTION_setMediaButtonReceiverClassName, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pushPlayingData(PlayingData playingData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Uses the same presence flag and body as in playTrack, so the Stub's
                    // pushPlayingData case can rebuild or pass null.
                    if (playingData != null) { _data.writeInt(1); playingData.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    remote.transact(Stub.TRANSACTION_pushPlayingData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setBuffSoundEnable(boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The flag crosses as 1 or 0.
                    _data.writeInt(enable ? 1 : 0);
                    remote.transact(Stub.TRANSACTION_setBuffSoundEnable, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void savePValidCdnHost(String ip, List<String> validCdnIps) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(ip);
                    // writeStringList writes the element count followed by each string; a null
                    // list writes a marker that createStringArrayList on the Stub side turns back
                    // into null.
                    _data.writeStringList(validCdnIps);
                    remote.transact(Stub.TRANSACTION_savePValidCdnHost, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void saveValidCdnHost(String ip, List<String> validCdnIps) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(ip);
                    // The layout is identical to savePValidCdnHost; only the transaction code on
                    // the next call differs, and that code selects which implementation method
                    // runs.
                    _data.writeStringList(validCdnIps);
                    remote.transact(Stub.TRANSACTION_saveValidCdnHost, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool whatever happened in the try block; the
                    // order between the two recycle calls does not matter.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
