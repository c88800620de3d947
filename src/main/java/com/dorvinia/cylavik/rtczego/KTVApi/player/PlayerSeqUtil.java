/*
 * Hands out increasing sequence numbers from one counter shared across the process, starting at 0.
 */
package com.dorvinia.cylavik.rtczego.KTVApi.player;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.concurrent.atomic.AtomicInteger;

public class PlayerSeqUtil {

    private static final AtomicInteger sequence = new AtomicInteger(0);

    /**
     * getAndIncrement returns the current value and increments atomically, so concurrent callers
     * get distinct numbers until the int wraps past Integer.MAX_VALUE. After resetSeq, the next
     * call returns 0 again.
     */
    public static int nextSeq(){
        MethodTracer.i(73638);
        int i = sequence.getAndIncrement();
        MethodTracer.o(73638);
        return i;
    }

    public static void resetSeq(){
        MethodTracer.i(73637);
        sequence.set(0);
        MethodTracer.o(73637);
    }

}
