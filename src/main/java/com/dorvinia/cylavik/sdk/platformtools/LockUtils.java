/*
 * Holds only a private static Object field and declares no methods.
 */
package com.dorvinia.cylavik.sdk.platformtools;

public class LockUtils {

    private static Object lock = new Object();

}
