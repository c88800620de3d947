/*
 * Reads and writes small app settings through static helpers over one private shared preferences
 * file, whose name comes from ApplicationContext.getPreferencesName(). Each getter returns a fixed
 * default when its key is missing. Each setter writes one key and then either commits
 * synchronously or applies in the background. The toast switch and find-player gender are
 * per-user: their base key has the logged-in user id appended, so each account keeps its own
 * value. The gift naming switch is stored as a JSON string and rebuilt into an object on read.
 */
package com.zalnera.common.disk.datastore;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnera.base.utils.LtGsonUtil;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.bean.GiftShowNamingSwitch;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * 个人目前存储sharePreference 通用工具类
 */
public class SharedPreferencesCommonUtils {
    /**
     * Holds the whole gift naming switch object serialized as JSON; the _OPEN key below is a
     * separate boolean that neither gift method reads or writes.
     */
    private static final String KEY_GIFT_SHOW_NAMING_SWITCH = "key_gift_show_naming_switch";
    private static final String KEY_GIFT_SHOW_NAMING_SWITCH_OPEN = "key_gift_show_naming_switch_open";

    // 检查版本更新时间
    private final static String KEY_LAST_CHECK_VERSION_TIME = "last_check_version_time";
    // 上次检查更新次数
    private final static String KEY_CHECK_VERSION_TIMES = "check_version_times";
    // 最新版本
    private final static String KEY_NEWEST_VERSION = "newest_version";
    // 请求广告时间
    private final static String KEY_REQ_AD_TIMESTAMP = "req_ad_timestamp";
    /**
     * Holds a long millisecond timestamp written by setAdRequestTimes and compared by
     * isAdRequestDue; it is separate from the int-valued req_ad_timestamp key.
     */
    private final static String KEY_REQ_AD_TIMES = "req_ad_times";
    private final static String KEY_LOGIN_BEFOR_TYPE = "key_login_befor_type";
    private static final String KEY_APP_TOAST_SWITCH = "app_toast_switch";
    private static final String KEY_BIND_PHONE_SWITCH = "bind_phone_switch";
    private static final String KEY_LIMITED_LIKE_CALL = "limited_like_call";
    private static final String KEY_FIND_PLAYER_GENDER = "find_player_gender";
    private static final String KEY_HOME_NOTIFICATION_GUID_FROM_LIVE_V2 = "key_home_notification_guid_from_live";
    private static final String KEY_HOME_NOTIFICATION_GUID_FROM_CHAT_V2 = "key_home_notification_guid_from_chat";
    private static final String KEY_UE_TOOL_MODE  = "key_ue_tool_mode";
    private static final String KEY_DOKIT_TOOL_MODE  = "key_dokit_mode";

    /**
     * Looks the file up again on every call instead of caching it; the methods below that repeat
     * this lookup inline use the same file name, so all keys share one file.
     */
    private static SharedPreferences getPreferences() {
        return ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(),
                Context.MODE_PRIVATE);
    }

    // 获取上次检查版本时间
    public static long getLastCheckVersionTime() {
        // Returns 0 when no check time has been recorded yet.
        return getPreferences().getLong(KEY_LAST_CHECK_VERSION_TIME, 0);
    }

    // 设置上次检查版本时间
    public static void setLastCheckVersionTime(long version_time) {
        // commit() writes to disk synchronously on the calling thread, and its boolean result is
        // ignored here.
        getPreferences().edit().putLong(KEY_LAST_CHECK_VERSION_TIME, version_time).commit();
    }

    // 获取上次检查版本次数
    public static int getCheckVersionTimes() {
        return getPreferences().getInt(KEY_CHECK_VERSION_TIMES, 0);
    }

    // 设置上次检查版本次数
    public static void setCheckVersionTimes(int times) {
        getPreferences().edit().putInt(KEY_CHECK_VERSION_TIMES, times).commit();
    }

    // 获取最新版本号
    public static String getNewestVersion() {
        // Returns an empty string, not null, when no version has been stored.
        return getPreferences().getString(KEY_NEWEST_VERSION, "");
    }

    // 设置最新版本号
    public static void setNewestVersion(String newest_version) {
        getPreferences().edit().putString(KEY_NEWEST_VERSION, newest_version).commit();
    }

    public static void setAppToastSwitch(boolean on) {
        SharedPreferences preferences = ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(),
                Context.MODE_PRIVATE);
        // Appends the user id with no separator, e.g. user 123 gives key app_toast_switch123, so
        // each account has its own entry; whichever user is logged in at call time decides which
        // entry is written.
        String key = String.format("%s%s", KEY_APP_TOAST_SWITCH, LoginUserInfoUtil.getUserId());
        preferences.edit().putBoolean(key, on).commit();
    }

    public static boolean isAppToastSwitchOn() {
        SharedPreferences preferences = ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(),
                Context.MODE_PRIVATE);
        String key = String.format("%s%s", KEY_APP_TOAST_SWITCH, LoginUserInfoUtil.getUserId());
        // Defaults to on for a user who has never set the switch.
        return preferences.getBoolean(key, true);
    }

    public static void setBindPhoneSwitch(boolean on) {
        SharedPreferences preferences = ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(),
                Context.MODE_PRIVATE);
        // A single %s gives back the constant unchanged, so this switch is shared by all users,
        // unlike the toast switch.
        String key = String.format("%s", KEY_BIND_PHONE_SWITCH);
        // apply() queues the disk write in the background, while reads in this process see the new
        // value at once.
        preferences.edit().putBoolean(key, on).apply();
    }

    public static boolean isBindPhoneSwitch() {
        SharedPreferences preferences = ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(),
                Context.MODE_PRIVATE);
        String key = String.format("%s", KEY_BIND_PHONE_SWITCH);
        // Defaults to false when unset.
        return preferences.getBoolean(key, false);
    }

    public static void setLimitedLikeCall(boolean on) {
        SharedPreferences preferences = ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(),
                Context.MODE_PRIVATE);
        String key = String.format("%s", KEY_LIMITED_LIKE_CALL);
        preferences.edit().putBoolean(key, on).commit();
    }

    public static boolean isLimitedLikeCall() {
        SharedPreferences preferences = ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(),
                Context.MODE_PRIVATE);
        String key = String.format("%s", KEY_LIMITED_LIKE_CALL);
        // Defaults to true when unset, the opposite of the bind-phone default.
        return preferences.getBoolean(key, true);
    }

    public static void setFindPlayerGender(int gender) {
        SharedPreferences preferences = ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(),
                Context.MODE_PRIVATE);
        // Per-user key built the same way as the toast switch, e.g. find_player_gender123.
        String key = String.format("%s%s", KEY_FIND_PLAYER_GENDER, LoginUserInfoUtil.getUserId());
        preferences.edit().putInt(key, gender).commit();
    }

    public static int getFindPlayerGender() {
        SharedPreferences preferences = ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(),
                Context.MODE_PRIVATE);
        String key = String.format("%s%s", KEY_FIND_PLAYER_GENDER, LoginUserInfoUtil.getUserId());
        // Returns -2 when nothing has been stored for the current user.
        return preferences.getInt(key, -2);
    }

    // 获取广告请求时间
    public static int getAdRequestTimestamp() {
        // Int-valued key, separate from the long timestamp that isAdRequestDue reads; returns 0
        // when unset.
        return getPreferences().getInt(KEY_REQ_AD_TIMESTAMP, 0);
    }

    // 设置广告请求时间
    public static void setAdRequestTimestamp(int startTime) {
        getPreferences().edit().putInt(KEY_REQ_AD_TIMESTAMP, startTime).apply();
    }

    // 设置广告请求时间
    public static void setAdRequestTimes(long startTime) {
        // Writes the long that isAdRequestDue treats as the time of the last request, in
        // milliseconds.
        getPreferences().edit().putLong(KEY_REQ_AD_TIMES, startTime).apply();
    }

    // 是否可请求广告
    public static boolean isAdRequestDue() {
        // A missing key yields 0, so the elapsed time becomes the whole current epoch time and the
        // check passes.
        long due = getPreferences().getLong(KEY_REQ_AD_TIMES, 0L);
        // The request is due once at least 60,000 ms have passed. E.g. stored 1,000,000 and now
        // 1,059,999 gives 59,999, so false; now 1,060,000 gives true. A stored time in the future
        // makes the difference negative and returns false.
        return (System.currentTimeMillis() - due) >= (60 * 1000);
    }

    public static void setLoginBeforeType(int type) {
        //登录之前的参数类型
        ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(),
                Context.MODE_PRIVATE).edit().putInt(KEY_LOGIN_BEFOR_TYPE, type).apply();
    }

    /**
     * Returns 0 when no type has been saved.
     */
    public static int getLoginBeforeType() {
        //登录之前的参数类型
        return ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(),
                Context.MODE_PRIVATE).getInt(KEY_LOGIN_BEFOR_TYPE, 0);
    }

    /**
     * Stores the current time in milliseconds under the live key; getLiveNotificationGuid returns
     * 0 until this has run once.
     */
    public static void updateLiveNotificationGuid() {
        SharedPreferences sharedPreferences = ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(),
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong(KEY_HOME_NOTIFICATION_GUID_FROM_LIVE_V2, System.currentTimeMillis()).commit();
    }

    /**
     * Same as the live variant but under the chat key, so the two timestamps are tracked
     * independently.
     */
    public static void updateChatNotificationGuid() {
        SharedPreferences sharedPreferences = ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(),
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong(KEY_HOME_NOTIFICATION_GUID_FROM_CHAT_V2, System.currentTimeMillis()).commit();
    }

    public static long getLiveNotificationGuid() {
        SharedPreferences sharedPreferences = ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(),
                Context.MODE_PRIVATE);
        return sharedPreferences.getLong(KEY_HOME_NOTIFICATION_GUID_FROM_LIVE_V2, 0L);
    }

    public static long getChatNotificationGuid() {
        SharedPreferences sharedPreferences = ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(),
                Context.MODE_PRIVATE);
        return sharedPreferences.getLong(KEY_HOME_NOTIFICATION_GUID_FROM_CHAT_V2, 0L);
    }

    /**
     * 设置UE工具模式开启/关闭
     */
    public static void setUeToolMode(boolean clear) {
        // The argument itself is stored as the mode flag, so true turns the mode on; isUeToolMode
        // reads it back with default false.
        ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(), Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_UE_TOOL_MODE, clear).commit();
    }

    /**
     * 判断UE工具模式是否开启
     */
    public static boolean isUeToolMode() {
        return ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(), Context.MODE_PRIVATE).getBoolean(KEY_UE_TOOL_MODE, false);
    }


    /**
     * 设置dokit开启/关闭
     */
    public static void setDokitMode(boolean clear) {
        // As with the UE tool flag, the argument is stored directly, and isDokitMode defaults to
        // false.
        ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(), Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_DOKIT_TOOL_MODE, clear).commit();
    }

    /**
     * 判断dokit是否开启
     */
    public static boolean isDokitMode() {
        return ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(), Context.MODE_PRIVATE).getBoolean(KEY_DOKIT_TOOL_MODE, false);
    }

    public static void setGiftShowNamingSwitch(GiftShowNamingSwitch giftShowNamingSwitch) {
        // Serializes the object with the project Gson helper; apply() makes the write
        // asynchronous.
        String json = LtGsonUtil.toJson3(giftShowNamingSwitch);
        getPreferences().edit().putString(KEY_GIFT_SHOW_NAMING_SWITCH, json).apply();
    }

    public static GiftShowNamingSwitch getGiftShowNamingSwitch() {
        GiftShowNamingSwitch giftShowNamingSwitch = null;
        try {
            // Passes an empty string when nothing is stored; any exception thrown while parsing is
            // caught and logged below instead of reaching the caller.
            giftShowNamingSwitch = (GiftShowNamingSwitch) LtGsonUtil.fromJson(
                    getPreferences().getString(KEY_GIFT_SHOW_NAMING_SWITCH, ""),
                    GiftShowNamingSwitch.class);
        } catch (Exception e) {
            Logz.tag("SharedPreferencesCommonUtils").e("transfer gift naming switch error: " + e.getMessage());
        }

        // Covers both a failed parse and a null result, so the method always returns a non-null
        // object, freshly constructed when no usable JSON is stored.
        if (giftShowNamingSwitch == null) {
            giftShowNamingSwitch = new GiftShowNamingSwitch();
        }
        return giftShowNamingSwitch;
    }

    public static boolean isGiftShowNamingSwitchOpen() {
        // Independent of the JSON object above; defaults to false.
        return getPreferences().getBoolean(KEY_GIFT_SHOW_NAMING_SWITCH_OPEN, false);
    }

    public static void setGiftShowNamingSwitchOpen(boolean clear) {
        getPreferences().edit().putBoolean(KEY_GIFT_SHOW_NAMING_SWITCH_OPEN, clear).apply();
    }
}
