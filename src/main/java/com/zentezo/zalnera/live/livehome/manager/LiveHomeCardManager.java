/*
 * Remembers, per string key, the room ids of live cards most recently shown, so later requests can
 * pass them back as duplicate filters. The full list of card ids serves load-more and the ids
 * among the first four items serve refresh. Each cache call replaces the key's previous ids. Each
 * getter returns a fresh copy. One instance is created eagerly in a static block, but the public
 * constructor also allows separate instances with their own maps.
 */
package com.zentezo.zalnera.live.livehome.manager;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCard;
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveHomeCardManager {
    /**
     * Maps a key to a List<Long> of every positive live room id from the last cacheRoomIds call
     * for that key.
     */
    private Map roomIdsByKey;
    /**
     * Maps a key to a List<Long> of the room ids found among the first four items in the last
     * cacheTopRoomIds call.
     */
    private Map topRoomIdsByKey;

    private static LiveHomeCardManager instance;

    public static LiveHomeCardManager getInstance() {
        return instance;
    }

    static {
        instance = new LiveHomeCardManager();
    }

    /**
     * Each instance owns separate maps, so ids cached through getInstance are not visible to
     * instances built with this constructor.
     */
    public LiveHomeCardManager() {
        roomIdsByKey = new HashMap<>();
        topRoomIdsByKey = new HashMap<>();
    }

    /**
     * 缓存roomIds，用于加载更多的去重
     */
    public void cacheRoomIds(String exId, List<ItemBean> itemBeans) {
        MethodTracer.i(19466);
        // itemBeans must not be null. An empty list or an empty key returns without touching the
        // cache, so ids cached earlier for that key stay in place.
        if (itemBeans.size() > 0 && !TextUtils.isEmpty(exId)) {
            List<Long> currentRoomIds = new ArrayList<>();

            for (ItemBean itemBean : itemBeans) {
                // Only LiveMediaCard items whose live card has an id above 0 are collected. Other
                // item types are skipped.
                if (itemBean instanceof LiveMediaCard) {
                    LiveMediaCard liveCard = (LiveMediaCard) itemBean;
                    if (liveCard != null) {
                        LiveCard live = liveCard.live;
                        if (live != null && live.id > 0) {
                            currentRoomIds.add(live.id);
                        }
                    }
                }
            }

            // The stored list is cleared and refilled rather than appended to, e.g. caching [5, 7]
            // and then [9] leaves [9] for that key.
            if (!roomIdsByKey.containsKey(exId) || roomIdsByKey.get(exId) == null) {
                List<Long> roomIds = new ArrayList<>();
                roomIdsByKey.put(exId, roomIds);
            }
            List<Long> roomIds = (List<Long>) roomIdsByKey.get(exId);
            roomIds.clear();
            roomIds.addAll(currentRoomIds);
        }
        MethodTracer.o(19466);
    }

    /**
     * 缓存topRoomIds，用于刷新去重
     */
    public void cacheTopRoomIds(String exId, List<ItemBean> itemBeans) {
        MethodTracer.i(19465);
        if (itemBeans.size() > 0 && !TextUtils.isEmpty(exId)) {
            List<Long> currentTopRoomIds = new ArrayList<>();
            // Only the first four positions are inspected, and non-card items use up a slot, e.g.
            // [banner, card 11, card 12, card 13, card 14] caches [11, 12, 13].
            int length = itemBeans.size() < 4 ? itemBeans.size() : 4;
            for (int i = 0; i < length; i++) {
                if (itemBeans.get(i) instanceof LiveMediaCard) {
                    LiveMediaCard liveCard = (LiveMediaCard) itemBeans.get(i);
                    if (liveCard != null) {
                        LiveCard live = liveCard.live;
                        if (live != null && live.id > 0) {
                            currentTopRoomIds.add(live.id);
                        }
                    }
                }
            }

            if (!topRoomIdsByKey.containsKey(exId) || topRoomIdsByKey.get(exId) == null) {
                List<Long> roomIds = new ArrayList<>();
                topRoomIdsByKey.put(exId, roomIds);
            }
            List<Long> topRoomIds = (List<Long>) topRoomIdsByKey.get(exId);
            topRoomIds.clear();
            topRoomIds.addAll(currentTopRoomIds);
        }
        MethodTracer.o(19465);
    }

    /**
     * roomIds，用于加载更多去重
     */
    public List<Long> getLoadMoreRoomIds(String exId) {
        MethodTracer.i(19467);
        // A new list is always returned, so callers may change it without affecting the cache. It
        // stays empty for an empty key.
        List<Long> mFiltersRoomIds = new ArrayList<>();
        if (!TextUtils.isEmpty(exId)) {
            if (roomIdsByKey.containsKey(exId) || roomIdsByKey.get(exId) != null) {
                mFiltersRoomIds.addAll((Collection<? extends Long>) roomIdsByKey.get(exId));
            }
        }

        Logz.tag("LiveHomeCardHolder").d("exid: %s loadMore getFilter size:%s", exId, mFiltersRoomIds.size());
        MethodTracer.o(19467);
        return mFiltersRoomIds;
    }

    /**
     * topRoomIds，用于刷新去重
     */
    public List<Long> getRefreshRoomIds(String exId) {
        // Refresh counterpart of getLoadMoreRoomIds, returning a copy of the ids cached by
        // cacheTopRoomIds.
        MethodTracer.i(19468);
        List<Long> mFiltersRoomIds = new ArrayList<>();
        if (!TextUtils.isEmpty(exId)) {
            if (topRoomIdsByKey.containsKey(exId) || topRoomIdsByKey.get(exId) != null) {
                mFiltersRoomIds.addAll((Collection<? extends Long>) topRoomIdsByKey.get(exId));
            }
        }

        Logz.tag("LiveHomeCardHolder").d("exid: %s refresh getFilter size:%s", exId, mFiltersRoomIds.size());
        MethodTracer.o(19468);
        return mFiltersRoomIds;
    }
}
