/*
 * Receives like-moment results from the event bus, turns them into list items and hands them to
 * the view. Each event's list is sorted by seat and filtered, and the filter rewrites each kept
 * entry's pick fields. The list is then wrapped with users from LiveUserCache.
 * `latestLikeMomentResults` marks the one list that may start a fetch for users not yet cached;
 * when the fetch answers, the view is filled once more and the mark is cleared. `init` must run
 * before events can arrive, and `onDestroy` stops them.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache;
import com.zentezo.zalnera.live.service.common.manager.JockeyLiveManager;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunGuestLikeMoment;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentItem;
import com.zentezo.zalnera.live.service.roomToolbar.event.LiveFunLikeMomentEvent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.MyLiveFunLikeMomentComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLiveFunLikeMomentPresenter implements MyLiveFunLikeMomentComponent.IPresenter {

    private MyLiveFunLikeMomentComponent.IView view;
    /**
     * Written only by setLikeMomentState; the view is told to show the panel for value 1 and hide
     * it for any other value.
     */
    private int likeMomentState = 0;
    /**
     * Holds the filtered list from the newest event. It is compared by reference, not by contents,
     * so only that exact list instance may start a user fetch or a rebuild.
     */
    private List latestLikeMomentResults;

    public MyLiveFunLikeMomentPresenter(MyLiveFunLikeMomentComponent.IView view){
        this.view = view;
    }

    /**
     * Returns null for a null or empty list, otherwise one item per entry, null entries included
     * with no users set. Any user id above zero missing from the cache is fetched once for the
     * latest list, and the view is filled again when it arrives.
     */
    private List buildItems(List<LiveFunGuestLikeMoment> likeMomentResults) {
        MethodTracer.i(21120);
        List<LiveFunLikeMomentItem> liveFunLikeMomentItems = new ArrayList<>();
        // Ids are not de-duplicated, so a user referred to by several entries is requested once
        // per reference.
        List<Long> uncachedLiveUser = new ArrayList<>();
        if (likeMomentResults != null && likeMomentResults.size() > 0) {
            for (int i=0; i<likeMomentResults.size(); i++) {
                LiveFunLikeMomentItem item = new LiveFunLikeMomentItem();
                item.likeMomentResult = likeMomentResults.get(i);
                if (likeMomentResults.get(i) != null) {
                    long guestId = likeMomentResults.get(i).userId;
                    long hopeGuestId = likeMomentResults.get(i).selectedUserId;
                    item.user = LiveUserCache.getInstance().getCachedUser(guestId);
                    item.selectedUser = LiveUserCache.getInstance().getCachedUser(hopeGuestId);
                    if (guestId > 0 && item.user == null) {
                        uncachedLiveUser.add(guestId);
                    }
                    if (hopeGuestId > 0 && item.selectedUser == null) {
                        uncachedLiveUser.add(hopeGuestId);
                    }
                }
                liveFunLikeMomentItems.add(item);
            }
            // Trace: an event stores list L here and buildItems(L) fetches. The callback then
            // clears the field and calls buildItems(L) again; L no longer matches, so no second
            // fetch follows.
            if (uncachedLiveUser.size() > 0 && likeMomentResults == latestLikeMomentResults) {
                loadMissingUsers(JockeyLiveManager.getInstance().getAnchorId(), uncachedLiveUser, likeMomentResults);
            }
            // Every return path closes the trace that was opened with the same id.
            MethodTracer.o(21120);
            return liveFunLikeMomentItems;
        }
        MethodTracer.o(21120);
        return null;
    }

    private void loadMissingUsers(long jockeyId, List<Long> users, List likeMomentResults) {
        MethodTracer.i(21121);
        LiveUserCache.getInstance().fetchUsers(jockeyId, users, new BaseCallback() {
            @Override
            public void onResponse(Object obj) {
                MethodTracer.i(21114);
                // The response list is passed on, but handleUsers never reads it; the rebuild
                // looks users up in LiveUserCache again.
                handleUsers((List) obj);
                MethodTracer.o(21114);
            }

            public void handleUsers(List users) {
                MethodTracer.i(21113);
                // Rebuilds only if this list is still the latest, and without fetching again.
                if (likeMomentResults != latestLikeMomentResults) {
                    MethodTracer.o(21113);
                    return;
                }
                // Clearing the field before buildItems is what stops a repeat fetch. The next
                // event sets it again.
                latestLikeMomentResults = null;
                view.setData(buildItems(likeMomentResults));
                MethodTracer.o(21113);
            }
        });
        MethodTracer.o(21121);
    }

    /**
     * Orders entries by ascending seat; for seats 3 and 1 it returns 2, so seat 1 comes first.
     * Every element must be a LiveFunGuestLikeMoment, or the cast fails.
     */
    public class ListComparator implements Comparator {
        @Override
        public int compare(Object arg0, Object arg1)
        {
            MethodTracer.i(21115);
            int compareFlag = compareBySeat((LiveFunGuestLikeMoment) arg0, (LiveFunGuestLikeMoment) arg1);
            MethodTracer.o(21115);
            return compareFlag;
        }
        public int compareBySeat(LiveFunGuestLikeMoment arg0, LiveFunGuestLikeMoment arg1)
        {
            return arg0.seat - arg1.seat;
        }
    }

    // A mutual pick is kept once, on the guest in the lower seat
    private List filterLikeMoments(List<LiveFunGuestLikeMoment> likeMomentResults) {
        MethodTracer.i(21122);
        if (likeMomentResults != null && likeMomentResults.size() > 0) {
            List<LiveFunGuestLikeMoment> filterLikeMomentResults = new ArrayList<>();
            // Maps each userId to its entry. If a userId appears twice, the later entry wins.
            HashMap<Long, LiveFunGuestLikeMoment> likeMomentHashMap = new HashMap<>();
            for (int i=0;i<likeMomentResults.size();i++) {
                likeMomentHashMap.put(likeMomentResults.get(i).userId, likeMomentResults.get(i));
            }
            for(int i=0;i<likeMomentResults.size();i++) {
                long guestuserId = likeMomentResults.get(i).userId;
                long hopeGuestuserId = likeMomentResults.get(i).selectedUserId;
                // A result that is already confirmed, and that names a selected user, is kept
                // unchanged. Because this check runs first, it wins over the mutual-pick check
                // below.
                if (likeMomentResults.get(i).selectResult == 1 && hopeGuestuserId > 0) {
                    filterLikeMomentResults.add(likeMomentResults.get(i));
                } else if(likeMomentHashMap.containsKey(hopeGuestuserId) && guestuserId == likeMomentHashMap.get(hopeGuestuserId).selectedUserId) {
                    if (likeMomentResults.get(i).seat < likeMomentHashMap.get(hopeGuestuserId).seat) {
                        likeMomentResults.get(i).selectResult = 1;
                        likeMomentResults.get(i).selectedSeat = likeMomentHashMap.get(hopeGuestuserId).seat;
                        filterLikeMomentResults.add(likeMomentResults.get(i));
                    }
                } else if (hopeGuestuserId > 0 && likeMomentHashMap.containsKey(hopeGuestuserId)) {
                    likeMomentResults.get(i).selectResult = 0;
                    likeMomentResults.get(i).selectedSeat = likeMomentHashMap.get(hopeGuestuserId).seat;
                    filterLikeMomentResults.add(likeMomentResults.get(i));
                } else {
                    likeMomentResults.get(i).selectResult = 0;
                    filterLikeMomentResults.add(likeMomentResults.get(i));
                }
            }
            MethodTracer.o(21122);
            return filterLikeMomentResults;
        }
        MethodTracer.o(21122);
        return null;
    }

    public void setLikeMomentState(int likeMomentState) {
        MethodTracer.i(21116);
        this.likeMomentState = likeMomentState;
        if (likeMomentState == 1){
            view.setLikeMomentVisibility(true);
        }else {
            view.setLikeMomentVisibility(false);
        }
        MethodTracer.o(21116);
    }

    /**
     * Delivered on the main thread, and only after init has registered this presenter. An event
     * with no value or an empty list leaves the view's current data untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLiveFunLikeMomentData(LiveFunLikeMomentEvent event) {
        MethodTracer.i(21119);
        if (event != null) {
            if (event.value != null && event.getData().likeMomentResults != null && event.getData().likeMomentResults.size() > 0) {
                setLikeMomentState(event.getData().likeMomentState);
                List<LiveFunGuestLikeMoment> likeMomentResults = event.getData().likeMomentResults;
                // Sorts the event's own list in place; the order after sorting is the order items
                // reach the view.
                Collections.sort(likeMomentResults, new ListComparator());
                // Writes the filtered list back into the event, so anything that reads this event
                // afterwards gets the filtered entries.
                event.getData().likeMomentResults = filterLikeMoments(likeMomentResults);
                // Must come before buildItems, which only fetches missing users for the list
                // stored here.
                latestLikeMomentResults = event.getData().likeMomentResults;
                view.setData(buildItems(event.getData().likeMomentResults));
            }
        }
        MethodTracer.o(21119);
    }


    @Override
    public void init(Context context) {
        MethodTracer.i(21118);
        // The check makes repeated init calls harmless; EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        MethodTracer.o(21118);
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(21117);
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        MethodTracer.o(21117);
    }

    /**
     * Start and stop do nothing; event delivery follows init and onDestroy only.
     */
    @Override
    public void onStopLogic() {

    }

    @Override
    public void onStartLogic() {

    }
}
