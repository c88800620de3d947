/*
 * Stand-in for the Shumei device SDK's context holder (com.ishumei.core, vendor-distributed, not
 * served): the application context the SDK keeps once it is set up, read by the app's BatteryInfo.
 */
package com.ishumei.core;

import android.content.Context;

public final class AppConfig2 {
    public static volatile Context context;

    private AppConfig2() {
    }
}
