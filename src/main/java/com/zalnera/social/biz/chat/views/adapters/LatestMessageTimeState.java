/*
 * Helpers that track the latest message sent time. resolveLatestTime keeps currentLatest unless
 * the candidate was created after activation and is not older than currentLatest. In that case it
 * returns observedSentTime, raised to at least zero. For example, (100, 150, true, -5) gives 0.
 */
package com.zalnera.social.biz.chat.views.adapters;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class LatestMessageTimeState {
    public static long maxTime(long left, long right) {
        MethodTracer.i(26898);
        long max = Math.max(left, right);
        MethodTracer.o(26898);
        return max;
    }

    public static long resolveLatestTime(long currentLatest,
                                         long candidateSentTime,
                                         boolean createdAfterActivation,
                                         long observedSentTime) {
        MethodTracer.i(26899);
        if (!createdAfterActivation || candidateSentTime < currentLatest) {
            MethodTracer.o(26899);
            return currentLatest;
        }
        long max = Math.max(0L, observedSentTime);
        MethodTracer.o(26899);
        return max;
    }
}
