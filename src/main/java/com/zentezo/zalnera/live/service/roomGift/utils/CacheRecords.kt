/*
 * Keeps a fixed set of named Recorder instances inside a lazily created singleton and hands them
 * out by name through the companion get and the top-level get. The name "LIVE_TIMESTAMP" maps to a
 * separate recorder outside that map, so clear() never resets it. Names that are not in the map
 * get a shared no-op recorder, so callers never receive null.
 */
package com.zentezo.zalnera.live.service.roomGift.utils

internal class CacheRecords {
    /**
     * 创建缓存Records,可以根据实际情况添加不同种类的Records
     *
     */
    private val recorders = mapOf(
        "GLOBAL_SUM" to Recorder(),
        "BIG_EFFECT_SUM" to Recorder(),
        "DANMU_SUM" to Recorder(),
        "SEAT_SUM" to Recorder(),
        "CR_ROUND_PK_QUICK_GIFT_SUM" to Recorder(),
        "SEAT_TIMESTAMP" to Recorder(),
        "MAGIC_UNION_ID" to Recorder()
    )

    /**
     * 查找RECORD
     *
     * 当查找到对应的Record时，会返回对应的record，否则会返回emptyRecord
     * @param type
     * @return 对应的Record或者emptyRecord
     */
    private fun findRecorder(type: String): IRecorder {
        (recorders[type] ?: emptyRecorder).let {
            return it
        }
    }

    fun clearAll() {
        recorders.forEach { (_, record) ->
            record.clearMap()
        }
    }

    /**
     * Returned for unknown names: every comparison passes and nothing is stored, so each value
     * counts as a new maximum and get always reads 0.
     */
    private val emptyRecorder = object : IRecorder {
        override fun compareAndSetMax(
            transactionId: Long,
            v: Long
        ): Boolean {
            return true
        }

        override fun compareMax(transactionId: Long, v: Long): Boolean {
            return true
        }

        override fun get(transactionId: Long): Long {
            return 0L
        }
    }

    companion object {
        //全局的Records
        private val INSTANCE by lazy { CacheRecords() }
        //直播间的Records
        private val LIVE_RECORDER by lazy { Recorder() }

        fun clear() {
            INSTANCE.clearAll()
        }

        /**
         * 获取Records的方法，根据不同传入的name类型
         * @param name
         * @return IRecorder
         */
        fun get(name: String): IRecorder {
            // Checked before the map lookup because this recorder is not one of the map's entries.
            return if (name == "LIVE_TIMESTAMP") {
                LIVE_RECORDER
            } else {
                INSTANCE.findRecorder(name)
            }
        }
    }
}

/**
 * Top-level alias, so callers can write get(name) without the CacheRecords prefix.
 */
fun get(name: String): IRecorder {
    return CacheRecords.get(name)
}
