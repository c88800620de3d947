/*
 * Adapts a plain Runnable to AuthorizeDipatcher's callback, so that an authorization result simply
 * runs the given task for the default SessionAuthorizer.
 */
package com.zalnera.login.otherslogin;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.login.utils.AuthorizeDipatcher;

class RunnableCallback implements AuthorizeDipatcher.onAuthorizeDipatcherCallback {
    final Runnable runnable;

    RunnableCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onResult() {
        MethodTracer.i(29547);
        runnable.run();
        MethodTracer.o(29547);
    }
}
