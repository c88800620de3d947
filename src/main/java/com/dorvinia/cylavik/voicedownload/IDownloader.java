/*
 * Binder interface between the app and the download service, with a Stub for the service side and
 * a Proxy that parcels each call for another process. A Proxy call writes the interface token and
 * the arguments, sends them under the method's transaction code and blocks until the reply; the
 * Stub's onTransact checks the token, reads the arguments in the same order, calls the
 * implementation and writes a no-exception header followed by any result. Both sides must agree on
 * codes, argument order and the presence flags put in front of nullable Parcelables. In the
 * service's own process asInterface hands back the Stub itself, so calls skip parceling.
 */
package com.dorvinia.cylavik.voicedownload;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorvinia.cylavik.voicedownload.model.Download;

import java.util.List;

/**
 * The download service's binder contract (its service side is DownloadService's binder): the download
 * queue, pause, progress of the program being downloaded, the app's notification callback and the
 * valid CDN hosts. Written as AIDL generates it; transaction codes in declaration order, descriptor
 * the interface's name.
 */
public interface IDownloader extends IInterface {
    /**
     * No arguments or result; the reply carries only the exception header.
     */
    void alertDownload() throws RemoteException;

    /**
     * The reply holds a presence flag, then the DownloadingData fields when the flag is 1; flag 0
     * gives null.
     */
    DownloadingData getDownloadingData(long pid) throws RemoteException;

    /**
     * The Download goes as a presence flag followed by its own parcel, so null passes through as
     * null.
     */
    void addToDownload(Download download) throws RemoteException;

    void removeFromDownload(Download download) throws RemoteException;

    /**
     * Sent as the long followed by the boolean written as an int, 1 or 0.
     */
    void pauseDownload(long pId, boolean needNotify) throws RemoteException;

    /**
     * Sent as a binder; the service side gets a callback Proxy or, in the same process, the object
     * itself.
     */
    void setDownloadCallback(IDownloaderCallback callback) throws RemoteException;

    /**
     * Booleans come back as an int, non-zero meaning true.
     */
    boolean isPaused() throws RemoteException;

    boolean isDownloadQueueEmpty() throws RemoteException;

    /**
     * Sent as the host string, then the list; a null list arrives as null.
     */
    void saveValidCdnHost(String host, List<String> validHosts) throws RemoteException;

    /**
     * Same layout as saveValidCdnHost under its own transaction code.
     */
    void savePValidCdnHost(String pHost, List<String> pValidHosts) throws RemoteException;

    /**
     * attachInterface lets queryLocalInterface find this object, which is what asInterface relies
     * on.
     */
    abstract class Stub extends Binder implements IDownloader {
        private static final String DESCRIPTOR = "com.dorvinia.cylavik.voicedownload.IDownloader";
        /**
         * Codes run from FIRST_CALL_TRANSACTION up by one; Stub and Proxy both use these
         * constants, so a new method needs a new code.
         */
        static final int TRANSACTION_alertDownload = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getDownloadingData = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_addToDownload = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_removeFromDownload = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_pauseDownload = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setDownloadCallback = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_isPaused = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_isDownloadQueueEmpty = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_saveValidCdnHost = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_savePValidCdnHost = IBinder.FIRST_CALL_TRANSACTION + 9;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null in gives null out; otherwise the local Stub when the binder lives in this process,
         * else a new Proxy.
         */
        public static IDownloader asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDownloader) {
                return (IDownloader) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the descriptor query with the descriptor, without any token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_alertDownload: {
                    // Fails the call when the token the Proxy wrote is not this descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    alertDownload();
                    // Written before any result because the Proxy reads the exception header
                    // first.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDownloadingData: {
                    data.enforceInterface(DESCRIPTOR);
                    // The pid is the only argument, read as the long the Proxy wrote.
                    DownloadingData result = getDownloadingData(data.readLong());
                    reply.writeNoException();
                    // Mirrors the presence flag the Proxy reads: 1 followed by the fields, or 0
                    // for null.
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_addToDownload: {
                    data.enforceInterface(DESCRIPTOR);
                    addToDownload(data.readInt() != 0 ? Download.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeFromDownload: {
                    data.enforceInterface(DESCRIPTOR);
                    removeFromDownload(data.readInt() != 0 ? Download.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pauseDownload: {
                    data.enforceInterface(DESCRIPTOR);
                    long pId = data.readLong();
                    // Read in write order: the long first, then the int flag.
                    boolean needNotify = data.readInt() != 0;
                    pauseDownload(pId, needNotify);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setDownloadCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // Wraps the caller's binder; a null binder becomes a null callback.
                    setDownloadCallback(IDownloaderCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isPaused: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isPaused();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isDownloadQueueEmpty: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isDownloadQueueEmpty();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_saveValidCdnHost: {
                    data.enforceInterface(DESCRIPTOR);
                    String host = data.readString();
                    // createStringArrayList reads back what writeStringList produced, a null list
                    // included.
                    List<String> validHosts = data.createStringArrayList();
                    saveValidCdnHost(host, validHosts);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_savePValidCdnHost: {
                    data.enforceInterface(DESCRIPTOR);
                    String pHost = data.readString();
                    List<String> pValidHosts = data.createStringArrayList();
                    savePValidCdnHost(pHost, pValidHosts);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to Binder, which handles system transactions and returns false for
            // the rest.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IDownloader {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /** Sends the call and answers the reply, read past its exception header; the caller recycles it. */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                // On failure the reply is recycled before rethrowing, so the caller owns it only
                // on success; data is recycled either way.
                try {
                    // Flags 0 make the call synchronous: the calling thread waits until the
                    // service returns.
                    remote.transact(code, data, reply, 0);
                    // Rethrows an exception the service side wrote into the header.
                    reply.readException();
                    return reply;
                } catch (RuntimeException | RemoteException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            /**
             * Presence flag 1 and the parcel, or 0, matching the Stub's readInt != 0 check.
             */
            private static void writeDownload(Parcel data, Download download) {
                if (download != null) {
                    data.writeInt(1);
                    download.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
            }

            @Override
            public void alertDownload() throws RemoteException {
                // The reply has nothing after its header, so it is recycled at once.
                call(TRANSACTION_alertDownload, start()).recycle();
            }

            @Override
            public DownloadingData getDownloadingData(long pid) throws RemoteException {
                Parcel data = start();
                data.writeLong(pid);
                Parcel reply = call(TRANSACTION_getDownloadingData, data);
                try {
                    // The finally recycles the reply even when reading it throws.
                    return reply.readInt() != 0 ? DownloadingData.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void addToDownload(Download download) throws RemoteException {
                Parcel data = start();
                writeDownload(data, download);
                call(TRANSACTION_addToDownload, data).recycle();
            }

            @Override
            public void removeFromDownload(Download download) throws RemoteException {
                Parcel data = start();
                writeDownload(data, download);
                call(TRANSACTION_removeFromDownload, data).recycle();
            }

            @Override
            public void pauseDownload(long pId, boolean needNotify) throws RemoteException {
                Parcel data = start();
                data.writeLong(pId);
                data.writeInt(needNotify ? 1 : 0);
                call(TRANSACTION_pauseDownload, data).recycle();
            }

            @Override
            public void setDownloadCallback(IDownloaderCallback callback) throws RemoteException {
                Parcel data = start();
                // A null callback goes as a null binder.
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(TRANSACTION_setDownloadCallback, data).recycle();
            }

            @Override
            public boolean isPaused() throws RemoteException {
                Parcel reply = call(TRANSACTION_isPaused, start());
                try {
                    // Non-zero means true, matching the 1 or 0 the Stub writes.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean isDownloadQueueEmpty() throws RemoteException {
                Parcel reply = call(TRANSACTION_isDownloadQueueEmpty, start());
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void saveValidCdnHost(String host, List<String> validHosts) throws RemoteException {
                Parcel data = start();
                data.writeString(host);
                // writeStringList also encodes null, which createStringArrayList restores.
                data.writeStringList(validHosts);
                call(TRANSACTION_saveValidCdnHost, data).recycle();
            }

            @Override
            public void savePValidCdnHost(String pHost, List<String> pValidHosts) throws RemoteException {
                Parcel data = start();
                data.writeString(pHost);
                data.writeStringList(pValidHosts);
                call(TRANSACTION_savePValidCdnHost, data).recycle();
            }
        }
    }
}
