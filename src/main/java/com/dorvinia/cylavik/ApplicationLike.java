package com.dorvinia.cylavik;

import android.content.res.Configuration;

/**
 * The application logic that AppShell forwards its lifecycle callbacks to.
 */
public interface ApplicationLike {

    void onCreate();

    void onConfigurationChanged(Configuration newConfig);

    void onLowMemory();

    void onTerminate();

    void onTrimMemory(int level);
}
