package com.dorvinia.cylavik.rtczego.KTVApi.utils.log;

import android.util.Log;

/**
 * Severity of a ZegoLogger message, from least to most severe. The values are android.util.Log's
 * priorities, so a level passes a threshold when its value is at least the threshold's.
 */
public enum LoggerLevel {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR);

    private final int value;

    LoggerLevel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
