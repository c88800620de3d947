/*
 * Persists string settings in one private SharedPreferences file, each value encrypted with the
 * CryptoUtil key and stored as hex; getValue reverses both steps. Writes go through putValues,
 * which either commits on the calling thread or posts the commit to the Handler's thread.
 * loadResult rebuilds a cached Pistachio from stored keys. saveState and getSavedLong use the
 * application context cached in ContextHolder. Read failures come back as an empty string, 0 or a
 * code-1 result instead of an exception.
 */
package com.tencent.turingfd.sdk.ams.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.HashMap;
import java.util.Map;

public class Rambutan {
    /**
     * Built as "turingfd_conf_" followed by Grapefruit.identifier and "_ad", so the file name
     * depends on that identifier.
     */
    public static final String PREFS_NAME = Chestnut.newBuilder("turingfd_conf_").append(Grapefruit.identifier).append("_").append("ad").toString();
    public final Handler handler;

    public Rambutan(Handler handler) {
        this.handler = handler;
    }

    /**
     * Returns null when no key is available or encryption fails, so callers must check before
     * writing; otherwise returns the hex form of the encrypted bytes.
     */
    @Nullable
    public static String encrypt(@NonNull String str) {
        MethodTracer.i(63163);
        byte[] key = CryptoUtil.getKey();
        if (key == null) {
            MethodTracer.o(63163);
            return null;
        }
        byte[] encrypted = CryptoUtil.encrypt(str.getBytes(), key);
        if (encrypted == null) {
            MethodTracer.o(63163);
            return null;
        }
        String hex = Nectarine.toHex(encrypted);
        MethodTracer.o(63163);
        return hex;
    }

    /**
     * An empty key "101" gives a code-1 result. Otherwise it builds a code-0 result with "101" as
     * the token, "102" as the timestamp (0 if not a number), and "104", "105", "106" and "110" as
     * the identifiers. Any Throwable also yields code 1.
     */
    public Pistachio loadResult(Context context) {
        MethodTracer.i(63174);
        Pistachio pistachio;
        try {
            String value = getValue(context, "101");
            if (TextUtils.isEmpty(value)) {
                pistachio = Pistachio.ofCode(1);
                MethodTracer.o(63174);
            } else {
                long timestamp = 0L;
                try {
                    String timestampValue = getValue(context, "102");
                    timestamp = Long.valueOf(timestampValue);
                } catch (Throwable ignored) {
                }
                String imei = getValue(context, "104");
                String imsi = getValue(context, "105");
                String androidId = getValue(context, "106");
                String oaid = getValue(context, "110");
                Pistachio.Builder builder = new Pistachio.Builder(0);
                builder.timestamp = timestamp;
                builder.token = value;
                builder.imei = imei;
                builder.imsi = imsi;
                builder.androidId = androidId;
                builder.oaid = oaid;
                Pistachio result = new Pistachio(builder);
                MethodTracer.o(63174);
                pistachio = result;
            }
            return pistachio;
        } catch (Throwable e) {
            Pistachio ofCode = Pistachio.ofCode(1);
            MethodTracer.o(63174);
            return ofCode;
        }
    }

    /**
     * Written under "401" as decimal text and committed on the calling thread.
     */
    public void setLastTime(Context context, long time) {
        MethodTracer.i(63175);
        if (time >= Long.MAX_VALUE) {
            time = Long.MAX_VALUE;
        }
        putValue(context, "401", time + "", true);
        MethodTracer.o(63175);
    }

    /**
     * Splits key "402" on underscores; "100_abc_200" adds 100 and 200 to a Phoenix built with i,
     * skipping "abc". An empty stored value yields one empty piece, which is also skipped.
     */
    public Phoenix<Long> loadTimestamps(Context context, int i) {
        MethodTracer.i(63176);
        System.currentTimeMillis();
        Phoenix<Long> phoenix = new Phoenix<>(i);
        String[] split = getValue(context, "402").split("_");
        for (String str : split) {
            try {
                Long valueOf = Long.valueOf(str);
                valueOf.longValue();
                phoenix.add(valueOf);
            } catch (NumberFormatException unused) {
            }
        }
        MethodTracer.o(63176);
        return phoenix;
    }

    /**
     * Mode 0 is MODE_PRIVATE. Returns null if the lookup throws, for example on a null context,
     * and callers treat null as no storage.
     */
    public static SharedPreferences getPrefs(Context context) {
        MethodTracer.i(63164);
        SharedPreferences sharedPreferences;
        try {
            sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0);
        } catch (Throwable e) {
            MethodTracer.o(63164);
            return null;
        }
        MethodTracer.o(63164);
        return sharedPreferences;
    }

    /**
     * The flag picks a commit on this thread (true) or posting to the handler (false).
     */
    public final void putValue(Context context, String str, String str2, boolean z) {
        MethodTracer.i(63170);
        HashMap hashMap = new HashMap();
        hashMap.put(str, str2);
        putValues(context, hashMap, z);
        MethodTracer.o(63170);
    }

    /**
     * Passes false, so the write is posted to the handler when one exists and committed on this
     * thread only without one.
     */
    public final void putValueSync(Context context, String str, String str2) {
        MethodTracer.i(63171);
        HashMap hashMap = new HashMap();
        hashMap.put(str, str2);
        putValues(context, hashMap, false);
        MethodTracer.o(63171);
    }

    /**
     * Returns "" when prefs are unavailable, the key is absent, or decoding or decryption throws;
     * otherwise it turns the hex text into bytes, decrypts them and decodes them as UTF-8.
     */
    public static String getValue(Context context, String str) {
        MethodTracer.i(63168);
        SharedPreferences prefs = getPrefs(context);
        if (prefs == null) {
            MethodTracer.o(63168);
            return "";
        }
        String string = prefs.getString(str, "");
        if (TextUtils.isEmpty(string)) {
            MethodTracer.o(63168);
            return string;
        }
        String decoded;
        try {
            int nectarineMode = Nectarine.mode;
            int length = string.length();
            byte[] bytes = new byte[length / 2];
            String upperCase = string.toUpperCase();
            char[] charArray = upperCase.toCharArray();
            // stored values are hex strings of the encrypted bytes
            for (int index = 0; index < length / 2; index++) {
                // Each pair of hex digits forms one byte, so "3F" gives 3 << 4 | 15 = 63. A
                // trailing odd digit is dropped by length / 2.
                int pos = index * 2;
                bytes[index] = (byte) (((byte) "0123456789ABCDEF".indexOf(charArray[pos]) << 4) | ((byte) "0123456789ABCDEF".indexOf(charArray[pos + 1])));
            }
            decoded = Nectarine.decodeString(CryptoUtil.decrypt(bytes, CryptoUtil.getKey()), "UTF-8");
        } catch (Throwable ignore) {
            MethodTracer.o(63168);
            return "";
        }
        MethodTracer.o(63168);
        return decoded;
    }

    public final void putValues(final Context context, final Map<String, String> map, boolean z) {
        MethodTracer.i(63172);
        Handler handler = this.handler;
        // A posted write keeps the same map reference, so the caller must not change the map
        // afterwards.
        if (z || handler == null) {
            commitValues(context, map);
        } else {
            handler.post(new Runnable() {
                public void run() {
                    MethodTracer.i(63049);
                    Rambutan.commitValues(context, map);
                    MethodTracer.o(63049);
                }
            });
        }
        MethodTracer.o(63172);
    }

    /**
     * An entry whose value fails to encrypt, for example a null value, is skipped silently. The
     * remaining entries go out in one commit, and a failed commit is swallowed.
     */
    public static void commitValues(Context context, Map<String, String> map) {
        MethodTracer.i(63165);
        SharedPreferences prefs = getPrefs(context);
        if (prefs == null) {
            MethodTracer.o(63165);
            return;
        }
        SharedPreferences.Editor edit = prefs.edit();
        if (edit == null) {
            MethodTracer.o(63165);
            return;
        }
        for (String str : map.keySet()) {
            String str2 = map.get(str);
            try {
                edit.putString(str, Nectarine.toHex(CryptoUtil.encrypt(str2.getBytes(), CryptoUtil.getKey())));
            } catch (Throwable e) {
            }
        }
        try {
            edit.commit();
        } catch (Throwable e) {
        }
        MethodTracer.o(63165);
    }

    /**
     * Returns 0 when the stored value is empty or not a decimal long.
     */
    public final long getLong(Context context, String str) {
        MethodTracer.i(63173);
        String value = getValue(context, str);
        try {
            long parseLong = Long.parseLong(value);
            MethodTracer.o(63173);
            return parseLong;
        } catch (Throwable e) {
            MethodTracer.o(63173);
            return 0;
        }
    }

    /**
     * In one commit it removes keys "502", "101", "902", "901" and "1001", writes -1 under "503"
     * and the given value under "504"; a value whose encryption fails is not written. Removing
     * "101" makes the next loadResult return code 1.
     */
    public void saveState(long value) {
        MethodTracer.i(63178);
        Context context;
        synchronized (ContextHolder.class) {
            context = ContextHolder.context;
        }
        SharedPreferences prefs = getPrefs(context);
        if (prefs == null) {
            MethodTracer.o(63178);
            return;
        }
        SharedPreferences.Editor edit = prefs.edit();
        if (edit == null) {
            MethodTracer.o(63178);
            return;
        }
        edit.remove("502");
        edit.remove("101");
        edit.remove("902");
        edit.remove("901");
        edit.remove("1001");
        String encrypt = encrypt(String.valueOf(-1));
        if (encrypt != null) {
            edit.putString("503", encrypt);
        }
        String encrypt2 = encrypt(String.valueOf(value));
        if (encrypt2 != null) {
            edit.putString("504", encrypt2);
        }
        try {
            edit.commit();
        } catch (Throwable e) {
        }
        MethodTracer.o(63178);
    }

    /**
     * Returns the number under "503", or 0 when it is missing or unreadable; right after saveState
     * it returns -1.
     */
    public static long getSavedLong() {
        MethodTracer.i(63169);
        long parseLong;
        try {
            Context context;
            synchronized (ContextHolder.class) {
                context = ContextHolder.context;
            }
            parseLong = Long.parseLong(getValue(context, "503"));
        } catch (Throwable e) {
            MethodTracer.o(63169);
            return 0L;
        }
        MethodTracer.o(63169);
        return parseLong;
    }
}
