/*
 * Holds six named recorders in one lazily created shared registry. Unknown names get a no-op
 * recorder whose comparisons always pass and whose value reads 0. LIVE_TIMESTAMP lives outside the
 * registry, so resetAll calls clear2 on the six map recorders but never on it.
 */
package com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.utils

class CacheRecords {

    private val recorders = mapOf(
        "GLOBAL_SUM" to Recorder(),
        "BIG_EFFECT_SUM" to Recorder(),
        "DANMU_SUM" to Recorder(),
        "SEAT_SUM" to Recorder(),
        "SEAT_TIMESTAMP" to Recorder(),
        "MAGIC_UNION_ID" to Recorder(),
    )

    /**
     * With this recorder, callers that use an unknown name go ahead as if every value were a new
     * maximum.
     */
    private val emptyRecorder = object : IRecorder {
        override fun compareMax(transactionId: Long, value: Long): Boolean = true
        override fun get(transactionId: Long): Long = 0
        override fun compareAndSetMax(transactionId: Long, value: Long): Boolean = true
    }

    private fun findRecorder(name: String): IRecorder {
        return recorders[name] ?: emptyRecorder
    }

    fun resetAllRecorders() {
        for (item in recorders) {
            item.value.clear2()
        }
    }

    companion object {
        private val INSTANCE by lazy { CacheRecords() }
        private val LIVE_RECORDER by lazy { Recorder() }

        fun getRecorderNamed(name: String): IRecorder {
            if (name == "LIVE_TIMESTAMP") {
                return LIVE_RECORDER
            }
            return INSTANCE.findRecorder(name)
        }

        fun resetAll() {
            INSTANCE.resetAllRecorders()
        }
    }
}
