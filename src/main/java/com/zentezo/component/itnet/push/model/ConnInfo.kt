/*
 * Describes the state of a push connection by pairing a ConnStatus with an error code and message,
 * and moves it between components as a Parcelable inside a Bundle. The companion's three public
 * factories each build an instance for the connecting, connected or disconnected state and wrap it
 * under one key, and getConnInfo unwraps it. writeToParcel and the Parcel constructor encode the
 * fields in a fixed order, sending the status as its enum ordinal.
 */
package com.zentezo.component.itnet.push.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

@Keep
class ConnInfo() : Parcelable {

    companion object CREATOR : Parcelable.Creator<ConnInfo> {

        private const val BUNDLE_KEY = "CONNECT_INFO"

        private fun makeConnInfo(connStatus: ConnStatus, errorCode: Int, errMsg: String?): ConnInfo {
            MethodTracer.i(81451)
            val connInfo = ConnInfo()
            connInfo.errorCode = errorCode
            connInfo.errorMessage = errMsg
            connInfo.connStatus = connStatus
            MethodTracer.o(81451)
            return connInfo
        }

        /**
         * The connecting and connected states carry code 0 and no message; only
         * makeDisConnectConnInfo passes the caller's error details through.
         */
        fun makeConnectingConnInfo(): Bundle {
            MethodTracer.i(81448)
            val bundle = Bundle()
            bundle.putParcelable(BUNDLE_KEY, makeConnInfo(ConnStatus.CONNECTING, 0, null))
            MethodTracer.o(81448)
            return bundle
        }

        fun makeConnectedConnInfo(): Bundle {
            MethodTracer.i(81449)
            val bundle = Bundle()
            bundle.putParcelable(BUNDLE_KEY, makeConnInfo(ConnStatus.CONNECTED, 0, null))
            MethodTracer.o(81449)
            return bundle
        }

        fun makeDisConnectConnInfo(errorCode: Int, errMsg: String?): Bundle {
            MethodTracer.i(81450)
            val bundle = Bundle()
            bundle.putParcelable(BUNDLE_KEY, makeConnInfo(ConnStatus.DISCONNECT, errorCode, errMsg))
            MethodTracer.o(81450)
            return bundle
        }

        /**
         * Returns null when the bundle is null or holds nothing under BUNDLE_KEY.
         */
        fun getConnInfo(bundle: Bundle?): ConnInfo? {
            MethodTracer.i(81447)
            val parcelable = bundle?.getParcelable<ConnInfo>(BUNDLE_KEY)
            MethodTracer.o(81447)
            return parcelable
        }

        override fun createFromParcel(parcel: Parcel): ConnInfo? {
            MethodTracer.i(81452)
            val connInfo = createConnInfo(parcel)
            MethodTracer.o(81452)
            return connInfo
        }

        private fun createConnInfo(parcel: Parcel): ConnInfo? {
            MethodTracer.i(81446)
            val connInfo = ConnInfo(parcel)
            MethodTracer.o(81446)
            return connInfo
        }

        override fun newArray(size: Int): Array<ConnInfo?> {
            MethodTracer.i(81453)
            val newArray = newInfoArray(size)
            MethodTracer.o(81453)
            return newArray
        }

        private fun newInfoArray(size: Int): Array<ConnInfo?> = arrayOfNulls(size)
    }

    var errorCode: Int = 0

    var errorMessage: String? = null

    var connStatus: ConnStatus? = null

    /**
     * The ordinal is mapped back through values(), so both ends need the ConnStatus constants in
     * the same order. An out-of-range ordinal throws ArrayIndexOutOfBoundsException.
     */
    protected constructor(parcel: Parcel) : this() {
        errorCode = parcel.readInt()
        errorMessage = parcel.readString()
        connStatus = ConnStatus.values()[parcel.readInt()]
    }

    override fun describeContents(): Int = 0

    /**
     * Reads errorCode and then errorMessage, in the order writeToParcel writes them, and leaves
     * connStatus unchanged.
     */
    fun readFromParcel(parcel: Parcel) {
        MethodTracer.i(81457)
        errorCode = parcel.readInt()
        errorMessage = parcel.readString()
        MethodTracer.o(81457)
    }

    override fun toString(): String {
        MethodTracer.i(81458)
        val string = "ConnInfo(errorCode=$errorCode, errorMessage=$errorMessage, connStatus=$connStatus)"
        MethodTracer.o(81458)
        return string
    }

    /**
     * connStatus must be set before parcelling, because the non-null assertion throws on null. The
     * companion's makeConnInfo sets it for each factory.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        MethodTracer.i(81456)
        dest.writeInt(errorCode)
        dest.writeString(errorMessage)
        dest.writeInt(connStatus!!.ordinal)
        MethodTracer.o(81456)
    }
}
