package com.dorvinia.cylavik.livebusiness.common.base.utils;

import android.content.Context;

import com.wbtech.ums.UmsAgent;

import java.util.Locale;

/**
 * Reports of the room's send events with the flag that tells their kind.
 */
public class GiftReportUtils {

    /** Reports eventId with the flag as its label ({"type": 1} when set, else 0). */
    public static void reportEvent(Context context, String eventId, boolean flag) {
        UmsAgent.onEvent(context, eventId, String.format(Locale.CHINA, "{\"type\": %d}", flag ? 1 : 0));
    }
}
