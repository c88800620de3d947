/*
 * Manages the ordered list of recommended live rooms that the user moves through, with
 * currentIndex marking the shown room. The recommend model fills candidates, a map kept in
 * insertion order. switchLive, getNextLive and getPreviousLive read liveList around currentIndex
 * and fall back to candidates when the index runs off either end. A repeating RefreshTask
 * re-requests the list every dataExpire interval. syncLivesStates, throttled to once per
 * syncInterval seconds, asks about rooms near currentIndex and removes those reported in state -1
 * or -2. release parks the presenter while keeping its data, whereas onDestroy clears the cached
 * ids and candidates.
 */
package com.dorvinia.cylavik.livebusiness.live.presenters;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveJobManager;
import com.zentezo.zalnera.live.service.common.bean.LiveProperty;
import com.zentezo.zalnera.live.service.common.contract.RecommendLiveListComponent;
import com.zentezo.zalnera.live.service.common.contract.SyncLivesComponent;
import com.dorvinia.cylavik.livebusiness.live.models.bean.RecommendLive;
import com.dorvinia.cylavik.livebusiness.live.models.model.RecommendLiveListModel;
import com.dorvinia.cylavik.livebusiness.live.models.model.SyncLivesModel;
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
    private RecommendLiveListComponent.IModel recommendModel;// 获取推荐列表数据
    private SyncLivesComponent.IModel syncModel;// 同步状态数据

    /**
     * Request parameters from setRequestParams, sent with the next getRecommendLiveList; the model
     * leaves out values that are not positive.
     */
    private long liveId;
    private int count;

    /**
     * Passed as the RefreshTask interval; a response carrying a different value replaces it and
     * reschedules the task.
     */
    private long dataExpire = 60;// 数据更新间隔
    /**
     * In seconds: syncLivesStates multiplies it by 1000 to compare it with millisecond timestamps.
     */
    private long syncInterval = 60;// 同步状态间隔
    /**
     * Set in the constructor, so the first sync cannot run until a full syncInterval after
     * construction.
     */
    private long lastSyncTime;// 上次同步时间

    /**
     * Ids of lives that were shown or added by callers, cleared on every successful recommend
     * response; getKnownLiveIds hands out this same list.
     */
    private List<Long> knownLiveIds = new ArrayList<>();// 已展示过的直播间

    /**
     * Starts empty and is replaced by the server's value whenever a response carries one, then
     * sent back with the next request.
     */
    private String performanceId = "";
    private List<Long> syncLiveIds = new ArrayList<>();// 需要同步状态的直播间

    // 用于存储获取到所有直播间，包括需要同步状态的
    private LinkedHashMap<Long, RecommendLive> candidates = new LinkedHashMap<>();// 用于存储所有的直播间信息
    /**
     * currentIndex points into this list when a valid live is shown; switchLive restores its
     * previous value if no live can be found.
     */
    private List<RecommendLive> liveList = new ArrayList<>();// 接下来直播间流中需要展示的直播间
    private int currentIndex = 0;
    /**
     * Blocks overlapping requests; cleared on error, on completion, on a failed rcode and when a
     * parked presenter receives an answer.
     */
    private boolean requesting = false;

    private LiveJobManager.RepeatTask refreshTask;

    /** Set while the presenter is parked (released for the mini room): no answer reaches a view. */
    private volatile boolean lifeCycleDestroyed = false;

    /**
     * lastSyncTime is set here, which delays the first sync. A first live with a non-zero id
     * enters liveList, but recordLiveId records only positive ids.
     */
    public RecommendLiveListPresenter(RecommendLiveListComponent.IView view, RecommendLive firstLive) {
        lastSyncTime = System.currentTimeMillis();
        this.view = view;
        recommendModel = new RecommendLiveListModel();
        syncModel = new SyncLivesModel();
        if (firstLive != null && firstLive.liveId != 0) {
            liveList.add(firstLive);
        }
        recordLiveId(firstLive);
    }

    /**
     * Removes the first queued task that matches as a RefreshTask, by type alone, then adds a new
     * one with the current dataExpire, so repeated calls do not stack refreshes.
     */
    public void scheduleRefresh() {
        MethodTracer.i(114036);
        refreshTask = new RefreshTask(this, dataExpire);

        LiveJobManager.getInstance().removeFirstMatch(new LiveJobManager.RemoveTask() {
            @Override
            public boolean canRemove(LiveJobManager.RepeatTask task) {
                return task instanceof RefreshTask;
            }
        });
        LiveJobManager.getInstance().addTask(refreshTask);
        MethodTracer.o(114036);
    }

    /**
     * Inserting at the front shifts every entry, so currentIndex moves up with it: after
     * switchLive steps back to -1, the prepend makes it 0, the new first entry.
     */
    private boolean prependLive(RecommendLive first) {
        MethodTracer.i(114029);
        if (first != null) {
            liveList.add(0, first);
            currentIndex++;
            MethodTracer.o(114029);
            return true;
        }
        MethodTracer.o(114029);
        return false;
    }

    /**
     * Candidates are replaced only by a non-empty list, so an empty response keeps the old ones.
     * Items that fail conversion or have no positive id are skipped. A repeated id keeps the later
     * value in the first position.
     */
    private void cacheRecommendLives(List<ZalneRaBusiness.structPPSlideRecommendLive> lives) {
        MethodTracer.i(114038);
        RecommendLive drawer;
        if (lives != null && lives.size() > 0) {
            candidates.clear();
            for (ZalneRaBusiness.structPPSlideRecommendLive item : lives) {
                drawer = RecommendLive.from(item);
                if (drawer != null && drawer.liveId > 0) {
                    candidates.put(drawer.liveId, drawer);
                }
            }
        }
        MethodTracer.o(114038);
    }

    private boolean appendLive(RecommendLive last) {
        MethodTracer.i(114027);
        if (last != null) {
            liveList.add(last);
            MethodTracer.o(114027);
            return true;
        }
        MethodTracer.o(114027);
        return false;
    }

    /**
     * Collects liveList ids from currentIndex-5 up to currentIndex+4, then tops up from the head
     * of candidates for each slot the window lacks. Example: currentIndex 2 with 4 lives gives
     * need 3+3=6, adds all 4 list ids and then up to 6 candidate ids.
     */
    private synchronized void fillSyncIds() {
        MethodTracer.i(114025);
        syncLiveIds.clear();
        int count = 5;
        int need = 0;
        if (currentIndex - count < 0) {
            need += count - currentIndex;
        }

        // Counts the missing slots ahead of currentIndex, including the current one; the check
        // above counts those missing behind it.
        if (liveList.size() - currentIndex < count) {
            need += count - (liveList.size() - currentIndex);
        }
        Iterator<Map.Entry<Long, RecommendLive>> iterator;
        Map.Entry<Long, RecommendLive> entry;

        for (int i = 0; i < liveList.size(); i++) {
            if (i >= currentIndex - count && i < currentIndex + count) {
                syncLiveIds.add(liveList.get(i).liveId);
            }
        }
        // Candidates are taken in insertion order, so the ones the server listed first are synced
        // first.
        iterator = candidates.entrySet().iterator();
        int sub = 0;
        while (iterator.hasNext() && sub < need) {
            entry = iterator.next();
            Long liveId = entry.getKey();
            syncLiveIds.add(liveId);
            sub += 1;
        }
        MethodTracer.o(114025);
    }

    /**
     * Linear scan by id over liveList; pollCandidate relies on it to skip lives already placed.
     */
    private boolean containsLive(long liveId) {
        MethodTracer.i(114028);
        for (RecommendLive drawer : liveList) {
            if (liveId == drawer.liveId) {
                MethodTracer.o(114028);
                return true;
            }
        }
        MethodTracer.o(114028);
        return false;
    }

    /**
     * Copies cover and stream URLs onto the first liveList entry with the same id; candidates are
     * not touched.
     */
    public void updateLiveUrls(RecommendLive target) {
        MethodTracer.i(114021);
        if (liveList != null && liveList.size() > 0 && target != null) {
            for (RecommendLive drawer : liveList) {
                if (drawer != null && drawer.liveId == target.liveId) {
                    drawer.cover = target.cover;
                    drawer.highUrl = target.highUrl;
                    drawer.lowUrl = target.lowUrl;
                    break;
                }
            }
        }
        MethodTracer.o(114021);
    }

    @Override
    public void getRecommendLiveList() {
        MethodTracer.i(114037);
        if (recommendModel == null || requesting) {
            MethodTracer.o(114037);
            return;
        }
        requesting = true;
        // On success requesting stays true until onComplete clears it, so a refresh that fires in
        // between is ignored.
        recommendModel.getRecommendLiveList(performanceId, liveId, count).subscribe(new MvpBaseObserver<ZalneRaBusiness.ResponsePPSlideRecommendLiveList>(this) {
            @Override
            public void onSuccess(ZalneRaBusiness.ResponsePPSlideRecommendLiveList response) {
                MethodTracer.i(114017);
                handleResponse(response);
                MethodTracer.o(114017);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                MethodTracer.i(114015);
                super.onError(e);
                if (view != null) {
                    view.onResponseRecommendError();
                }
                requesting = false;
                MethodTracer.o(114015);
            }

            @Override
            public void onComplete() {
                MethodTracer.i(114016);
                super.onComplete();
                requesting = false;
                MethodTracer.o(114016);
            }

            private void handleResponse(ZalneRaBusiness.ResponsePPSlideRecommendLiveList response) {
                MethodTracer.i(114014);
                // A parked presenter drops the answer without touching its data or view.
                if (lifeCycleDestroyed) {
                    requesting = false;
                    MethodTracer.o(114014);
                    return;
                }
                // A missing response, a missing rcode or a non-zero rcode are all treated as
                // errors.
                if (response == null || !response.hasRcode() || response.getRcode() != 0) {
                    if (view != null) {
                        view.onResponseRecommendError();
                    }
                    requesting = false;
                } else {
                    if (response.hasPerformanceId()) {
                        performanceId = response.getPerformanceId();
                    }
                    if (response.hasDataExpire()) {
                        long expire = dataExpire;
                        dataExpire = response.getDataExpire();// 由推荐接口决定更新间隔
                        // The refresh is rescheduled only when the server's interval differs, so
                        // an unchanged value does not restart the timer.
                        if (dataExpire != expire) {
                            scheduleRefresh();
                        }
                    }
                    // Known ids are cleared on every successful response, even one without lives.
                    knownLiveIds.clear();
                    if (response.getPpRecommendLivesCount() > 0) {
                        // 更新数据块
                        cacheRecommendLives(response.getPpRecommendLivesList());
                        if (view != null) {
                            view.onUpdateResponse();
                        }
                    }
                    for (int i = 0; i < liveList.size(); i++) {
                    }
                }
                MethodTracer.o(114014);
            }
        });
        MethodTracer.o(114037);
    }

    /**
     * 寻找第一个需要展示的直播间
     */
    public void ensureInitialLive() {
        // Acts only on an empty list. pollCandidate leaves the chosen live in candidates, but once
        // that live is in liveList a later poll removes it as already placed.
        MethodTracer.i(114039);
        if (liveList != null && liveList.size() == 0) {
            RecommendLive firstLive = pollCandidate();
            // With no candidate available nothing is added, so the list holds no null entry.
            if (firstLive != null) {
                liveList.add(firstLive);
            }
            recordLiveId(firstLive);
        }
        MethodTracer.o(114039);
    }

    /**
     * The argument must be a list; ArrayList.addAll throws on null.
     */
    public void addKnownLiveIds(List<Long> list) {
        MethodTracer.i(114020);
        knownLiveIds.addAll(list);
        MethodTracer.o(114020);
    }

    public void recordLiveId(RecommendLive live) {
        MethodTracer.i(114035);
        if (live != null && live.liveId > 0) {
            knownLiveIds.add(live.liveId);
        }
        MethodTracer.o(114035);
    }

    public void setRequestParams(long liveId, int count) {
        this.count = count;
        this.liveId = liveId;
    }

    /**
     * Clears the ids, the candidates and the sync ids, and resets currentIndex to 0, but leaves
     * liveList, the view and the model references in place.
     */
    @Override
    public void onDestroy() {
        MethodTracer.i(114022);
        super.onDestroy();
        LiveJobManager.getInstance().removeTask(refreshTask);
        if (recommendModel != null) {
            recommendModel.onDestroy();
        }
        if (syncModel != null) {
            syncModel.onDestroy();
        }
        if (knownLiveIds != null) {
            knownLiveIds.clear();
        }
        if (candidates != null) {
            candidates.clear();
        }

        if (syncLiveIds != null) syncLiveIds.clear();

        currentIndex = 0;
        MethodTracer.o(114022);
    }

    /**
     * Only states -1 and -2 remove a live, from both candidates and liveList. Walking backwards
     * keeps the remaining indices valid while removing.
     */
    public synchronized void removeLives(List<LiveProperty> properties) {
        MethodTracer.i(114026);
        if (properties != null && properties.size() > 0) {
            for (LiveProperty p : properties) {
                if (p != null && (p.state == -1 || p.state == -2)) {
                    candidates.remove(p.id);
                    for (int i = liveList.size() - 1; i >= 0; --i) {
                        if (liveList.get(i).liveId == p.id) {
                            liveList.remove(i);
                            // Keeps currentIndex on the same live. Example: with [A,B,C] at index
                            // 1, removing A leaves [B,C] at index 0, still B; removing B itself
                            // moves the index to A.
                            if (currentIndex >= i) {
                                currentIndex--;
                            }
                        }
                    }
                }
            }
        }
        MethodTracer.o(114026);
    }

    /**
     * Action 0 steps back, 2 steps forward, and any other value resolves the current position.
     * When the index leaves the list, a consumed candidate is prepended or appended. Without a
     * candidate the index wraps around. Example: [A,B] at index 1 with action 2 gives index 2, no
     * candidate, index 0, and A is returned.
     */
    public RecommendLive switchLive(int action) {
        MethodTracer.i(114030);
        if (liveList == null) {
            MethodTracer.o(114030);
            return null;
        }

        int before = currentIndex;

        RecommendLive drawer = null;
        if (action == 0) {
            currentIndex--;
        } else if (action == 2) {
            currentIndex++;
        }

        if (currentIndex >= 0 && currentIndex < liveList.size()) {
            drawer = liveList.get(currentIndex);
        } else { // 需要重新获取
            drawer = nextCandidateLive();// 取出一个候选的直播间，如果没有返回空
            if (action == 0) {
                prependLive(drawer);
            } else if (action == 2) {
                appendLive(drawer);
            } else if (currentIndex < 0) {
                prependLive(drawer);
            } else if (appendLive(drawer)) {
                currentIndex = liveList.size() - 1;
            }
        }
        if (drawer == null) {
            if (action == 0) {
                currentIndex = liveList.size() - 1;
            } else if (action == 2) {
                currentIndex = 0;
            } else if (action == 1) {
                // For action 1 the index moves off 0 or wraps from the last entry to 0; the range
                // check below still decides whether a live is returned.
                if (currentIndex == 0) {
                    currentIndex += 1;
                } else if (currentIndex == liveList.size() - 1) {
                    currentIndex = 0;
                }
            }
            if (currentIndex >= 0 && currentIndex < liveList.size()) {
                drawer = liveList.get(currentIndex);
            }
        }
        // With nothing valid found the position is left exactly as before the call.
        if (drawer == null) { // 无效
            currentIndex = before;
        }
        Logz.tag("RecommendLive").i("befor:%s, curIndex :%s", before, currentIndex);
        MethodTracer.o(114030);
        return drawer;
    }

    /**
     * Returns the first candidate not yet in liveList without removing it. Entries before it that
     * are null or already placed are removed. Example: candidates [A (in list), B, C] lose A, and
     * B is returned with B and C kept.
     */
    public RecommendLive pollCandidate() {
        MethodTracer.i(114034);
        List<Long> invalids = new ArrayList<>();
        Iterator<Map.Entry<Long, RecommendLive>> iterator = candidates.entrySet().iterator();
        Map.Entry<Long, RecommendLive> entry;
        RecommendLive result = null;
        while (iterator.hasNext()) {
            entry = iterator.next();
            Long liveId = entry.getKey();
            RecommendLive drawer = entry.getValue();
            // 查找有效的直播间数据
            if (drawer != null && !containsLive(drawer.liveId)) {
                result = drawer;
                break;
            } else { // 无效的数据记录下来删除
                invalids.add(liveId);
            }
        }

        for (Long invalid : invalids) {
            candidates.remove(invalid);
        }

        MethodTracer.o(114034);
        return result;
    }


    /**
     * Peeks without moving currentIndex; at index 0, or with an empty list, it falls back to
     * pollCandidate, which leaves the candidate in place.
     */
    public RecommendLive getPreviousLive() {
        MethodTracer.i(114032);
        RecommendLive result = null;
        if (liveList != null && currentIndex > 0 && liveList.size() > 0) {
            result = liveList.get(currentIndex - 1);
        } else {
            //从候选中找一个
            result = pollCandidate();
        }
        MethodTracer.o(114032);
        return result;
    }

    @Override
    public void syncLivesStates() {
        MethodTracer.i(114024);
        // Runs only when more than syncInterval seconds have passed: with 60, any call within
        // 60000 ms of the last sync returns at once.
        if (syncModel == null || System.currentTimeMillis() - lastSyncTime <= syncInterval * 1000) {
            MethodTracer.o(114024);
            return;
        }

        fillSyncIds();
        // The time is stamped before the request, so a failed sync still waits a full interval.
        lastSyncTime = System.currentTimeMillis();
        syncModel.syncLives(syncLiveIds, 1)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MvpBaseObserver<LZLivePtlbuf.ResponseSyncLives>(this) {
                    @Override
                    public void onSuccess(LZLivePtlbuf.ResponseSyncLives response) {
                        MethodTracer.i(114013);
                        handleSyncResponse(response);
                        MethodTracer.o(114013);
                    }

                    private void handleSyncResponse(LZLivePtlbuf.ResponseSyncLives response) {
                        MethodTracer.i(114012);
                        // Every returned property goes to removeLives, which keeps only states -1
                        // and -2.
                        if (response != null && response.hasRcode() && response.getRcode() == 0) {
                            List<LiveProperty> needRemoves = new ArrayList<>();
                            for (LZModelsPtlbuf.liveProperty property : response.getPropertiesList()) {
                                needRemoves.add(LiveProperty.from(property));
                            }
                            removeLives(needRemoves);
                        }
                        MethodTracer.o(114012);
                    }
                });
        MethodTracer.o(114024);
    }


    /**
     * Unlike pollCandidate, this consumes the live: it records the id and removes it from
     * candidates so it is offered only once.
     */
    public synchronized RecommendLive nextCandidateLive() {
        MethodTracer.i(114033);
        RecommendLive result = null;
        int total = candidates.size();
        result = pollCandidate();
        if (result != null) {// 然后记录需要展示的直播间
            recordLiveId(result);
            candidates.remove(result.liveId);// 展示后删除掉候选的直播间数据
        }
        MethodTracer.o(114033);
        return result;
    }

    public List<Long> getKnownLiveIds() {
        return knownLiveIds;
    }

    /**
     * Peeks at the entry after currentIndex, falling back to pollCandidate at the end of the list;
     * the index does not move.
     */
    public RecommendLive getNextLive() {
        MethodTracer.i(114031);
        RecommendLive result = null;
        if (liveList != null && currentIndex < liveList.size() - 1) {
            result = liveList.get(currentIndex + 1);
        } else {
            //从候选中找一个
            result = pollCandidate();
        }
        MethodTracer.o(114031);
        return result;
    }

    public void release() {
        MethodTracer.i(114023);
        // Unlike onDestroy, this keeps the models and cached data and only drops the view and the
        // scheduled refresh, parking the presenter until setLifeCycleDestroy(false).
        LiveJobManager.getInstance().removeTask(refreshTask);
        view = null;
        lifeCycleDestroyed = true;
        MethodTracer.o(114023);
    }

    public void setView(RecommendLiveListComponent.IView view) {
        this.view = view;
    }

    /** Parks (true) or takes back (false) the presenter; a reused one is taken back before its view is set. */
    public void setLifeCycleDestroy(boolean destroyed) {
        lifeCycleDestroyed = destroyed;
    }

    /**
     * The room the list starts from, as the room's main data names it: taken as the first live
     * when the list holds none yet (as the constructor takes a first live).
     */
    public void setFirstRecommend(RecommendLive first) {
        // Unlike the constructor, the id is recorded only when the live is actually added, and
        // only into an empty list.
        if (first != null && first.liveId != 0 && liveList.isEmpty()) {
            liveList.add(first);
            recordLiveId(first);
        }
    }


    /**
     * Repeating task that re-requests the recommend list each interval; the manager passes the
     * owning presenter to runWithOwner, and the requesting flag keeps calls from overlapping.
     */
    private static class RefreshTask extends LiveJobManager.WeakRepeatTask {

        WeakReference<RecommendLiveListComponent.IPresenter> presenterRef;

        RefreshTask(RecommendLiveListComponent.IPresenter presenter, long interval) {
            super(presenter, interval, false, true);
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void runWithOwner(Object owner) {
            MethodTracer.i(114019);
            refresh((RecommendLiveListComponent.IPresenter) owner);
            MethodTracer.o(114019);
        }

        public void refresh(RecommendLiveListComponent.IPresenter p) {
            MethodTracer.i(114018);
            p.getRecommendLiveList();
            MethodTracer.o(114018);
        }
    }

}
