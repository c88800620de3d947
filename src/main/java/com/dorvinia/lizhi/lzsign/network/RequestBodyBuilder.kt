/*
 * Serialises request payloads into JSON bytes, either by hand with JSONObject or with Gson. Family
 * id, return URL and role are filled in from LZSConstants where an endpoint needs them. The bank
 * card, company and personal builders write these shared values into the caller's bean before
 * serialising it, so the object passed in is changed.
 */
package com.dorvinia.lizhi.lzsign.network

import com.google.gson.Gson
import com.dorvinia.lizhi.lzsign.LZSConstants
import com.dorvinia.lizhi.lzsign.bean.BankCardInfo
import com.dorvinia.lizhi.lzsign.bean.CompanyInfo
import com.dorvinia.lizhi.lzsign.bean.PersonalInfo
import com.dorvinia.lizhi.lzsign.utils.LogUtils
import org.json.JSONException
import org.json.JSONObject

object RequestBodyBuilder {
    //获取家庭id,签约角色
    @Throws(JSONException::class)
    fun buildRoleBody(): ByteArray {
        val json = JSONObject()
        json.put("roleType", LZSConstants.roleType)
        json.put("familyId", LZSConstants.familyId)
        json.put("returnUrl", LZSConstants.returnUrl)
        // Kotlin's toByteArray encodes as UTF-8 by default.
        return json.toString().toByteArray()
    }

    fun buildFamilyIdBody(): ByteArray {
        val json = JSONObject()
        json.put("familyId", LZSConstants.familyId)

        return json.toString().toByteArray()
    }

    @Throws(JSONException::class)
    fun buildContractBody(contractId: String?, targetPage: String): ByteArray {
        val json = JSONObject()
        // JSONObject.put removes the key when the value is null, so a null contractId leaves
        // contractId out of the body; the same holds for bankCard below.
        json.put("contractId", contractId)
        json.put("targetPage", targetPage)
        json.put("roleType", LZSConstants.roleType.name)//签约角色
        json.put("familyId", LZSConstants.familyId)//家庭id
        json.put("returnUrl", LZSConstants.returnUrl)//回调地址
        return json.toString().toByteArray()
    }

    fun buildBankBody(bankName: String, bankProvince: String, bankCity: String): ByteArray {
        val json = JSONObject()
        json.put("bankName", bankName)
        json.put("bankProvince", bankProvince)
        json.put("bankCity", bankCity)
        return json.toString().toByteArray()
    }

    fun buildCardNoBody(cardNo: String): ByteArray {
        val json = JSONObject()
        json.put("cardNo", cardNo)
        return json.toString().toByteArray()
    }


    fun buildBankCardInfoBody(bankCardInfo: BankCardInfo): ByteArray {
        // Gson skips null fields by default, so a null familyId would leave the key out.
        bankCardInfo.familyId = LZSConstants.familyId
        return Gson().toJson(bankCardInfo).toByteArray()
    }

    fun buildCompanyBody(companyInfo: CompanyInfo): ByteArray {
        // When personalInfo is null these safe calls do nothing, and a fresh PersonalInfo() is
        // serialised as the base object instead.
        companyInfo.personalInfo?.familyId = LZSConstants.familyId
        companyInfo.personalInfo?.returnUrl = LZSConstants.returnUrl
        val personalJson = Gson().toJson(companyInfo.personalInfo ?: PersonalInfo())
        // Parsing the Gson output back into a JSONObject lets the company fields below be merged
        // in; a same-named personal key is overwritten.
        val json = JSONObject(personalJson)
        json.put("businessLicensePic", companyInfo.businessLicensePic)//营业执照url
        json.put("enterpriseName", companyInfo.enterpriseName)
        // familyName and legalPerson both receive the legal person's name.
        json.put("familyName", companyInfo.legalPerson)
        json.put("legalPerson", companyInfo.legalPerson)
        json.put("unifiedCreditCode", companyInfo.unifiedCreditCode)
        // Only company bodies carry a fixed equipmentType.
        json.put("equipmentType", "Android")
        LogUtils.debug("LZSign", "企业实名认证参数：$json")
        return json.toString().toByteArray()

    }

    fun buildPersonalBody(personalInfo: PersonalInfo): ByteArray {
        personalInfo.familyId = LZSConstants.familyId
        personalInfo.returnUrl = LZSConstants.returnUrl
        val json = Gson().toJson(personalInfo)
        LogUtils.debug("LZSign", "个人实名认证参数：$json")
        return json.toByteArray()
    }

    fun buildBankCardBody(bankCard: String?, money: Int): ByteArray {
        val json = JSONObject()
        json.put("bankCard", bankCard)
        json.put("transactionAmount", money)
        return json.toString().toByteArray()
    }
}
