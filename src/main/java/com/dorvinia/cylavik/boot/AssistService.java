/*
 * A service that does no work of its own: binding returns an empty LocalBinder, and each start
 * logs, drops foreground state and its notification unless showNotification is true, and returns
 * START_NOT_STICKY so the system does not restart it after killing it.
 */
package com.dorvinia.cylavik.boot;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

public class AssistService extends Service {

    private static boolean showNotification;

    @Override
    public IBinder onBind(Intent intent) {
        MethodTracer.i(1826);
        LocalBinder localBinder = new LocalBinder();
        MethodTracer.o(1826);
        return localBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MethodTracer.i(1827);
        Logz.d("onStartCommand~~~threadID:%s,showNotification:%s", Thread.currentThread(), showNotification);
        super.onStart(intent, startId);
        if (!showNotification) {
            stopForeground(true); // 不需要前台，出现时，消除系统通知运行
        }
        MethodTracer.o(1827);
        return START_NOT_STICKY;
    }

    public class LocalBinder extends Binder {
    }
}
