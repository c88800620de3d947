/*
 * Connects the app to a download service through an Android ServiceConnection and relays the
 * service's notification events to one static DownloadServiceCallback. When the binding arrives,
 * the binder is wrapped as an IDownloader. A DownloadCallbackForwarder holding the current
 * serviceCallback is registered with it, and only then is the IDownloader handed to
 * serviceCallback.onServiceConnected. After that, each notification call from the service goes
 * through the forwarder, which logs it and calls the matching callback method.
 */
package com.dorvinia.cylavik.voicedownload.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.voicedownload.IDownloader;
import com.dorvinia.cylavik.voicedownload.IDownloaderCallback;
import com.dorvinia.cylavik.voicedownload.model.Download;

public class DownloadClient {

    /**
     * Read when the connection arrives, both to build the forwarder and to deliver the
     * IDownloader; if it is null, the forwarder drops every event and the connect notification is
     * skipped.
     */
    private static DownloadServiceCallback serviceCallback;

    /**
     * The forwarder passes arguments through by position, so fileKey receives whatever the service
     * sends as title.
     */
    public interface DownloadServiceCallback {
        boolean isOpenAndNotError();

        void showNewDownloadNotification(final Download download, final int size);

        void refreshDownloadingNotification(final String fileKey, final float progress, final int count, final int id, final int index);

        void refreshDownloadSuccessNotification(final int count);

        void refreshDownloadFailedNotification(final int count);

        void downloadFinished();

        void onServiceConnected(final IDownloader request);
    }

    /**
     * Each override logs and then forwards to the captured callback only when it is not null. When
     * the service runs in another process, these methods are invoked on a binder thread.
     */
    private static class DownloadCallbackForwarder extends IDownloaderCallback.Stub {

        private Context context;

        private DownloadServiceCallback callback;

        /**
         * The callback is captured once, so a later change to serviceCallback does not reach a
         * forwarder that is already registered.
         */
        public DownloadCallbackForwarder(DownloadServiceCallback callback) {
            this.context = AppContextHolder.getContext();

            this.callback = callback;
        }

        @Override
        public void showNewDownloadNotification(Download download, int size) throws RemoteException {
            Logger.info("IDownloaderCallbackImpl showNewDownloadNotification");
            if (callback != null) {
                callback.showNewDownloadNotification(download, size);
            }
        }

        @Override
        public void refreshDownloadingNotification(String title, float progress, int count, int id, int index) throws RemoteException {
            Logger.info("IDownloaderCallbackImpl refreshDownloadingNotification");
            if (callback != null) {
                callback.refreshDownloadingNotification(title, progress, count, id, index);
            }
        }

        @Override
        public void refreshDownloadSuccessNotification(int count) throws RemoteException {
            Logger.info("IDownloaderCallbackImpl refreshDownloadSuccessNotification");
            if (callback != null) {
                callback.refreshDownloadSuccessNotification(count);
            }
        }

        @Override
        public void refreshDownloadFailedNotification(int count) throws RemoteException {
            Logger.info("IDownloaderCallbackImpl refreshDownloadFailedNotification");
            if (callback != null) {
                callback.refreshDownloadFailedNotification(count);
            }
        }

        @Override
        public void downloadFinished() throws RemoteException {
            Logger.info("IDownloaderCallbackImpl downloadFinished");
            if (callback != null) {
                callback.downloadFinished();
            }
        }
    }

    private static ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.debug("on download service connected");

            IDownloader request = IDownloader.Stub.asInterface(service);
            try {
                // 向下载服务注册 Callback，从而显示下载通知
                request.setDownloadCallback(new DownloadCallbackForwarder(serviceCallback));
            } catch (RemoteException e) {
                // A failed registration is only printed, and the connect notification below still
                // runs, so the receiver can get an IDownloader that never reports progress.
                e.printStackTrace();
            }

            if (serviceCallback != null) {
                serviceCallback.onServiceConnected(request);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.debug("on download service disconnected");
        }

    };

}
