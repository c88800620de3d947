/*
 * Wraps a cached emoji list with its version and type so it can be parcelled. writeToParcel writes
 * version, type and list in that order, and createFromParcel reads them back in the same order.
 * The type chooses the list element reader: TYPE_FAV reads EmojiInfo, and every other type reads
 * EmojiGroupInfo.
 */
package com.zalnera.common.emotion.bean

import android.os.Parcel
import android.os.Parcelable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * T is erased, so the caller must pair type with the list's element class, or the parcel is read
 * back with the wrong creator.
 */
class EmojiCacheBean<T : Parcelable>(var version: Long, val type: Int, infoList: List<T> = arrayListOf()) :
    Parcelable {

    var infoList: List<T> = infoList
        set(value) {
            MethodTracer.i(46419)
            field = value
            MethodTracer.o(46419)
        }

    companion object {

        const val TYPE_FAV = 1
        const val TYPE_DEF = 2

        @JvmField
        val CREATOR = object : Parcelable.Creator<EmojiCacheBean<*>> {

            override fun createFromParcel(parcel: Parcel): EmojiCacheBean<*> {
                MethodTracer.i(46416)
                val version = parcel.readLong()
                val type = parcel.readInt()
                val infoList =
                    if (type == TYPE_FAV) parcel.createTypedArrayList(EmojiInfo.CREATOR) else parcel.createTypedArrayList(
                        EmojiGroupInfo.CREATOR
                    )
                // A null list from the parcel becomes an empty one.
                val bean = EmojiCacheBean(version, type, infoList ?: arrayListOf())
                MethodTracer.o(46416)
                return bean
            }

            override fun newArray(size: Int): Array<EmojiCacheBean<*>?> {
                return Array(size) { null }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(46420)
        parcel.writeLong(version)
        parcel.writeInt(type)
        parcel.writeTypedList(infoList)
        MethodTracer.o(46420)
    }

}
