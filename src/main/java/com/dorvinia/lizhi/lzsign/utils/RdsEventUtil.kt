/*
 * Reports the signing flow's steps as named statistic events, each sent through a single call to
 * the shared Statistic output with a map of fields. The form-step results add the family id from
 * LZSConstants to the submitted fields, a result code and a message. The photo events carry only
 * the type tag and, for results, the code and the message.
 */
package com.dorvinia.lizhi.lzsign.utils

import com.zentezo.component.basetool.common.Statistic
import com.dorvinia.lizhi.lzsign.LZSConstants
import com.dorvinia.lizhi.lzsign.bean.CompanyInfo

/**
 * 事件
 */
object RdsEventUtil {

    /**
     * personalInfo may be null, so its identity number and name go in as null and isTrue falls
     * back to 0.
     */
    fun reportUploadNextResult(companyInfo: CompanyInfo, rCode: Int, message: String?) {
        Statistic.Companion.out.stat(
            "EVENT_PUBLIC_SIGN_UPLOAD_NEXT_RESULT",
            mapOf("familyId" to LZSConstants.familyId,
                "id" to companyInfo.personalInfo?.identityNo,
                "code" to companyInfo.unifiedCreditCode,
                "isTrue" to (companyInfo.personalInfo?.isLegalPerson ?: 0),
                "companyName" to companyInfo.enterpriseName,
                "name" to companyInfo.personalInfo?.name,
                "rCode" to rCode,
                "message" to message)
        )
    }

    /**
     * The same result fields as the company upload, keyed to the personal-information step.
     */
    fun reportPersonalNextResult(identityNo: String?, name: String?, rCode: Int, message: String?) {
        Statistic.Companion.out.stat(
            "EVENT_PUBLIC_SIGN_PERSONAL_NEXT_RESULT",
            mapOf("familyId" to LZSConstants.familyId,
                "id" to identityNo,
                "name" to name,
                "rCode" to rCode,
                "message" to message)
        )
    }

    /**
     * The bank card number is sent under the key "cardId" and the bank name under "name".
     */
    fun reportBankNextResult(account: String?, bankCardNo: String?, bankName: String?, rCode: Int, message: String?) {
        Statistic.Companion.out.stat(
            "EVENT_PUBLIC_SIGN_BANK_NEXT_RESULT",
            mapOf("familyId" to LZSConstants.familyId,
                "account" to account,
                "cardId" to bankCardNo,
                "name" to bankName,
                "rCode" to rCode,
                "message" to message)
        )
    }

    /**
     * fee is sent as a string while rCode stays an Int, so the two fields arrive with different
     * value types.
     */
    fun reportBankConfirmResult(account: String?, bankCardNo: String?, bankName: String?,
                                fee: Int, rCode: Int, message: String?) {
        Statistic.Companion.out.stat(
            "EVENT_PUBLIC_SIGN_BANK_CONFIRM_RESULT",
            mapOf("familyId" to LZSConstants.familyId,
                "account" to account,
                "cardId" to bankCardNo,
                "name" to bankName,
                "fee" to "$fee",
                "rCode" to rCode,
                "message" to message)
        )
    }

    /**
     * Sends only the type, the same key that reportUploadPhotoResult uses.
     */
    fun reportUploadPhotoClick(type: String) {
        Statistic.Companion.out.stat(
            "EVENT_PUBLIC_SIGN_UPLOAD_PHOTO_CLICK",
            mapOf("type" to type)
        )
    }

    fun reportUploadPhotoResult(type: String, rCode: Int, message: String?) {
        Statistic.Companion.out.stat(
            "EVENT_PUBLIC_SIGN_UPLOAD_PHOTO_RESULT",
            mapOf("type" to type,
                "rCode" to rCode,
                "message" to message)
        )
    }

}
