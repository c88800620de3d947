/*
 * On any broadcast it ignores the intent and initializes logging with the application context,
 * then runs ITRDSUtils.initRds. Each step has its own try block, so an exception in logging setup
 * is logged and RDS initialization still runs.
 */
package com.dorvinia.cylavik.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.LoganTask;
import com.dorvinia.cylavik.commonbusiness.base.utils.ITRDSUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

public class PushProcessRDSInitReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        MethodTracer.i(1829);
        Logz.tag("PushProcessRDSInitReceiver").i("initRds和init Logz");
        try {
            new LoganTask().initLogan(ApplicationContext.getAppContext());

        } catch (Exception e) {
            Logz.e(e);
        }
        try {
            ITRDSUtils.initRds();
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(1829);
    }
}
