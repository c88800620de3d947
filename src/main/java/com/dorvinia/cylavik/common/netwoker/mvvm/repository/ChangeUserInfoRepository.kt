/*
 * Suspends while a user-info change request is sent, then returns the built reply. Most arguments
 * are copied in only when they pass a sentinel check, so callers leave a field out by passing a
 * negative number, an empty name, null or zero.
 */
package com.dorvinia.cylavik.common.netwoker.mvvm.repository

import com.google.protobuf.ByteString
import com.zentezo.zalnera.ZalneRaBusiness.RequestPPChangeUserInfo
import com.zentezo.zalnera.ZalneRaBusiness.ResponsePPChangeUserInfo
import com.zentezo.zalnera.ZalneRaBusiness.structPPUserTag
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper

class ChangeUserInfoRepository {

    suspend fun requestChangeUserInfo(
        gender: Int,
        name: String,
        portrait: ByteString?,
        birthday: Long,
        country: String?,
        province: String?,
        city: String?,
        signature: String?,
        userTags: MutableList<structPPUserTag>?,
        genderConfig: Int,
        showRegisterSwitch: Int
    ): ResponsePPChangeUserInfo {
        val requestPPChangeUserInfo = RequestPPChangeUserInfo.newBuilder()
        requestPPChangeUserInfo.setHead(PBHelper.buildHead())
        // A negative gender or birthday means unset, while zero is still sent.
        if (gender >= 0) {
            requestPPChangeUserInfo.setGender(gender)
        }
        if (name.isNotEmpty()) {
            requestPPChangeUserInfo.setName(name)
        }
        if (portrait != null) {
            requestPPChangeUserInfo.setPortrait(portrait)
        }
        if (birthday >= 0) {
            requestPPChangeUserInfo.setBirthday(birthday)
        }
        if (country != null) {
            requestPPChangeUserInfo.setCountry(country)
        }
        if (province != null) {
            requestPPChangeUserInfo.setProvince(province)
        }
        if (city != null) {
            requestPPChangeUserInfo.setCity(city)
        }
        if (signature != null) {
            requestPPChangeUserInfo.setSignature(signature)
        }
        // Both null and empty lists leave userTags unset, so only a non-empty list is added.
        if (userTags != null) {
            (if (userTags.isEmpty()) null else userTags)?.let { requestPPChangeUserInfo.addAllUserTags(it) }
        }
        // genderConfig is always sent and has no sentinel check.
        requestPPChangeUserInfo.setGenderConfig(genderConfig)
        // Only positive showRegisterSwitch values are sent, so zero and negative values are left
        // out.
        if (showRegisterSwitch > 0) {
            requestPPChangeUserInfo.setShowRegisterSwitch(showRegisterSwitch)
        }
        val pbTask = PBCoTask(
            requestPPChangeUserInfo,
            ResponsePPChangeUserInfo.newBuilder()
        )
        pbTask.setOP(12336)
        // await suspends the caller until the task's result arrives, and build then turns the
        // builder into the response.
        return pbTask.sendAsync().await().build()
    }
}
