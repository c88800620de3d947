/*
 * Binder interface through which the download service calls back into the app's process to update
 * download notifications. The app implements the Stub and hands it to the service through
 * IDownloader.setDownloadCallback; the service calls a Proxy, which parcels each call behind the
 * interface token, sends it and waits for the reply. No method returns a value, so a reply holds
 * only the exception header. The Stub's onTransact reads arguments in the exact order the Proxy
 * writes them, so both sides must change together.
 */
package com.dorvinia.cylavik.voicedownload;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorvinia.cylavik.voicedownload.model.Download;

/**
 * The download service's calls back into the app's process, for the download notifications. Written
 * as AIDL generates it; transaction codes in declaration order, descriptor the interface's name.
 */
public interface IDownloaderCallback extends IInterface {
    /**
     * The Download goes as a presence flag and its parcel, followed by the size int.
     */
    void showNewDownloadNotification(Download download, int size) throws RemoteException;

    /**
     * Sent in parameter order: the string, the float, then the three ints.
     */
    void refreshDownloadingNotification(String title, float progress, int count, int id, int index) throws RemoteException;

    /**
     * A single int argument; the failed variant below has the same layout.
     */
    void refreshDownloadSuccessNotification(int count) throws RemoteException;

    void refreshDownloadFailedNotification(int count) throws RemoteException;

    /**
     * No arguments.
     */
    void downloadFinished() throws RemoteException;

    /**
     * attachInterface lets asInterface return this object itself within the app's process,
     * skipping parceling.
     */
    abstract class Stub extends Binder implements IDownloaderCallback {
        private static final String DESCRIPTOR = "com.dorvinia.cylavik.voicedownload.IDownloaderCallback";
        /**
         * Codes run from FIRST_CALL_TRANSACTION up by one in declaration order; Stub and Proxy
         * share these constants.
         */
        static final int TRANSACTION_showNewDownloadNotification = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_refreshDownloadingNotification = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_refreshDownloadSuccessNotification = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_refreshDownloadFailedNotification = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_downloadFinished = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a binder from another process gets a Proxy.
         */
        public static IDownloaderCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDownloaderCallback) {
                return (IDownloaderCallback) local;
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
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_showNewDownloadNotification: {
                    // Fails the call when the incoming token is not this descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    // Read before size, since the Proxy writes the Download first.
                    Download download = data.readInt() != 0 ? Download.CREATOR.createFromParcel(data) : null;
                    int size = data.readInt();
                    showNewDownloadNotification(download, size);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_refreshDownloadingNotification: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read in write order: title, progress, count, id, index; swapping two of the
                    // ints would give wrong values with no error.
                    String title = data.readString();
                    float progress = data.readFloat();
                    int count = data.readInt();
                    int id = data.readInt();
                    int index = data.readInt();
                    refreshDownloadingNotification(title, progress, count, id, index);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_refreshDownloadSuccessNotification: {
                    data.enforceInterface(DESCRIPTOR);
                    refreshDownloadSuccessNotification(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_refreshDownloadFailedNotification: {
                    data.enforceInterface(DESCRIPTOR);
                    refreshDownloadFailedNotification(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_downloadFinished: {
                    data.enforceInterface(DESCRIPTOR);
                    downloadFinished();
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IDownloaderCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Used by every call since none returns data; both parcels are recycled in the
             * finally, even when transact or readException throws.
             */
            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    // Flags 0 make the call synchronous, so the service's calling thread waits for
                    // the app to finish handling it.
                    remote.transact(code, data, reply, 0);
                    // Rethrows an exception the app side wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Every call starts with the interface token that enforceInterface checks.
             */
            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void showNewDownloadNotification(Download download, int size) throws RemoteException {
                Parcel data = start();
                // Presence flag 1 and the parcel, or 0 for null, matching the Stub's readInt != 0
                // check.
                if (download != null) {
                    data.writeInt(1);
                    download.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                data.writeInt(size);
                call(TRANSACTION_showNewDownloadNotification, data);
            }

            @Override
            public void refreshDownloadingNotification(String title, float progress, int count, int id, int index) throws RemoteException {
                Parcel data = start();
                data.writeString(title);
                data.writeFloat(progress);
                data.writeInt(count);
                data.writeInt(id);
                data.writeInt(index);
                call(TRANSACTION_refreshDownloadingNotification, data);
            }

            @Override
            public void refreshDownloadSuccessNotification(int count) throws RemoteException {
                Parcel data = start();
                data.writeInt(count);
                call(TRANSACTION_refreshDownloadSuccessNotification, data);
            }

            @Override
            public void refreshDownloadFailedNotification(int count) throws RemoteException {
                Parcel data = start();
                data.writeInt(count);
                call(TRANSACTION_refreshDownloadFailedNotification, data);
            }

            @Override
            public void downloadFinished() throws RemoteException {
                // Carries only the interface token.
                call(TRANSACTION_downloadFinished, start());
            }
        }
    }
}
