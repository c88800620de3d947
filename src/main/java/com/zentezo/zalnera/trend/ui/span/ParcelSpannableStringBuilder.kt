package com.zentezo.zalnera.trend.ui.span

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder

/**
 * A SpannableStringBuilder that an intent can carry (the text of the trend being forwarded); only
 * the text travels, its spans are set again where it is shown.
 */
class ParcelSpannableStringBuilder(text: CharSequence) : SpannableStringBuilder(text), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(toString())
    }

    companion object CREATOR : Parcelable.Creator<ParcelSpannableStringBuilder> {
        override fun createFromParcel(source: Parcel): ParcelSpannableStringBuilder =
            ParcelSpannableStringBuilder(source.readString() ?: "")

        override fun newArray(size: Int): Array<ParcelSpannableStringBuilder?> = arrayOfNulls(size)
    }
}
