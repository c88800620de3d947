/*
 * Supplies intents aimed at this service, either plain or wrapped in a PendingIntent for another
 * component to fire later. The service itself returns no binder and does nothing with a start
 * request.
 */
package com.dorvinia.cylavik.boot;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

public class StopPlayerService extends Service {

    public static Intent getStopIntent(Context context) {
        MethodTracer.i(1574);
        Intent stopIntent = new Intent(context, StopPlayerService.class);
        MethodTracer.o(1574);
        return stopIntent;
    }

    public static PendingIntent getStopPendingIntent(Context context) {
        MethodTracer.i(1584);
        Intent intent = new Intent(context, StopPlayerService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls resolve to the same
        // PendingIntent, updated in place rather than created anew.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        MethodTracer.o(1584);
        return pendingIntent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns 0 without reading the intent, so a start request does nothing beyond starting
        // the service.
        return 0;
    }
}
