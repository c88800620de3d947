package com.dorvinia.cylavik.payway;

import android.util.Log;

/**
 * Loads a pay channel's entry class by package and simple name, so that its static part can
 * register the channel's payer with {@link pay.cylavik.dorvinia.com.core.PayFactory}. A channel
 * whose class is not in the app is skipped (its payer stays unregistered).
 */
final class ClassLoaderCreator {

    private ClassLoaderCreator() {
    }

    static boolean loadClass(String packageName, String className) {
        try {
            Class.forName(packageName + "." + className, true, ClassLoaderCreator.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            Log.w(PayManger.TAG, "pay class not found: " + packageName + "." + className);
            return false;
        }
    }
}
