/*
 * Holds a company's identity record (legal representative, company name, unified credit code and
 * the business licence photo path, both remote and local) plus a nested PersonalInfo, and carries
 * it between Android components through a Parcel. writeToParcel writes the six fields in a fixed
 * order, and the Parcel constructor reads them back in that same order. The CREATOR companion is
 * what Android calls to rebuild an instance from a Parcel, or to size an array of them.
 */
package com.dorvinia.lizhi.lzsign.bean

import android.os.Parcel
import android.os.Parcelable

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 企业信息描述
 */
class CompanyInfo() : Parcelable {

    // 法定代表人姓名
    var legalPerson: String? = null

    // 公司的名称
    var enterpriseName: String? = null

    // 公司的统一社会信用代码
    var unifiedCreditCode: String? = null

    // 公司营业执照照片web端路径
    var businessLicensePic: String? = null

    // 公司营业执照照片本地路径
    var localBusinessLicensePic: String? = null

    // 个体户的个人信息
    var personalInfo: PersonalInfo? = null

    constructor(parcel: Parcel) : this() {
        legalPerson = parcel.readString()
        enterpriseName = parcel.readString()
        unifiedCreditCode = parcel.readString()
        businessLicensePic = parcel.readString()
        localBusinessLicensePic = parcel.readString()
        // The nested object goes through writeParcelable and readParcelable, which record its
        // class so that a null personalInfo comes back as null. Passing PersonalInfo's class
        // loader lets its CREATOR be found when the object is read.
        personalInfo = parcel.readParcelable(PersonalInfo::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(59250)
        parcel.writeString(legalPerson)
        parcel.writeString(enterpriseName)
        parcel.writeString(unifiedCreditCode)
        parcel.writeString(businessLicensePic)
        parcel.writeString(localBusinessLicensePic)
        parcel.writeParcelable(personalInfo, flags)
        MethodTracer.o(59250)
    }

    companion object CREATOR : Parcelable.Creator<CompanyInfo> {
        override fun createFromParcel(parcel: Parcel): CompanyInfo {
            MethodTracer.i(59230)
            val companyInfo = CompanyInfo(parcel)
            MethodTracer.o(59230)
            return companyInfo
        }

        override fun newArray(size: Int): Array<CompanyInfo?> {
            val companyInfoArray = arrayOfNulls<CompanyInfo>(size)
            return companyInfoArray
        }
    }

}
