/*
 * Thin static wrappers over android.os.Trace; each beginSection must be closed by endSection on
 * the same thread, and sections nest like a stack.
 */
package com.misalia;

import android.os.Trace;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 性能检测工具方法
 */
public abstract class TraceSections {
    public static void beginSection(String section) {
        MethodTracer.i(94887);
        Trace.beginSection(section);
        MethodTracer.o(94887);
    }

    public static void endSection() {
        MethodTracer.i(94888);
        Trace.endSection();
        MethodTracer.o(94888);
    }
}
