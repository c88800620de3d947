/*
 * Lazily creates one background HandlerThread. On first use it starts the thread, then fetches the
 * system NotificationManager and builds a Handler on the thread's looper, so callers can post work
 * through getHandler to run off the main thread.
 */
package com.dorvinia.cylavik.common.managers.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * 对NotificationManager一层代理
 *
 */
public class NotificationManagerProxy extends HandlerThread {
    private static NotificationManagerProxy instance = null;
    private NotificationManager notificationManager;
    private Handler handler;

    /**
     * Synchronized so that concurrent first calls create and start only one thread. start must
     * come before init2, because getLooper returns null for a thread that has not been started and
     * otherwise waits until the looper is ready.
     */
    public static final synchronized NotificationManagerProxy getInstance() {
        MethodTracer.i(58389);
        if (instance == null) {
            instance = new NotificationManagerProxy();
            instance.start();
            instance.init2();
        }
        NotificationManagerProxy notificationManagerProxy = instance;
        MethodTracer.o(58389);
        return notificationManagerProxy;
    }

    private NotificationManagerProxy() {
        super(NotificationManagerProxy.class.getCanonicalName());
    }

    private void init2() {
        MethodTracer.i(58390);
        notificationManager = (NotificationManager) ApplicationContext.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        handler = new Handler(getLooper());
        PPLogUtil.logFormatted("method:init() finish");
        MethodTracer.o(58390);
    }

    public Handler getHandler() {
        return handler;
    }

}
