/*
 * Carries a push message across Android Parcel and Bundle boundaries: PushData holds a type string
 * and one TranDate record with the message fields and raw payload bytes. Both classes write
 * themselves into a Parcel field by field and are rebuilt through their CREATOR objects, so read
 * order must mirror write order. The companion helpers store a PushData in a Bundle under one
 * private key with DATA_TYPE set to 0, read it back, and build error records whose payloadId is
 * "json parse error".
 */
package com.zentezo.component.itnet.push.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import okio.ByteString

@Keep
class PushData() : Parcelable {

    var type: String? = null

    var data: TranDate? = null

    @Keep
    class TranDate() : Parcelable {
        var seq: String? = null
        var payloadId: String? = null
        var payload: ByteArray? = null
        var timestamp: Long = 0
        var deviceId: String? = null
        var alias: String? = null
        var topic: String? = null
        var traceId: String? = null
        var ack: Int = 0
        var msgId: String? = null

        /**
         * Reads fields in the same order writeToParcel writes them: seq, payloadId, payload,
         * timestamp, deviceId, alias, topic, traceId, ack, msgId. Changing one side alone shifts
         * every later field.
         */
        constructor(parcel: Parcel) : this() {
            seq = parcel.readString()
            payloadId = parcel.readString()
            // createByteArray reads the length-prefixed array that writeByteArray writes, so a
            // null payload comes back as null.
            payload = parcel.createByteArray()
            timestamp = parcel.readLong()
            deviceId = parcel.readString()
            alias = parcel.readString()
            topic = parcel.readString()
            traceId = parcel.readString()
            ack = parcel.readInt()
            msgId = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            MethodTracer.i(81629)
            parcel.writeString(seq)
            parcel.writeString(payloadId)
            parcel.writeByteArray(payload)
            parcel.writeLong(timestamp)
            parcel.writeString(deviceId)
            parcel.writeString(alias)
            parcel.writeString(topic)
            parcel.writeString(traceId)
            parcel.writeInt(ack)
            parcel.writeString(msgId)
            MethodTracer.o(81629)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            MethodTracer.i(81630)
            // Decodes payload with the platform default charset and prints empty text when payload
            // is null; timestamp, traceId, ack and msgId are left out.
            val string = "TranDate(seq=$seq, payloadId=$payloadId, payload=${String(payload
                    ?: "".toByteArray())}, deviceId=$deviceId, alias=$alias, topic=$topic)"
            MethodTracer.o(81630)
            return string
        }

        companion object CREATOR : Parcelable.Creator<TranDate> {
            override fun createFromParcel(parcel: Parcel): TranDate {
                MethodTracer.i(81626)
                val tranDate = TranDate(parcel)
                MethodTracer.o(81626)
                return tranDate
            }

            override fun newArray(size: Int): Array<TranDate?> {
                MethodTracer.i(81628)
                val arrayOfNulls = arrayOfNulls<TranDate>(size)
                MethodTracer.o(81628)
                return arrayOfNulls
            }
        }
    }

    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        // Uses TranDate's class loader so the nested Parcelable can be found; null data written by
        // writeParcelable reads back as null.
        data = parcel.readParcelable(TranDate::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(81631)
        parcel.writeString(type)
        // Writes the TranDate class name before its fields, which readParcelable needs in order to
        // pick the CREATOR.
        parcel.writeParcelable(data, flags)
        MethodTracer.o(81631)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        MethodTracer.i(81632)
        val string = "PushData(type=$type, data=$data)"
        MethodTracer.o(81632)
        return string
    }

    companion object CREATOR : Parcelable.Creator<PushData> {
        /**
         * Private, so a PushData enters and leaves a Bundle only through these helpers.
         */
        private const val BUNDLE_KEY = "PUSH_DATA"

        const val DATA_TYPE = "DATA_TYPE"

        override fun createFromParcel(parcel: Parcel): PushData {
            MethodTracer.i(81619)
            val pushData = PushData(parcel)
            MethodTracer.o(81619)
            return pushData
        }

        override fun newArray(size: Int): Array<PushData?> {
            MethodTracer.i(81625)
            val arrayOfNulls = arrayOfNulls<PushData>(size)
            MethodTracer.o(81625)
            return arrayOfNulls
        }

        fun getPushData(bundle: Bundle?): PushData? {
            MethodTracer.i(81623)
            // Returns null when bundle is null or has no PushData under BUNDLE_KEY.
            val pushData = bundle?.getParcelable<PushData>(BUNDLE_KEY)
            MethodTracer.o(81623)
            return pushData
        }

        fun makePushData(pushData: PushData): Bundle {
            MethodTracer.i(81620)
            val bundle = Bundle()
            bundle.putParcelable(BUNDLE_KEY, pushData)
            // Normal bundles and both error builders all set this same value, 0.
            bundle.putInt(DATA_TYPE, 0)
            MethodTracer.o(81620)
            return bundle
        }

        fun makeExceptionPushData(content: ByteString?): Bundle {
            MethodTracer.i(81621)
            if (content != null) {
                // Non-null content is decoded to a String and passed to the String overload;
                // MethodTracer.o runs before this early return so the trace stays paired.
                val bundle = makeExceptionPushData(String(content.toByteArray()))
                MethodTracer.o(81621)
                return bundle
            }
            val pushData = PushData()
            val transferData = TranDate()
            transferData.payloadId = "json parse error"
            // Payload is empty rather than null here, unlike the String overload when it is given
            // null.
            transferData.payload = "".toByteArray()
            pushData.data = transferData
            val bundle = Bundle()
            bundle.putParcelable(BUNDLE_KEY, pushData)
            bundle.putInt(DATA_TYPE, 0)
            MethodTracer.o(81621)
            return bundle
        }

        fun makeExceptionPushData(content: String?): Bundle {
            MethodTracer.i(81622)
            val pushData = PushData()
            val transferData = TranDate()
            transferData.payloadId = "json parse error"
            // Null content leaves payload null; type stays null in both error builders.
            transferData.payload = content?.toByteArray()
            pushData.data = transferData
            val bundle = Bundle()
            bundle.putParcelable(BUNDLE_KEY, pushData)
            bundle.putInt(DATA_TYPE, 0)
            MethodTracer.o(81622)
            return bundle
        }
    }
}
