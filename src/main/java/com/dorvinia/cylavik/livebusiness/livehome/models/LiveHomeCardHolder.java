/*
 * Remembers, per exid key, the room ids of live cards already fetched so they can be sent back as
 * filters on the next request. Two maps are kept: the load-more map holds ids from every card of
 * the last batch, and the refresh map holds ids from at most the first four cards. Each update
 * replaces the stored list for that key rather than appending to it. Each getter returns a new
 * list that callers may change freely. The single instance is created eagerly, and its maps have
 * no synchronization.
 */
package com.dorvinia.cylavik.livebusiness.livehome.models;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCard;
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 存储已拉取的推荐数据
 */
public class LiveHomeCardHolder {
    private Map<String, List<Long>> loadMoreRoomIds = new HashMap<>();
    private Map<String, List<Long>> refreshRoomIds = new HashMap<>();
    private static LiveHomeCardHolder instance = new LiveHomeCardHolder();

    public static LiveHomeCardHolder getInstance() {
        return instance;
    }

    /**
     * 更新已拉取的直播房间号
     */
    public void updateLoadMoreRooms(String exid, List<ItemBean> liveCards) {
        MethodTracer.i(114737);
        // An empty card list or empty exid leaves the stored ids untouched, so an empty response
        // never clears the previous filter.
        if (liveCards.size() > 0 && !TextUtils.isEmpty(exid)) {
            List<Long> ids = new ArrayList<>();
            for (ItemBean itemBean : liveCards) {
                if (itemBean instanceof LiveMediaCard) {
                    LiveMediaCard liveMediaCard = (LiveMediaCard) itemBean;
                    // Cards without a live or with an id of 0 or below are skipped, so the stored
                    // list can be shorter than the input.
                    if (liveMediaCard != null && liveMediaCard.live != null && liveMediaCard.live.id > 0)
                        ids.add(liveMediaCard.live.id);
                }
            }
            if (!loadMoreRoomIds.containsKey(exid) || loadMoreRoomIds.get(exid) == null) {
                loadMoreRoomIds.put(exid, new ArrayList<>());
            }
            // The existing list is cleared and refilled in place, so the result is only the latest
            // batch's ids.
            loadMoreRoomIds.get(exid).clear();
            loadMoreRoomIds.get(exid).addAll(ids);
        }
        MethodTracer.o(114737);
    }

    /**
     * 更新已拉取的直播房间号（只取前4个）
     */
    public void updateRefreshRooms(String exid, List<ItemBean> liveCards) {
        MethodTracer.i(114736);
        if (liveCards.size() > 0 && !TextUtils.isEmpty(exid)) {
            List<Long> ids = new ArrayList<>();
            // Example: 10 cards gives 4 and 3 cards gives 3. A non-live card among the first four
            // lowers the count and is not replaced by a later card.
            int size = liveCards.size() < 4 ? liveCards.size() : 4;
            for (int i = 0; i < size; i++) {
                if (liveCards.get(i) instanceof LiveMediaCard) {
                    LiveMediaCard liveMediaCard = (LiveMediaCard)liveCards.get(i);
                    if (liveMediaCard != null && liveMediaCard.live != null && liveMediaCard.live.id > 0)
                        ids.add(liveMediaCard.live.id);
                }
            }
            if (!refreshRoomIds.containsKey(exid) || refreshRoomIds.get(exid) == null) {
                refreshRoomIds.put(exid, new ArrayList<>());
            }
            refreshRoomIds.get(exid).clear();
            refreshRoomIds.get(exid).addAll(ids);
        }
        MethodTracer.o(114736);
    }

    /**
     * 获取上拉加载使用的filter
     */
    public List<Long> getLoadMoreRoomIds(String exid) {
        MethodTracer.i(114738);
        List<Long> filters = new ArrayList<>();
        // An unknown exid fails both checks and yields an empty list.
        if (!TextUtils.isEmpty(exid) && (loadMoreRoomIds.containsKey(exid) || loadMoreRoomIds.get(exid) != null))
            filters.addAll(loadMoreRoomIds.get(exid));
        Logz.tag("LiveHomeCardHolder").d("exid: %s loadMore getFilter size:%s", exid, filters.size());
        MethodTracer.o(114738);
        return filters;
    }

    /**
     * 获取下拉刷新使用的filter
     */
    public List<Long> getRefreshRoomIds(String exid) {
        MethodTracer.i(114739);
        List<Long> filters = new ArrayList<>();
        // As with load-more, an exid never stored returns an empty list rather than null.
        if (!TextUtils.isEmpty(exid) && (refreshRoomIds.containsKey(exid) || refreshRoomIds.get(exid) != null))
            filters.addAll(refreshRoomIds.get(exid));
        Logz.tag("LiveHomeCardHolder").d("exid: %s refresh getFilter size:%s", exid, filters.size());
        MethodTracer.o(114739);
        return filters;
    }
}
