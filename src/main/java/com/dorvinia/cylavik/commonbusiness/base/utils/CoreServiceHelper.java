/*
 * Reads and writes one boolean flag, settings_fully_exit, in the shared preferences file named by
 * ApplicationContext.getPreferencesName().
 */
package com.dorvinia.cylavik.commonbusiness.base.utils;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public class CoreServiceHelper {

    public static boolean isFullyExit() {
        MethodTracer.i(51312);
        // Defaults to true when the flag has never been written.
        boolean isFullyExit = ApplicationContext.getAppContext()
            .getSharedPreferences(ApplicationContext.getPreferencesName(), Context.MODE_PRIVATE)
            .getBoolean("settings_fully_exit", true);
        MethodTracer.o(51312);
        return isFullyExit;
    }

    public static void setFullyExit(boolean isFullyExit) {
        MethodTracer.i(51311);
        // apply() writes to disk in the background, but a read right after it already sees the new
        // in-memory value.
        ApplicationContext.getAppContext().getSharedPreferences(ApplicationContext.getPreferencesName(),
            Context.MODE_PRIVATE).edit().putBoolean("settings_fully_exit", isFullyExit).apply();
        MethodTracer.o(51311);
    }

}
