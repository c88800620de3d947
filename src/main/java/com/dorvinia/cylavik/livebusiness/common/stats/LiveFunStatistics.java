package com.dorvinia.cylavik.livebusiness.common.stats;

import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * Click events of the fun-mode (entertainment mode) pages, sent through UmsAgent with the live id
 * as the label.
 */
public class LiveFunStatistics {

    private static final String EVENT_CALL_LIST_CONNECT_CLICK = "EVENT_LIVE_FUNMODE_CALL_LIST_CONNECT_CLICK";
    private static final String EVENT_CALL_LIST_AVATAR_CLICK = "EVENT_LIVE_FUNMODE_CALL_LIST_AVATAR_CLICK";

    /** The host tapped the connect/accept button of a row in the call list. */
    public static void reportCallListConnectClick(long liveId) {
        UmsAgent.onEvent(ApplicationContext.getAppContext(), EVENT_CALL_LIST_CONNECT_CLICK, String.valueOf(liveId));
    }

    /** An avatar in the call list was tapped. */
    public static void reportCallListAvatarClick(long liveId) {
        UmsAgent.onEvent(ApplicationContext.getAppContext(), EVENT_CALL_LIST_AVATAR_CLICK, String.valueOf(liveId));
    }
}
