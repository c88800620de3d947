/*
 * Thread that fills a shared map from a host-supplied provider under keys "274", "276" and "275",
 * turning null values into empty strings. It then notifies on the shared lock so a waiting caller
 * can continue. If cancelled is already set when the thread starts, it returns without touching
 * the map and without notifying. A provider exception is only logged.
 */
package com.tencent.turingfd.sdk.ams.ad;

import android.util.Log;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class Pomelo extends Thread {
    public final AtomicBoolean cancelled;
    public final ITuringDeviceInfoProvider provider;
    public final HashMap infoMap;
    public final Object lock;

    public Pomelo(Quarenden quarenden, AtomicBoolean atomicBoolean, HashMap hashMap, ITuringDeviceInfoProvider provider, long timeout, Object obj) {
        super();
        this.cancelled = atomicBoolean;
        this.infoMap = hashMap;
        this.provider = provider;
        this.lock = obj;
    }

    @Override
    public void run() {
        MethodTracer.i(62671);
        super.run();
        if (cancelled.get()) {
            MethodTracer.o(62671);
            return;
        }

        try {
            HashMap hashMap = this.infoMap;
            String imei = provider.getImei();
            hashMap.put("274", imei == null ? "" : imei);
            HashMap hashMap2 = this.infoMap;
            String imsi = provider.getImsi();
            hashMap2.put("276", imsi == null ? "" : imsi);
            HashMap hashMap3 = this.infoMap;
            String androidId = provider.getAndroidId();
            hashMap3.put("275", androidId == null ? "" : androidId);

        } catch (Throwable unused) {
            Log.w("Turing", "invoke info impl exception");
        }

        // Reached after a provider failure too, so the waiter is released either way. notify wakes
        // only one thread waiting on lock.
        synchronized (this.lock) {
            this.lock.notify();
        }
        MethodTracer.o(62671);
    }
}
