/*
 * Broadcast receiver that, on any intent it receives, has the pay center's wx pay object register
 * the app using the receiving context.
 */
package com.dorvinia.cylavik.pay.wxpay;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.pay.PayCenter;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MethodTracer.i(83980);
        Logger.debug("AppRegister onReceive", new Object[0]);
        // The intent's action and extras are ignored; only the context is passed on.
        PayCenter.getInstance().getWxPay().registerApp(context);
        MethodTracer.o(83980);
    }
}
