/*
 * Builds and posts the click event for an entry in the search page's recently visited list. The
 * static helper picks the reported id and its type from the entry and fills the fields. The base
 * class's post() then serializes those fields into the event arguments.
 */
package com.dorvinia.cylavik.commonbusiness.search.base.cobub.event;

import com.dorvinia.cylavik.commonbusiness.search.models.bean.RecentlyVisited;

/**
 * 搜索页最近访问点击上报
 */
public class CobubEventSearchRecentClick extends SearchBaseCobubModel {

    private static final String EVENT_SEARCH_RECENT_CLICK = "EVENT_SEARCH_RECENT_CLICK";

    public CobubEventSearchRecentClick(long userId,long viewId,String source,String json,String type) {
        this.userId = userId;
        this.source = source;
        report_json = json;
        this.type = type;
        this.id = viewId;
    }

    private  long userId;
    private long id;//直播id或用户id
    private  String source = "";//进去源
    private String report_json = "";//曝光的上报数据，透传；
    private String type = "";//直播则为 liveId，用户则为 userId

    @Override
    public String getKey() {
        return EVENT_SEARCH_RECENT_CLICK;
    }


    /**
     * Example: liveId 0 with user.userId 42 gives id 42 and type "userId". liveId 7 gives id 7 and
     * type "liveId", while the userId field stays 42. A null entry posts nothing.
     */
    public static void searchRecentClickCobub(RecentlyVisited recentlyVisited) {
        if (recentlyVisited != null) {
            long id = recentlyVisited.liveId;
            String type;
            if (id!=0) {
                type = SEARCH_TYPE_LIVEID;
            }else  {
                id = recentlyVisited.user.userId;
                type = SEARCH_TYPE_USERID;
            }
            new CobubEventSearchRecentClick(recentlyVisited.user.userId, id, SEARCH_RECENT, recentlyVisited.reportData,type).post();
        }
    }
}
