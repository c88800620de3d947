/*
 * Stand-in for the Cobub Razor agent's shared lock (com.wbtech.ums.common, not served): the
 * object the app's Persistent synchronizes its report-policy write on.
 */
package com.wbtech.ums.common;

public final class UmsLock {
    public static final Object lock = new Object();

    private UmsLock() {
    }
}
