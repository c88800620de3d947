/*
 * Throttles repeated actions per string key, keeping the last accepted time of each key in a
 * static map. allowClick applies an 800 ms window. Both methods are static synchronized, so every
 * check and update runs under the class lock.
 */
package com.dorvinia.cylavik.common.base.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.concurrent.ConcurrentHashMap;

public class RepeatClickUtils {
    private static ConcurrentHashMap lastClickTimes = new ConcurrentHashMap();

    public static synchronized boolean allowClick(String methodKey) {
        MethodTracer.i(55714);
        boolean allowed = allowClickWithin(methodKey, 800L);
        MethodTracer.o(55714);
        return allowed;
    }

    public static synchronized boolean allowClickWithin(String methodKey, long within) {
        MethodTracer.i(55715);
        if (lastClickTimes == null) {
            MethodTracer.o(55715);
            return true;
        }
        long end;
        long now;
        long cur;
        // The first call for a key is always accepted and starts its window. The key must not be
        // null, because ConcurrentHashMap rejects null keys.
        if (lastClickTimes.get(methodKey) == null) {
            lastClickTimes.put(methodKey, System.currentTimeMillis());
            MethodTracer.o(55715);
            return true;
        }
        end = ((Long) lastClickTimes.get(methodKey)).longValue();
        now = System.currentTimeMillis();
        cur = now - end;

        // A call is accepted only if strictly more than within ms have passed, or if the clock
        // went back. With a stored 1000 and within 800, now 1800 is refused and 1801 is accepted.
        // A refused call leaves the stored time alone, so repeated taps do not extend the wait.
        if ((cur > within) || (now < end)) {
            lastClickTimes.put(methodKey, now);
            MethodTracer.o(55715);
            return true;
        }
        MethodTracer.o(55715);
        return false;
    }
}
