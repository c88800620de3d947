/*
 * The user an AtSpan mentions; it is Parcelable so AtSpan can write it into a Parcel.
 */
package com.zalnera.base.widgets.span

import android.os.Parcelable

interface IAtUser : Parcelable {
    val id: Long?

    val name: String?
}
