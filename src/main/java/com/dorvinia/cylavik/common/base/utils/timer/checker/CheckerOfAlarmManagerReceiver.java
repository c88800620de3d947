/*
 * On each broadcast, calls refreshTime on the AlarmManagerChecker returned by getInstance, then
 * onTimeChanged, but only while that checker is running.
 */
package com.dorvinia.cylavik.common.base.utils.timer.checker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CheckerOfAlarmManagerReceiver extends BroadcastReceiver {

    public CheckerOfAlarmManagerReceiver() {

    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        AlarmManagerChecker checker = AlarmManagerChecker.getInstance(ctx);
        checker.refreshTime();
        if (checker.isRunning()) {
            checker.onTimeChanged();
        }
    }
}
