/*
 * Parcelable summary of a finished live session: six integer statistics plus a flag for showing
 * experience info. The parcel constructor reads fields in exactly the order writeToParcel writes
 * them, with the flag as a single byte, 1 for true and 0 for false. CREATOR rebuilds instances
 * through that constructor.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 直播结束实体
 */
class LiveFinishData() : Parcelable {
    var totalListenters = 0
    var totalChats = 0
    var totalInCome = 0
    var livePlayTime = 0
    var livePayUsers = 0
    var livePayNewUsers = 0

    /**
     * 是否展示各个经验值信息
     */
    var isShowExpInfo = false

    /**
     * Read order must match writeToParcel, so a new field goes at the same position in both.
     */
    constructor(parcel: Parcel) : this() {
        totalListenters = parcel.readInt()
        totalChats = parcel.readInt()
        totalInCome = parcel.readInt()
        livePlayTime = parcel.readInt()
        livePayUsers = parcel.readInt()
        livePayNewUsers = parcel.readInt()
        // Any nonzero byte reads as true.
        isShowExpInfo = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalListenters)
        parcel.writeInt(totalChats)
        parcel.writeInt(totalInCome)
        parcel.writeInt(livePlayTime)
        parcel.writeInt(livePayUsers)
        parcel.writeInt(livePayNewUsers)
        parcel.writeByte(if (isShowExpInfo) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveFinishData> {
        override fun createFromParcel(parcel: Parcel): LiveFinishData {
            return LiveFinishData(parcel)
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<LiveFinishData?> {
            return arrayOfNulls(size)
        }
    }


}
