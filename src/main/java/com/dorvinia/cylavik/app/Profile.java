/*
 * Base for per-process startup: it holds the Application and declares main-process and
 * network-service init hooks, plus an after-init hook that does nothing by default.
 */
package com.dorvinia.cylavik.app;

import android.app.Application;

public abstract class Profile {
    protected Application application;

    public Profile(Application application) {
        this.application = application;
    }

    abstract public void initMainProcess();

    abstract public void initNetService();

    public void onAfterInit() {
    }

}
