package com.dorvinia.cylavik.common.base.utils.timer.checker;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Calls its callback when the system time or time zone is set (written from
 * CheckerOfSystemTimeSetReceiver, its caller): while started, it listens for ACTION_TIME_CHANGED and
 * ACTION_TIMEZONE_CHANGED through a CheckerOfSystemTimeSetReceiver; the receiver notifies it on
 * every broadcast and the checker calls back only while running.
 */
public class SystemTimeChecker extends Checker {
    private static SystemTimeChecker instance;

    private CheckerOfSystemTimeSetReceiver receiver;

    public static synchronized SystemTimeChecker getInstance(Context context) {
        if (instance == null) {
            instance = new SystemTimeChecker(context);
        }
        return instance;
    }

    private SystemTimeChecker(Context context) {
        super(context);
    }

    public void onTimeChanged() {
        CheckerCallback callback = getCallback();
        if (isRunning() && callback != null) {
            callback.onCheckerCallback();
        }
    }

    @Override
    protected void onStart() {
        if (receiver == null) {
            receiver = new CheckerOfSystemTimeSetReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            getContext().registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onStop() {
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
