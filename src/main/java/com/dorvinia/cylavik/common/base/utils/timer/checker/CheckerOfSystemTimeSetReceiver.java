/*
 * On each broadcast, calls onTimeChanged on the SystemTimeChecker returned by getInstance, with no
 * check of its running state.
 */
package com.dorvinia.cylavik.common.base.utils.timer.checker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CheckerOfSystemTimeSetReceiver extends BroadcastReceiver {

    public CheckerOfSystemTimeSetReceiver() {

    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        SystemTimeChecker checker = SystemTimeChecker.getInstance(ctx);
        checker.onTimeChanged();
    }
}
