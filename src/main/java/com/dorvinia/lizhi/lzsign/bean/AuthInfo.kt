/*
 * Carries prefill identity data across screens as a Parcelable: nine nullable strings, written and
 * read in one fixed order.
 */
package com.dorvinia.lizhi.lzsign.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 调用方预先提供的实名信息，用来预填认证页（证件照为本地文件路径）
 */
class AuthInfo() : Parcelable {
    var name: String? = null
    var phoneNum: String? = null
    var identityNO: String? = null
    var email: String? = null
    var address: String? = null
    var idFontImg: String? = null
    var idBackImg: String? = null
    var identityPortraitPicLocalPath: String? = null
    var identityEmblemPicLocalPath: String? = null

    /**
     * Reads in exactly the order writeToParcel writes; adding or moving a field means changing
     * both, or every later field shifts.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        phoneNum = parcel.readString()
        identityNO = parcel.readString()
        email = parcel.readString()
        address = parcel.readString()
        idFontImg = parcel.readString()
        idBackImg = parcel.readString()
        identityPortraitPicLocalPath = parcel.readString()
        identityEmblemPicLocalPath = parcel.readString()
    }

    /**
     * Null values come back as null through writeString and readString.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(phoneNum)
        parcel.writeString(identityNO)
        parcel.writeString(email)
        parcel.writeString(address)
        parcel.writeString(idFontImg)
        parcel.writeString(idBackImg)
        parcel.writeString(identityPortraitPicLocalPath)
        parcel.writeString(identityEmblemPicLocalPath)
    }

    /**
     * Zero because no field is a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<AuthInfo> {
        override fun createFromParcel(parcel: Parcel): AuthInfo = AuthInfo(parcel)
        override fun newArray(size: Int): Array<AuthInfo?> = arrayOfNulls(size)
    }
}
