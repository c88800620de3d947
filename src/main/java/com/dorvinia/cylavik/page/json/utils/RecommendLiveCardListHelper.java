/*
 * Keeps per-page refresh timing and item inspection helpers for a grid list of recommended live
 * cards, shared through one lazily created instance. A screen records when a page and tab last
 * refreshed with setLastRefreshTime, then asks checkNeedRefresh, which goes through checkDuration,
 * whether 300 seconds have passed since. The item helpers turn list entries into ids or counts by
 * checking their runtime type. Resume or tab-selection events pass through onResumeOrTabSelected
 * to the one registered listener. The timing map is a plain HashMap with no locking, so it should
 * only be touched from one thread.
 */
package com.dorvinia.cylavik.page.json.utils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.ad.AdSlot;
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.views.embedded.EmbeddedPageItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Item;

public class RecommendLiveCardListHelper {
    /**
     * Marked volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object.
     */
    private static volatile RecommendLiveCardListHelper mInstance;
    public static final String TAG = "LiveCardListHelper";
    // Last refresh time in seconds, keyed by page id followed by tab layout
    private Map<String, Integer> refreshTimeMap = new HashMap();
    /**
     * Matches the 300-second threshold that checkDuration compares against.
     */
    public static final int REFRESH_DURATION_TIME = 300;
    public static final int SPAN_COUNT = 2;
    private boolean isShowModel = true;
    private LiveCardListListner mLiveCardListListner;

    public interface LiveCardListListner {
        void onResumeOrTabSelected();
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    public void setLiveCardListListner(LiveCardListListner liveCardListListner) {
        this.mLiveCardListListner = liveCardListListner;
    }

    /**
     * Double-checked locking: the outer null test avoids locking once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each creating one. The
     * catch closes the trace before rethrowing, so every exit path calls MethodTracer.o.
     */
    public static RecommendLiveCardListHelper getInstance() {
        try {
            MethodTracer.i(4158);
            if (mInstance == null) {
                synchronized (RecommendLiveCardListHelper.class) {
                    if (mInstance == null) {
                        mInstance = new RecommendLiveCardListHelper();
                    }
                }
            }
            RecommendLiveCardListHelper recommendLiveCardListHelper = mInstance;
            MethodTracer.o(4158);
            return recommendLiveCardListHelper;
        } catch (Throwable th) {
            MethodTracer.o(4158);
            throw th;
        }
    }

    /**
     * Derives a stable id from an item's runtime type and returns 0 when no positive id applies.
     * For example, a LiveMediaCard of type 7 with liveId 42 gives 42, the same card with liveId 0
     * gives 0, and an AdSlot without an ad gives 0.
     */
    public long getItemId(Item item) {
        if (item == null) {
            return 0L;
        } else if (item instanceof EmbeddedPageItem) {
            return ((EmbeddedPageItem) item).pageId;
        } else if (item instanceof LiveMediaCard) {
            LiveMediaCard card = (LiveMediaCard) item;
            long liveId;
            // The assignment inside the condition runs only for types 0 and 7, so liveId is read
            // only for those card types.
            if ((card.type == 0 || card.type == 7) && (liveId = card.liveId) > 0) {
                return liveId;
            } else if ((card.type == 5 || card.type == 3) && card.ad != null) {
                long adId = card.ad.id;
                if (adId > 0) {
                    return adId;
                }
                return 0L;
            } else {
                return 0L;
            }
        } else if (item instanceof AdSlot) {
            AdSlot adSlot = (AdSlot) item;
            if (adSlot.ad == null || adSlot.ad.id <= 0) {
                return 0L;
            }
            return adSlot.ad.id;
        } else {
            return 0L;
        }
    }

    /**
     * Looks only at the first entry, so an embedded page further down the list still gives 0.
     */
    public int getEmbeddedPageId(List<Item> list) {
        MethodTracer.i(4161);
        if (list == null || list.size() <= 0) {
            MethodTracer.o(4161);
            return 0;
        }
        Item item = list.get(0);
        if (item instanceof EmbeddedPageItem) {
            int pageId = ((EmbeddedPageItem) item).pageId;
            MethodTracer.o(4161);
            return pageId;
        }
        MethodTracer.o(4161);
        return 0;
    }

    /**
     * Counts embedded pages anywhere in the list, not just at its head.
     */
    public int getEmbeddedPageItemCount(List<Item> list) {
        MethodTracer.i(4162);
        int count = 0;
        if (list == null || list.size() <= 0) {
            MethodTracer.o(4162);
            return 0;
        }
        for (Item item : list) {
            if (item instanceof EmbeddedPageItem) {
                count++;
            }
        }
        MethodTracer.o(4162);
        return count;
    }

    /**
     * An empty list falls through the loop and gives 0, so only null needs its own check.
     */
    public int getAdSlotItemCount(List<Item> list) {
        MethodTracer.i(4164);
        int count = 0;
        if (list == null) {
            MethodTracer.o(4164);
            return 0;
        }
        for (Item item : list) {
            if (item instanceof AdSlot) {
                count++;
            }
        }
        MethodTracer.o(4164);
        return count;
    }

    public int getTabLayoutItemCount(List<Item> list) {
        MethodTracer.i(4163);
        if (list == null || list.size() <= 0) {
            MethodTracer.o(4163);
            return 0;
        }
        for (Item item : list) {
        }
        MethodTracer.o(4163);
        return 0;
    }

    /**
     * Without an embedded page, this is true only when position 0 is the first visible one. With
     * an embedded page, it is true whenever a first position exists and the last visible position
     * is at least 1. For example, first 3 and last 5 gives true with a page and false without.
     */
    public boolean isFirstItemVisible(GridLayoutManager gridLayoutManager, EmbeddedPageItem embeddedPage) {
        MethodTracer.i(4160);
        if (gridLayoutManager == null) {
            MethodTracer.o(4160);
            return false;
        }
        int findFirstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
        int findLastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
        // Both visible positions are read before this branch because the embedded-page branch
        // needs both of them.
        if (embeddedPage == null) {
            if (findFirstVisibleItemPosition == 0) {
                MethodTracer.o(4160);
                return true;
            }
        } else if (findFirstVisibleItemPosition >= 0 && findLastVisibleItemPosition >= 1) {
            MethodTracer.o(4160);
            return true;
        }
        MethodTracer.o(4160);
        return false;
    }

    /**
     * Does nothing when no listener is set.
     */
    public void onResumeOrTabSelected() {
        MethodTracer.i(4159);
        LiveCardListListner liveCardListListner = this.mLiveCardListListner;
        if (liveCardListListner != null) {
            liveCardListListner.onResumeOrTabSelected();
        }
        MethodTracer.o(4159);
    }

    /**
     * A key with no recorded time subtracts 0, so the duration becomes the whole epoch-seconds
     * value and always counts as expired.
     */
    public boolean checkDuration(int pageId, int tabLayout) {
        MethodTracer.i(4166);
        String key = pageId + "" + tabLayout;
        // Now and the stored value are both in whole seconds. For example, a stored 1000 and a
        // current 1299 give 299, which is not yet expired, while 1300 gives 300, which is.
        int duration = ((int) (System.currentTimeMillis() / 1000)) - (this.refreshTimeMap.containsKey(key) ? this.refreshTimeMap.get(key).intValue() : 0);
        Logger.debug("LiveCardListHelper checkDuration duration=%s", Integer.valueOf(duration));
        boolean expired = duration >= 300;
        MethodTracer.o(4166);
        return expired;
    }

    /**
     * The caller must pass seconds, matching the clock checkDuration uses. A later call for the
     * same page and tab overwrites the earlier time.
     */
    public void setLastRefreshTime(int pageId, int tabLayout, int lastRefreshTime) {
        MethodTracer.i(4167);
        Logger.debug("LiveCardListHelper setLastRefreshTime pageId=%s,tabLayout=%s,lastRefreshTime=%s", Integer.valueOf(pageId), Integer.valueOf(tabLayout), Integer.valueOf(lastRefreshTime));
        this.refreshTimeMap.put(pageId + "" + tabLayout, Integer.valueOf(lastRefreshTime));
        MethodTracer.o(4167);
    }

    /**
     * When needCheckDuration is false, the answer is always true and the stored time is not
     * consulted.
     */
    public boolean checkNeedRefresh(int pageId, int tabLayout, boolean needCheckDuration) {
        MethodTracer.i(4165);
        boolean needRefresh = true;
        if (needCheckDuration) {
            needRefresh = checkDuration(pageId, tabLayout);
        }
        MethodTracer.o(4165);
        return needRefresh;
    }

    /**
     * Forgets every recorded time, so the next check for any page and tab reports expired.
     */
    public void clearRefreshTimeMap() {
        MethodTracer.i(4168);
        Map<String, Integer> map = this.refreshTimeMap;
        if (map != null) {
            map.clear();
        }
        MethodTracer.o(4168);
    }
}
