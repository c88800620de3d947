/*
 * Stores and reads a usage-reporting agent's settings in several private SharedPreferences files:
 * report policy and identifier share one file, and last report time, a per-day posted marker,
 * cached client data, session save time, a check-apps value and a host each use others. Most
 * getters read one key and fall back to a default when no value is stored or an exception is
 * thrown. Every setter writes with commit(), so the value is on disk when the call returns.
 * isPostedToday and savePostedToday compare and store the same day key from getDayKey, while
 * nextSequence hands out numbers kept only in memory.
 */
package com.wbtech.ums.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

public class Persistent {
    /**
     * Counter behind nextSequence; it lives only in memory, so each new process starts it again at
     * 0.
     */
    private static AtomicInteger sequence = new AtomicInteger(0);

    /**
     * Returns 0 both when context is null and when no policy was stored, so callers cannot tell
     * these cases apart; unlike most getters here it does not catch exceptions.
     */
    public static int getReportPolicy(Context context) {
        MethodTracer.i(26512);
        if (context == null) {
            MethodTracer.o(26512);
            return 0;
        }
        // Mode 0 is Context.MODE_PRIVATE; the same file also holds the identifier read by
        // getIdentifier and written by saveIdentifier.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ums_agent_online_setting", 0);
        if (sharedPreferences == null) {
            MethodTracer.o(26512);
            return 0;
        }
        int i2 = sharedPreferences.getInt("ums_local_report_policy", 0);
        MethodTracer.o(26512);
        return i2;
    }

    public static void saveReportPolicy(Context context, int i2) {
        MethodTracer.i(26513);
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("ums_agent_online_setting", 0);
            // This write holds UmsLock.lock; the other setters in this class write without taking
            // that lock.
            synchronized (UmsLock.lock) {
                sharedPreferences.edit().putInt("ums_local_report_policy", i2).commit();
            }
            MethodTracer.o(26513);
        } catch (Exception unused) {
            MethodTracer.o(26513);
        }
    }

    public static long getLastReportTime(Context context) {
        MethodTracer.i(26514);
        try {
            // A time that was never saved reads as 0, the same value returned on failure.
            long j2 = context.getSharedPreferences("ums_agent_last_report_time", 0).getLong("last_time", 0);
            MethodTracer.o(26514);
            return j2;
        } catch (Exception unused) {
            MethodTracer.o(26514);
            return 0;
        }
    }

    public static void saveLastReportTime(Context context, long j2) {
        MethodTracer.i(26515);
        try {
            context.getSharedPreferences("ums_agent_last_report_time", 0).edit().putLong("last_time", j2).commit();
            MethodTracer.o(26515);
        } catch (Exception unused) {
            MethodTracer.o(26515);
        }
    }

    public static boolean isPostedToday(Context context) {
        MethodTracer.i(26516);
        try {
            // The result is true only when the stored key equals today's key from getDayKey; a key
            // saved on an earlier day or year, or no key at all, gives false.
            String string = context.getSharedPreferences("ums_agent_online_setting_client_data", 0).getString("post_day_and_year", "");
            String dayKey = getDayKey();
            MethodTracer.o(26516);
            return dayKey.equals(string);
        } catch (Exception unused) {
            MethodTracer.o(26516);
            return false;
        }
    }

    /**
     * Stores today's key so later isPostedToday calls on the same calendar day return true;
     * returns the commit() result, or false on any exception.
     */
    public static boolean savePostedToday(Context context) {
        MethodTracer.i(26517);
        try {
            boolean commit = context.getSharedPreferences("ums_agent_online_setting_client_data", 0).edit().putString("post_day_and_year", getDayKey()).commit();
            MethodTracer.o(26517);
            return commit;
        } catch (Exception unused) {
            MethodTracer.o(26517);
            return false;
        }
    }

    /**
     * Uses the application context from ApplicationContext rather than one passed in; if that
     * yields null, the resulting exception is caught and an empty string is returned.
     */
    public static String getClientData() {
        MethodTracer.i(26519);
        try {
            String string = ApplicationContext.getAppContext().getSharedPreferences("ums_agent_cache_client_data", 0).getString("client_data", "");
            MethodTracer.o(26519);
            return string;
        } catch (Exception unused) {
            MethodTracer.o(26519);
            return "";
        }
    }

    /**
     * A null argument returns false before preferences are touched, so the stored value is left
     * unchanged.
     */
    public static boolean saveClientData(String str) {
        MethodTracer.i(26518);
        if (str == null) {
            MethodTracer.o(26518);
            return false;
        }
        try {
            boolean commit = ApplicationContext.getAppContext().getSharedPreferences("ums_agent_cache_client_data", 0).edit().putString("client_data", str).commit();
            MethodTracer.o(26518);
            return commit;
        } catch (Exception unused) {
            MethodTracer.o(26518);
            return false;
        }
    }

    public static String getIdentifier(Context context) {
        MethodTracer.i(26511);
        try {
            String string = context.getSharedPreferences("ums_agent_online_setting", 0).getString("identifier", "");
            MethodTracer.o(26511);
            return string;
        } catch (Exception unused) {
            MethodTracer.o(26511);
            return "";
        }
    }

    /**
     * Writes the identifier, then reads it back from the same preferences and returns what is now
     * stored rather than the argument.
     */
    public static String saveIdentifier(Context context, String str) {
        MethodTracer.i(26510);
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("ums_agent_online_setting", 0);
            sharedPreferences.edit().putString("identifier", str).commit();
            String string = sharedPreferences.getString("identifier", "");
            MethodTracer.o(26510);
            return string;
        } catch (Exception unused) {
            MethodTracer.o(26510);
            return "";
        }
    }

    /**
     * The caller's j2 is returned both when no session time was saved and when reading fails.
     */
    public static long getSessionTime(Context context, long j2) {
        MethodTracer.i(26520);
        try {
            long j3 = context.getSharedPreferences("UMS_session_ID_savetime", 0).getLong("session_save_time", j2);
            MethodTracer.o(26520);
            return j3;
        } catch (Exception unused) {
            MethodTracer.o(26520);
            return j2;
        }
    }

    /**
     * Records the current wall-clock time in milliseconds rather than a value passed in; any
     * failure is ignored.
     */
    public static void saveSessionTime(Context context) {
        MethodTracer.i(26522);
        try {
            context.getSharedPreferences("UMS_session_ID_savetime", 0).edit().putLong("session_save_time", System.currentTimeMillis()).commit();
        } catch (Exception unused) {
        }
        MethodTracer.o(26522);
    }

    /**
     * Three outcomes: the stored value (or -1 if none was saved), 1000 when
     * ApplicationContext.getAppContext() returns null, and -1 on an exception.
     */
    public static int getCheckApps() {
        MethodTracer.i(26523);
        try {
            if (ApplicationContext.getAppContext() != null) {
                int i2 = ApplicationContext.getAppContext().getSharedPreferences("UMS_check_apps", 0).getInt("check_apps", -1);
                MethodTracer.o(26523);
                return i2;
            }
            MethodTracer.o(26523);
            return 1000;
        } catch (Exception unused) {
            MethodTracer.o(26523);
            return -1;
        }
    }

    /**
     * The write is skipped when no application context is available, and in that state
     * getCheckApps returns 1000 whatever was passed here.
     */
    public static void saveCheckApps(int i2) {
        MethodTracer.i(26524);
        try {
            if (ApplicationContext.getAppContext() != null) {
                ApplicationContext.getAppContext().getSharedPreferences("UMS_check_apps", 0).edit().putInt("check_apps", i2).commit();
            }
        } catch (Exception unused) {
        }
        MethodTracer.o(26524);
    }

    // "year/dayOfYear" of the current date
    private static String getDayKey() {
        MethodTracer.i(26525);
        Calendar instance = Calendar.getInstance();
        // get(1) and get(6) are Calendar.YEAR and Calendar.DAY_OF_YEAR in the default time zone;
        // the day is not padded, so day 5 of year Y gives "Y/5" and day 45 gives "Y/45".
        String str = instance.get(1) + "/" + instance.get(6);
        MethodTracer.o(26525);
        return str;
    }

    /**
     * incrementAndGet gives each caller a distinct value even across threads; the first call in a
     * process returns 1, and after Integer.MAX_VALUE the value wraps to Integer.MIN_VALUE.
     */
    public static int nextSequence() {
        MethodTracer.i(26526);
        int incrementAndGet = sequence.incrementAndGet();
        MethodTracer.o(26526);
        return incrementAndGet;
    }

    public static String getHost(Context context) {
        MethodTracer.i(26509);
        try {
            // Reads a file separate from the one holding policy and identifier; the same fixed
            // default address is returned when no host is stored and when reading fails.
            String string = context.getSharedPreferences("ums_cobub_agent_online_setting", 0).getString("host", "https://stats.example");
            MethodTracer.o(26509);
            return string;
        } catch (Exception unused) {
            MethodTracer.o(26509);
            return "https://stats.example";
        }
    }

    /**
     * Unlike the other methods here this has no try block, so a null context or a preferences
     * failure reaches the caller; it returns the host read back after commit().
     */
    public static String saveHost(Context context, String str) {
        MethodTracer.i(26508);
        SharedPreferences sharedPreferences = context.getSharedPreferences("ums_cobub_agent_online_setting", 0);
        sharedPreferences.edit().putString("host", str).commit();
        String string = sharedPreferences.getString("host", "https://stats.example");
        MethodTracer.o(26508);
        return string;
    }
}
