/*
 * Holds one bank card's details together with the fill-in page's flags and moves them across
 * Parcels; every property is mutable, with a null, zero or false default. The parcel layout is one
 * long, twelve strings, then four booleans as single bytes, and the reading constructor must
 * follow that order exactly.
 */
package com.dorvinia.lizhi.lzsign.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 银行卡认证信息：提交时整体序列化为请求体，查询认证状态时由服务端返回
 */
class BankCardInfo() : Parcelable {
    var familyId: Long = 0L
    var accountName: String? = null
    var cardNo: String? = null
    var bankName: String? = null
    var bankCode: String? = null
    var branchBankName: String? = null
    var provinceCode: String? = null
    var provinceName: String? = null
    var cityCode: String? = null
    var cityName: String? = null
    // 补充材料的图片地址
    var material: String? = null
    var status: String? = null
    var statusReason: String? = null
    var needApproval: Boolean = false

    // 以下为填写页面的状态
    // 银行名由卡号识别得出
    var bankFromCardBin: Boolean = false
    // 银行不在支持列表中
    var isUnsupportedBank: Boolean = false
    // 支行需手动填写
    var isOtherSubbank: Boolean = false

    /**
     * Mirrors writeToParcel field for field; a mismatch would silently shift every later value
     * rather than fail.
     */
    constructor(parcel: Parcel) : this() {
        familyId = parcel.readLong()
        accountName = parcel.readString()
        cardNo = parcel.readString()
        bankName = parcel.readString()
        bankCode = parcel.readString()
        branchBankName = parcel.readString()
        provinceCode = parcel.readString()
        provinceName = parcel.readString()
        cityCode = parcel.readString()
        cityName = parcel.readString()
        material = parcel.readString()
        status = parcel.readString()
        statusReason = parcel.readString()
        // Any non-zero byte reads as true, while writeToParcel only ever writes 1 or 0.
        needApproval = parcel.readByte() != 0.toByte()
        bankFromCardBin = parcel.readByte() != 0.toByte()
        isUnsupportedBank = parcel.readByte() != 0.toByte()
        isOtherSubbank = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(familyId)
        parcel.writeString(accountName)
        parcel.writeString(cardNo)
        parcel.writeString(bankName)
        parcel.writeString(bankCode)
        parcel.writeString(branchBankName)
        parcel.writeString(provinceCode)
        parcel.writeString(provinceName)
        parcel.writeString(cityCode)
        parcel.writeString(cityName)
        parcel.writeString(material)
        parcel.writeString(status)
        parcel.writeString(statusReason)
        parcel.writeByte(if (needApproval) 1 else 0)
        // The page-state flags are parcelled too, so a restored page keeps whether the bank came
        // from the card number and whether the branch is typed by hand.
        parcel.writeByte(if (bankFromCardBin) 1 else 0)
        parcel.writeByte(if (isUnsupportedBank) 1 else 0)
        parcel.writeByte(if (isOtherSubbank) 1 else 0)
    }

    /**
     * Zero because nothing here is a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * The companion must be named CREATOR so Kotlin emits the static field Android reads when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<BankCardInfo> {
        override fun createFromParcel(parcel: Parcel): BankCardInfo = BankCardInfo(parcel)
        override fun newArray(size: Int): Array<BankCardInfo?> = arrayOfNulls(size)
    }
}
