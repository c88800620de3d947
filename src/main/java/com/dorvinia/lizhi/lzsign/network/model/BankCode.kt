/*
 * Describes one bank entry by code, name and type, and RegionCode keeps lists of it. Reading and
 * writing the Parcel both use the order bankCode, bankName, type.
 */
package com.dorvinia.lizhi.lzsign.network.model

import android.os.Parcel
import android.os.Parcelable

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class BankCode() : Parcelable {

    var bankCode: String? = null

    var bankName: String? = null

    var type: String? = null

    fun isManual(): Boolean {
        MethodTracer.i(60129)
        // The match is case-sensitive against the literal MANUAL, so a null type or "manual"
        // returns false.
        return ("MANUAL" == type).apply {
            MethodTracer.o(60129)
        }
    }

    constructor(parcel: Parcel) : this() {
        bankCode = parcel.readString()
        bankName = parcel.readString()
        // The reads must mirror writeToParcel, because all three fields are strings and swapping
        // two would quietly put the bank name in bankCode.
        type = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(60130)
        parcel.writeString(bankCode)
        parcel.writeString(bankName)
        parcel.writeString(type)
        MethodTracer.o(60130)
    }

    companion object CREATOR : Parcelable.Creator<BankCode> {
        override fun createFromParcel(parcel: Parcel): BankCode {
            MethodTracer.i(60107)
            return BankCode(parcel).apply {
                MethodTracer.o(60107)
            }
        }

        /**
         * Returns an array of nulls at the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<BankCode?> {
            MethodTracer.i(60109)
            return arrayOfNulls<BankCode>(size).apply {
                MethodTracer.o(60109)
            }
        }
    }
}
