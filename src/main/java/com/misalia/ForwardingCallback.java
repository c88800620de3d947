/*
 * Wraps another GameLoader and relays loadUrl and loadLocal to it unchanged, so the wrapper can
 * stand wherever a GameLoader is expected.
 */
package com.misalia;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ForwardingCallback implements GameLoader {
    /**
     * Set once by the constructor; a null delegate makes both methods throw NullPointerException.
     */
    public final GameLoader target;

    public ForwardingCallback(GameLoader delegate) {
        this.target = delegate;
    }

    @Override
    public final void loadUrl() {
        MethodTracer.i(141332);
        this.target.loadUrl();
        MethodTracer.o(141332);
    }

    @Override
    public final void loadLocal(String str) {
        MethodTracer.i(141331);
        this.target.loadLocal(str);
        MethodTracer.o(141331);
    }
}
