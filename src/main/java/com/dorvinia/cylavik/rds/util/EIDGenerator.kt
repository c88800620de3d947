package com.dorvinia.cylavik.rds.util

import com.zentezo.component.basetool.algorithm.Md5Util
import java.util.concurrent.atomic.AtomicLong

/**
 * Event ids: the MD5 of device id, event id, event time and a per-process sequence number, so two
 * events of the same id and millisecond still differ.
 */
class EIDGenerator private constructor() {

    var deviceID: String = ""

    private val sequence = AtomicLong(0)

    fun getEID(eventId: String, time: Long): String =
        Md5Util.getMD5String("$deviceID|$eventId|$time|${sequence.incrementAndGet()}")

    companion object {
        @JvmStatic
        val instance: EIDGenerator by lazy { EIDGenerator() }
    }
}
