/*
 * Tracks the largest value seen for each transaction id in a lazily created HashMap.
 * compareAndSetMax stores a value only when no entry exists or the value beats the stored one.
 */
package com.zentezo.zalnera.live.service.roomGift.utils

internal class Recorder : IRecorder {
    private val map by lazy { HashMap<Long,Long>() }
    /**
     * Copied from the map size after each successful set. get and clearMap check it so they skip
     * the map while nothing has been stored.
     */
    private var count = 0
    override fun compareAndSetMax(transactionId: Long, value: Long): Boolean {
        if (compareMax(transactionId ,value)){
            map[transactionId] = value
            count = map.size
            return true
        }
        return false
    }

    override fun compareMax(transactionId: Long, value: Long): Boolean {
        val record = map[transactionId]
        return if (record != null) {
            // The value must be strictly greater, so with 5 stored, a value of 5 returns false.
            value > record
        } else {
            true
        }
    }

    override fun get(transactionId: Long): Long {
        return if (count != 0) map[transactionId]?:0 else 0
    }

    fun clearMap() {
        if (count > 0){
            map.clear()
        }
    }
}
