/*
 * Wraps one piece of a sliced transfer, either a header describing the whole payload or a chunk of
 * bytes, as a Parcelable that travels inside a Bundle. makeHead and makeBody build a SliceData of
 * the matching type and store it under one shared key, and getSliceData reads it back from a
 * Bundle. On parceling, the outer object writes the type ordinal, then head, then body. The Parcel
 * constructors read their fields in that same order. Head and Body each keep the transaction id so
 * a receiver can tie chunks to their header.
 */
package com.zentezo.component.net.websocket.model

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.zentezo.component.tekiapm.tracer.block.BlockTracer

class SliceData() : Parcelable {
    var type: SliceDataType = SliceDataType.BODY
    var head: Head? = null
    var body: Body? = null

    enum class SliceDataType {
        HEAD, BODY
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(53145)
        // The ordinal comes first because the Parcel constructor indexes SliceDataType.values()
        // with it, so reordering or inserting enum constants changes how already parceled data is
        // read.
        parcel.writeInt(type.ordinal)
        // writeParcelable accepts null and readParcelable then returns null, so a HEAD slice
        // round-trips with body null and a BODY slice with head null.
        parcel.writeParcelable(head, flags)
        parcel.writeParcelable(body, flags)
        MethodTracer.o(53145)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SliceData> {
        /**
         * makeHead, makeBody and getSliceData all use this key; if the writer and reader disagree,
         * getSliceData returns null.
         */
        private const val SLICE_KEY = "SLICE_DATA"
        private const val DATA_TYPE = "DATA_TYPE"
        override fun createFromParcel(parcel: Parcel): SliceData {
            MethodTracer.i(52740)
            val data = SliceData(parcel)
            MethodTracer.o(52740)
            return data
        }

        override fun newArray(size: Int): Array<SliceData?> {
            return arrayOfNulls(size)
        }

        fun makeHead(seq: String?, payloadId: String?, totalLength: Int, transactionId: String, timestamp: Long?): Bundle {
            MethodTracer.i(52741)
            var head = Head()
            head.payloadId = payloadId
            head.seq = seq
            head.totalLength = totalLength
            head.transactionId = transactionId
            // Head.timestamp is a non-null Long, so a missing timestamp is stored as 0.
            head.timestamp = timestamp ?: 0L
            var data = SliceData()
            data.type = SliceDataType.HEAD
            data.head = head
            var bundle = Bundle()
            bundle.putParcelable(SLICE_KEY, data)
            // Both makeHead and makeBody store 1 here, so this value does not tell a header from a
            // chunk; the type field inside SliceData does.
            bundle.putInt(DATA_TYPE, 1)
            MethodTracer.o(52741)
            return bundle
        }

        fun makeBody(byteArray: ByteArray, sendTotalSize: Int, transactionId: String): Bundle {
            MethodTracer.i(52742)
            var body = Body()
            body.data = byteArray
            body.sendTotalSize = sendTotalSize
            body.transactionId = transactionId
            var sliceData = SliceData()
            sliceData.type = SliceDataType.BODY
            sliceData.body = body
            var bundle = Bundle()
            bundle.putParcelable(SLICE_KEY, sliceData)
            bundle.putInt(DATA_TYPE, 1)
            MethodTracer.o(52742)
            return bundle
        }

        fun getSliceData(bundle: Bundle?): SliceData? {
            MethodTracer.i(52743)
            var data: SliceData? = null
            // Yields null when the bundle is null or holds nothing under SLICE_KEY, so callers
            // must handle a null result.
            data = bundle?.getParcelable(SLICE_KEY)
            MethodTracer.o(52743)
            return data
        }
    }

    class Head() : Parcelable {
        var seq: String? = null
        var payloadId: String? = null
        var totalLength: Int = 0
        var transactionId: String? = null
        var timestamp: Long = 0

        /**
         * The write order seq, payloadId, totalLength, transactionId, timestamp must match the
         * reads in the Parcel constructor below.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            MethodTracer.i(52935)
            parcel.writeString(seq)
            parcel.writeString(payloadId)
            parcel.writeInt(totalLength)
            parcel.writeString(transactionId)
            parcel.writeLong(timestamp)
            MethodTracer.o(52935)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Head> {
            override fun createFromParcel(parcel: Parcel): Head {
                MethodTracer.i(52880)
                val head = Head(parcel)
                MethodTracer.o(52880)
                return head
            }

            override fun newArray(size: Int): Array<Head?> {
                return arrayOfNulls(size)
            }
        }

        constructor(parcel: Parcel) : this() {
            seq = parcel.readString()
            payloadId = parcel.readString()
            totalLength = parcel.readInt()
            transactionId = parcel.readString()
            timestamp = parcel.readLong()
        }
    }

    class Body() : Parcelable {
        var data: ByteArray? = null
        var sendTotalSize: Int = 0
        var transactionId: String? = null

        /**
         * A null data array is written as a null marker and comes back as null from
         * createByteArray, so Body.data can be null after unparceling.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            MethodTracer.i(52688)
            parcel.writeByteArray(data)
            parcel.writeInt(sendTotalSize)
            parcel.writeString(transactionId)
            MethodTracer.o(52688)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Body> {
            override fun createFromParcel(parcel: Parcel): Body {
                MethodTracer.i(52576)
                val body = Body(parcel)
                MethodTracer.o(52576)
                return body
            }

            override fun newArray(size: Int): Array<Body?> {
                return arrayOfNulls(size)
            }
        }

        constructor(parcel: Parcel) : this() {
            data = parcel.createByteArray()
            sendTotalSize = parcel.readInt()
            transactionId = parcel.readString()
        }
    }

    constructor(parcel: Parcel) : this() {
        // An ordinal outside the enum's range, such as 2 with only HEAD and BODY, throws an index
        // exception here.
        type = SliceDataType.values()[parcel.readInt()]
        // Head's own class loader is passed so the nested Parcelable class can be found when
        // unparceling.
        head = parcel.readParcelable(Head::class.java.classLoader)
        body = parcel.readParcelable(Body::class.java.classLoader)
    }
}
