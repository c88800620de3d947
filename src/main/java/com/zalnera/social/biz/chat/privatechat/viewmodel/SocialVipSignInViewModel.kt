/*
 * Sends a VIP sign-in request for a message through a lazily created ActivityServiceClient, then
 * hands the caller the message id paired with the response code.
 */
package com.zalnera.social.biz.chat.privatechat.viewmodel

import com.dordalio.protocol.activity.request.RequestVipSign
import com.dordalio.protocol.activity.service.ActivityServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig

class SocialVipSignInViewModel: BaseV2ViewModel() {

    private val mClient: ActivityServiceClient by lazy {
        ActivityServiceClient().apply { setConfig(getIDLConfig()) }
    }

    /**
     * VIP 签到
     */
    fun requestVipSign(msgId: Long, callback: (Pair<Long, Int>) -> Unit) {
        // The msgId is paired with the code so that a caller running several sign-ins can tell
        // which message each result belongs to.
        idlFetch(
            { mClient.vipSign(RequestVipSign(msgId)) },
            { callback(Pair(msgId, it.code)) }
        )
    }
}
