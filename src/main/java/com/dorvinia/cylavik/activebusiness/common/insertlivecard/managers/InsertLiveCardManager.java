/*
 * Keeps one process-wide manager that relays resume or tab-selected events and switch-to-live
 * events to a single registered listener. It also caches report payloads as Base64 strings keyed
 * by a long timestamp. Callers set the listener first, because the notify methods do nothing while
 * no listener is set. Data goes in through cacheReportData and comes back by the same timestamp
 * through getCachedData, while clearCache empties the cache.
 */
package com.dorvinia.cylavik.activebusiness.common.insertlivecard.managers;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.util.Base64;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.models.bean.ReportRawData;
import com.dorvinia.cylavik.common.base.utils.LongKeyCache;
import com.dorvinia.cylavik.lzlogan.Logz;

/**
 * <p> 插卡管理类 </p>
 */
public class InsertLiveCardManager {

    public static final String TAG = "InsertLiveListHelper";
    public static final int TIMEOUT_MS = 60 * 1000;

    public interface InserLiveCardListListner {
        void onResumeOrTabSelected(boolean isNeedRequestInsertCard);

        void switchToLiveModel();
    }

    /**
     * The holder class is initialised on the first getInstance call, so the instance is created
     * lazily and the JVM's class initialisation makes that creation happen once.
     */
    private static class InstanceHolder {
        private static InsertLiveCardManager instance = new InsertLiveCardManager();
    }

    public static InsertLiveCardManager getInstance() {
        MethodTracer.i(3294);
        InsertLiveCardManager liveCardManager = InstanceHolder.instance;
        MethodTracer.o(3294);
        return liveCardManager;
    }

    /**
     * Only one listener is kept; setListener replaces any earlier one, and passing null turns both
     * notify methods into no-ops.
     */
    private InserLiveCardListListner listener;
    // 缓存 Base64 编码后的上报数据
    private LongKeyCache<String> cache = new LongKeyCache<>();

    public void setListener(InserLiveCardListListner listener) {
        this.listener = listener;
    }

    public void notifySwitchToLiveModel() {
        MethodTracer.i(3296);
        if (null != listener) {
            listener.switchToLiveModel();
        }
        MethodTracer.o(3296);
    }

    public void notifyResumeOrTabSelected(boolean isNeedRequestInsertCard) {
        MethodTracer.i(3295);
        if (null != listener) {
            listener.onResumeOrTabSelected(isNeedRequestInsertCard);
        }
        MethodTracer.o(3295);
    }

    public synchronized void cacheReportData(long timeStamp, ReportRawData reportRawData) {
        MethodTracer.i(3297);
        try {
            // Null data or null content is skipped silently, so the cache is left unchanged for
            // that timestamp.
            if (null != cache && null != reportRawData && null != reportRawData.content) {
                // Base64.DEFAULT output is ASCII and wraps with line breaks, so the stored string
                // can contain newlines that a reader decoding it has to accept.
                cache.putEntry(timeStamp, new String(android.util.Base64.encode(reportRawData.content.toByteArray(), android.util.Base64.DEFAULT)));
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(3297);
    }

    public String getCachedData(long timeStamp) {
        MethodTracer.i(3298);
        if (null != cache) {
            String r = cache.getEntry(timeStamp);
            MethodTracer.o(3298);
            return r;
        }
        MethodTracer.o(3298);
        return null;
    }

    public synchronized void clearCache() {
        MethodTracer.i(3299);
        if (null != cache) {
            cache.clear();
        }
        MethodTracer.o(3299);
    }
}
