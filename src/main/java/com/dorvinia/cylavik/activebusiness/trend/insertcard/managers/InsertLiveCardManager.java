package com.dorvinia.cylavik.activebusiness.trend.insertcard.managers;

import android.util.Base64;

import com.dorvinia.cylavik.common.base.models.bean.ReportRawData;
import com.dorvinia.cylavik.common.base.utils.LongKeyCache;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

/**
 * Process-wide holder that relays two UI events to a single registered listener and keeps report
 * data for each live room. Setting a listener replaces the previous one, and notify calls do
 * nothing while none is set. saveRawData stores a card's report bytes, Base64-encoded, under its
 * liveId; getRawData returns that string later, when a card is clicked or exposed.
 */
public class InsertLiveCardManager {

    private InserLiveCardListListner listener;
    // 按 liveId 记录上报用的 rawData，value 为 base64 编码后的形式
    private LongKeyCache<String> rawDataStore = new LongKeyCache<>();

    /**
     * Holder idiom: the instance is built the first time getInstance touches this class, and class
     * initialization makes the creation thread-safe.
     */
    private static class SingletonHolder {
        private static InsertLiveCardManager instance = new InsertLiveCardManager();
    }

    public static InsertLiveCardManager getInstance() {
        return SingletonHolder.instance;
    }


    public void setListener(InserLiveCardListListner listener) {
        this.listener = listener;
    }

    public void notifyResumeOrTabSelected(boolean isTabSelected) {
        if (listener != null) {
            listener.onResumeOrTabSelected(isTabSelected);
        }
    }

    public void notifySwitchToLiveModel() {
        if (listener != null) {
            listener.switchToLiveModel();
        }
    }

    public synchronized void saveRawData(long liveId, ReportRawData reportRawData) {
        try {
            // A missing report or missing content is skipped silently, so nothing is stored for
            // that liveId.
            if (rawDataStore != null && reportRawData != null && reportRawData.content != null) {
                rawDataStore.putEntry(liveId, new String(Base64.encode(reportRawData.content.toByteArray(), Base64.DEFAULT)));
            }
        } catch (Exception e) {
            // Encoding or storing errors are logged and swallowed, so the caller never sees them.
            Logger.error(e);
        }
    }

    public String getRawData(long liveId) {
        if (rawDataStore != null) {
            return rawDataStore.getEntry(liveId);
        }
        return null;
    }


    public interface InserLiveCardListListner {
        void onResumeOrTabSelected(boolean isTabSelected);
        void switchToLiveModel();
    }

}
