package com.dorvinia.cylavik.sdk.platformtools;

import android.os.Handler;
import android.os.Looper;

/**
 * The app's shared Handler on the main thread.
 */
public final class AppHandlers {

    private AppHandlers() {
    }

    public static final Handler mainThreadPoster = new Handler(Looper.getMainLooper());
}
