/*
 * Stand-in for the UTDID library's device id (com.ta.utdid2.device, the mPaaS utdid build, not
 * served): one random id of 24 URL-safe Base64 characters (18 random bytes) per install, made on
 * first use and kept in the app's preferences; getUtdidForUpdate answers the same id.
 */
package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

public class UTDevice {
    private static final String PREFS = "utdid2_device";
    private static final String KEY_UTDID = "utdid";

    public static synchronized String getUtdid(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String utdid = prefs.getString(KEY_UTDID, null);
        if (utdid == null) {
            byte[] bytes = new byte[18];
            new SecureRandom().nextBytes(bytes);
            utdid = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            prefs.edit().putString(KEY_UTDID, utdid).commit();
        }
        return utdid;
    }

    public static String getUtdidForUpdate(Context context) {
        return getUtdid(context);
    }
}
