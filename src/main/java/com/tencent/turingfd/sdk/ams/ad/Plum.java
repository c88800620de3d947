/*
 * Background job that requests a result up to maxRetries times and passes each one to the owner's
 * handleResult. It then stores that the first run is over and clears owner.requesting so waiting
 * threads can continue.
 */
package com.tencent.turingfd.sdk.ams.ad;

import android.content.Context;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.concurrent.atomic.AtomicReference;

public class Plum implements Runnable {

    public final Quarenden owner;
    public final Context context;
    public final boolean forceCheck;
    public final int sceneId;

    public Plum(Quarenden owner, Context context, boolean forceCheck,int sceneId) {
        this.owner = owner;
        this.context = context;
        this.forceCheck = forceCheck;
        this.sceneId = sceneId;
    }

    @Override
    public void run() {
        MethodTracer.i(62522);
        Quarenden owner = this.owner;
        Context context = this.context;
        boolean forceCheck = this.forceCheck;

        Pistachio pistachio;

        // An empty or unreadable key "403" means a first run; Boolean.valueOf returns false for
        // any text other than "true", ignoring case.
        String tempState = Rambutan.getValue(context, "403");
        boolean firstTime;
        try {
            firstTime = TextUtils.isEmpty(tempState) ? true : Boolean.valueOf(tempState);
        } catch (Throwable unused) {
            firstTime = true;
        }

        // Stops early on code 0 or -30014, so with maxRetries 3 and codes -1 then 0 the loop ends
        // after two requests. With maxRetries 0 no request is made, yet the flag and requesting
        // updates below still run.
        for (int i = 0; i < owner.config.maxRetries; i++) {
            pistachio = owner.requestResult(context, forceCheck, firstTime, sceneId);
            owner.handleResult(pistachio, true);
            int resultCode = pistachio.code;
            if (resultCode == 0 || resultCode == -30014) {
                break;
            }
        }
        // Passing true makes putValues commit on this thread.
        if (firstTime) {
            Rambutan storage = owner.storage;
            storage.putValue(context, "403", "" + false, true);
        }

        // Must come last: waiters blocked on this AtomicReference's monitor are woken by notifyAll
        // only after every result has been handled.
        AtomicReference<Boolean> atomicReference = owner.requesting;
        synchronized (atomicReference) {
            owner.requesting.set(Boolean.FALSE);
            owner.requesting.notifyAll();
        }
        MethodTracer.o(62522);
    }
}
