/*
 * Keeps a single process-wide in-memory store of live cards keyed by card id. For each page/tab
 * pair it also keeps an ordered list of the card ids added there, and it holds a separate map of
 * integer refresh values by string key. Cards enter through addLiveCard and are read back with
 * getLiveCard. updateLiveProperties later overwrites their listener count, state, name and time
 * fields in place. clear drops only a tab's id list, so the cards themselves stay in the id map.
 */
package com.dorvinia.cylavik.page.json.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCard;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveCardCache {

    /**
     * Maps card id to the latest parsed card and is shared by every page and tab, so a card added
     * under two tabs is stored once and the later add replaces the earlier object.
     */
    private HashMap<Long, LiveCard> mLiveCardMap = new HashMap<>();
    /**
     * Keys are built as pageId + "_" + tabId, so page 3, tab 12 gives "3_12"; each value keeps
     * insertion order and holds no duplicate ids.
     */
    private Map<String, List<Long>> mTabMap = new HashMap<>();
    /**
     * Created on the first setLiveCardListRefreshTime call, so it is null until then and the
     * getter has to check for that.
     */
    private Map<String, Integer> mLiveCardListRefreshTimeMap;
    private static LiveCardCache mInstance;

    public final static String KEY_LIVE_CARD_LIST_REFRESH_TIME = "live_card_list_refresh_time";

    private LiveCardCache() {
    }

    /**
     * Creates the instance under the class lock with a second null check, so two threads that both
     * saw null do not each build one.
     */
    public static LiveCardCache getInstance() {
        MethodTracer.i(2078);
        if (mInstance == null) {
            synchronized (LiveCardCache.class) {
                if (mInstance == null) {
                    mInstance = new LiveCardCache();
                }
            }
        }
        MethodTracer.o(2078);
        return mInstance;
    }

    /**
     * A null protobuf card is ignored. Otherwise the card is wrapped, its id is appended to the
     * tab's list only if not already there, and the id map entry is always replaced with the new
     * object.
     */
    public synchronized void addLiveCard(int pageId, int tabId, LZModelsPtlbuf.liveCard liveCard) {
        MethodTracer.i(2079);
        if (liveCard == null) {
            MethodTracer.o(2079);
            return;
        }
        LiveCard card = new LiveCard(liveCard);
        PPLogUtil.logFormatted("addLiveCard liveCard=%s,image=%s", card.name, card.image);
        if (mTabMap.containsKey(pageId + "_" + tabId)) {
            List<Long> ids = mTabMap.get(pageId + "_" + tabId);
            if (!ids.contains(card.id)) {
                ids.add(card.id);
            }
        } else {
            List<Long> ids = new ArrayList<>();
            ids.add(card.id);
            mTabMap.put(pageId + "_" + tabId, ids);
        }
        mLiveCardMap.put(card.id, card);
        MethodTracer.o(2079);
    }

    /**
     * Returns null for an id that was never added.
     */
    public synchronized LiveCard getLiveCard(long id) {
        MethodTracer.i(2080);
        LiveCard liveCard = null;
        if (mLiveCardMap.containsKey(id)) {
            liveCard = mLiveCardMap.get(id);
        }
        MethodTracer.o(2080);
        return liveCard;
    }

    /**
     * Removes only the "pageId_tabId" id list, so the cards stay reachable through getLiveCard and
     * updateLiveProperties.
     */
    public synchronized void clear(int pageId, int tabId) {
        MethodTracer.i(2081);
        PPLogUtil.logFormatted("clear pageId=%s,tabType=%s", pageId, tabId);
        if (mTabMap != null) {
            if (mTabMap.containsKey(pageId + "_" + tabId)) {
                mTabMap.remove(pageId + "_" + tabId);
            }
        }
        MethodTracer.o(2081);
    }

    /**
     * Returns 0 both when the map was never created and when the key is absent, so callers cannot
     * tell an unset key from a stored 0.
     */
    public int getLiveCardListRefreshTime(String key) {
        MethodTracer.i(2085);
        if (mLiveCardListRefreshTimeMap != null && mLiveCardListRefreshTimeMap.containsKey(key)) {
            int refreshTime = mLiveCardListRefreshTimeMap.get(key);
            MethodTracer.o(2085);
            return refreshTime;
        }
        MethodTracer.o(2085);
        return 0;
    }

    public void setLiveCardListRefreshTime(String key, int value) {
        MethodTracer.i(2084);
        if (mLiveCardListRefreshTimeMap == null) {
            mLiveCardListRefreshTimeMap = new HashMap<>();
        }
        mLiveCardListRefreshTimeMap.put(key, value);
        MethodTracer.o(2084);
    }

    /**
     * Runs while holding this instance's lock, so the nested getLiveCard call re-enters the same
     * monitor; properties whose id has no cached card are skipped.
     */
    public synchronized void updateLiveProperties(List<LZModelsPtlbuf.liveProperty> liveProperties) {
        MethodTracer.i(2082);
        for (LZModelsPtlbuf.liveProperty property : liveProperties) {
            updateLiveProperty(property);
        }
        MethodTracer.o(2082);
    }

    private void updateLiveProperty(LZModelsPtlbuf.liveProperty liveProperty) {
        MethodTracer.i(2083);
        LiveCard liveCard = getLiveCard(liveProperty.getId());
        if (liveCard == null) {
            MethodTracer.o(2083);
            return;
        }
        // Fields are written onto the cached object itself, so any caller already holding this
        // LiveCard sees the new values.
        liveCard.totalListeners = liveProperty.getTotalListeners();
        liveCard.state = liveProperty.getState();
        liveCard.name = liveProperty.getName();
        liveCard.startTime = liveProperty.getStartTime();
        liveCard.endTime = liveProperty.getEndTime();
        mLiveCardMap.remove(liveCard);
        PPLogUtil.logFormatted("updateLiveProperty id=%s,totalListeners=%s,name=%s", liveCard.id, liveProperty.getTotalListeners(), liveProperty.getName());
        // Puts the same updated object back under liveCard.id.
        mLiveCardMap.put(liveCard.id, liveCard);
        MethodTracer.o(2083);
    }
}
