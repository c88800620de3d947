/*
 * Holds one downloadable animation effect, an id with an optional url and md5, and carries it
 * between processes as a Parcelable that CREATOR rebuilds through the parcel constructor.
 */
package com.zalnera.loach.download.bean

import android.os.Parcel
import android.os.Parcelable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.JvmField

class AnimEffect : Parcelable {

    /**
     * Zero until set; the one-argument and no-argument constructors leave url and md5 null.
     */
    var effectId = 0L
    var url: String? = null
    var md5: String? = null

    constructor(effectId: Long, url: String, md5: String) {
        this.effectId = effectId
        this.url = url
        this.md5 = md5
    }

    constructor(effectId: Long) {
        this.effectId = effectId
    }

    /**
     * Reads effectId, url and md5 in the order writeToParcel writes them; changing the order on
     * one side alone misreads every later field.
     */
    constructor(parcel: Parcel) {
        effectId = parcel.readLong()
        url = parcel.readString()
        md5 = parcel.readString()
    }

    constructor() {}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(64858)
        parcel.writeLong(effectId)
        parcel.writeString(url)
        parcel.writeString(md5)
        MethodTracer.o(64858)
    }

    /**
     * For effectId 7, url u and md5 m this gives AnimEffect{effectId=7, url='u', md5='m'}; a null
     * url prints as null.
     */
    override fun toString(): String {
        MethodTracer.i(64859)
        val s = "AnimEffect{" +
                "effectId=" + effectId +
                ", url='" + url + '\''.toString() +
                ", md5='" + md5 + '\'' +
                '}'
        MethodTracer.o(64859)
        return s
    }


    companion object {
        const val UN_DOWN_LOAD = 0
        const val ING_DOWN_LOAD = 1
        const val STOP_DOWN_LOAD = 2
        const val UN_DOWN_FAIL = 3
        const val UN_ZIP_SUCCESS = 4


        @JvmField
        val CREATOR: Parcelable.Creator<AnimEffect> = object : Parcelable.Creator<AnimEffect> {
            override fun createFromParcel(source: Parcel): AnimEffect {
                MethodTracer.i(64839)
                val creator = AnimEffect(source)
                MethodTracer.o(64839)
                return creator
            }

            override fun newArray(size: Int): Array<AnimEffect?> {
                return arrayOfNulls(size)
            }
        }
    }
}
