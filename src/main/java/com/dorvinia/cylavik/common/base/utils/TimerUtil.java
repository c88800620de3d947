package com.dorvinia.cylavik.common.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times shown in lists.
 */
public class TimerUtil {

    /** A start time (ms) as month, day and clock time, e.g. "03-05 09:07". */
    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(timeMillis));
    }

    /** A time (ms) as date and clock time, e.g. "2024-03-05 09:07". */
    public static String formatDateTime(long timeMillis) {
        return TimeTransUtils.INSTANCE.getDateFormatWithMinute(timeMillis);
    }
}
