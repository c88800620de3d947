/*
 * Reads and writes app settings in one SharedPreferences store, the private file named by
 * ApplicationContext.getPreferencesName(). Some methods go through getPrefs and getPrefsEditor
 * while others repeat the same getSharedPreferences call inline; both reach the same store. Each
 * setter writes one key and ends with either apply, which returns at once and writes to disk in
 * the background, or commit, which writes before returning. Getters give a fixed default when a
 * key is absent, and a few keys are built per app version code or per logged-in user id.
 * getDownloadDir builds a path from cache directories instead of reading the store.
 */
package com.dorvinia.cylavik.commonbusiness.base.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.utils.EmptyUtils;
import com.dorvinia.cylavik.common.base.utils.PPMobileUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.CylaVikExternalPath;

import java.io.File;

/**
 * <p/>
 * 设置SharedPreferences辅助类 可用来保存一些配置信息
 */
public class SharedPreferencesUtils {

    private static SharedPreferences getPrefs() {
        MethodTracer.i(51410);
        // Looked up on every call; Android returns the same SharedPreferences instance for a given
        // name within a process, so repeated lookups are cheap.
        SharedPreferences preferences = ApplicationContext.getAppContext().getSharedPreferences(
                ApplicationContext.getPreferencesName(), Activity.MODE_PRIVATE);
        MethodTracer.o(51410);
        return preferences;
    }

    private static SharedPreferences.Editor getPrefsEditor() {
        MethodTracer.i(51411);
        // Each call returns a fresh editor whose changes land only when apply or commit is called
        // on that same editor, so callers chain put with apply or commit in one expression.
        SharedPreferences.Editor editor = getPrefs().edit();
        MethodTracer.o(51411);
        return editor;
    }

    public static void saveZalneRaHomeTab(String tab) {
        MethodTracer.i(51430);
        Logz.tag("defTab").i("saveZalneRaHomeTab %s", tab);
        final SharedPreferences prefs = ApplicationContext.getAppContext().getSharedPreferences(
                ApplicationContext.getPreferencesName(), Activity.MODE_PRIVATE);
        // Stored with apply; getZalneRaHomeTab returns "" until a tab has been saved.
        prefs.edit().putString("pp_acd_home_tab", tab).apply();
        MethodTracer.o(51430);
    }

    public static void setFirstStartDone() {
        MethodTracer.i(51427);
        final SharedPreferences prefs = ApplicationContext.getAppContext().getSharedPreferences(
                ApplicationContext.getPreferencesName(), Activity.MODE_PRIVATE);
        // Writes 1 with commit, so the flag is on disk before this returns; isFirstStart treats
        // only a missing or 0 value as a first start.
        prefs.edit().putInt("app_firist_start_flag", 1).commit();
        MethodTracer.o(51427);
    }

    public static void clearDownloadPath() {
        MethodTracer.i(51421);
        final SharedPreferences prefs = ApplicationContext.getAppContext().getSharedPreferences(
                ApplicationContext.getPreferencesName(), Activity.MODE_PRIVATE);
        // Stores "" instead of removing the key; getDownloadPath turns an empty value back into
        // its default, so the effect matches never having set a path.
        prefs.edit().putString("download_path", "").apply();
        MethodTracer.o(51421);
    }

    /** The download folder that getDownloadPath reads; an empty path means the default one. */
    public static void setDownloadPath(String path) {
        final SharedPreferences prefs = ApplicationContext.getAppContext().getSharedPreferences(
                ApplicationContext.getPreferencesName(), Activity.MODE_PRIVATE);
        // A null path makes putString act as remove, which also sends getDownloadPath back to its
        // default.
        prefs.edit().putString("download_path", path).apply();
    }

    public static void saveExternalDownloadPath(String path) {
        MethodTracer.i(51423);
        final SharedPreferences prefs = ApplicationContext.getAppContext().getSharedPreferences(
                ApplicationContext.getPreferencesName(), Activity.MODE_PRIVATE);
        // Kept apart from download_path; getExternalDownloadPath returns "" when nothing is
        // stored.
        prefs.edit().putString("external_download_path", path).apply();
        MethodTracer.o(51423);
    }

    /**
     * 设置页新标签的时间
     */
    public static void saveSettingNewLabelTime(long time) {
        MethodTracer.i(51429);
        final SharedPreferences prefs = ApplicationContext.getAppContext().getSharedPreferences(
                ApplicationContext.getPreferencesName(), Activity.MODE_PRIVATE);
        // commit writes synchronously, so the time is on disk before the caller continues.
        prefs.edit().putLong("setting_new_label_time", time).commit();
        MethodTracer.o(51429);
    }

    public static void setBoolean3(String tmp, boolean value) {
        MethodTracer.i(51416);
        // setBoolean3, setInt3, setLong2 and setString3 write any caller-chosen key; they pair
        // with getBoolean3 (default false), getInt3 (caller's default), getLong2 (default 0) and
        // getString5 (default "").
        getPrefsEditor().putBoolean(tmp, value).apply();
        MethodTracer.o(51416);
    }

    public static void setFirstTimeInitHomeSuccess(boolean flag) {
        MethodTracer.i(51435);
        final SharedPreferences prefs = ApplicationContext.getAppContext().getSharedPreferences(
                ApplicationContext.getPreferencesName(), Activity.MODE_PRIVATE);
        // Read back by isFirstTimeInitHomeSuccess, which defaults to false.
        prefs.edit().putBoolean("is_first_time_init_home_activity_success", flag).apply();
        MethodTracer.o(51435);
    }

    public static void setInt3(String role, int value) {
        MethodTracer.i(51412);
        getPrefsEditor().putInt(role, value).apply();
        MethodTracer.o(51412);
    }

    public static void setLaunchPopupEnabled(Boolean flag) {
        MethodTracer.i(51443);
        getPrefsEditor()
                .putBoolean("key_launch_popup_" + PPMobileUtils.getVersionCode(ApplicationContext.getAppContext()), flag)
                .apply();
        MethodTracer.o(51443);
    }

    public static void setLimitImageLoadSize(boolean flag) {
        MethodTracer.i(51428);
        final SharedPreferences prefs = ApplicationContext.getAppContext().getSharedPreferences(
                ApplicationContext.getPreferencesName(), Activity.MODE_PRIVATE);
        // Uses commit, so the flag is written before this returns.
        prefs.edit().putBoolean("limit_image_load_size", flag).commit();
        MethodTracer.o(51428);
    }

    public static void setLong2(String tmp, long value) {
        MethodTracer.i(51420);
        getPrefsEditor().putLong(tmp, value).apply();
        MethodTracer.o(51420);
    }

    public static void setMakertPageCheck(boolean flag) {
        MethodTracer.i(51440);
        // Writes only for a logged-in user, under a key holding the user id, e.g. user 42 gives
        // pp_makert_page_check_42; when logged out nothing is stored.
        if (LoginUserInfoUtil.isLoggedIn()) {
            String key = String.format("pp_makert_page_check_%s", LoginUserInfoUtil.getUserId());
            getPrefsEditor().putBoolean(key, flag).commit();
        }
        MethodTracer.o(51440);
    }

    public static void setOfficialContact(String value) {
        MethodTracer.i(51438);
        getPrefsEditor().putString("pp_official_contact", value).apply();
        MethodTracer.o(51438);
    }

    public static void setPushSettingType(int type) {
        MethodTracer.i(51432);
        final SharedPreferences prefs = ApplicationContext.getAppContext().getSharedPreferences(
                ApplicationContext.getPreferencesName(), Activity.MODE_PRIVATE);
        // getPushSettingType returns 0 while this has never been called.
        prefs.edit().putInt("pp_push_setting_type", type).apply();
        MethodTracer.o(51432);
    }

    public static void setString3(String loginGuid, String value) {
        MethodTracer.i(51414);
        getPrefsEditor().putString(loginGuid, value).apply();
        MethodTracer.o(51414);
    }

    public static boolean getBoolean3(String tmp) {
        MethodTracer.i(51417);
        boolean autoPlayOpen = getPrefs().getBoolean(tmp, false);
        MethodTracer.o(51417);
        return autoPlayOpen;
    }

    public static boolean getBooleanWithDefault(String key, boolean defaultValue) {
        MethodTracer.i(51418);
        boolean b = getPrefs().getBoolean(key, defaultValue);
        MethodTracer.o(51418);
        return b;
    }

    public static String getDownloadDir() {
        MethodTracer.i(51425);
        // Prefers the primary external cache dir, then the first entry of getExternalCacheDirs;
        // that entry can itself be null, which leaves file null and falls through.
        File file = ApplicationContext.getAppContext().getExternalCacheDir();
        if (file == null) {
            File[] files = ApplicationContext.getAppContext().getExternalCacheDirs();
            if (files != null && files.length > 0) {
                file = files[0];
            }
        }
        // The external dir is used only if its path is non-empty and it exists; otherwise the
        // internal cache dir is used. Either way rootAppPath and "/Files/download/" are appended,
        // giving a path with a trailing slash that this method does not create.
        if (file != null && EmptyUtils.isNotEmpty(file.getAbsolutePath()) && file.exists()) {
            String downloadDir = file.getAbsolutePath() + CylaVikExternalPath.rootAppPath + "/Files/download/";
            MethodTracer.o(51425);
            return downloadDir;
        }
        String downloadDir = ApplicationContext.getAppContext().getCacheDir().getAbsolutePath() + CylaVikExternalPath.rootAppPath + "/Files/download/";
        MethodTracer.o(51425);
        return downloadDir;
    }

    public static String getDownloadPath() {
        MethodTracer.i(51422);
        final SharedPreferences prefs = ApplicationContext.getAppContext().getSharedPreferences(
                ApplicationContext.getPreferencesName(), Activity.MODE_PRIVATE);
        String filesPath = CylaVikExternalPath.filesPath;
        // The default is filesPath + "download/"; the check below also maps a stored "", as
        // written by clearDownloadPath, to the same default.
        String path = prefs.getString("download_path", filesPath + "download/");
        if (TextUtils.isNullOrEmpty(path)) {
            path = filesPath + "download/";
        }
        MethodTracer.o(51422);
        return path;
    }

    public static String getExternalDownloadPath() {
        MethodTracer.i(51424);
        final SharedPreferences prefs = ApplicationContext.getAppContext().getSharedPreferences(
                ApplicationContext.getPreferencesName(), Activity.MODE_PRIVATE);
        String path = prefs.getString("external_download_path", "");
        MethodTracer.o(51424);
        return path;
    }

    public static String getGexiangGuid() {
        MethodTracer.i(51442);
        String loginGuid = getPrefs().getString("key_gexiang_giuid", "");
        MethodTracer.o(51442);
        return loginGuid;
    }

    public static int getInt3(String key, int defaultValue) {
        MethodTracer.i(51413);
        int autoPlayOpen = getPrefs().getInt(key, defaultValue);
        MethodTracer.o(51413);
        return autoPlayOpen;
    }

    public static Boolean getLaunchPopupEnabled() {
        MethodTracer.i(51444);
        // True for each app version until setLaunchPopupEnabled stores false under that version's
        // key.
        Boolean enable =
                getPrefs().getBoolean("key_launch_popup_" + PPMobileUtils.getVersionCode(ApplicationContext.getAppContext()),
                        true);
        MethodTracer.o(51444);
        return enable;
    }

    public static long getLong2(String key) {
        MethodTracer.i(51419);
        long autoPlayOpen = getPrefs().getLong(key, 0);
        MethodTracer.o(51419);
        return autoPlayOpen;
    }

    public static boolean isMakertPageCheckEnabled() {
        MethodTracer.i(51441);
        // When logged in, the key carries the user id and defaults to true. When logged out, the
        // literal key "pp_makert_page_check_%s" is read without formatting; setMakertPageCheck
        // never writes that key, so the result is true unless that exact key was stored some other
        // way.
        if (LoginUserInfoUtil.isLoggedIn()) {
            boolean status = getPrefs().getBoolean(String.format("pp_makert_page_check_%s", LoginUserInfoUtil.getUserId()), true);
            MethodTracer.o(51441);
            return status;
        } else {
            boolean status = getPrefs().getBoolean("pp_makert_page_check_%s", true);
            MethodTracer.o(51441);
            return status;
        }
    }

    /**
     * Whether the splash screen may show preloaded ads; true unless turned off.
     */
    public static boolean isSplashAdAllowed() {
        return getPrefs().getBoolean("pp_splash_ad_allowed", true);
    }

    public static String getOfficialContact() {
        MethodTracer.i(51437);
        String contact = getPrefs().getString("pp_official_contact", "");
        MethodTracer.o(51437);
        return contact;
    }

    public static String getZalneRaHomeTab() {
        MethodTracer.i(51431);
        String tab;
        final SharedPreferences prefs = ApplicationContext.getAppContext().getSharedPreferences(
                ApplicationContext.getPreferencesName(), Activity.MODE_PRIVATE);
        tab = prefs.getString("pp_acd_home_tab", "");
        // The value read is logged under the defTab tag, as saveZalneRaHomeTab logs the value it
        // writes.
        Logz.tag("defTab").i("getZalneRaHomeTab %s", tab);
        MethodTracer.o(51431);
        return tab;
    }

    public static boolean isPubLiveSave() {
        MethodTracer.i(51434);
        final SharedPreferences prefs = ApplicationContext.getAppContext().getSharedPreferences(
                ApplicationContext.getPreferencesName(), Activity.MODE_PRIVATE);
        // Defaults to true when the key is absent.
        boolean flag = prefs.getBoolean("pub_live_is_save", true);
        MethodTracer.o(51434);
        return flag;
    }

    public static int getPushSettingType() {
        MethodTracer.i(51433);
        final SharedPreferences prefs = ApplicationContext.getAppContext().getSharedPreferences(
                ApplicationContext.getPreferencesName(), Activity.MODE_PRIVATE);
        int type = prefs.getInt("pp_push_setting_type", 0);
        MethodTracer.o(51433);
        return type;
    }

    public static String getString5(String key) {
        MethodTracer.i(51415);
        String autoPlayOpen = getPrefs().getString(key, "");
        MethodTracer.o(51415);
        return autoPlayOpen;
    }

    /**
     * 是否第一次启动APP
     */
    public static boolean isFirstStart() {
        MethodTracer.i(51426);
        final SharedPreferences prefs = ApplicationContext.getAppContext().getSharedPreferences(
                ApplicationContext.getPreferencesName(), Activity.MODE_PRIVATE);
        // True when the flag is missing or 0; once setFirstStartDone stores 1 it is false.
        boolean isfirstStart = (prefs.getInt("app_firist_start_flag", 0) == 0) ? true : false;
        MethodTracer.o(51426);
        return isfirstStart;
    }

    public static boolean isFirstTimeInitHomeSuccess() {
        MethodTracer.i(51436);
        final SharedPreferences prefs = ApplicationContext.getAppContext().getSharedPreferences(
                ApplicationContext.getPreferencesName(), Activity.MODE_PRIVATE);
        boolean flag = prefs.getBoolean("is_first_time_init_home_activity_success", false);
        MethodTracer.o(51436);
        return flag;
    }

    public static void removeKey(String key) {
        MethodTracer.i(51439);
        // commit removes the key before returning; afterwards each getter falls back to its
        // default for that key.
        getPrefsEditor().remove(key).commit();
        MethodTracer.o(51439);
    }

    /**
     * Records that the user agreed to the privacy policy (read by PrivacyUtil). Uses commit, so
     * the agreement is on disk before the privacy dialog closes.
     */
    public static void setPrivacyPolicyAgree() {
        getPrefsEditor().putBoolean(PrivacyUtil.KEY_PRIVACY_POLICY_AGREE, true).commit();
    }
}
