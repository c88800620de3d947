/*
 * Handles a broadcast whose action is this app's package name plus ".rds.postarchived", asking
 * RDSAgent to post its archived data with the application context. Any null intent, empty action
 * or other action is ignored.
 */
package com.dorvinia.cylavik.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.text.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.rds.RDSAgent;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public class InterProcessReceiverPush extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MethodTracer.i(1177);
        // The action is built from the receiving app's own package, so for a package a.b only
        // a.b.rds.postarchived matches.
        if (intent != null && !TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals(context.getApplicationInfo().packageName + ".rds.postarchived")) {
            Logz.d("onReceive rds");
            RDSAgent.postArchivedData(ApplicationContext.getAppContext());
        }
        MethodTracer.o(1177);
    }
}
