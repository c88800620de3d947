/*
 * Holds one VIP sign-in chat message's id, send time and reward list. The companion holds the keys
 * and status strings that are shared for sign-in data.
 */
package com.zalnera.social.biz.chat.models.bean

import com.zalnera.base.ext.getString
import com.zalnera.social.R

data class SocialVipSignInInfo(
    val msgId: Long,
    val sendTimestamp: Long,
    val rewardList: List<SocialVipSignInAwardInfo>
) {

    /**
     * Recomputed from resources on every access, so it is the same localized text for every
     * instance.
     */
    val messageDigest: String
        get() = getString(R.string.social_chat_vip_sign_in_msg_digest)

    companion object {
        const val KEY_SIGN_STATUS = "signStatus"
        const val KEY_SIGN_DAY_COUNT = "signDayCount"

        const val SIGN_STATUS_SUCCESS = "SUCCESS"
        const val SIGN_STATUS_WAITING = "WAITING"
        const val SIGN_STATUS_EXPIRED = "EXPIRED"
    }
}
