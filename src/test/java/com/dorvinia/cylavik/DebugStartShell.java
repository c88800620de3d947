package com.dorvinia.cylavik;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The start harness's Application in a debuggable build (ApplicationInfo.FLAG_DEBUGGABLE, as a
 * debug APK's manifest sets it): CylaVikApplication then turns on the router's mockers, so a module
 * that is not in the build answers with its mocker, as in the app's debug builds.
 */
public class DebugStartShell extends StartShell {

    @Override
    protected void attachBaseContext(Context base) {
        base.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        super.attachBaseContext(base);
    }
}
