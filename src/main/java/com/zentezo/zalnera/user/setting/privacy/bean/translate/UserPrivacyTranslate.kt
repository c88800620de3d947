/*
 * Converts protocol room-card and third-party-account lists into the privacy screen's beans,
 * copying fields and filling in defaults. Each method builds and returns a new mutable list and
 * brackets its work with a matching MethodTracer enter/exit pair.
 */
package com.zentezo.zalnera.user.setting.privacy.bean.translate

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.setting.privacy.bean.UserPrivacyRecentlyEnterRoomBean
import com.zentezo.zalnera.user.setting.privacy.bean.UserPrivacyThirdAccountBean
import com.dordalio.protocol.content.model.structSimpleLiveRoomCard
import com.dordalio.protocol.user.model.ThirdPartyAccount
import com.zalnera.base.ext.getString

object UserPrivacyTranslate {

    fun translateRecentlyEnterRoom(datas: List<structSimpleLiveRoomCard>?): List<UserPrivacyRecentlyEnterRoomBean> {
        MethodTracer.i(33822)
        val temp: MutableList<UserPrivacyRecentlyEnterRoomBean> = ArrayList()
        // A null input skips the loop, so null and empty input both give an empty list.
        datas?.forEach {
            val bean = UserPrivacyRecentlyEnterRoomBean()
            bean.liveId = it.liveId
            bean.liveState = it.liveState
            bean.heat = it.heat
            bean.njAvatar = it.njAvatar
            bean.njNickName = it.njNickName
            bean.footnote = it.footnote
            bean.njId = it.njId
            // Missing streak data falls back to 0 days and black text color, so the bean never
            // holds null for these two fields.
            bean.continueDay = it.continueDays ?: 0
            bean.continueTextColor = it.continueDaysColor ?: "#000000"
            temp.add(bean)
        }
        MethodTracer.o(33822)
        return temp
    }

    fun translateThirdAccount(datas: List<ThirdPartyAccount>?): List<UserPrivacyThirdAccountBean> {
        MethodTracer.i(33823)
        val temp = mutableListOf<UserPrivacyThirdAccountBean>()
        datas?.forEach {
            // Only an authState equal to 1 shows the account's authInfo; 0, any other value or
            // null shows the localized unbound text instead, while the raw authState is still
            // passed on.
            temp.add(
                UserPrivacyThirdAccountBean(
                    it.accountType,
                    it.iconUrl,
                    it.name,
                    if (it.authState?.equals(1) == true) it.authInfo else getString(R.string.user_privacy_third_account_unbind),
                    it.authState
                )
            )
        }
        MethodTracer.o(33823)
        return temp
    }
}
