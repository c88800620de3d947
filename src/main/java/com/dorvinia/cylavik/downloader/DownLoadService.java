/*
 * Hosts a single Downloader for bound clients: onCreate builds it, onBind returns its binder, and
 * onUnbind calls its placeholder method before returning the default unbind result. Destroying the
 * service unregisters the Downloader and then kills the service's own process.
 */
package com.dorvinia.cylavik.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

public class DownLoadService extends Service {

    /**
     * Null until onCreate, which Android runs before onBind, so onBind uses it without a check.
     */
    private Downloader downloader;
    @Override
    public void onCreate() {
        MethodTracer.i(58475);
        Logz.d("onCreate.....");
        super.onCreate();
        downloader = new Downloader();
        MethodTracer.o(58475);
    }

    @Override
    public IBinder onBind(Intent intent) {
        MethodTracer.i(58478);
        Logz.d("onBind.....");
        IBinder iBinder = downloader.asBinder();
        MethodTracer.o(58478);
        return iBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        MethodTracer.i(58476);
        Logz.d("onUnbind.....");
        if(downloader != null){
            downloader.placeholder();
        }
        boolean onUnbind = super.onUnbind(intent);
        MethodTracer.o(58476);
        return onUnbind;
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(58477);
        Logz.d("onDestroy.....");
        if(downloader != null){
            downloader.unregister();
        }
        // Killing its own pid ends every component of this process, so unregister has to come
        // before it; super.onDestroy and the tracer exit after this line may never run.
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onDestroy();
        MethodTracer.o(58477);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MethodTracer.i(58479);
        Logz.d("onStartCommand.....");
        int onStartCommand = super.onStartCommand(intent, flags, startId);
        MethodTracer.o(58479);
        return onStartCommand;
    }
}
