/*
 * Declares storage for Download records keyed by voice id: lookup, add, delete, replace or update,
 * completion checks, counts overall or by state, and a hook for data-change listeners.
 */
package com.dorvinia.cylavik.common.base.router.provider.voice;

import com.dorvinia.cylavik.common.base.router.provider.IBaseService;
import com.dorvinia.cylavik.voicedownload.db.DownloadStorage;
import com.dorvinia.cylavik.voicedownload.model.Download;

import java.util.List;

public interface IDownloadStorageHelperService extends IBaseService {
    Download getDownloadByVoiceId(long voiceId);

    long addDownload(Download download);

    void deleteDownload(Download download);

    /**
     * Overload of the previous method that deletes by voice id instead of by Download object.
     */
    void deleteDownload(long voiceId);

    boolean isDownloadFinished(long voiceId);

    List<Download> getUnFinishedDownloads(int state);

    void pauseAllDownload();

    /**
     * Both replaceDownload and updateDownload take an isInsert flag next to the Download.
     */
    void replaceDownload(Download download, boolean isInsert);

    void updateDownload(Download download, boolean isInsert);

    int getDownloadCount();

    int getDownloadCount(int state);

    /**
     * A separate count from getDownloadCount, limited to successful downloads whose file exists.
     */
    int getDownloadSuccessAndFileExistCount();

    void addOnDownloadDataChangedListener(DownloadStorage.OnDownloadDataChangedListener onDownloadDataChangedListener);

}
