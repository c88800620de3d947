/*
 * Callable that ignores its Quarenden argument and returns Caelum.obtain(), so the result can be
 * computed on an executor and read through a Future.
 */
package com.tencent.turingfd.sdk.ams.ad;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.concurrent.Callable;

public class Pomegranate implements Callable {
    public Pomegranate(Quarenden quarenden) {
    }

    @Override
    public Object call() throws Exception {
        MethodTracer.i(62544);
        Caelum.Result result = Caelum.obtain();
        MethodTracer.o(62544);
        return result;
    }
}
