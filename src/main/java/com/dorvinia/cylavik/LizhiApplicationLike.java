package com.dorvinia.cylavik;

import android.app.Application;
import android.content.res.Configuration;

/**
 * Base of the application logic: keeps the Application it runs for; each callback does nothing
 * unless a subclass overrides it.
 */
public abstract class LizhiApplicationLike implements ApplicationLike {
    protected Application application;

    public LizhiApplicationLike(Application application) {
        this.application = application;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTerminate() {
    }

    @Override
    public void onTrimMemory(int level) {
    }
}
