/*
 * A parcelable record of a country's title, code and sort letters. writeToParcel writes the three
 * strings in a fixed order, and the Parcel constructor reads them back in that same order, so the
 * two must change together. Android uses the CREATOR companion to rebuild single instances and
 * arrays from a Parcel.
 */
package com.zentezo.component.auth.authsdk.sdk.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

@Keep
class CountryCodeBean() : Parcelable {
    var title: String? = null
    var code: String? = null
    var sortLetters: String? = null

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        code = parcel.readString()
        sortLetters = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(100234)
        parcel.writeString(title)
        parcel.writeString(code)
        parcel.writeString(sortLetters)
        MethodTracer.o(100234)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        MethodTracer.i(100235)
        val str = "CountryCodeBean(title=$title, code=$code, sortLetters=$sortLetters)"
        MethodTracer.o(100235)
        return str
    }

    companion object CREATOR : Parcelable.Creator<CountryCodeBean> {
        override fun createFromParcel(parcel: Parcel): CountryCodeBean {
            MethodTracer.i(100222)
            val countryCodeBean = CountryCodeBean(parcel)
            MethodTracer.o(100222)
            return countryCodeBean
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<CountryCodeBean?> {
            val countryCodeBeanArr = arrayOfNulls<CountryCodeBean>(size)
            return countryCodeBeanArr
        }
    }
}
