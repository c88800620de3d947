/*
 * Carries share text, an optional action and optional media through a Parcel; writeToParcel and
 * createFromParcel must handle the same three values in the same order, or later fields are read
 * from the wrong place.
 */
package com.dorvinia.cylavik.common.base.models.bean.trend

import android.os.Parcel
import android.os.Parcelable

import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia

class TrendShareBean(
    val shareContent: String,
    val shareAction: String?,
    val shareMedia: BaseMedia?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shareContent)
        parcel.writeString(shareAction)
        // The media may be null; writeParcelable records that, and readParcelable then gives null
        // back.
        parcel.writeParcelable(shareMedia, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrendShareBean> {
        /**
         * Reads back in write order; a null content string becomes "" so the non-null shareContent
         * field holds.
         */
        override fun createFromParcel(parcel: Parcel): TrendShareBean {
            // class loader of this module, taken from a property reference object
            val trendShareBean = TrendShareBean(
                parcel.readString() ?: "", parcel.readString(),
                parcel.readParcelable<BaseMedia>(BaseMedia::javaClass.javaClass.classLoader)
            )
            return trendShareBean
        }

        override fun newArray(size: Int): Array<TrendShareBean?> {
            // Gives an array of nulls of the requested size, as the Parcelable creator contract
            // asks.
            val beanArray = arrayOfNulls<TrendShareBean>(size)
            return beanArray
        }
    }
}
