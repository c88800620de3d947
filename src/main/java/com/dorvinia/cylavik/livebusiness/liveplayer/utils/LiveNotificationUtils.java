/*
 * Builds the notification shown while a live is running; tapping it opens the host app's entry
 * activity. createLiveNotification prepares the launch intent and its PendingIntent, then hands
 * all values to buildNotification. That method delegates to the shared CommonNotificationUtils
 * builder and returns the builder unbuilt, so the caller finishes with build().
 */
package com.dorvinia.cylavik.livebusiness.liveplayer.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.utils.CommonNotificationUtils;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveNotificationUtils {
    public static Notification createLiveNotification(Context context) {
        MethodTracer.i(114889);
        // ACTION_MAIN plus CATEGORY_LAUNCHER, with the class named explicitly, forms a
        // launcher-style intent aimed at the entry activity the host module service reports.
        Intent intentMainActivity = new Intent(Intent.ACTION_MAIN);
        intentMainActivity.setClassName(context,
                ModuleServiceUtil.HostService.hostModuleService.getEntryPointActivityClass().getName());
        intentMainActivity.addCategory(Intent.CATEGORY_LAUNCHER);
        if (!(context instanceof Activity)) {
            // Launch from context not of class Activity.
            // We can add the flag for creating new task.
            intentMainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The flags are set before wrapping, since the PendingIntent carries the intent as it is
        // at this point. FLAG_UPDATE_CURRENT keeps one PendingIntent for request code 19081 and
        // this intent, replacing its extras; FLAG_IMMUTABLE stops the side that fires it from
        // filling in the intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 19081, intentMainActivity,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Ticker and text are the same string, the app's name is the title; 4 is the lights
        // default and true lets a tap clear it.
        Notification notificationFinish = buildNotification(context, 4,
                context.getResources().getString(R.string.is_living),
                context.getResources().getString(R.string.is_living),
                System.currentTimeMillis(), R.drawable.icon_small, true,
                context.getResources().getString(R.string.app_name), contentIntent).build();
        MethodTracer.o(114889);
        return notificationFinish;
    }

    /**
     * Passes every argument through unchanged and in the same order.
     */
    private static NotificationCompat.Builder buildNotification(Context context, int notificationId, CharSequence title,
                                                                CharSequence message,
                                                                long when, int smallIcon, boolean ongoing, CharSequence tickerText,
                                                                PendingIntent pendingIntent) {
        MethodTracer.i(114890);
        NotificationCompat.Builder builder = CommonNotificationUtils.createBuilder(context,
                notificationId,
                title,
                message,
                when,
                smallIcon,
                ongoing, tickerText,
                pendingIntent);
        MethodTracer.o(114890);
        return builder;
    }
}
