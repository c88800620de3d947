package com.dorvinia.cylavik.common.base.utils.timer.checker;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * A checker driven by AlarmManager (written from CheckerOfAlarmManagerReceiver, its caller): while
 * started, an alarm fires every interval and is delivered to CheckerOfAlarmManagerReceiver, which
 * refreshes the time and, while running, has the checker call its callback.
 */
public class AlarmManagerChecker extends Checker {
    private static AlarmManagerChecker instance;

    private long lastTime;

    public static synchronized AlarmManagerChecker getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmManagerChecker(context);
        }
        return instance;
    }

    private AlarmManagerChecker(Context context) {
        super(context);
    }

    /** Records when the last alarm arrived (elapsed real time). */
    public void refreshTime() {
        lastTime = SystemClock.elapsedRealtime();
    }

    public long getLastTime() {
        return lastTime;
    }

    public void onTimeChanged() {
        CheckerCallback callback = getCallback();
        if (callback != null) {
            callback.onCheckerCallback();
        }
    }

    private PendingIntent alarmIntent() {
        Intent intent = new Intent(getContext(), CheckerOfAlarmManagerReceiver.class);
        return PendingIntent.getBroadcast(getContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    protected void onStart() {
        refreshTime();
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + getInterval(), getInterval(), alarmIntent());
        }
    }

    @Override
    protected void onStop() {
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(alarmIntent());
        }
    }

    @Override
    protected void onIntervalChanged(long old, long now) {
        // a running alarm is set again with the new interval
        if (isRunning()) {
            onStop();
            onStart();
        }
    }
}
