/*
 * Holds one person's identity and contact details (name, phone, ID number, front and back ID photo
 * paths as both remote and local URLs, email, address, return URL and legal-person flag) together
 * with the family id, role and device type. It serializes them through a Parcel, and CompanyInfo
 * nests it that way. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them. Inserting, removing or moving a field on only one side shifts every
 * later value into the wrong property.
 */
package com.dorvinia.lizhi.lzsign.bean

import android.os.Parcel
import android.os.Parcelable

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 用来表示个人信息的数据结构
 */
class PersonalInfo() : Parcelable {

    // 设备类型
    var equipmentType: String = "Android"
                                  set(value) {
                                      // Tracing wraps the assignment only; equipmentType is written
                                      // last in the parcel and read back the same way.
                                      MethodTracer.i(59301)
                                      field = value
                                      MethodTracer.o(59301)
                                  }

    //家族ID
    var familyId: Long = 0

    // 当前的角色
    var roleType: String? = null

    // 姓名
    var name: String? = null

    // 手机号码
    var phone: String? = null

    // 身份证号码
    var identityNo: String? = null

    // 身份证的正面照片地址
    var identityFrontPic: String? = null

    // 身份证的正面照片地址，本地文件的url
    var identityFrontPicLocal: String? = null

    // 身份证的背面照片地址
    var identityBackPic: String? = null

    // 身份证的背面照片地址 本地文件地址url
    var identityBackPicLocal: String? = null

    // email
    var email: String? = null

    // 地址
    var address: String? = null

    // 签约后返回的URL地址
    var returnUrl: String? = null

    // 是否是法定代表人
    var isLegalPerson: Int? = null

    constructor(parcel: Parcel) : this() {
        familyId = parcel.readLong()
        roleType = parcel.readString()
        name = parcel.readString()
        phone = parcel.readString()
        identityNo = parcel.readString()
        identityFrontPic = parcel.readString()
        identityFrontPicLocal = parcel.readString()
        identityBackPic = parcel.readString()
        identityBackPicLocal = parcel.readString()
        email = parcel.readString()
        address = parcel.readString()
        returnUrl = parcel.readString()
        // isLegalPerson is a nullable Int, so it is sent with writeValue and readValue, which tag
        // the value's type and can carry null. Any value read back that is not an Int is turned
        // into null.
        isLegalPerson = when (val value = parcel.readValue(Int::class.java.classLoader)) {
            is Int -> value
            else -> null
        }
        // If readString returns null, the property keeps its initializer default of "Android", so
        // the non-null String stays valid.
        equipmentType = parcel.readString() ?: equipmentType
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(59302)
        // familyId is a non-null Long and goes through writeLong. The String fields that follow
        // may be null, and writeString and readString carry that null through unchanged.
        parcel.writeLong(familyId)
        parcel.writeString(roleType)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(identityNo)
        parcel.writeString(identityFrontPic)
        parcel.writeString(identityFrontPicLocal)
        parcel.writeString(identityBackPic)
        parcel.writeString(identityBackPicLocal)
        parcel.writeString(email)
        parcel.writeString(address)
        parcel.writeString(returnUrl)
        parcel.writeValue(isLegalPerson)
        parcel.writeString(equipmentType)
        MethodTracer.o(59302)
    }

    companion object CREATOR : Parcelable.Creator<PersonalInfo> {
        override fun createFromParcel(parcel: Parcel): PersonalInfo {
            MethodTracer.i(59285)
            val info = PersonalInfo(parcel)
            MethodTracer.o(59285)
            return info
        }

        override fun newArray(size: Int): Array<PersonalInfo?> {
            val infoArray = arrayOfNulls<PersonalInfo>(size)
            return infoArray
        }
    }
}
