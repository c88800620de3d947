/*
 * Builds analytics payloads for live home card clicks, banner clicks and exposures, and
 * recommended-live events, then sends them to a buried-point manager or to UmsAgent. A lazily
 * created singleton holds the current navigation header, whose title becomes the tab on card-click
 * reports, so setNavHeader should be called before clicks are reported. Card clicks and banner
 * events are built and sent on MyTaskExecutor, off the caller's thread. Recommended-live events
 * and the match-button click are sent on the calling thread. A click is reported only for a
 * LiveMediaCard that is live; other items are dropped.
 */
package com.dorvinia.cylavik.livebusiness.livehome.cobub;

import android.text.TextUtils;
import android.util.Base64;

import com.google.protobuf.ByteString;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard;
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.utils.cobub.CharacterParser;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.views.tablayout.NavHeaderModel;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import me.drakeet.multitype.Item;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播首页曝光事件上报
 */
public class LiveHomeExposeHelper {
    private Map<String, Set<Long>> exposedLiveIds = new HashMap<>();
    private Map<String, Boolean> exposedStates = new HashMap<>();


    /**
     * Current tab header. When it is null, getTabName returns an empty string and reports carry an
     * empty tab.
     */
    private NavHeaderModel navHeaderModel;

    private volatile static LiveHomeExposeHelper instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check skip the lock once
     * the instance is published, and the second check under the class lock stops two racing
     * threads from each creating an instance.
     */
    public static LiveHomeExposeHelper getInstance() {
        MethodTracer.i(114708);
        if (instance == null) {
            synchronized (LiveHomeExposeHelper.class) {
                if (instance == null) {
                    instance = new LiveHomeExposeHelper();
                }
            }
        }
        MethodTracer.o(114708);
        return instance;
    }

    /**
     * {"position":2,"abGroup":2,"type":1,"tab":"recommend","liveId":11,"report_json":""}
     */
    private static JSONObject buildReportObject(int position,
            String tab,
            int type,
            long liveId,
            String reportJson,
            String tag,
            int abGroup,
            String clickArea) {
        // A JSONException from any put is only logged, and the partly filled object is still
        // returned and sent.
        MethodTracer.i(114719);
        JSONObject object = new JSONObject();
        try {
            object.put("position", position);
            object.put("tab", tab);
            object.put("type", type);
            object.put("liveId", liveId);
            object.put("report_json", reportJson);
            object.put("tag", tag);
            object.put("abGroup", abGroup);
            // tag is always written, even as an empty string, while clickArea is left out entirely
            // when it is null or empty.
            if (!TextUtils.isEmpty(clickArea)) {
                object.put("clickArea", clickArea);
            }
        } catch (JSONException e) {
            Logz.e(e);
        }
        MethodTracer.o(114719);
        return object;
    }

    public static void reportEvent(String eventID,
            int position,
            String tab,
            int type,
            long liveId,
            String reportJson,
            String badge,
            int abGroup,
            String clickArea) {
        MethodTracer.i(114718);
        // Badge conversion, payload building and sending all run as one task on MyTaskExecutor, so
        // the caller returns at once. Any exception inside the task is caught and logged, and
        // nothing is reported for that event.
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(114729);
            try {
                String tag = "";
                if (!com.dorvinia.cylavik.common.base.utils.TextUtils.isNullOrEmpty(badge)) {
                    // A null or empty badge leaves tag as an empty string; otherwise the badge
                    // goes through CharacterParser and is lower-cased.
                    tag = CharacterParser.getInstance().convert(badge).toLowerCase();
                }
                JSONObject report = buildReportObject(position, tab, type, liveId, reportJson, tag, abGroup, clickArea);
                Logz.d("report = " + report);
                SpiderBuriedPointManager.get().reportEvent(eventID, report, true);
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(114729);
        });
        MethodTracer.o(114718);
    }

    public void setNavHeader(NavHeaderModel navHeaderModel) {
        this.navHeaderModel = navHeaderModel;
    }

    public String getTabName() {
        if (navHeaderModel == null) {
            return "";
        } else {
            return navHeaderModel.getTitle();
        }
    }

    /**
     * 上报itemClick
     */
    public void reportItemClick(int position, Item item, String clickArea, int abGroup) {
        MethodTracer.i(114713);
        if (item == null) {
            MethodTracer.o(114713);
            return;
        }
        // getTabName runs inside the task, so the tab reflects the nav header when the task
        // executes, not when the click happened.
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(114730);
            dispatchItemClick(position, getTabName(), item, clickArea, abGroup);
            MethodTracer.o(114730);
        });
        MethodTracer.o(114713);
    }

    private void dispatchItemClick(int position, String tab, Item item, String clickArea, int abGroup) {
        MethodTracer.i(114714);
        // Items of any other type are ignored without a report.
        if (item instanceof LiveMediaCard) {
            LiveMediaCard liveMediaCard = (LiveMediaCard) item;
            reportLiveCardClick(position, tab, liveMediaCard, clickArea, abGroup);
        }
        MethodTracer.o(114714);
    }

    private void reportLiveCardClick(int position, String tab, LiveMediaCard liveMediaCard, String clickArea, int abGroup) {
        MethodTracer.i(114715);
        // Cards that are not live send no click event.
        if (liveMediaCard.isLive()) {
            ByteString reportData = liveMediaCard.reportData;
            // The protobuf report data is Base64-encoded without line breaks and sent as
            // report_json. Missing data becomes an empty string.
            String pushFrom = reportData == null ? "" : new String(Base64.encode(reportData.toByteArray(), Base64.NO_WRAP));
            reportEvent("EVENT_FINDER_LIVE_CLICK",
                    position,
                    tab,
                    liveMediaCard.type,
                    liveMediaCard.liveId,
                    pushFrom,
                    liveMediaCard.badgeText,
                    abGroup,
                    clickArea);
        }
        MethodTracer.o(114715);
    }

    /**
     * 上报banner点击
     *
     * @param position  位置
     * @param bannerId  bannerId
     * @param title     标题
     * @param pageIndex 行号, 从0开始, 小于0时不上报
     * @param page      所在页面
     */

    public void reportBannerClick(String from, String bannerId, String title, int position, int pageIndex, String page) {
        MethodTracer.i(114722);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(114727);
            try {
                JSONObject object = new JSONObject();
                object.put("fromClass", from);
                object.put("bannerId", bannerId);
                object.put("title", title);
                object.put("position", position);
                // row is one-based: pageIndex 0 gives row 1, pageIndex 2 gives row 3, and a
                // negative pageIndex leaves the row key out.
                if (pageIndex >= 0) {
                    object.put("row", pageIndex + 1);
                }
                object.put("page", page);
                SpiderBuriedPointManager.get().reportEvent("EVENT_PUBLIC_BANNER_CLICK", object, false);
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(114727);
        });
        MethodTracer.o(114722);
    }

    /**
     * Home banners have no row, so pageIndex -1 drops the row key and page is fixed to "home".
     */
    public void reportHomeBannerExposure(String from, String bannerId, String title, int position) {
        MethodTracer.i(114720);
        reportBannerExposure(from, bannerId, title, position, -1, "home");
        MethodTracer.o(114720);
    }

    /**
     * 上报banner曝光
     */
    public void reportBannerExposure(String from, String bannerId, String title, int position, int pageIndex, String page) {
        MethodTracer.i(114721);
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(114728);
            try {
                JSONObject object = new JSONObject();
                object.put("fromClass", from);
                object.put("bannerId", bannerId);
                object.put("title", title);
                object.put("position", position);
                // Same one-based row rule as the click report: pageIndex 0 is sent as row 1, and
                // negative values omit the key.
                if (pageIndex >= 0) {
                    object.put("row", pageIndex + 1);
                }
                object.put("page", page);
                SpiderBuriedPointManager.get().reportEvent("EVENT_PUBLIC_BANNER_EXPOSURE", object, false);
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(114728);
        });
        MethodTracer.o(114721);
    }

    /**
     * 上报推荐直播item点了
     */
    public void reportRecommendLiveClick(long usedId) {
        MethodTracer.i(114725);
        try {
            JSONObject object = new JSONObject();
            // The usedId parameter is sent under the liveId key. A JSONException only prints a
            // stack trace, and the event is then not sent.
            object.put("liveId", usedId);
            UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_LIVE_HOME_RECOMMEND_CLICK", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(114725);
    }

    /**
     * 上报推荐直播item曝光了
     */
    public void reportRecommendLiveExposure(long liveId) {
        MethodTracer.i(114724);
        try {
            JSONObject object = new JSONObject();
            object.put("liveId", liveId);
            UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_LIVE_HOME_RECOMMEND_EXPOSURE", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(114724);
    }

    /**
     * 主播点击【推荐匹配】按钮
     */
    public void reportLiveCallRecommendMatchClick() {
        MethodTracer.i(114726);
        // Sent with no payload, on the calling thread.
        UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_LIVE_LIVEHOME_CALL_RECOMMEND_MATCH_CLICK");
        MethodTracer.o(114726);
    }
}
