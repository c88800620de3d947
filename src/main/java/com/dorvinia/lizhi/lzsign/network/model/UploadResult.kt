/*
 * Describes an uploaded file by perfix, path and url, and makes it Parcelable. The Parcel
 * constructor reads the three strings in the same order writeToParcel writes them, and CREATOR
 * builds instances through that constructor.
 */
package com.dorvinia.lizhi.lzsign.network.model

import android.os.Parcel
import android.os.Parcelable

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 上传结果
 */
class UploadResult() : Parcelable {

    var perfix: String? = null

    var path: String? = null

    var url: String? = null

    constructor(parcel: Parcel) : this() {
        perfix = parcel.readString()
        path = parcel.readString()
        // Nulls survive the round trip: writeString records null and readString restores it, so a
        // missing url stays null.
        url = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(60651)
        parcel.writeString(perfix)
        parcel.writeString(path)
        parcel.writeString(url)
        MethodTracer.o(60651)
    }

    companion object CREATOR : Parcelable.Creator<UploadResult> {
        override fun createFromParcel(parcel: Parcel): UploadResult {
            MethodTracer.i(60621)
            return UploadResult(parcel).apply {
                MethodTracer.o(60621)
            }
        }

        /**
         * The array has the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<UploadResult?> {
            MethodTracer.i(60623)
            return arrayOfNulls<UploadResult>(size).apply {
                MethodTracer.o(60623)
            }
        }
    }
}
