package com.dorvinia.cylavik.share.base.utils.stat;

import android.util.Log;

/**
 * The share module's statistics log (written from its callers: the share edit page reports
 * authorisation results, the WeChat entry screen share results per scene). Results are 2 for
 * success and 3 for cancel or failure, as the callers pass them; each report is written to the log.
 */
public class ShareStatLogger {

    private static final String TAG = "ShareStat";
    private static final ShareStatLogger INSTANCE = new ShareStatLogger();

    public static ShareStatLogger getInstance() {
        return INSTANCE;
    }

    /** An authorisation's result for the platform of this code. */
    public void logAuthorizeResult(int platformCode, int result, String message) {
        Log.i(TAG, "authorize platform=" + platformCode + " result=" + result + " message=" + message);
    }

    /** A share's result for the platform of this code, in the given scene. */
    public void report(int platformCode, String scene, int result, String message) {
        Log.i(TAG, "share platform=" + platformCode + " scene=" + scene + " result=" + result + " message=" + message);
    }
}
