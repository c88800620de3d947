package com.bytedance.ads.convert;

import android.content.Context;

/**
 * Stand-in for the ByteDance ad conversion SDK (not served): it keeps the AppLog instance it is
 * given; no conversion is reported.
 */
public final class BDConvert {
    private static final BDConvert INSTANCE = new BDConvert();
    private volatile Object appLog;

    private BDConvert() {
    }

    /** The SDK's instance. */
    public static BDConvert b() {
        return INSTANCE;
    }

    /** Binds the converter to the app's AppLog instance. */
    public void c(Context context, Object appLogInstance) {
        this.appLog = appLogInstance;
    }
}
