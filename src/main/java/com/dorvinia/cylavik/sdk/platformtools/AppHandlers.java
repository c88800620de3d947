package com.dorvinia.cylavik.sdk.platformtools;

import android.os.Handler;
import android.os.Looper;

/**
 * The app's shared Handler on the main thread, under the names its files post through.
 */
public final class AppHandlers {

    private AppHandlers() {
    }

    public static final Handler mainThreadPoster = new Handler(Looper.getMainLooper());

    public static final Handler mainHandler = mainThreadPoster;

    public static final Handler mainThread = mainThreadPoster;

    public static final Handler uiHandler = mainThreadPoster;
}
