/*
 * Runs as a started service that cannot be bound and asks to be restarted after being killed. On
 * unbind it only logs. When destroyed it removes its foreground notification and then kills the
 * whole process it runs in.
 */
package com.dorvinia.cylavik.livebusiness.liveplayer.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

public class LivePlayerService extends Service {

    public static final int NOTIFICATION_ID = 19081;

    public static final String TAG = "LivePlayerService";

    public LivePlayerService() {
        super();
    }

    @Override
    public void onCreate() {
        MethodTracer.i(98989);
        super.onCreate();
        MethodTracer.o(98989);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        MethodTracer.i(98990);
        Logz.i("LivePlayerService LivePlayerService onUnbind.....");
        MethodTracer.o(98990);
        // Returning true asks the system to call onRebind when clients bind again.
        return true;
    }


    @Override
    public void onDestroy() {
        MethodTracer.i(98991);
        super.onDestroy();
        Logz.i("LivePlayerService LivePlayerService onDestroy..... hide live notification");
        stopForeground(true);
        // Ends the current process, so every component sharing that process stops too.
        Process.killProcess(Process.myPid());
        MethodTracer.o(98991);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // With START_STICKY, if the process is killed the system recreates the service and may
        // pass a null intent.
        return START_STICKY;
    }

}
