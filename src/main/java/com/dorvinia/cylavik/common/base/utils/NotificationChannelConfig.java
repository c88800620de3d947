/*
 * Creates notification builders and the default channel they post to. On API 26 and above both
 * builders use the channel id "lz_channel_default", which createDefaultChannel registers in its
 * own group through createNotificationChannel. Below API 26 the builders take only the context and
 * no channel is created.
 */
package com.dorvinia.cylavik.common.base.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * 通知栏渠道
 */
public class NotificationChannelConfig {

    public static Notification.Builder createNotificationBuilder(Context context) {
        MethodTracer.i(55566);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ a notification is shown only if its channel exists, so
            // createDefaultChannel must run before builders from here are posted.
            Notification.Builder builder = new Notification.Builder(context, "lz_channel_default");
            MethodTracer.o(55566);
            return builder;
        }
        Notification.Builder builder = new Notification.Builder(context);
        MethodTracer.o(55566);
        return builder;
    }

    public static NotificationCompat.Builder createCompatBuilder(Context context) {
        MethodTracer.i(55568);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "lz_channel_default");
            MethodTracer.o(55568);
            return builder;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        MethodTracer.o(55568);
        return builder;
    }

    // 建立一个默认的常规组的渠道
    public static void createDefaultChannel() {
        MethodTracer.i(55570);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Group "com.zentezo.zalnera_normalGroup" named "通知" holds the default channel named
            // "PP". This channel id must stay equal to the one used in the builders.
            NotificationChannelConfig.createNotificationChannel("com.zentezo.zalnera_normalGroup",
                    "通知",
                    "lz_channel_default",
                    "PP");
        }
        MethodTracer.o(55570);
    }

    // 创建渠道组及其下的渠道
    public static void createNotificationChannel(String gourpId, String groupName, String channelId, String channelName) {
        MethodTracer.i(55571);
        // Without an app context this returns before any work, so a call made too early creates
        // nothing and raises no error.
        if (ApplicationContext.getAppContext() == null) {
            MethodTracer.o(55571);

            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) ApplicationContext.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannelGroup g = new NotificationChannelGroup(gourpId, groupName);
            // IMPORTANCE_DEFAULT lets the notification make a sound but not pop up over the
            // screen.
            NotificationChannel c = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            c.setGroup(gourpId);
            // The group is created before the channel that names it through setGroup.
            nm.createNotificationChannelGroup(g);
            nm.createNotificationChannel(c);
        }
        MethodTracer.o(55571);

    }
}
