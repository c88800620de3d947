/*
 * Copies a recently visited entry from its message form into plain public fields: a user wrapped
 * as SimpleUser, a live id and report data.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.bean;

import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class RecentlyVisited {
    public SimpleUser user;
    public long liveId;
    public String reportData;

    /**
     * A null message leaves every field at its default, and any absent part leaves its field null
     * or 0.
     */
    public RecentlyVisited(LZModelsPtlbuf.recentlyVisited recentlyVisited) {
        if (recentlyVisited != null) {
            if (recentlyVisited.hasUser()) {
                user = new SimpleUser(recentlyVisited.getUser());
            }
            if (recentlyVisited.hasLiveId()) {
                liveId = recentlyVisited.getLiveId();
            }
            if (recentlyVisited.hasReportData()) {
                reportData = recentlyVisited.getReportData();
            }
        }
    }
}
