/*
 * Posts the exposure event for a recently visited entry on the search page, built like the click
 * event but without an id field. Only the user id, the source, the pass-through report data and
 * the id type end up in the serialized arguments.
 */
package com.dorvinia.cylavik.commonbusiness.search.base.cobub.event;

import com.dorvinia.cylavik.commonbusiness.search.models.bean.RecentlyVisited;

/**
 * 搜索页最近访问曝光上报
 */
public class CobubEventSearchRecentExposure extends SearchBaseCobubModel {

    private static final String EVENT_SEARCH_RECENT_EXPOSURE = "EVENT_SEARCH_RECENT_EXPOSURE";

    public CobubEventSearchRecentExposure(long userId,String source,String json,String type) {
        this.userId = userId;
        this.source = source;
        report_json = json;
        this.type = type;
    }

    private  long userId;
    private  String source = "";//进去源
    private String report_json = "";//曝光的上报数据，透传；
    private String type = "";//直播则为 liveId，用户则为 userId

    @Override
    public String getKey() {
        return EVENT_SEARCH_RECENT_EXPOSURE;
    }


    public static void searchRecentExposureCobub(RecentlyVisited recentlyVisited) {
        if (recentlyVisited != null) {
            String type;
            // A nonzero liveId marks the entry as a live room ("liveId"); zero falls back to
            // "userId".
            if (recentlyVisited.liveId!=0) {
                type = SEARCH_TYPE_LIVEID;
            }else {
                type = SEARCH_TYPE_USERID;
            }
            new CobubEventSearchRecentExposure(recentlyVisited.user.userId, SEARCH_RECENT, recentlyVisited.reportData,type).post();
        }
    }
}
