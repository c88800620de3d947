/*
 * Builds one RDS event body. createRDSEvent copies the shared header values set through the
 * companion setters into a fresh HeadData, adds time, network type and NTP time, and pairs the
 * header with an EventData. The setters must run before createRDSEvent for their values to appear,
 * because the values are copied when the body is created. The EID stays unset until reGenEID
 * derives it from the event id and header time. Serialization is handed to the configured body
 * serializer.
 */
package com.dorvinia.cylavik.rds.protocal

import androidx.annotation.Keep

import com.zentezo.component.basetool.ntp.NtpTime
import com.dorvinia.cylavik.rds.delegate.RDSAgentDelegate
import com.dorvinia.cylavik.rds.util.EIDGenerator
import com.dorvinia.cylavik.rds.util.networkType

@Keep
class RDSBody(
    private val h: HeadData,
    internal val e: EventData?
) : RDSData() {

    // Short field names are kept as they are the serialized keys
    @Keep
    class HeadData {
        internal var b: String? = null // bizId
        internal var m: String? = null // ip
        internal var u: String? = null // userId
        internal var n: String? = null // network type
        internal var e: String? = null // EID
        internal var t: Long = System.currentTimeMillis() // time
        internal var z: String? = null // traceId
        internal var nt: Long? = null // NTP time

        companion object {
            /**
             * Shared template filled by the companion setters and copied into each new header.
             */
            val instance = HeadData()
        }
    }


    @Keep
    data class EventData(
        internal val e: String,
        private val l: Any? //统计属性
    )


    val EID
        get() = h.e

    override fun serialize(): String =
        RDSAgentDelegate.instance.rdsConfig.bodySerializer.serialize(this)


    override fun toString(): String {
        return "${h.t} ${e?.e}"
    }

    override fun type(): Int = RDSData.TYPE_BODY


    /**
     * Clears the EID when there is no event data; otherwise derives it from the event id and the
     * header time t.
     */
    fun reGenEID() {
        h.e = e?.let {
            EIDGenerator.instance.getEID(it.e, h.t)
        }
    }

    companion object {

        fun setTraceId(traceId: String) {
            HeadData.Companion.instance.z = traceId
        }

        fun setBizId(bizId: String?) {
            HeadData.Companion.instance.b = bizId
        }

        fun setUserId(userId: String?) {
            HeadData.Companion.instance.u = userId
        }

        fun setIp(ip: String?) {
            HeadData.Companion.instance.m = ip
        }

        fun createRDSEvent(
            eventId: String,
            label: Any?,
            time: Long = System.currentTimeMillis(),
            netType: String = networkType
        ): RDSBody {
            //body
            val event = EventData(eventId, label)
            val headData = HeadData().apply {
                this.t = time
                this.n = netType
                b = HeadData.Companion.instance.b
                u = HeadData.Companion.instance.u
                m = HeadData.Companion.instance.m
                z = HeadData.Companion.instance.z
                // Falls back to the event time when NtpTime.now() returns null.
                nt = NtpTime.now() ?: time
            }
            return RDSBody(headData, event)
        }
    }
}
