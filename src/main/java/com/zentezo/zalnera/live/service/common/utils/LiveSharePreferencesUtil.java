/*
 * Reads and writes small persisted live-room settings: one-time guide flags, feature switches,
 * per-room ban mode, join guide counters and the id of the room the user is broadcasting. Most
 * values live in a separate preferences file named after the app's preferences name plus "_live",
 * opened lazily by getPreferences. The publish notify flag and the emotion version use the app's
 * main preferences file, and the broadcasting id uses MMKV. Each typed get and put helper is a
 * thin wrapper over the "_live" file, and every write uses apply, which returns before data
 * reaches disk, except setPubLiveNotify, which commits synchronously.
 */
package com.zentezo.zalnera.live.service.common.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.datastore.mmkv.MmkvUtils;
import com.zalnera.common.utils.LaunchTimer;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.lang.ref.SoftReference;

/**
 * 直播相关的SharePreference工具类
 */
public class LiveSharePreferencesUtil {

    /**
     * A soft reference, so the cached handle may be cleared under memory pressure; getPreferences
     * then opens the file again.
     */
    private static SoftReference preferencesRef;

    private static final String LIVE_IS_LIVING = "live_is_living";

    public static void setPubLiveNotify(boolean yes) {
        MethodTracer.i(20228);
        SharedPreferences.Editor editor = ApplicationContext.getAppContext()
                .getSharedPreferences(ApplicationContext.getPreferencesName(), Activity.MODE_PRIVATE)
                .edit();
        // commit writes synchronously and returns a success flag, which is ignored here, unlike
        // the apply calls used elsewhere.
        editor.putBoolean("pub_live_is_notify", yes).commit();
        MethodTracer.o(20228);
    }

    public static void setBanMode(long liveId, boolean isBanMode) {
        MethodTracer.i(20227);
        // The key embeds the room id, so liveId 42 gives "live_42_ban_mode" and each room keeps
        // its own flag; isBanMode reads the same key.
        putBoolean2("live_" + liveId + "_ban_mode", isBanMode);
        MethodTracer.o(20227);
    }

    private static final String LIVE_SLIDE_TIP = "liveSlideTip";

    private static final String KEY_LIVE_START_LIVE_COMPLIANCE = "key_live_start_live_compliance";


    private static final String JOIN_GUID_COUNT_ = "join_guid_count_";
    private static final String JOIN_GUID_TIME_ = "join_guid_time_";

    /**
     * Public, so other classes can pass these names to the generic get and put helpers; they share
     * the "_live" file with the private keys.
     */
    public static final String ROOM_SERVICE_SWITCH = "room_service_switch";
    public static final String ROOM_SERVICE_SHOW_ICON_SWITCH = "room_service_show_icon_switch";
    public static final String ROOM_SLIDE_SWITCH = "room_slide_switch";

    //第一次进麦序时的引导提示
    public static final String ROOM_SEAT_FRIST_GUIDE = "room_seat_frist_guide";



    private static final String LIVE_EMOTION_VERSION = "live_emotion_version";

    /**
     * 首页匹配模式进入直播间
     */
    private static final String KEY_HOME_MATCH_ENTER_ROOM = "key_home_match_enter_room";

    private static final String KEY_SHOW_USER_CARD_FLAG = "key_show_user_card_flag";


    /**
     * 直播间 皇宫游戏提示
     */
    private static final String KEY_OPEN_PALACE_GAME_GUIDE = "key_open_palace_game_guide";




    private static SharedPreferences getPreferences() {
        MethodTracer.i(20206);
        // Reuses the cached handle while the soft reference still holds it; otherwise it opens the
        // "_live" file and caches a new reference.
        if (preferencesRef != null && preferencesRef.get() != null) {
            SharedPreferences sharedPreferences = (SharedPreferences) preferencesRef.get();
            MethodTracer.o(20206);
            return sharedPreferences;
        }
        SharedPreferences sharedPreferences2 = ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName() + "_live", Activity.MODE_PRIVATE);
        preferencesRef = new SoftReference(sharedPreferences2);
        MethodTracer.o(20206);
        return sharedPreferences2;
    }

    public static String getString2(String key) {
        MethodTracer.i(20208);
        // Null is the default, so a missing key returns null rather than an empty string.
        String string = getStringWithDefault(key, null);
        MethodTracer.o(20208);
        return string;
    }

    public static String getStringWithDefault(String str, String str2) {
        MethodTracer.i(20209);
        String string = getPreferences().getString(str, str2);
        MethodTracer.o(20209);
        return string;
    }

    /**
     * The typed getters return the caller's default when the key is absent. After apply, a read in
     * the same process already sees the new value, even before it reaches disk.
     */
    public static void putString2(String str, String str2) {
        MethodTracer.i(20210);
        getPreferences().edit().putString(str, str2).apply();
        MethodTracer.o(20210);
    }

    public static boolean getBoolean2(String str) {
        MethodTracer.i(20211);
        boolean booleanWithDefault = getBooleanWithDefault(str, false);
        MethodTracer.o(20211);
        return booleanWithDefault;
    }

    public static boolean getBooleanWithDefault(String str, boolean z) {
        MethodTracer.i(20212);
        boolean z2 = getPreferences().getBoolean(str, z);
        MethodTracer.o(20212);
        return z2;
    }

    public static void putBoolean2(String str, boolean z) {
        MethodTracer.i(20213);
        getPreferences().edit().putBoolean(str, z).apply();
        MethodTracer.o(20213);
    }

    public static int getIntWithDefault(String str, int i) {
        MethodTracer.i(20216);
        int i2 = getPreferences().getInt(str, i);
        MethodTracer.o(20216);
        return i2;
    }

    public static void putInt2(String str, int i) {
        MethodTracer.i(20217);
        getPreferences().edit().putInt(str, i).apply();
        MethodTracer.o(20217);
    }

    public static void setLiveIsLiving(boolean living) {
        MethodTracer.i(20229);
        putBoolean2(LIVE_IS_LIVING, living);
        MethodTracer.o(20229);
    }

    public static void setPubLivingId(long liveId) {
        MethodTracer.i(20222);
        // Keyed per logged-in user, so user 55 gives "pub_living_id:55" and switching accounts
        // reads a different value; getPubLivingId returns 0 when nothing is stored.
        String pubLivingIdKey = PUB_LIVE_ID + LoginUserInfoUtil.getUserId();
        MmkvUtils.INSTANCE.putLong(pubLivingIdKey, liveId);
        MethodTracer.o(20222);
    }

    public static long getPubLivingId() {
        MethodTracer.i(20223);
        String pubLivingIdKey = PUB_LIVE_ID + LoginUserInfoUtil.getUserId();
        long r = MmkvUtils.INSTANCE.getLong(pubLivingIdKey, 0L);
        MethodTracer.o(20223);
        return r;
    }

    private static final String PUB_LIVE_ID = "pub_living_id:";

    /**
     * Kept in the main preferences file, not the "_live" one used by getPreferences;
     * getLiveEmotionVersion returns 0 until a version is saved.
     */
    public static void setLiveEmotionVersion(int emotionVersion) {
        MethodTracer.i(20224);
        SharedPreferences.Editor editor = ApplicationContext.getAppContext()
                .getSharedPreferences(ApplicationContext.getPreferencesName(), Activity.MODE_PRIVATE).edit();
        editor.putInt(LIVE_EMOTION_VERSION, emotionVersion).apply();
        MethodTracer.o(20224);
    }

    public static int getLiveEmotionVersion() {
        MethodTracer.i(20225);
        int i = ApplicationContext.getAppContext()
                .getSharedPreferences(ApplicationContext.getPreferencesName(), Activity.MODE_PRIVATE)
                .getInt(LIVE_EMOTION_VERSION, 0);
        MethodTracer.o(20225);
        return i;

    }

    /**
     * The second argument is only the default, used when no flag was stored for this room.
     */
    public static boolean isBanMode(long liveId, boolean isBanMode) {
        MethodTracer.i(20226);
        boolean r = getBooleanWithDefault("live_" + liveId + "_ban_mode", isBanMode);
        MethodTracer.o(20226);
        return r;
    }

    /**
     * Any exception while reading, such as a value of another type stored under this key, is
     * logged and treated as true.
     */
    public static boolean isLiveSlideTip() {
        MethodTracer.i(20221);
        boolean result;
        try {
            result = getPreferences().getBoolean(LIVE_SLIDE_TIP, false);
        } catch (Exception e) {
            result = true;
            Logz.e(e);
        }
        MethodTracer.o(20221);
        return result;
    }

    /**
     * Write failures are logged and swallowed, so callers get no signal that the flag was not
     * saved.
     */
    public static void setLiveSlideTip(boolean isLiveSlideTip) {
        MethodTracer.i(20220);
        try {
            getPreferences().edit().putBoolean(LIVE_SLIDE_TIP, isLiveSlideTip).apply();
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(20220);
    }


    public static boolean isLiveComplianceAccepted() {
        MethodTracer.i(20244);
        boolean z = getPreferences().getBoolean(KEY_LIVE_START_LIVE_COMPLIANCE, false);
        MethodTracer.o(20244);
        return z;
    }

    public static void setLiveComplianceAccepted(boolean accepted) {
        MethodTracer.i(20243);
        getPreferences().edit().putBoolean(KEY_LIVE_START_LIVE_COMPLIANCE, accepted).apply();
        MethodTracer.o(20243);
    }

    /**
     * Reads the stored count for this user, adds one and writes it back, then stores the current
     * server time under the matching time key, in two separate edits; a count of 2 becomes 3.
     */
    public static void increaseJoinGuideCount(long userID) {
        MethodTracer.i(20230);
        int count = getPreferences().
                getInt(String.format("%s%s", JOIN_GUID_COUNT_, userID), 0) + 1;
        getPreferences().edit().
                putInt(String.format("%s%s", JOIN_GUID_COUNT_, userID), count).
                apply();
        getPreferences().edit().
                putLong(String.format("%s%s", JOIN_GUID_TIME_, userID), LaunchTimer.INSTANCE.getCurrentServerTime()).
                apply();
        MethodTracer.o(20230);
    }

    public static int getJoinGuideCount(long userID) {
        MethodTracer.i(20231);
        int count = getPreferences().
                getInt(String.format("%s%s", JOIN_GUID_COUNT_, userID), 0);
        MethodTracer.o(20231);
        return count;
    }

    /**
     * Returns 0 when the guide was never counted for this user; the stored time comes from the
     * server clock, not the device clock.
     */
    public static long getJoinGuideTime(long userID) {
        MethodTracer.i(20232);
        long time = getPreferences().
                getLong(String.format("%s%s", JOIN_GUID_TIME_, userID), 0);
        MethodTracer.o(20232);
        return time;
    }


    public static void setShowUserCard(boolean isShow) {
        MethodTracer.i(20233);
        // KEY_SHOW_USER_CARD_FLAG holds no format specifier, so String.format returns it unchanged
        // and the user id is ignored; the key is the same one isShowUserCard reads.
        String key = String.format(KEY_SHOW_USER_CARD_FLAG, LoginUserInfoUtil.getUserId());
        getPreferences().edit()
                .putBoolean(key, isShow)
                .apply();
        MethodTracer.o(20233);
    }


    /**
     * The room service, icon and slide switches all read back as false until a value has been
     * stored.
     */
    public static void setRoomServiceSwitch(boolean isOpen) {
        MethodTracer.i(20237);
        getPreferences().edit().putBoolean(ROOM_SERVICE_SWITCH, isOpen).apply();
        MethodTracer.o(20237);
    }


    public static boolean isRoomServiceSwitch() {
        MethodTracer.i(20235);
        boolean isOpen = getPreferences().getBoolean(ROOM_SERVICE_SWITCH, false);
        MethodTracer.o(20235);
        return isOpen;
    }


    public static void setRoomServiceShowIcon(boolean isShow) {
        MethodTracer.i(20238);
        getPreferences().edit().putBoolean(ROOM_SERVICE_SHOW_ICON_SWITCH, isShow).apply();
        MethodTracer.o(20238);
    }


    public static boolean isRoomServiceShowIcon() {
        MethodTracer.i(20236);
        boolean isShow = getPreferences().getBoolean(ROOM_SERVICE_SHOW_ICON_SWITCH, false);
        MethodTracer.o(20236);
        return isShow;
    }


    public static boolean isRoomSlideSwitch() {
        MethodTracer.i(20239);
        boolean isOpen = getPreferences().getBoolean(ROOM_SLIDE_SWITCH, false);
        MethodTracer.o(20239);
        return isOpen;
    }


    public static void setRoomSlideSwitch(boolean isOpen) {
        MethodTracer.i(20240);
        getPreferences().edit().putBoolean(ROOM_SLIDE_SWITCH, isOpen).apply();
        MethodTracer.o(20240);
    }





    public static void setHomeMatchEnterRoom(boolean entered) {
        MethodTracer.i(20245);
        getPreferences().edit().putBoolean(KEY_HOME_MATCH_ENTER_ROOM, entered).apply();
        MethodTracer.o(20245);
    }

    public static boolean isHomeMatchEnterRoom() {
        MethodTracer.i(20246);
        boolean entered = getPreferences().getBoolean(KEY_HOME_MATCH_ENTER_ROOM, false);
        MethodTracer.o(20246);
        return entered;
    }


    /**
     * Defaults to true, so the first-seat guide shows until clearRoomSeatFirstGuide stores false;
     * isPalaceGameGuide follows the same pattern.
     */
    public static boolean isRoomSeatFirstGuide() {
        MethodTracer.i(20241);
        boolean isOpen = getPreferences().getBoolean(ROOM_SEAT_FRIST_GUIDE, true);
        MethodTracer.o(20241);
        return isOpen;
    }

    public static void clearRoomSeatFirstGuide() {
        MethodTracer.i(20242);
        getPreferences().edit().putBoolean(ROOM_SEAT_FRIST_GUIDE, false).apply();
        MethodTracer.o(20242);
    }

    public static boolean isShowUserCard() {
        MethodTracer.i(20251);
        boolean isShowW = getPreferences().getBoolean(KEY_SHOW_USER_CARD_FLAG, false);
        MethodTracer.o(20251);
        return isShowW;
    }


    public static boolean isPalaceGameGuide() {
        MethodTracer.i(20250);
        boolean isGuide = getPreferences().getBoolean(KEY_OPEN_PALACE_GAME_GUIDE, true);
        MethodTracer.o(20250);
        return isGuide;
    }

    public static void clearPalaceGameGuide() {
        MethodTracer.i(20249);
        getPreferences().edit().putBoolean(KEY_OPEN_PALACE_GAME_GUIDE, false).apply();
        MethodTracer.o(20249);
    }

    private static final String KEY_SEAT_BUBBLE_ALERTED = "key_seat_bubble_alerted";
    private static final String KEY_NEWBIE_GUIDE_SHOWN = "key_newbie_guide_shown";

    /**
     * Whether the room's seat bubble has already been shown once while sliding between rooms.
     */
    public static boolean isSeatBubbleAlerted() {
        return getPreferences().getBoolean(KEY_SEAT_BUBBLE_ALERTED, false);
    }

    public static void setSeatBubbleAlerted(boolean alerted) {
        getPreferences().edit().putBoolean(KEY_SEAT_BUBBLE_ALERTED, alerted).apply();
    }

    /**
     * Records that the room's newbie guide was shown.
     */
    public static void setNewbieGuideShown(boolean shown) {
        getPreferences().edit().putBoolean(KEY_NEWBIE_GUIDE_SHOWN, shown).apply();
    }
}
