package com.dorvinia.cylavik.livebusiness.common.utils;

import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;

/**
 * Values the live pages keep on the device, in the live module's preferences.
 */
public class EggStatUtils {

    private static final String MONITOR_ENABLED = "live_monitor_enabled";
    private static final String SOUND_CONSOLE_EFFECT = "live_sound_console_effect";
    private static final String LIVE_NOTIFY_ON = "live_info_notify_on";
    private static final String SAVE_LIVE_ON = "live_info_save_live_on";

    public static String getString(String key) {
        return LiveSharePreferencesUtil.getString2(key);
    }

    public static void putString(String key, String value) {
        LiveSharePreferencesUtil.putString2(key, value);
    }

    /** Whether the host hears the own voice while live (off until set). */
    public static boolean isMonitorEnabled() {
        return LiveSharePreferencesUtil.getBooleanWithDefault(MONITOR_ENABLED, false);
    }

    public static void setMonitorEnabled(boolean enabled) {
        LiveSharePreferencesUtil.putBoolean2(MONITOR_ENABLED, enabled);
    }

    /** The sound console effect the host chose last (its page position, 0 the plain voice). */
    public static void setSoundConsoleEffect(int effectType) {
        LiveSharePreferencesUtil.putInt2(SOUND_CONSOLE_EFFECT, effectType);
    }

    /** Whether the host's fans are told when the live starts (the live info page's switch; on until set). */
    public static boolean isLiveNotifyOn() {
        return LiveSharePreferencesUtil.getBooleanWithDefault(LIVE_NOTIFY_ON, true);
    }

    public static void setLiveNotifyOn(boolean on) {
        LiveSharePreferencesUtil.putBoolean2(LIVE_NOTIFY_ON, on);
    }

    /** Whether the live is kept as a program after it ends (the live info page's switch; on until set). */
    public static boolean isSaveLiveOn() {
        return LiveSharePreferencesUtil.getBooleanWithDefault(SAVE_LIVE_ON, true);
    }

    public static void setSaveLiveOn(boolean on) {
        LiveSharePreferencesUtil.putBoolean2(SAVE_LIVE_ON, on);
    }
}
