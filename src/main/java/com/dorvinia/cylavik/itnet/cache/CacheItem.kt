/*
 * Holds one cached response as an id plus raw bytes and carries it across a Parcel. writeToParcel
 * writes cacheId and then mData, and the private Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.dorvinia.cylavik.itnet.cache

import android.os.Parcel
import android.os.Parcelable

/**
 * The Cache response item
 */
class CacheItem : Parcelable {

    var cacheId: Long = 0L

    /**
     * This must be assigned before writeToParcel runs, since reading an unset lateinit property
     * throws.
     */
    lateinit var mData: ByteArray

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(cacheId)
        out.writeByteArray(mData)
    }

    constructor()

    private constructor(parcel: Parcel) {
        cacheId = parcel.readLong()
        // The !! throws if the parcel held a null array.
        mData = parcel.createByteArray()!!
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CacheItem> = object : Parcelable.Creator<CacheItem> {

            override fun createFromParcel(parcel: Parcel): CacheItem {
                return CacheItem(parcel)
            }

            override fun newArray(size: Int): Array<CacheItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
