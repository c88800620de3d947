/*
 * Runnable that reports a failed login to CFGameSDKInternal with code -1 and a network-error
 * message.
 */
package com.misalia;

import com.misalia.gamelibrary.CFGameSDKInternal;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class NetworkErrorTask implements Runnable {
    public NetworkErrorTask() {
    }

    @Override
    public final void run() {
        MethodTracer.i(141626);
        CFGameSDKInternal.notifyLoginFailed(-1, "network err!");
        MethodTracer.o(141626);
    }
}
