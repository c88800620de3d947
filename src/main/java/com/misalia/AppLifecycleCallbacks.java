package com.misalia;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.misalia.gamelibrary.CFGameSDK;

/**
 * The SDK's activity lifecycle callbacks (registered by CFGameSDK.initSDK): a resumed or paused
 * activity is handed to CFGameSDK.onAppResumed/onAppPaused, which keep the pause time and refresh
 * the access token after a long pause.
 */
public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        CFGameSDK.onAppResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        CFGameSDK.onAppPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
