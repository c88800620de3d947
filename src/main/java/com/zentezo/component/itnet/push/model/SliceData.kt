/*
 * Carries one slice of a pushed payload as a Parcelable. A HEAD slice holds the payload's metadata
 * in Head, and a BODY slice holds a chunk of bytes in Body. makeHead and makeBody wrap a new
 * SliceData in a Bundle under a fixed key, and getSliceData reads it back. SliceData, Head and
 * Body each write their fields to a Parcel in a fixed order, and each Parcel constructor must read
 * them back in exactly that order.
 */
package com.zentezo.component.itnet.push.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

@Keep
class SliceData() : Parcelable {

    /**
     * This enum crosses the parcel as its ordinal, so HEAD is 0 and BODY is 1; reordering or
     * inserting constants changes how a written parcel is read.
     */
    enum class SliceDataType {
        HEAD,
        BODY
    }

    /**
     * The default is BODY, so a SliceData given only a head, without setting type, still reports
     * BODY.
     */
    var type: SliceDataType = SliceDataType.BODY
        set(value) {
            MethodTracer.i(82332)
            field = value
            MethodTracer.o(82332)
        }

    /**
     * The builders set only the slot that matches type and leave the other null; writeParcelable
     * and readParcelable carry that null through.
     */
    var head: Head? = null
    var body: Body? = null

    constructor(parcel: Parcel) : this() {
        // The written ordinal indexes values(): 1 gives BODY, and a value outside 0..1 throws
        // instead of falling back to a default.
        type = SliceDataType.values()[parcel.readInt()]
        // Passing the nested class's loader lets readParcelable resolve the class name that
        // writeParcelable stored.
        head = parcel.readParcelable(Head::class.java.classLoader)
        body = parcel.readParcelable(Body::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(82333)
        // The order here (type, head, body) must match the Parcel constructor above.
        parcel.writeInt(type.ordinal)
        parcel.writeParcelable(head, flags)
        parcel.writeParcelable(body, flags)
        MethodTracer.o(82333)
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Parcelable
     * needs to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<SliceData> {
        override fun createFromParcel(parcel: Parcel): SliceData {
            MethodTracer.i(82081)
            val createFromParcel = parcel.readFromParcel()
            MethodTracer.o(82081)
            return createFromParcel
        }

        override fun newArray(size: Int): Array<SliceData?> {
           MethodTracer.i(82082)
            val newSliceDataArray = newSliceDataArray(size)
            MethodTracer.o(82082)
            return newSliceDataArray
        }

        /**
         * Returns null when the bundle is null or holds nothing under the key.
         */
        fun getSliceData(bundle: Bundle?): SliceData? {
            MethodTracer.i(82080)
            val sliceData = bundle?.getParcelable<SliceData>(SLICE_KEY)
            MethodTracer.o(82080)
            return sliceData
        }

        /**
         * Wraps a byte chunk, its transaction id and a total size into a BODY slice. DATA_TYPE is
         * 1 here, the same value makeHead uses, so DATA_TYPE alone does not tell a head from a
         * body.
         */
        fun makeBody(byteArray: ByteArray, sendTotalSize: Int, transactionId: String): Bundle {
           MethodTracer.i(82079)
            val body = Body()
            body.data = byteArray
            body.sendTotalSize = sendTotalSize
            body.transactionId = transactionId

            val sliceData = SliceData()
            sliceData.type = SliceDataType.BODY
            sliceData.body = body

            val bundle = Bundle()
            bundle.putParcelable(SLICE_KEY, sliceData)
            bundle.putInt(DATA_TYPE, 1)
            MethodTracer.o(82079)
            return bundle
        }

        /**
         * Builds the HEAD slice that describes a payload; a null seq or payloadId passes through
         * the parcel as a null string.
         */
        fun makeHead(
            seq: String?,
            payloadId: String?,
            totalLength: Int,
            transactionId: String,
            timestamp: Long?
        ): Bundle {
            MethodTracer.i(82078)
            val head = Head()
            head.payloadId = payloadId
            head.seq  = seq
            head.totalLength = totalLength
            head.transactionId = transactionId
            // A null timestamp becomes 0 because Head stores a non-null Long.
            head.timestamp = timestamp ?: 0

            val sliceData = SliceData()
            sliceData.type = SliceDataType.HEAD
            sliceData.head = head

            val bundle = Bundle()
            bundle.putParcelable(SLICE_KEY, sliceData)
            bundle.putInt(DATA_TYPE, 1)
            MethodTracer.o(82078)
            return bundle
        }

        /**
         * This extension is private to this companion, so the same-named extensions in Head and
         * Body do not clash with it.
         */
        private fun Parcel.readFromParcel(): SliceData {
            MethodTracer.i(82077)
            val readFromParcel = SliceData(this)
            MethodTracer.o(82077)
            return readFromParcel
        }

        @JvmStatic
        protected fun newSliceDataArray(size: Int) = arrayOfNulls<SliceData>(size)

        /**
         * makeHead, makeBody and getSliceData share this key, so all three must use the same
         * value.
         */
        private const val SLICE_KEY = "SLICE_DATA"

        private const val DATA_TYPE = "DATA_TYPE"
    }

    /**
     * Head's parcel layout is seq, payloadId, totalLength, transactionId, timestamp, and its
     * Parcel constructor reads the fields in that same order.
     */
    @Keep
    class Head() : Parcelable {

        var seq: String? = null

        var payloadId: String? = null

        var totalLength: Int = 0

        var transactionId: String? = null

        var timestamp: Long = 0

        constructor(parcel: Parcel) : this() {
            seq = parcel.readString()
            payloadId = parcel.readString()
            totalLength = parcel.readInt()
            transactionId = parcel.readString()
            timestamp = parcel.readLong()

        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            MethodTracer.i(82286)
            parcel.writeString(seq)
            parcel.writeString(payloadId)
            parcel.writeInt(totalLength)
            parcel.writeString(transactionId)
            parcel.writeLong(timestamp)
            MethodTracer.o(82286)
        }

        companion object CREATOR : Parcelable.Creator<Head> {
            override fun createFromParcel(parcel: Parcel): Head {
                MethodTracer.i(82099)
                val createFromParcel = parcel.readFromParcel()
                MethodTracer.o(82099)
                return createFromParcel
            }

            override fun newArray(size: Int): Array<Head?> {
                MethodTracer.i(82100)
                val newHeadArray = newHeadArray(size)
                MethodTracer.o(82100)
                return newHeadArray
            }

            private fun Parcel.readFromParcel(): Head {
            MethodTracer.i(82098)
            val readFromParcel = Head(this)
            MethodTracer.o(82098)
            return readFromParcel
        }

            @JvmStatic
            protected fun newHeadArray(size: Int) = arrayOfNulls<Head>(size)
        }
    }

    /**
     * data may be null: writeByteArray records it as a missing array, and createByteArray turns
     * that back into null.
     */
    @Keep
    class Body() : Parcelable {
        var data: ByteArray? = null

        var sendTotalSize = 0

        var transactionId: String? = null

        constructor(parcel: Parcel) : this() {
            data = parcel.createByteArray()
            sendTotalSize = parcel.readInt()
            transactionId = parcel.readString()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            MethodTracer.i(81857)
            parcel.writeByteArray(data)
            parcel.writeInt(sendTotalSize)
            parcel.writeString(transactionId)
            MethodTracer.o(81857)
        }

        companion object CREATOR : Parcelable.Creator<Body> {
            override fun createFromParcel(parcel: Parcel): Body {
                MethodTracer.i(81853)
                val createFromParcel = parcel.readFromParcel()
                MethodTracer.o(81853)
                return createFromParcel
            }

            override fun newArray(size: Int): Array<Body?> {
                   MethodTracer.i(81854)
                val newBodyArray = newBodyArray(size)
                MethodTracer.o(81854)
                return newBodyArray
            }

            private fun Parcel.readFromParcel(): Body {
                MethodTracer.i(81852)
                val readFromParcel = Body(this)
                MethodTracer.o(81852)
                return readFromParcel
            }

            @JvmStatic
            protected fun newBodyArray(size: Int) = arrayOfNulls<Body>(size)
        }
    }
}
