/*
 * Writes printf-style info messages through Logz under the fixed tag "localPlayEffectLog".
 */
package com.dorvinia.cylavik.common.base.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

public class EffectPlayLog {
    public static void logInfo(String message, Object... args) {
        MethodTracer.i(55429);
        Logz.tag("localPlayEffectLog").i(message, args);
        MethodTracer.o(55429);
    }

}
