/*
 * Carries one dynamic layer of an effect in a Parcel. writeToParcel and CREATOR use the same field
 * order: key, type, image, text, textSize, textColor. Changing one without the other shifts every
 * later field. Because the properties are non-null, a null string read back becomes an empty
 * string.
 */
package com.dorvinia.cylavik.common.base.models.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 特效的一个动态图层：type 1 为图片（image），2 为文字（text、textSize、textColor），key 为特效中的图层名
 */
class PPEffectLayer(
    val key: String,
    val type: Int,
    val image: String,
    val text: String,
    val textSize: Int,
    val textColor: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeInt(type)
        parcel.writeString(image)
        parcel.writeString(text)
        parcel.writeInt(textSize)
        parcel.writeString(textColor)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PPEffectLayer> = object : Parcelable.Creator<PPEffectLayer> {
            override fun createFromParcel(parcel: Parcel): PPEffectLayer = PPEffectLayer(
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readString() ?: ""
            )

            override fun newArray(size: Int): Array<PPEffectLayer?> = arrayOfNulls(size)
        }
    }
}
