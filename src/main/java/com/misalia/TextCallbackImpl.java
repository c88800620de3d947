package com.misalia;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Forwards both loader calls, unchanged, to the LocalGameLoader given at construction.
 */
public final class TextCallbackImpl implements GameLoader {

    public final GameLoader delegate;

    public TextCallbackImpl(LocalGameLoader localGameLoader) {
        delegate = localGameLoader;
    }

    @Override
    public final void loadLocal(String gameName) {
        MethodTracer.i(137016);
        delegate.loadLocal(gameName);
        MethodTracer.o(137016);
    }

    @Override
    public final void loadUrl() {
        MethodTracer.i(137017);
        delegate.loadUrl();
        MethodTracer.o(137017);
    }
}
