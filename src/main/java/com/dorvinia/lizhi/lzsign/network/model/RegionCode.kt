/*
 * Bundles two optional lookup lists, ProvinceBean regions and BankCode banks, behind the
 * Parcelable interface. CREATOR produces instances through the Parcel constructor and newArray
 * supplies arrays of nulls. Each body is wrapped in MethodTracer.i and .o calls that share one
 * number.
 */
package com.dorvinia.lizhi.lzsign.network.model

import android.os.Parcel
import android.os.Parcelable

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.lzsign.wight.citypicker.bean.ProvinceBean

import java.util.ArrayList

class RegionCode() : Parcelable {

    /**
     * Both lists default to null, so callers must null-check them before iterating.
     */
    var regionCode: ArrayList<ProvinceBean>? = null

    var bankCardCode: ArrayList<BankCode>? = null

    constructor(parcel: Parcel) : this() {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(60555)
        MethodTracer.o(60555)
    }

    companion object CREATOR : Parcelable.Creator<RegionCode> {
        override fun createFromParcel(parcel: Parcel): RegionCode {
            MethodTracer.i(60471)
            return RegionCode(parcel).apply {
                MethodTracer.o(60471)
            }
        }

        override fun newArray(size: Int): Array<RegionCode?> {
            MethodTracer.i(60481)
            return arrayOfNulls<RegionCode>(size).apply {
                MethodTracer.o(60481)
            }
        }
    }
}
