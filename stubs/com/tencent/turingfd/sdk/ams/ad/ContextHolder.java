/*
 * Stand-in for the Turing device-identity SDK's context holder (com.tencent.turingfd, not served):
 * the application context, set once by Persimmon and read under the class lock.
 */
package com.tencent.turingfd.sdk.ams.ad;

import android.content.Context;

public final class ContextHolder {
    public static Context context;

    private ContextHolder() {
    }
}
