/*
 * Offers an application init hook whose body does nothing.
 */
package com.dorvinia.cylavik.util;

import android.app.Application;

public class QaUtil {

    public static void init(Application application) {
    }

}
