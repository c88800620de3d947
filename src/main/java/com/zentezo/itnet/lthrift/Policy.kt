/*
 * Maps an integer code to a policy: 1 is dispatch-first and 2 is local-first.
 */
package com.zentezo.itnet.lthrift

import androidx.annotation.Keep
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

@Keep
enum class Policy(val value: Int) {
    DISPATCH_FIRST(1),
    LOCAL_FIRST(2);

    companion object {
        /**
         * Searches the entries in order. Any unknown code, such as 0 or 3, falls back to
         * DISPATCH_FIRST instead of failing.
         */
        fun setValue(policy: Int): Policy {
            MethodTracer.i(73458)
            for (entry in values()) {
                if (entry.value == policy) {
                    MethodTracer.o(73458)
                    return entry
                }
            }
            val defaultPolicy = DISPATCH_FIRST
            MethodTracer.o(73458)
            return defaultPolicy
        }
    }
}
