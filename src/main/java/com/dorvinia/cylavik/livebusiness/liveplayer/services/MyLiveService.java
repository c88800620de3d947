/*
 * Runs as a started service that cannot be bound, only logs its lifecycle steps, asks to be
 * restarted after being killed, and stops itself once its clients unbind. Its public constants
 * name a port, two connection types and two extra keys for callers. None of its methods read them.
 */
package com.dorvinia.cylavik.livebusiness.liveplayer.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

public class MyLiveService extends Service {

    public static String TAG = "MyLiveService";

    public static final int SERVER_PORT = 49814;

    public static final int CONNECT_TYPE_LOCAL = 1;
    public static final int CONNECT_TYPE_CLOUD = 2;
    public static final String EXTRA_CONNECT_TYPE = "connectType";
    public static final String EXTRA_CONNECT_CLOUD = "connectCloud";

    @Override
    public void onCreate() {
        MethodTracer.i(98992);
        super.onCreate();
        Logz.d("onCreate.....");
        MethodTracer.o(98992);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MethodTracer.i(98994);
        Logz.d("onStartCommand.....");
        MethodTracer.o(98994);
        // START_STICKY has the system recreate the service after its process is killed.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        MethodTracer.i(98993);
        Logz.d("onUnbind.....");
        // stopSelf runs before the super call, so a service that was also started is stopped once
        // no client remains bound.
        stopSelf();
        // The default onUnbind returns false, so later binds do not trigger onRebind.
        boolean onUnbind = super.onUnbind(intent);
        MethodTracer.o(98993);
        return onUnbind;

    }
    
    @Override
    public void onDestroy() {
        MethodTracer.i(98995);
        super.onDestroy();
        Logz.w("onDestroy.....");
        MethodTracer.o(98995);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
}
