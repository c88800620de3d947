/*
 * Batches user ids and fetches each user's conversation source in one network request, then caches
 * and stores the results. enqueueUid adds an id to pendingUids and, unless a batch is already
 * scheduled, runs prepareFetch 800 ms later. prepareFetch moves the pending ids into requestUids
 * and calls fetchSources. When the response passes its checks, each source goes into sourceMap and
 * the database, and a ConversationFromUpdateEvent is posted. The scheduled flag allows one batch
 * at a time and is cleared on every response path. getSource reads the cache, and getSourceName
 * turns a source code into display text.
 */
package com.zalnera.social.biz.chat.base.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.social.R;
import com.zalnera.social.biz.chat.base.events.ConversationFromUpdateEvent;
import com.zalnera.social.biz.chat.migrate.ConversationDataAccessRouter;
import com.dorvinia.cylavik.common.base.mvp.BaseObserver;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.itnet.remote.PBRxTask;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.PBHelper;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class ConversationSourceHelper {
    private static final ConversationSourceHelper instance = new ConversationSourceHelper();
    /**
     * Written inside the database write callback and read by getSource from any caller, hence a
     * concurrent map; entries are only ever added or overwritten, never removed.
     */
    private Map<Long, Integer> sourceMap = new ConcurrentHashMap<>();
    /**
     * Guarded by this object's monitor: enqueueUid is synchronized and prepareFetch drains the
     * list inside a synchronized block.
     */
    private List<Long> pendingUids = new ArrayList<>();
    /**
     * Replaced with a new list for each batch rather than cleared, so a reference captured for an
     * earlier batch keeps its contents.
     */
    private List<Long> requestUids = new ArrayList<>();
    /**
     * Volatile because the response callbacks clear it on the main thread while enqueueUid reads
     * and sets it under the lock.
     */
    private volatile boolean scheduled;

    public static ConversationSourceHelper getInstance() {
        return instance;
    }

    private void fetchSources() {
        MethodTracer.i(26457);
        Logz.tag("ConversationSourceHelper").i("fetch size:%s", Integer.valueOf(this.requestUids.size()));
        ZalneRaBusiness.RequestPPGetUserFromSource.Builder newBuilder = ZalneRaBusiness.RequestPPGetUserFromSource.newBuilder();
        newBuilder.setHead(PBHelper.buildHead());
        // The request carries every uid of the current batch in list order; the response is
        // matched back to them by position.
        newBuilder.addAllUserIds(this.requestUids);
        PBRxTask pBRxTask = new PBRxTask(newBuilder, ZalneRaBusiness.ResponsePPGetUserFromSource.newBuilder());
        pBRxTask.setOP(12384);
        pBRxTask.observe().map((Function<ZalneRaBusiness.ResponsePPGetUserFromSource.Builder, ZalneRaBusiness.ResponsePPGetUserFromSource>) responseBuilder -> {
            MethodTracer.i(26459);
            ZalneRaBusiness.ResponsePPGetUserFromSource response = responseBuilder.build();
            MethodTracer.o(26459);
            return response;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ZalneRaBusiness.ResponsePPGetUserFromSource>() {
            @Override
            public void onSuccess(ZalneRaBusiness.ResponsePPGetUserFromSource responsePPGetUserFromSource) {
                MethodTracer.i(26454);
                handleResponse(responsePPGetUserFromSource);
                MethodTracer.o(26454);
            }

            public void handleResponse(ZalneRaBusiness.ResponsePPGetUserFromSource responsePPGetUserFromSource) {
                MethodTracer.i(26452);
                // Only accept a response that holds one source per requested uid
                if (!responsePPGetUserFromSource.hasRcode() || responsePPGetUserFromSource.getRcode() != 0 || responsePPGetUserFromSource.getFromSourcesCount() != ConversationSourceHelper.this.requestUids.size() || responsePPGetUserFromSource.getFromSourcesList() == null) {
                    // A rejected batch is not put back into pendingUids; those uids are fetched
                    // again only if enqueueUid is called for them again.
                    ConversationSourceHelper.this.scheduled = false;
                    MethodTracer.o(26452);
                    return;
                }
                final List<Long> uids = ConversationSourceHelper.this.requestUids;
                PPRxDB.saveDbData(new PPRxDB.RxSetDBDataListener<Boolean>() {
                    @Override
                    public void onSucceed2(Object bool) {
                        MethodTracer.i(26450);
                        onSucceedWithEvent((Boolean) bool);
                        MethodTracer.o(26450);
                    }

                    @Override
                    public Boolean loadData() {
                        MethodTracer.i(26451);
                        Boolean updateSources = updateSources();
                        MethodTracer.o(26451);
                        return updateSources;
                    }

                    public void onSucceedWithEvent(Boolean bool) {
                        MethodTracer.i(26449);
                        // The event is posted after the base success handling, so listeners see
                        // the new sources already in sourceMap.
                        super.onSucceed2(bool);
                        EventBus.getDefault().post(new ConversationFromUpdateEvent());
                        MethodTracer.o(26449);
                    }

                    public Boolean updateSources() {
                        MethodTracer.i(26448);
                        int i = 0;
                        // Pairs the uid at index i with the source at index i, which holds only
                        // because the count check above matched the two lengths; for example uids
                        // [7, 9] with sources [2, 3] give 7→2 and 9→3.
                        for (Long l : uids) {
                            ConversationSourceHelper.this.sourceMap.put(l, responsePPGetUserFromSource.getFromSources(i));
                            Logz.tag("ConversationSourceHelper").d("%s,准备更新数据库 uid: %s，fromSource:%s", Thread.currentThread().getName(), l, Integer.valueOf(responsePPGetUserFromSource.getFromSources(i)));
                            // Persists the same value to the conversation store so it survives
                            // beyond this in-memory cache.
                            ConversationDataAccessRouter.get().updateConversationFromSource(l, responsePPGetUserFromSource.getFromSources(i));
                            i++;
                        }
                        Boolean bool = Boolean.TRUE;
                        MethodTracer.o(26448);
                        return bool;
                    }
                });
                // This runs right after the database write is handed off, before it finishes. The
                // write iterates its own reference to this batch, so a new batch replacing
                // requestUids does not disturb it.
                ConversationSourceHelper.this.scheduled = false;
                MethodTracer.o(26452);
            }

            @Override
            public void onError(Throwable th) {
                MethodTracer.i(26453);
                super.onError(th);
                ConversationSourceHelper.this.scheduled = false;
                MethodTracer.o(26453);
            }
        });
        MethodTracer.o(26457);
    }

    public synchronized void enqueueUid(long j) {
        MethodTracer.i(26456);
        // Repeated calls for one uid before the batch is taken put it in the request only once.
        if (!this.pendingUids.contains(Long.valueOf(j))) {
            this.pendingUids.add(Long.valueOf(j));
        }
        // Already scheduled: the uid waits in pendingUids. If prepareFetch for this batch has not
        // run yet it joins that batch; otherwise it stays pending until a later enqueueUid
        // schedules again.
        if (this.scheduled) {
            Logz.tag("ConversationSourceHelper").i("ready wating...");
            MethodTracer.o(26456);
            return;
        }
        // Set while holding the lock, so two concurrent callers cannot both schedule a fetch.
        this.scheduled = true;
        // Collect uids for a short while, then fetch them in one request
        MyTaskExecutor.INSTANCE.executeDelayed(() -> prepareFetch(), 800L);
        MethodTracer.o(26456);
    }

    /**
     * Returns the cached source for a uid, or 0 when no response has supplied one yet.
     */
    public int getSource(long j) {
        MethodTracer.i(26455);
        if (this.sourceMap.containsKey(Long.valueOf(j))) {
            int intValue = this.sourceMap.get(Long.valueOf(j)).intValue();
            MethodTracer.o(26455);
            return intValue;
        }
        MethodTracer.o(26455);
        return 0;
    }

    /**
     * Maps source 2 and source 3 to their string resources; every other value, including the 0
     * that getSource returns for unknown uids, gives an empty string.
     */
    public String getSourceName(int i) {
        String str;
        MethodTracer.i(26458);
        if (i == 2) {
            str = ApplicationContext.getAppContext().getString(R.string.social_source_office);
        } else if (i != 3) {
            MethodTracer.o(26458);
            return "";
        } else {
            str = ApplicationContext.getAppContext().getString(R.string.social_source_vs);
        }
        MethodTracer.o(26458);
        return str;
    }

    private void prepareFetch() {
        MethodTracer.i(26460);
        // Move the pending uids into the batch being requested
        synchronized (this) {
            this.requestUids = new ArrayList<>(this.pendingUids);
            this.pendingUids.clear();
        }
        // The network request is started outside the lock, so enqueueUid is not held up while it
        // is built.
        fetchSources();
        MethodTracer.o(26460);
    }
}
