/*
 * Carries a live room share through a Parcel: two ids, four texts and two flags. writeToParcel and
 * createFromParcel must keep the same eight fields in the same order, since a Parcel has no field
 * names.
 */
package com.dorvinia.cylavik.common.base.models.bean.trend

import android.os.Parcel
import android.os.Parcelable

/**
 * Only the first five arguments are required; the text defaults to "" and both flags to false.
 */
class TrendShareLiveBean(
    val njId: Long,
    val liveId: Long,
    val cover: String,
    val title: String,
    val announcement: String,
    val defaultContent: String = "",
    val openLive: Boolean = false, //是否要打开直播页面
    val isPublish: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(njId)
        parcel.writeLong(liveId)
        parcel.writeString(cover)
        parcel.writeString(title)
        parcel.writeString(announcement)
        parcel.writeString(defaultContent)
        // Each Boolean is stored as one byte, 1 or 0, and read back as true for any nonzero byte.
        parcel.writeByte(if (openLive) 1 else 0)
        parcel.writeByte(if (isPublish) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrendShareLiveBean> {
        override fun createFromParcel(parcel: Parcel): TrendShareLiveBean {
            // Arguments follow the write order exactly; each null string read back becomes "" to
            // fit the non-null fields.
            val trendShareLiveBean = TrendShareLiveBean(
                parcel.readLong(), parcel.readLong(), parcel.readString() ?: "",
                parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "",
                parcel.readByte() != 0.toByte(),
                parcel.readByte() != 0.toByte()
            )
            return trendShareLiveBean
        }

        override fun newArray(size: Int): Array<TrendShareLiveBean?> {
            val beanArray = arrayOfNulls<TrendShareLiveBean>(size)
            return beanArray
        }
    }
}
