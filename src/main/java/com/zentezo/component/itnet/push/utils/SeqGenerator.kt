/*
 * Hands out process-wide sequence numbers from one atomic counter, starting at 1 and rising by one
 * per call.
 */
package com.zentezo.component.itnet.push.utils

import java.util.concurrent.atomic.AtomicLong

internal class SeqGenerator {

    companion object {

        private val seq = AtomicLong(1)

        /**
         * 获取唯一值
         */
        @Synchronized
        @JvmStatic
        fun getSeq(): Long = seq.getAndIncrement()

    }

}
