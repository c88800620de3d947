/*
 * An Android service that refuses binding and whose creation does nothing beyond the base step,
 * wrapped in tracer calls.
 */
package com.dorvinia.cylavik.commonbusiness.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class JobService extends Service {

    public IBinder onBind(Intent intent) {
        // Returning null gives binding clients no interface, so the service can only be started,
        // not bound.
        return null;
    }

    public void onCreate() {
        // APM block tracer: enter/exit markers around the method body
        MethodTracer.i(11);
        super.onCreate();
        MethodTracer.o(11);
    }
}
