/*
 * Carries an authorization response (status, target URL, message and approval flag) across Parcel
 * boundaries. The Parcel constructor reads fields in the same order writeToParcel writes them, and
 * CREATOR rebuilds instances through that constructor.
 */
package com.dorvinia.lizhi.lzsign.network.model

import android.os.Parcel
import android.os.Parcelable

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class AuthorizeResult() : Parcelable {

    var status: String? = null

    var targetUrl: String? = null

    var msg: String? = null

    var needApproval: Boolean = false

    constructor(parcel: Parcel) : this() {
        status = parcel.readString()
        targetUrl = parcel.readString()
        msg = parcel.readString()
        // needApproval travels as one byte: writeToParcel stores 1 or 0, and any nonzero byte read
        // back counts as true.
        needApproval = parcel.readByte() != (0).toByte()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(59983)
        parcel.writeString(status)
        parcel.writeString(targetUrl)
        parcel.writeString(msg)
        parcel.writeByte(if (needApproval) 1 else 0)
        MethodTracer.o(59983)
    }

    companion object CREATOR : Parcelable.Creator<AuthorizeResult> {
        override fun createFromParcel(parcel: Parcel): AuthorizeResult {
            MethodTracer.i(59979)
            // apply lets MethodTracer.o, with the same number as .i, run after the object is built
            // but before it is returned.
            return AuthorizeResult(parcel).apply {
                MethodTracer.o(59979)
            }
        }

        override fun newArray(size: Int): Array<AuthorizeResult?> {
            MethodTracer.i(59981)
            return arrayOfNulls<AuthorizeResult>(size).apply {
                MethodTracer.o(59981)
            }
        }
    }
}
