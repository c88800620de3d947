/*
 * Provides one static calculation that turns container sizes and a translation into a clamped,
 * non-positive offset.
 */
package com.zalnera.login.fragments;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Offset computation helper.
 */
abstract class ScrollOffsetUtils {

    /**
     * Computes a non-positive offset, or 0 when the flags or sizes don't allow it.
     */
    static float computeClampedOffset(
        boolean isScrollEnabled,
        int scaledHeight,
        int containerBottomMargin,
        boolean enableTopSpace,
        int count,
        int containerHeight,
        int topSpace,
        float translateY
    ) {
        MethodTracer.i(29290);
        if (isScrollEnabled &&
            scaledHeight > 0 &&
            enableTopSpace &&
            count > 0 &&
            topSpace > 0) {

            // Example: scaledHeight 300, count 1000, containerHeight 800, translateY 100, topSpace
            // 50 and margin 20 give 1000 - 750 - 20 = 230, then 300 - 230 = 70, returned as -70.
            float clampedOffset = -Math.max(
                scaledHeight - (count - (containerHeight - translateY + topSpace) - containerBottomMargin),
                0f
            );
            MethodTracer.o(29290);
            return clampedOffset;
        } else {
            MethodTracer.o(29290);
            return 0f;
        }
    }
}
