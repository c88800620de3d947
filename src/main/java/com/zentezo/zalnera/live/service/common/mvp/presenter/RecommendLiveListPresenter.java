/*
 * Keeps a slideable list of recommended live streams for a view. A server page of recommendations
 * fills an insertion-ordered cache keyed by live id, and navigation moves entries from that cache
 * into liveList around currentIndex. getRecommendLiveList fetches a page using performanceId,
 * cursor and pageSize, refills the cache and tells the view, and the reply's data-expire value
 * sets the period of a repeating refresh task in LiveJobManager. syncLivesStates is throttled by
 * syncIntervalSeconds; it sends ids near the current position to the sync model and removes lives
 * reported in state -1 or -2. onDestroy and releaseView both take the refresh task back out of the
 * job manager.
 */
package com.zentezo.zalnera.live.service.common.mvp.presenter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.live.service.common.bean.LiveProperty;
import com.dorvinia.cylavik.livebusiness.live.models.bean.RecommendLive;
import com.zentezo.zalnera.live.service.common.contract.RecommendLiveListComponent;
import com.zentezo.zalnera.live.service.common.contract.SyncLivesComponent;
import com.zentezo.zalnera.live.service.common.manager.LiveJobManager;
import com.dorvinia.cylavik.livebusiness.live.models.model.RecommendLiveListModel;
import com.dorvinia.cylavik.livebusiness.live.models.model.SyncLivesModel;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZLivePtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecommendLiveListPresenter extends BasePresenter implements RecommendLiveListComponent.IPresenter {
    private RecommendLiveListComponent.IView view;
    private RecommendLiveListComponent.IModel recommendModel;
    private SyncLivesComponent.IModel syncModel;
    /**
     * Seconds between refresh runs, starting at 60; it is replaced by the server's data-expire
     * value, and a change re-registers the refresh task.
     */
    private long dataExpireSeconds = 60L;
    private long syncIntervalSeconds = 60L;
    /**
     * Set at construction, so the first sync can only run once syncIntervalSeconds have passed
     * after the presenter is created.
     */
    private long lastSyncTime = System.currentTimeMillis();
    private int pageSize;
    /**
     * Ids of lives handed out since the last successful page; a reply with rcode 0 clears it, and
     * getRequestedLiveIds returns this list itself.
     */
    private List requestedLiveIds = new ArrayList();
    private long cursor;
    /**
     * Stays empty until a reply carries a performance id, which is then sent with each later page
     * request.
     */
    private String performanceId = "";
    private List syncLiveIds = new ArrayList();
    /**
     * Insertion-ordered map from live id to RecommendLive holding server results; its order
     * decides which live pollCachedLive offers next.
     */
    private LinkedHashMap cachedLives = new LinkedHashMap();
    private List liveList = new ArrayList();
    /**
     * Position in liveList of the live on screen; prependLive and removeLives shift it so it keeps
     * pointing at the intended entry.
     */
    private int currentIndex = 0;
    private LiveJobManager.RepeatTask refreshTask;
    /**
     * Stops overlapping page requests; it is set before subscribing and cleared by onError,
     * onComplete or a reply with a non-zero rcode.
     */
    private boolean requesting = false;

    /**
     * Builds a task with the current dataExpireSeconds, removes every PresenterRefreshTask already
     * registered, whichever presenter it belongs to, and then adds the new one, so only one such
     * task stays registered.
     */
    public void startRefreshTask() {
        MethodTracer.i(19973);
        refreshTask = new PresenterRefreshTask(this, this.dataExpireSeconds);

        LiveJobManager.getInstance().removeTasks(new LiveJobManager.RemoveTask() {
            @Override
            public boolean canRemove(LiveJobManager.RepeatTask task) {
                return task instanceof PresenterRefreshTask;
            }
        });
        LiveJobManager.getInstance().addTask(refreshTask);
        MethodTracer.o(19973);
    }

    /**
     * Repeating job whose run asks the presenter passed in as target for a fresh recommendation
     * page.
     */
    private static class PresenterRefreshTask extends LiveJobManager.WeakRepeatTask {
        WeakReference presenterRef;

        PresenterRefreshTask(RecommendLiveListComponent.IPresenter presenter, long interval) {
            super(presenter, interval, false, true);
            this.presenterRef = new WeakReference(presenter);
        }

        @Override
        public void onTargetRun(Object target) {
            MethodTracer.i(19956);
            this.refreshPresenter((RecommendLiveListComponent.IPresenter)target);
            MethodTracer.o(19956);
        }

        public void refreshPresenter(RecommendLiveListComponent.IPresenter presenter) {
            MethodTracer.i(19955);
            presenter.getRecommendLiveList();
            MethodTracer.o(19955);
        }
    }

    public RecommendLiveListPresenter(RecommendLiveListComponent.IView view, RecommendLive live) {
        this.view = view;
        this.recommendModel = new RecommendLiveListModel();
        this.syncModel = new SyncLivesModel();
        // A seed live with a non-zero id becomes the first and current entry; addRequestedLiveId
        // ignores null and records only a positive id.
        if (live != null && live.liveId != 0L) {
            this.liveList.add(live);
        }

        this.addRequestedLiveId(live);
    }

    // Copies the stream urls and cover onto the first matching live in the list
    public void updateLiveUrls(RecommendLive live) {
        MethodTracer.i(19958);
        if (this.liveList != null && this.liveList.size() > 0 && live != null) {
            Iterator iterator = this.liveList.iterator();

            RecommendLive existing;
            do {
                if (!iterator.hasNext()) {
                    MethodTracer.o(19958);
                    return;
                }

                existing = (RecommendLive)iterator.next();
            } while(existing == null || existing.liveId != live.liveId);

            existing.cover = live.cover;
            existing.highUrl = live.highUrl;
            existing.lowUrl = live.lowUrl;
        }

        MethodTracer.o(19958);
    }

    @Override
    public void getRecommendLiveList() {
        MethodTracer.i(19974);
        // A call made while a request is still in flight does nothing, so refresh-task runs and
        // direct calls never overlap.
        if (this.recommendModel != null && !this.requesting) {
            this.requesting = true;
            this.recommendModel.getRecommendLiveList(this.performanceId, this.cursor, this.pageSize).subscribe(new MvpBaseObserver(this) {
                public void handleRecommendResponse(ZalneRaBusiness.ResponsePPSlideRecommendLiveList response) {
                    MethodTracer.i(19951);
                    // Success needs rcode to be present and equal to 0; anything else reports an
                    // error to the view and frees the request flag.
                    if (response != null && response.hasRcode() && response.getRcode() == 0) {
                        if (response.hasPerformanceId()) {
                            RecommendLiveListPresenter.this.performanceId = response.getPerformanceId();
                        }

                        if (response.hasDataExpire()) {
                            long previousExpire = RecommendLiveListPresenter.this.dataExpireSeconds;
                            RecommendLiveListPresenter.this.dataExpireSeconds = response.getDataExpire();
                            // Re-registering only on a change keeps the current schedule when the
                            // server repeats the same expiry; going from 60 to 30, for example,
                            // installs a 30-second task.
                            if (RecommendLiveListPresenter.this.dataExpireSeconds != previousExpire) {
                                RecommendLiveListPresenter.this.startRefreshTask();
                            }
                        }

                        // Cleared before caching, so ids recorded from now on refer to lives taken
                        // from this page.
                        RecommendLiveListPresenter.this.requestedLiveIds.clear();
                        // An empty page keeps the old cache, and the view is not notified.
                        if (response.getPpRecommendLivesCount() > 0) {
                            RecommendLiveListPresenter.this.cacheRecommendLives(response.getPpRecommendLivesList());
                            if (RecommendLiveListPresenter.this.view != null) {
                                RecommendLiveListPresenter.this.view.onUpdateResponse();
                            }
                        }

                        for(int index = 0; index < RecommendLiveListPresenter.this.liveList.size(); ++index) {
                        }
                    } else {
                        if (RecommendLiveListPresenter.this.view != null) {
                            RecommendLiveListPresenter.this.view.onResponseRecommendError();
                        }

                        RecommendLiveListPresenter.this.requesting = false;
                    }

                    MethodTracer.o(19951);
                }

                @Override
                public void onError(Throwable e) {
                    MethodTracer.i(19952);
                    super.onError(e);
                    if (RecommendLiveListPresenter.this.view != null) {
                        RecommendLiveListPresenter.this.view.onResponseRecommendError();
                    }

                    RecommendLiveListPresenter.this.requesting = false;
                    MethodTracer.o(19952);
                }

                @Override
                public void onComplete() {
                    MethodTracer.i(19953);
                    super.onComplete();
                    // Clearing the flag here lets the next getRecommendLiveList call through once
                    // the stream has finished.
                    RecommendLiveListPresenter.this.requesting = false;
                    MethodTracer.o(19953);
                }

                @Override
                public void onSuccess(Object result) {
                    MethodTracer.i(19954);
                    this.handleRecommendResponse((ZalneRaBusiness.ResponsePPSlideRecommendLiveList)result);
                    MethodTracer.o(19954);
                }
            });
        }

        MethodTracer.o(19974);
    }

    /**
     * Fills an empty list with the first usable cached live as the current entry. That live stays
     * in cachedLives, but the next pollCachedLive drops it because containsLive now finds it.
     */
    public void ensureLiveListNotEmpty() {
        MethodTracer.i(19976);
        if (this.liveList != null && this.liveList.size() == 0) {
            RecommendLive live = this.pollCachedLive();
            if (live != null) {
                this.liveList.add(live);
            }
            this.addRequestedLiveId(live);
        }

        MethodTracer.o(19976);
    }

    public void addRequestedLiveIds(List liveIds) {
        MethodTracer.i(19957);
        // Adds the given ids as they are, duplicates included.
        this.requestedLiveIds.addAll(liveIds);
        MethodTracer.o(19957);
    }

    public void addRequestedLiveId(RecommendLive live) {
        MethodTracer.i(19972);
        if (live != null && live.liveId > 0L) {
            this.requestedLiveIds.add(live.liveId);
        }

        MethodTracer.o(19972);
    }

    /**
     * Both values go out with each later page request; pageSize stays 0 until this is called.
     */
    public void setPagination(long cursor, int pageSize) {
        this.pageSize = pageSize;
        this.cursor = cursor;
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(19959);
        super.onDestroy();
        // Taking the task out stops the job manager from calling back into this presenter.
        LiveJobManager.getInstance().removeTask(this.refreshTask);
        if (this.recommendModel != null) {
            this.recommendModel.onDestroy();
        }

        if (this.syncModel != null) {
            this.syncModel.onDestroy();
        }

        if (this.requestedLiveIds != null) {
            this.requestedLiveIds.clear();
        }

        if (this.cachedLives != null) {
            this.cachedLives.clear();
        }

        if (this.syncLiveIds != null) {
            this.syncLiveIds.clear();
        }

        // Only the position is reset; liveList keeps its entries.
        this.currentIndex = 0;
        MethodTracer.o(19959);
    }

    // Drops lives whose state is -1 or -2 from the cache and the list
    public synchronized void removeLives(List properties) {
        MethodTracer.i(19963);
        if (properties != null && properties.size() > 0) {
            Iterator iterator = properties.iterator();

            while(true) {
                LiveProperty property;
                do {
                    if (!iterator.hasNext()) {
                        MethodTracer.o(19963);
                        return;
                    }

                    property = (LiveProperty)iterator.next();
                } while(property == null || property.state != -1 && property.state != -2);

                this.cachedLives.remove(property.id);

                // Walks backwards so a removal doesn't shift indexes still to be visited, and
                // removes every entry with the id. With currentIndex 3, removing index 1 gives 2,
                // the same live; removing index 3 itself also gives 2, the live before it.
                for(int index = this.liveList.size() - 1; index >= 0; --index) {
                    if (((RecommendLive)this.liveList.get(index)).liveId == property.id) {
                        this.liveList.remove(index);
                        if (this.currentIndex >= index) {
                            --this.currentIndex;
                        }
                    }
                }
            }
        } else {
            MethodTracer.o(19963);
        }
    }

    // Collects ids within 5 of the current index, topping up from the cache when fewer exist
    private synchronized void collectSyncLiveIds() {
        MethodTracer.i(19962);
        this.syncLiveIds.clear();
        int missingCount = 0;
        // The window covers indexes currentIndex-5 to currentIndex+4. Slots falling off either end
        // add to missingCount: with 4 lives and currentIndex 1, that is 4 below plus 2 above, so
        // 6, and ids 0 to 3 are followed by up to 6 cache ids.
        if (this.currentIndex - 5 < 0) {
            missingCount = 5 - this.currentIndex;
        }

        if (this.liveList.size() - this.currentIndex < 5) {
            missingCount += 5 - (this.liveList.size() - this.currentIndex);
        }

        for(int index = 0; index < this.liveList.size(); ++index) {
            if (index >= this.currentIndex - 5 && index < this.currentIndex + 5) {
                this.syncLiveIds.add(((RecommendLive)this.liveList.get(index)).liveId);
            }
        }

        // Cache ids are taken in insertion order until missingCount runs out or the cache ends.
        Iterator iterator = this.cachedLives.entrySet().iterator();

        while(iterator.hasNext() && missingCount > 0) {
            Map.Entry entry = (Map.Entry)iterator.next();
            Long liveId = (Long)entry.getKey();
            this.syncLiveIds.add(liveId);
            --missingCount;
        }

        MethodTracer.o(19962);
    }

    @Override
    public void syncLivesStates() {
        MethodTracer.i(19961);
        // Runs only when more than syncIntervalSeconds times 1000 ms have passed since
        // lastSyncTime; 60 seconds means 60000 ms. lastSyncTime is updated before any reply
        // arrives, so a failed sync also waits a full interval.
        if (this.syncModel != null && System.currentTimeMillis() - this.lastSyncTime > this.syncIntervalSeconds * 1000L) {
            this.collectSyncLiveIds();
            this.lastSyncTime = System.currentTimeMillis();
            // Both subscribing and observing happen on the Android main thread, so removeLives
            // runs there.
            this.syncModel.syncLives(this.syncLiveIds, 1).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MvpBaseObserver(this) {
                public void handleSyncResponse(LZLivePtlbuf.ResponseSyncLives response) {
                    MethodTracer.i(19949);
                    // Replies without rcode 0 are ignored and nothing is removed.
                    if (response != null && response.hasRcode() && response.getRcode() == 0) {
                        ArrayList properties = new ArrayList();
                        Iterator iterator = response.getPropertiesList().iterator();

                        while(iterator.hasNext()) {
                            LZModelsPtlbuf.liveProperty property = (LZModelsPtlbuf.liveProperty)iterator.next();
                            properties.add(LiveProperty.from(property));
                        }

                        RecommendLiveListPresenter.this.removeLives(properties);
                    }

                    MethodTracer.o(19949);
                }

                @Override
                public void onSuccess(Object result) {
                    MethodTracer.i(19950);
                    this.handleSyncResponse((LZLivePtlbuf.ResponseSyncLives)result);
                    MethodTracer.o(19950);
                }
            });
        }

        MethodTracer.o(19961);
    }

    // direction: 0 = previous, 1 = current, 2 = next
    public RecommendLive navigateLive(int direction) {
        MethodTracer.i(19967);
        if (this.liveList == null) {
            MethodTracer.o(19967);
            return null;
        } else {
            // Kept so the index can be put back when no live can be shown.
            int previousIndex = this.currentIndex;
            if (direction == 0) {
                --this.currentIndex;
            } else if (direction == 2) {
                ++this.currentIndex;
            }

            RecommendLive live;
            // An index still inside the list returns that entry; an index past either end takes a
            // new live from the cache instead.
            if (this.currentIndex >= 0 && this.currentIndex < this.liveList.size()) {
                live = (RecommendLive)this.liveList.get(this.currentIndex);
            } else {
                live = this.takeNextLive();
                if (direction == 0) {
                    // prependLive also increments currentIndex, so -1 becomes 0, the new first
                    // entry; appending at index size lands exactly on currentIndex.
                    this.prependLive(live);
                } else if (direction == 2) {
                    this.appendLive(live);
                } else if (this.currentIndex < 0) {
                    this.prependLive(live);
                } else if (this.appendLive(live)) {
                    // For direction 1, a successful append makes the new last entry current.
                    this.currentIndex = this.liveList.size() - 1;
                }
            }

            // With nothing left in the cache, navigation wraps around: with 3 lives, going back
            // from index 0 gives -1 and then 2, and going forward from index 2 gives 3 and then 0.
            if (live == null) {
                if (direction == 0) {
                    this.currentIndex = this.liveList.size() - 1;
                } else if (direction == 2) {
                    this.currentIndex = 0;
                } else if (direction == 1) {
                    // For direction 1, index 0 moves on to 1 and the last index moves to 0.
                    if (this.currentIndex == 0) {
                        ++this.currentIndex;
                    } else if (this.currentIndex == this.liveList.size() - 1) {
                        this.currentIndex = 0;
                    }
                }

                if (this.currentIndex >= 0 && this.currentIndex < this.liveList.size()) {
                    live = (RecommendLive)this.liveList.get(this.currentIndex);
                }
            }

            // If still nothing can be shown, as with an empty list and an empty cache, the index
            // returns to where it was.
            if (live == null) {
                this.currentIndex = previousIndex;
            }

            Logz.tag("RecommendLive").i("befor:%s, curIndex :%s", new Object[]{previousIndex, this.currentIndex});
            MethodTracer.o(19967);
            return live;
        }
    }

    /**
     * Takes the next unlisted cached live, records it as requested and removes it from the cache
     * so it is not offered again.
     */
    public synchronized RecommendLive takeNextLive() {
        MethodTracer.i(19970);
        this.cachedLives.size();
        RecommendLive live = this.pollCachedLive();
        if (live != null) {
            this.addRequestedLiveId(live);
            this.cachedLives.remove(live.liveId);
        }

        MethodTracer.o(19970);
        return live;
    }

    public List getRequestedLiveIds() {
        return this.requestedLiveIds;
    }

    /**
     * Linear scan over liveList comparing ids; used by pollCachedLive to skip lives already
     * listed.
     */
    private boolean containsLive(long liveId) {
        MethodTracer.i(19965);
        Iterator iterator = this.liveList.iterator();

        RecommendLive live;
        do {
            if (!iterator.hasNext()) {
                MethodTracer.o(19965);
                return false;
            }

            live = (RecommendLive)iterator.next();
        } while(liveId != live.liveId);

        MethodTracer.o(19965);
        return true;
    }

    /**
     * Looks at the neighbour without moving currentIndex; at the start of the list it falls back
     * to the cache, which keeps the live it returns.
     */
    public RecommendLive getPreviousLive() {
        MethodTracer.i(19969);
        RecommendLive live;
        if (this.liveList != null && this.currentIndex > 0 && this.liveList.size() > 0) {
            live = (RecommendLive)this.liveList.get(this.currentIndex - 1);
        } else {
            live = this.pollCachedLive();
        }

        MethodTracer.o(19969);
        return live;
    }

    /**
     * Mirror of getPreviousLive for the following entry, falling back to the cache at the last
     * index.
     */
    public RecommendLive getNextLive() {
        MethodTracer.i(19968);
        RecommendLive live;
        if (this.liveList != null && this.currentIndex < this.liveList.size() - 1) {
            live = (RecommendLive)this.liveList.get(this.currentIndex + 1);
        } else {
            live = this.pollCachedLive();
        }

        MethodTracer.o(19968);
        return live;
    }

    // Returns the first cached live not yet in the list, dropping null or already listed entries passed over
    public RecommendLive pollCachedLive() {
        MethodTracer.i(19971);
        ArrayList staleKeys = new ArrayList();
        Iterator iterator = this.cachedLives.entrySet().iterator();

        RecommendLive live;
        while(true) {
            if (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                live = (RecommendLive)entry.getValue();
                // Stale entries are noted here and removed after the scan; the live that is
                // returned stays in the cache.
                if (live == null || this.containsLive(live.liveId)) {
                    staleKeys.add((Long)entry.getKey());
                    continue;
                }
            } else {
                live = null;
            }

            // Removal happens only after iterating, since removing from the map while walking its
            // entry set would throw ConcurrentModificationException.
            iterator = staleKeys.iterator();

            while(iterator.hasNext()) {
                Long key = (Long)iterator.next();
                this.cachedLives.remove(key);
            }

            MethodTracer.o(19971);
            return live;
        }
    }

    /**
     * Returns whether a live was added; navigateLive uses this to make the new last entry current.
     */
    private boolean appendLive(RecommendLive live) {
        MethodTracer.i(19964);
        if (live != null) {
            this.liveList.add(live);
            MethodTracer.o(19964);
            return true;
        } else {
            MethodTracer.o(19964);
            return false;
        }
    }

    /**
     * Inserting at 0 shifts every entry right, so currentIndex is incremented to keep pointing at
     * the same live.
     */
    private boolean prependLive(RecommendLive live) {
        MethodTracer.i(19966);
        if (live != null) {
            this.liveList.add(0, live);
            ++this.currentIndex;
            MethodTracer.o(19966);
            return true;
        } else {
            MethodTracer.o(19966);
            return false;
        }
    }

    private void cacheRecommendLives(List lives) {
        MethodTracer.i(19975);
        if (lives != null && lives.size() > 0) {
            // The whole cache is replaced only when the page has items. Items mapping to null or a
            // non-positive id are skipped, and a repeated id keeps its first position but takes
            // the later value.
            this.cachedLives.clear();
            Iterator iterator = lives.iterator();

            while(iterator.hasNext()) {
                ZalneRaBusiness.structPPSlideRecommendLive item = (ZalneRaBusiness.structPPSlideRecommendLive)iterator.next();
                RecommendLive live = RecommendLive.from(item);
                if (live != null && live.liveId > 0L) {
                    this.cachedLives.put(live.liveId, live);
                }
            }
        }

        MethodTracer.o(19975);
    }

    /**
     * Detaches the view and stops the refresh task but keeps the models and cached data, unlike
     * onDestroy; setView can attach a view again.
     */
    public void releaseView() {
        MethodTracer.i(19960);
        LiveJobManager.getInstance().removeTask(this.refreshTask);
        this.view = null;
        MethodTracer.o(19960);
    }

    public void setView(RecommendLiveListComponent.IView view) {
        this.view = view;
    }
}
